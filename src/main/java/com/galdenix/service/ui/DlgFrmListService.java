/*
 * Offers a modal search over service orders that are not void. Opening the dialog clears the last
 * pick and reloads the table, and Enter in the filter or Cari reloads it again. A double-click or
 * Pilih stores the first column of the selected row and hides the dialog. A caller shows it with
 * setVisible(true), which blocks because the dialog is modal, and then reads getSelectedID, which
 * is null if the dialog was closed without a pick. One shared instance is kept, so the filter text
 * stays between openings.
 */
package com.galdenix.service.ui;

import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * Modal list of the service orders that are not void, filtered by number or customer; returns
 * the number picked.
 */
public class DlgFrmListService extends JDialog {

    private static DlgFrmListService instance;
    private final JTextField txtFilter = new JTextField(20);
    private final DefaultTableModel model = new DefaultTableModel(
            new String[]{"No. Service", "Tanggal", "Customer", "Telepon", "Status"}, 0) {
        // Cells are read-only, so a double-click reaches the mouse listener as a pick instead of
        // starting a cell edit.
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(model);
    /**
     * Column 0 of the picked row; it is reset to null each time the dialog opens.
     */
    private String selectedID;

    public static synchronized DlgFrmListService getInstance() {
        if (instance == null) {
            instance = new DlgFrmListService();
        }
        return instance;
    }

    private DlgFrmListService() {
        setModal(true);
        setTitle("Daftar Penerimaan Service");
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JButton btnFind = new JButton("Cari");
        JButton btnOk = new JButton("Pilih");
        JButton btnClose = new JButton("Tutup");
        JPanel top = new JPanel();
        top.add(new JLabel("No. / Customer :"));
        top.add(txtFilter);
        top.add(btnFind);
        JPanel bottom = new JPanel();
        bottom.add(btnOk);
        bottom.add(btnClose);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        btnFind.addActionListener(e -> refresh());
        txtFilter.addActionListener(e -> refresh());
        btnOk.addActionListener(e -> pick());
        btnClose.addActionListener(e -> setVisible(false));
        // A double-click with no row selected does nothing, because pick checks the selection.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    pick();
                }
            }
        });
        setSize(640, 400);
        setLocationRelativeTo(null);
    }

    /** Lists the orders whose number or customer name holds the filter text. */
    public void refresh() {
        // The text is trimmed, upper-cased and wrapped in %, so typing " sv01 " searches '%SV01%'
        // anywhere in the upper-cased number or name. An empty filter gives '%%', which matches
        // any non-null value.
        String like = "%" + txtFilter.getText().trim().toUpperCase() + "%";
        QueryDataSet qds = new QueryDataSet();
        // The same pattern fills both placeholders, one for the number and one for the customer
        // name. The left join keeps orders whose statuswip has no svcstatus row; their Status cell
        // is null.
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(),
                "SELECT svcrcvno, svcrcvdate, bpname, phone, statdesc FROM svcrcv LEFT JOIN svcstatus ON status = statuswip"
                + " WHERE NOT isvoid AND (UPPER(svcrcvno) LIKE ? OR UPPER(bpname) LIKE ?) ORDER BY svcrcvno DESC", like, like));
        qds.open();
        // Old rows are dropped first, so each refresh shows only the latest query.
        model.setRowCount(0);
        for (int i = 0; i < qds.rowCount(); i++) {
            qds.goToRow(i);
            model.addRow(new Object[]{qds.getString("svcrcvno"), qds.getDate("svcrcvdate"),
                qds.getString("bpname"), qds.getString("phone"), qds.getString("statdesc")});
        }
    }

    private void pick() {
        // getSelectedRow gives -1 when nothing is selected; the dialog then stays open and
        // selectedID is left as it was.
        int row = table.getSelectedRow();
        if (row >= 0) {
            selectedID = (String) model.getValueAt(row, 0);
            setVisible(false);
        }
    }

    /** Opens with a fresh list; the pick of a previous opening is forgotten. */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Because the reset comes before the refresh, closing with Tutup after this opening
            // leaves getSelectedID null.
            selectedID = null;
            refresh();
        }
        super.setVisible(visible);
    }

    public String getSelectedID() {
        return selectedID;
    }
}
