/*
 * Checks that running the service-order menu action leaves a visible FrmService somewhere inside
 * the host main frame. The action runs on the event dispatch thread through invokeAndWait, so the
 * frame is built before the check. The search walks the component tree depth-first, so a form
 * nested in a desktop or layered pane is still found.
 */
package com.galdenix.service.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.service.ui.FrmService;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActFrmServiceOrderTest {

    private static boolean holdsVisibleForm(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof FrmService && child.isVisible()) {
                return true;
            }
            // The recursion goes into every container, not only the direct children of the main
            // frame.
            if (child instanceof Container && holdsVisibleForm((Container) child)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void serviceMenuActionOpensTheOrderFormInTheHostWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> new ActFrmServiceOrder().actionPerformed(null));
        assertTrue(holdsVisibleForm(ScreenManager.getMainFrame()));
    }
}
