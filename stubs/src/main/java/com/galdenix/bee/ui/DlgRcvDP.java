/* Stand-in for the host's DlgRcvDP: the modal entry of a down payment received for a sale (amount, currency, cash account, giro, method, reference, note), written into the row given. */
package com.galdenix.bee.ui;

import com.borland.dx.dataset.DataRow;
import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.bee.ui.myswing.KeyCombo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DlgRcvDP extends JDialog {

    private static DlgRcvDP instance;
    private static String[] typed;
    private final JTextField txtAmount = new JTextField(12);
    private final KeyCombo cboCrc = new KeyCombo("select crcid, crcname from crc order by crcid");
    private final JTextField txtCash = new JTextField(10);
    private final JTextField txtCbg = new JTextField(10);
    private final JTextField txtMtd = new JTextField(10);
    private final JTextField txtRef = new JTextField(12);
    private final JTextField txtNote = new JTextField(20);
    private DataRow dataset;
    private SaleTrans trans;
    private String custID;
    private String selectedID;

    public static synchronized DlgRcvDP getInstance() {
        if (instance == null) {
            instance = new DlgRcvDP();
        }
        return instance;
    }

    private DlgRcvDP() {
        super((Frame) null, "Uang Muka", true);
        JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
        Object[][] rows = {{"Jumlah", txtAmount}, {"Mata Uang", cboCrc}, {"Kas/Bank", txtCash},
            {"Giro", txtCbg}, {"Cara Bayar", txtMtd}, {"No. Referensi", txtRef}, {"Keterangan", txtNote}};
        for (Object[] r : rows) {
            fields.add(new JLabel((String) r[0]));
            fields.add((java.awt.Component) r[1]);
        }
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            if (take()) {
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Batal");
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    public void setBTrans(SaleTrans trans) {
        this.trans = trans;
    }

    /** The row to fill, whether it is an existing DP being edited, and the amount proposed. */
    public void setDataset(DataRow dataset, boolean isEdit, BigDecimal amount) {
        this.dataset = dataset;
        txtAmount.setText(amount == null ? "" : amount.toPlainString());
        if (isEdit) {
            txtRef.setText(nvl(dataset.getString("refno")));
            txtNote.setText(nvl(dataset.getString("note")));
            txtCash.setText(nvl(dataset.getString("cashid")));
            txtCbg.setText(nvl(dataset.getString("cbgid")));
            txtMtd.setText(nvl(dataset.getString("mtd")));
        } else {
            for (JTextField f : new JTextField[]{txtRef, txtNote, txtCash, txtCbg, txtMtd}) {
                f.setText("");
            }
        }
        if (trans != null) {
            cboCrc.setKeyValue(trans.getDataSetMaster().getString("crcid"));
        }
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    /** The amount and currency a test types into the next headless showing (ui.headless.answers). */
    public static synchronized void setTyped(String amount, String crcid) {
        typed = new String[]{amount, crcid};
    }

    /** Without a person (ui.headless.answers) the next queued UIMgr answer confirms (0) or cancels. */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            selectedID = null;
            if (UIMgr.isHeadless()) {
                synchronized (DlgRcvDP.class) {
                    if (typed != null) {
                        txtAmount.setText(typed[0]);
                        cboCrc.setKeyValue(typed[1]);
                        typed = null;
                    }
                }
                if (UIMgr.YesNo("Uang Muka", "Simpan uang muka " + txtAmount.getText() + "?") == JOptionPane.YES_OPTION) {
                    take();
                }
                return;
            }
        }
        super.setVisible(b);
    }

    private boolean take() {
        BigDecimal amount;
        try {
            amount = new BigDecimal(txtAmount.getText().trim().replace(",", ""));
        } catch (NumberFormatException ex) {
            UIMgr.showErrorDialog("Jumlah uang muka tidak valid");
            return false;
        }
        if (amount.signum() <= 0 || cboCrc.getKeyValue() == null) {
            UIMgr.showErrorDialog("Jumlah dan mata uang uang muka harus diisi");
            return false;
        }
        dataset.setBigDecimal("paidamt", amount);
        dataset.setString("crcid", cboCrc.getKeyValue());
        dataset.setString("cashid", txtCash.getText().trim());
        dataset.setString("cbgid", txtCbg.getText().trim());
        dataset.setString("mtd", txtMtd.getText().trim());
        dataset.setString("refno", txtRef.getText().trim());
        dataset.setString("note", txtNote.getText().trim());
        selectedID = custID == null ? "" : custID;
        return true;
    }

    /** The customer the DP was taken for, or null when the entry was cancelled. */
    public String getSelectedID() {
        return selectedID;
    }

    public DataRow getDataset() {
        return dataset;
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
