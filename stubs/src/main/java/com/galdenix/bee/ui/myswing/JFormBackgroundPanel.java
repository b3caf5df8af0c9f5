/* Stand-in for the host's JFormBackgroundPanel: the plain background panel of a form. */
package com.galdenix.bee.ui.myswing;

import javax.swing.JPanel;

public class JFormBackgroundPanel extends JPanel {
}
