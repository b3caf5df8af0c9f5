/*
 * Menu action that gets a service order form from its factory's default instance and adds the
 * form's internal frame to the main window.
 */
package com.galdenix.service.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.service.abstraction.IServiceOrder;
import com.galdenix.service.uiFactory.FServiceOrder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ActFrmServiceOrder extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        // The factory is asked for a form on every firing, and each result goes to the main frame.
        IServiceOrder frmSO = FServiceOrder.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(frmSO.getFrame());
    }
}
