/*
 * Menu action that gets a service list form from its factory's default instance and adds the
 * form's internal frame to the main window.
 */
package com.galdenix.service.action;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.service.abstraction.IServiceList;
import com.galdenix.service.uiFactory.FServiceList;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ActFrmDaftarService extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        // The factory is asked for a form on every firing, and each result goes to the main frame.
        IServiceList sl = FServiceList.getDefault().createForm();
        ScreenManager.getMainFrame().addInternalFrame(sl.getFrame());
    }
}
