/*
 * Menu action that gets a report form from FrmRptRekapKerjaEmpFactory's default instance and adds
 * that form's internal frame to the main window.
 */
package com.galdenix.service.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.service.abstraction.RptRekapKerjaEmp;
import com.galdenix.service.uiFactory.FrmRptRekapKerjaEmpFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RptRekapKerjaEmpAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        // The factory is asked for a form on every firing, and each result goes to the main frame.
        RptRekapKerjaEmp form = FrmRptRekapKerjaEmpFactory.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(form.getFormComponent());
    }

}
