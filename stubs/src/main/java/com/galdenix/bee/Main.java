/* Stand-in for the host program's start: opens the host main window with a "Service" menu holding the module's five actions. */
package com.galdenix.bee;

import com.galdenix.bee.ui.MainFrame;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.service.action.ActFrmDaftarService;
import com.galdenix.service.action.ActFrmServiceOrder;
import com.galdenix.service.action.RptItemServiceAction;
import com.galdenix.service.action.RptRekapKerjaEmpAction;
import com.galdenix.service.action.RptServiceAction;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

public class Main {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            MainFrame frame = ScreenManager.getMainFrame();
            JMenu menu = new JMenu("Service");
            menu.add(named(new ActFrmServiceOrder(), "Penerimaan Service"));
            menu.add(named(new ActFrmDaftarService(), "Daftar Service"));
            menu.add(named(new RptServiceAction(), "Laporan Service"));
            menu.add(named(new RptItemServiceAction(), "Laporan Item Service"));
            menu.add(named(new RptRekapKerjaEmpAction(), "Rekap Kerja Teknisi"));
            JMenuBar bar = new JMenuBar();
            bar.add(menu);
            frame.setJMenuBar(bar);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        });
    }

    private static Action named(Action a, String name) {
        a.putValue(Action.NAME, name);
        return a;
    }
}
