/* Stand-in for the host's DlgPIDEdit: a modal table of a transaction's lines where the PID of each line is typed or changed. */
package com.galdenix.bee.ui;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dx.BTrans;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class DlgPIDEdit extends JDialog {

    private static DlgPIDEdit instance;
    private final DefaultTableModel model = new DefaultTableModel(new String[]{"No", "Kode Item", "Nama Item", "PID"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 3;
        }
    };
    private final JTable table = new JTable(model);
    private String reftype;
    private BTrans trans;

    public static synchronized DlgPIDEdit getInstance() {
        if (instance == null) {
            instance = new DlgPIDEdit();
        }
        return instance;
    }

    private DlgPIDEdit() {
        super((Frame) null, "Edit PID", true);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            save();
            setVisible(false);
        });
        JButton cancel = new JButton("Batal");
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(560, 360);
        setLocationRelativeTo(null);
    }

    /** The kind of transaction (SALE, ...). */
    public void setReftype(String reftype) {
        this.reftype = reftype;
    }

    public void setBTrans(BTrans trans) {
        this.trans = trans;
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            load();
            if (UIMgr.isHeadless()) {
                return;
            }
        }
        super.setVisible(b);
    }

    private DataSet lines() {
        return trans == null ? null : trans.getDataSetDetail(0);
    }

    private void load() {
        model.setRowCount(0);
        DataSet ds = lines();
        if (ds == null) {
            return;
        }
        int current = ds.getRow();
        for (int i = 0; i < ds.getRowCount(); i++) {
            ds.goToRow(i);
            model.addRow(new Object[]{i + 1, ds.getString("itemid"), ds.getString("itemdesc"), ds.getString("pid")});
        }
        if (ds.getRowCount() > 0) {
            ds.goToRow(Math.max(0, current));
        }
    }

    private void save() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        DataSet ds = lines();
        if (ds == null) {
            return;
        }
        int current = ds.getRow();
        for (int i = 0; i < model.getRowCount() && i < ds.getRowCount(); i++) {
            ds.goToRow(i);
            Object pid = model.getValueAt(i, 3);
            String text = pid == null ? "" : pid.toString().trim();
            if (!text.equals(ds.getString("pid") == null ? "" : ds.getString("pid"))) {
                ds.setString("pid", text);
                ds.post();
            }
        }
        if (ds.getRowCount() > 0) {
            ds.goToRow(Math.max(0, current));
        }
    }
}
