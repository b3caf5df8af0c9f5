/* Stand-in for the host's BtnRefresh: a button labelled Refresh. */
package com.galdenix.bee.ui.myswing;

import javax.swing.JButton;

public class BtnRefresh extends JButton {

    public BtnRefresh() {
        super("Refresh");
    }
}
