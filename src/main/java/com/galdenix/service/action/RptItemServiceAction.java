/*
 * Menu action that gets a report form from FrmRptItemServiceFactory's default instance and adds
 * that form's internal frame to the main window.
 */
package com.galdenix.service.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.service.abstraction.RptItemService;
import com.galdenix.service.uiFactory.FrmRptItemServiceFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RptItemServiceAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        // The factory is asked for a form on every firing, and each result goes to the main frame.
        RptItemService form = FrmRptItemServiceFactory.getDefault().createForm();
        
        ScreenManager.getMainFrame().addInternalFrame(form.getFormComponent());
    }
}
