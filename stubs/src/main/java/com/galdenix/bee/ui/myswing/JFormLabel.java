/* Stand-in for the host's JFormLabel: the title label at the top of a form. */
package com.galdenix.bee.ui.myswing;

import java.awt.Font;

import javax.swing.JLabel;

public class JFormLabel extends JLabel {

    public JFormLabel() {
        setFont(getFont().deriveFont(Font.BOLD, 16f));
    }
}
