/*
 * Shows the service orders that are not void in a read-only table fed by a query data set. refresh
 * rebuilds the WHERE clause from the number, name and age filters and reloads the set. A
 * double-click or doEdit opens the order in a new form from FServiceOrder, and doNew opens a blank
 * one. The list listens for each opened form to close, and propertyChange then reloads so that
 * edits show. doCancel resets the filters and reloads.
 */
package com.galdenix.service.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.service.abstraction.IServiceList;
import com.galdenix.service.abstraction.IServiceOrder;
import com.galdenix.service.help.ZHelp;
import com.galdenix.service.uiFactory.FServiceOrder;
import com.borland.dbswing.JdbTextField;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * List of the service orders that are not void, filtered by number, customer name and age in
 * days; a double-click opens the order in the service order form.
 */
public class FrmServiceList extends JInternalFrame implements IServiceList {

    private static final Logger logger = LoggerFactory.getLogger(FrmServiceList.class);
    /**
     * The lateral subquery picks the item detail with the lowest no, so an order with items 1 and
     * 2 lists item 1. LEFT JOIN ... ON true keeps orders with no item, with null item columns.
     * ispicked is true once pickedtime is set.
     */
    private static final String SQL = "SELECT s.svcrcvno, s.svcrcvdate, s.bpname, s.phone, it.itemid, it.itemdesc,"
            + " st.statdesc, s.isoutsource, s.pickedtime IS NOT NULL AS ispicked FROM svcrcv s"
            + " LEFT JOIN svcstatus st ON st.status = s.statuswip"
            + " LEFT JOIN LATERAL (SELECT d.itemid, i.itemdesc FROM svcrcvditem d LEFT JOIN item i ON i.itemid = d.itemid"
            + " WHERE d.svcrcvno = s.svcrcvno ORDER BY d.no LIMIT 1) it ON true";
    /**
     * Captions go on by column index, so their order must follow the select list of SQL; the loop
     * names only the first nine columns.
     */
    private static final String[] CAPTIONS = {"No. Service", "Tanggal", "Customer", "Telepon", "Kode Barang",
        "Nama Barang", "Status", "Out Source", "Diambil"};

    final QueryDataSet qds = new QueryDataSet();
    final JBdbTable table = new JBdbTable();
    final JdbTextField txtNo = new JdbTextField();
    final JTextField txtName = new JTextField(15);
    final JTextField txtDays = new JTextField(4);
    /** Each item is the operator; its first character is operand1 of ZHelp.setOldValue, the rest operand2. */
    final JComboBox<String> cboOp = new JComboBox<>(new String[]{"<", "<=", ">", ">=", "="});
    final JButton btnRefresh = new JButton("Refresh");

    public FrmServiceList() {
        super("Daftar Service", true, true, true, true);
        txtNo.setColumns(10);
        JPanel top = new JPanel();
        top.add(new JLabel("No. Service :"));
        top.add(txtNo);
        top.add(new JLabel("Customer :"));
        top.add(txtName);
        top.add(new JLabel("Umur (hari) :"));
        top.add(cboOp);
        top.add(txtDays);
        top.add(btnRefresh);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        // The first query runs before the set is bound to the table, so the list is already filled
        // when the frame first shows.
        refresh();
        table.setDataSet(qds);
        table.setEditable(false);
        btnRefresh.addActionListener(e -> refresh());
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The row check stops a double-click with no selection from calling doEdit.
                if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
                    doEdit(getSelectedID());
                }
            }
        });
        initListener();
        setSize(900, 450);
    }

    /** Builds the filter from the filter fields and reloads the list, newest number first. */
    public void refresh() {
        // Each call starts from the bare SQL, so filters from earlier calls never pile up.
        StringBuffer sql = new StringBuffer(SQL);
        StringBuffer filter = new StringBuffer();
        // The void condition always goes in first; the helper calls below add to the same buffer,
        // each for its own column.
        JBSQL.ANDFilter(filter, "NOT isvoid");
        ZHelp.setField(filter, txtNo, "svcrcvno");
        // An empty name is passed as null. The text is not trimmed, so a lone space is passed as
        // it is.
        ZHelp.setField(filter, txtName.getText().length() > 0 ? txtName.getText() : null, "bpname");
        String op = (String) cboOp.getSelectedItem();
        // The operator is split as the cboOp comment says: "<=" gives "<" and "=", and ">" gives
        // ">" and an empty string. The days text is trimmed first.
        ZHelp.setOldValue(filter, txtDays.getText().trim(), "svcrcvdate", op.substring(0, 1), op.substring(1));
        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "s.svcrcvno DESC");
        try {
            // A new descriptor is set on every call because the SQL text changes with the filters.
            qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
            qds.refresh();
            // Captions are set again after each reload: column 0 becomes No. Service and column 8,
            // ispicked, becomes Diambil.
            for (int i = 0; i < CAPTIONS.length; i++) {
                qds.getColumn(i).setCaption(CAPTIONS[i]);
            }
            table.updateModel();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Refresh Gagal", ex, this, logger);
        }
    }

    /** The number of the selected row, or null. */
    String getSelectedID() {
        int row = table.getSelectedRow();
        // Column 0 holds svcrcvno, the first field of SQL. A negative row means there is no
        // selection, and null is returned.
        return row < 0 ? null : (String) table.getValueAt(row, 0);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void doNew() {
        IServiceOrder form = FServiceOrder.getDefault().createForm();
        form.doNew();
        // This list is registered for the closed property only, so closing the opened form
        // triggers propertyChange and a reload.
        form.getFrame().addPropertyChangeListener(JInternalFrame.IS_CLOSED_PROPERTY, this);
        ScreenManager.getMainFrame().addInternalFrame(form.getFrame());
    }

    /** FrmService has no public way to preset the customer, so this opens a plain new order. */
    @Override
    public void doNew(String bpid) {
        doNew();
    }

    @Override
    public void doEdit(String id) {
        // A null id, as getSelectedID returns with no selection, opens no form.
        if (id == null) {
            return;
        }
        IServiceOrder form = FServiceOrder.getDefault().createForm();
        form.doEdit(id);
        form.getFrame().addPropertyChangeListener(JInternalFrame.IS_CLOSED_PROPERTY, this);
        ScreenManager.getMainFrame().addInternalFrame(form.getFrame());
    }

    /** Nothing to save in a list. */
    @Override
    public void doSave() {
    }

    /** Clears the filters and reloads the list. */
    @Override
    public void doCancel() {
        txtNo.setText("");
        txtName.setText("");
        txtDays.setText("");
        // Index 0 is "<", the operator the combo starts with.
        cboOp.setSelectedIndex(0);
        refresh();
    }

    /** Nothing to void in a list. */
    @Override
    public void doVoid() {
    }

    /** An order form this list opened was closed: the list shows its new state. */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The name is checked again, so only a close event reloads the list.
        if (JInternalFrame.IS_CLOSED_PROPERTY.equals(evt.getPropertyName())) {
            refresh();
        }
    }

    @Override
    public JInternalFrame getFrame() {
        return this;
    }
}
