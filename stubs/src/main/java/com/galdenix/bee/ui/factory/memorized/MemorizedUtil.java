/* Stand-in for the host's MemorizedUtil: puts the memorize button on a form's toolbar. */
package com.galdenix.bee.ui.factory.memorized;

import java.awt.Container;

import javax.swing.JButton;

public class MemorizedUtil {

    public static void createToolbarButton(Container toolbar, MemorizedAction action) {
        toolbar.add(new JButton(action));
    }
}
