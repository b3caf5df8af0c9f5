/* Stand-in for the host's ScreenManager: the one host main window and the busy cursor of a form. */
package com.galdenix.bee.ui;

import java.awt.Component;
import java.awt.Cursor;

public class ScreenManager {

    private static MainFrame mainFrame;

    public static synchronized MainFrame getMainFrame() {
        if (mainFrame == null) {
            mainFrame = new MainFrame();
        }
        return mainFrame;
    }

    /** The main window when it exists, for centring dialogs; null otherwise. */
    static synchronized Component getDialogParent() {
        return mainFrame;
    }

    public static void setCursorThinking(Component c) {
        c.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public static void setCursorDefault(Component c) {
        c.setCursor(Cursor.getDefaultCursor());
    }
}
