/* Stand-in for the host's main window: a frame whose content is a desktop pane holding the forms. */
package com.galdenix.bee.ui;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

public class MainFrame extends JFrame {

    private final JDesktopPane desktop = new JDesktopPane();

    public MainFrame() {
        super("Host main window");
        setContentPane(desktop);
        setSize(1200, 800);
    }

    /** Adds the form to the desktop, shows it and selects it. */
    public void addInternalFrame(JInternalFrame frame) {
        if (frame.getWidth() == 0 || frame.getHeight() == 0) {
            frame.pack();
        }
        frame.setClosable(true);
        frame.setResizable(true);
        frame.setMaximizable(true);
        frame.setIconifiable(true);
        desktop.add(frame);
        frame.setVisible(true);
        try {
            frame.setSelected(true);
        } catch (PropertyVetoException ex) {
            // the form refused selection; it stays open unselected
        }
    }
}
