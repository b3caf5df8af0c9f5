/*
 * Starts the whole host application through its main entry and checks, through the group-rights
 * menu item, that the module's service progress right is listed. Every top-level menu is searched
 * for the item by its text, and the item is clicked wherever it is found. The selected internal
 * frame must then show the rights table as the view of its first scroll pane.
 */
package com.galdenix.service.ui;

import com.galdenix.bee.Main;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.lib.dbswing.JBdbTable;
import com.borland.dx.dataset.DataSet;

import javax.swing.AbstractButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;

import static com.galdenix.service.ui.Ui.edt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The host window's menus that reach the module. */
public class HostMenuTest {

    @Test
    public void privilegesListShowsTheModulesDescriptionOfServiceProgress() throws Exception {
        Main.main(new String[0]);
        edt(() -> {
            JMenuBar bar = ScreenManager.getMainFrame().getJMenuBar();
            for (int i = 0; i < bar.getMenuCount(); i++) {
                AbstractButton item = Ui.button(bar.getMenu(i).getPopupMenu(), "Hak Akses Grup");
                if (item != null) {
                    item.doClick();
                }
            }
        });
        JInternalFrame frame = ((JDesktopPane) ScreenManager.getMainFrame().getContentPane()).getSelectedFrame();
        DataSet rows = ((JBdbTable) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView()).getDataSet();
        // The SERV_PROGRESS row must carry object id 990001 and its description.
        assertTrue(rows.locate("acstype", "SERV_PROGRESS"));
        assertEquals("990001|Input Progress Service", rows.getString("objid") + "|" + rows.getString("acstypedesc"));
    }
}
