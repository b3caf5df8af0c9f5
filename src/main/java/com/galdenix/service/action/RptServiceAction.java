/*
 * Menu action that gets a report form from FrmRptServiceFactory's default instance and adds that
 * form's internal frame to the main window.
 */
package com.galdenix.service.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.service.abstraction.RptService;
import com.galdenix.service.uiFactory.FrmRptServiceFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RptServiceAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        // The factory is asked for a form on every firing, and each result goes to the main frame.
        RptService form = FrmRptServiceFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(form.getFormComponent());
    }

}
