/* Stand-in for the framework's BUtil: enabling whole panels and tab contents, today's date. */
package com.galdenix.lib;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTabbedPane;

public class BUtil {

    public static java.sql.Date getCurrentDate_SQL() {
        return BHelp.getCurrentDate_SQL();
    }

    /** Enables or disables a component and everything inside it. */
    public static void setEnabledPanel(Component c, boolean enabled) {
        c.setEnabled(enabled);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                setEnabledPanel(child, enabled);
            }
        }
    }

    /** Enables or disables the contents of every tab; the tabs themselves stay selectable. */
    public static void setEnabledJTabbedPane(JTabbedPane tabs, boolean enabled) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            Component c = tabs.getComponentAt(i);
            if (c != null) {
                setEnabledPanel(c, enabled);
            }
        }
    }
}
