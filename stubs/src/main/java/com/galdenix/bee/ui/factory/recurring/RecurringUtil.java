/* Stand-in for the host's RecurringUtil: puts the recurring button on a form's toolbar. */
package com.galdenix.bee.ui.factory.recurring;

import java.awt.Container;

import javax.swing.JButton;

public class RecurringUtil {

    public static void createToolbarButton(Container toolbar, RecurringAction action) {
        toolbar.add(new JButton(action));
    }
}
