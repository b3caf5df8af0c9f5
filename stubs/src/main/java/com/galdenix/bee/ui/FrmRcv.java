/*
 * Stand-in for the host's receipt form (FrmRcv): shows a receipt (RcvTrans), its master fields and
 * the lines it pays, lets the amounts and note be changed while new or open, and saves it. A
 * down-payment receipt (RCV_MODE.RCV_DP) tells the sales form through a PostDPEvent.
 */
package com.galdenix.bee.ui;

import com.galdenix.bee.bl.RcvTrans;
import com.galdenix.bee.ui.abstraction.RcvForm;
import com.galdenix.bee.ui.listener.PostDPEvent;
import com.galdenix.bee.ui.myswing.FieldBinder;
import com.galdenix.bee.ui.myswing.KeyCombo;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.lib.dbswing.BdbState;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.bushe.swing.event.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrmRcv extends JInternalFrame implements RcvForm {

    public enum RCV_MODE {
        RCV, RCV_DP
    }

    private static final Logger logger = LoggerFactory.getLogger(FrmRcv.class);
    private final RCV_MODE mode;
    private final RcvTrans trans;
    private final BdbState state = new BdbState();
    private final JTextField txtNo = new JTextField(12);
    private final JTextField txtDate = new JTextField(10);
    private final PikCust pikCust = new PikCust();
    private final KeyCombo cboCrc = new KeyCombo("select crcid, crcname from crc order by crcid");
    private final JTextField txtTotal = new JTextField(12);
    private final JTextField txtNote = new JTextField(30);
    private final DataSetTableModel lines;
    private final JButton btnSave = new JButton("Simpan");
    private final JButton btnCancel = new JButton("Batal");

    public FrmRcv(RCV_MODE mode, RcvTrans trans) {
        super(mode == RCV_MODE.RCV_DP ? "Penerimaan Uang Muka" : "Penerimaan Pembayaran", true, true, true, true);
        this.mode = mode;
        this.trans = trans;
        bind(txtNo, "rcvno");
        bind(txtDate, "rcvdate");
        bind(txtTotal, "total");
        bind(txtNote, "note");
        txtNo.setEditable(false);
        txtDate.setEditable(false);
        txtTotal.setEditable(false);
        pikCust.setColumnName("bpid");
        pikCust.setDataSet(trans.getDataSetMaster());
        cboCrc.setColumnName("crcid");
        cboCrc.setDataSet(trans.getDataSetMaster());

        JPanel master = new JPanel(new GridLayout(0, 4, 4, 4));
        master.add(new JLabel("No."));
        master.add(txtNo);
        master.add(new JLabel("Tanggal"));
        master.add(txtDate);
        master.add(new JLabel("Customer"));
        master.add(pikCust);
        master.add(new JLabel("Mata Uang"));
        master.add(cboCrc);
        master.add(new JLabel("Total"));
        master.add(txtTotal);
        master.add(new JLabel("Keterangan"));
        master.add(txtNote);

        lines = new DataSetTableModel(trans.getDataSetDetail(0),
                new String[]{"refno", "spaidnote", "crcid", "spaidamt"},
                new String[]{"No. Faktur", "Keterangan", "MU", "Jumlah"}, "spaidnote", "spaidamt");

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(btnSave);
        buttons.add(btnCancel);
        btnSave.addActionListener(e -> doSave());
        btnCancel.addActionListener(e -> doCancel());

        JPanel top = new JPanel(new BorderLayout());
        top.add(buttons, BorderLayout.NORTH);
        top.add(master, BorderLayout.CENTER);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(lines)), BorderLayout.CENTER);
        setSize(760, 420);

        state.addPropertyChangeListener("state", e -> enableFields());
        state.setState(BdbState.STATE_BROWSE);
    }

    private void bind(JTextField field, String column) {
        FieldBinder b = new FieldBinder(field);
        b.setColumnName(column);
        b.setDataSet(trans.getDataSetMaster());
    }

    private void enableFields() {
        boolean editing = state.getState() == BdbState.STATE_NEW || state.getState() == BdbState.STATE_OPEN;
        pikCust.setEnabled(editing && state.getState() == BdbState.STATE_NEW);
        cboCrc.setEnabled(editing);
        txtNote.setEditable(editing);
        lines.setEnabled(editing);
        btnSave.setEnabled(editing);
        btnCancel.setEnabled(editing);
    }

    public void setTransState(int s) {
        state.setState(s);
    }

    public RcvTrans getTrans() {
        return trans;
    }

    public JInternalFrame getFormComponent() {
        return this;
    }

    /** Opens the receipt with this number. */
    public void doEdit(String rcvno) {
        try {
            trans.LoadID(rcvno);
            state.setState(BdbState.STATE_OPEN);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Buka penerimaan gagal", ex, this, logger);
        }
    }

    public void doSave() {
        try {
            trans.Save();
            state.setState(BdbState.STATE_BROWSE);
            UIMgr.showMessageDialog("Saved OK " + trans.getDataSetMaster().getString("rcvno"), this);
            if (mode == RCV_MODE.RCV_DP) {
                EventBus.publish(new PostDPEvent(true));
            }
        } catch (Exception ex) {
            if (mode == RCV_MODE.RCV_DP) {
                EventBus.publish(new PostDPEvent(false));
            }
            UIMgr.showErrorDialog("Save Gagal", ex, this, logger);
        }
    }

    public void doCancel() {
        trans.Cancel();
        state.setState(BdbState.STATE_BROWSE);
    }
}
