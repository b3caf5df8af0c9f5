/*
 * Stand-in for the host program's start: opens the host main window with a "Service" menu holding the
 * module's five actions, a "Penjualan" menu opening the module's sales form as the host does (taxed,
 * consignment, canvas) and a "Sistem" menu with the group privileges list.
 */
package com.galdenix.bee;

import com.galdenix.bee.bl.GrpPrv;
import com.galdenix.bee.ui.MainFrame;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.service.action.ActFrmDaftarService;
import com.galdenix.service.action.ActFrmServiceOrder;
import com.galdenix.service.action.RptItemServiceAction;
import com.galdenix.service.action.RptRekapKerjaEmpAction;
import com.galdenix.service.action.RptServiceAction;
import com.galdenix.service.ui.FrmSaleService;

import java.util.function.Supplier;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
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
            JMenu sales = new JMenu("Penjualan");
            sales.add(item("Penjualan Pajak", () -> new FrmSaleService(true, "SALE")));
            sales.add(item("Penjualan Konsinyasi", () -> new FrmSaleService(false, "CONS")));
            sales.add(item("Penjualan Canvas", () -> new FrmSaleService(false, "CANVAS")));
            JMenu system = new JMenu("Sistem");
            system.add(item("Hak Akses Grup", Main::privileges));
            JMenuBar bar = new JMenuBar();
            bar.add(menu);
            bar.add(sales);
            bar.add(system);
            frame.setJMenuBar(bar);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        });
    }

    /** A menu item adding the form it makes to the desktop. */
    private static JMenuItem item(String name, Supplier<JInternalFrame> form) {
        JMenuItem item = new JMenuItem(name);
        item.addActionListener(e -> ScreenManager.getMainFrame().addInternalFrame(form.get()));
        return item;
    }

    /** The group privileges of table grpprv in the table class the host's provider gives. */
    private static JInternalFrame privileges() {
        GrpPrv grpPrv = BTableProvider.createTable(GrpPrv.class);
        try {
            grpPrv.Load();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Hak Akses Grup", ex);
        }
        JBdbTable table = new JBdbTable();
        table.setDataSet(grpPrv.getDataSet());
        table.setEditable(false);
        JInternalFrame frame = new JInternalFrame("Hak Akses Grup");
        frame.getContentPane().add(new JScrollPane(table));
        frame.setSize(600, 350);
        return frame;
    }

    private static Action named(Action a, String name) {
        a.putValue(Action.NAME, name);
        return a;
    }
}
