/* Stand-in for the host's DlgPrintSale: the modal choice of what to print for a sale (invoice, tax invoice, delivery note and their recaps), preview or print, local layouts or not. */
package com.galdenix.bee.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DlgPrintSale extends JDialog {

    private static DlgPrintSale instance;
    private final JCheckBox chkInvoice = new JCheckBox("Invoice");
    private final JCheckBox chkFakturPajak = new JCheckBox("Faktur Pajak");
    private final JCheckBox chkSJ = new JCheckBox("Surat Jalan");
    private final JCheckBox chkRekapInvoice = new JCheckBox("Rekap Invoice");
    private final JCheckBox chkRekapFakturPajak = new JCheckBox("Rekap Faktur Pajak");
    private final JCheckBox chkRekapSJ = new JCheckBox("Rekap Surat Jalan");
    private final JCheckBox chkLocal = new JCheckBox("Layout lokal");
    private final JRadioButton rbPreview = new JRadioButton("Preview", true);
    private final JRadioButton rbPrint = new JRadioButton("Print");
    private boolean doPrint;

    public static synchronized DlgPrintSale getInstance() {
        if (instance == null) {
            instance = new DlgPrintSale();
        }
        return instance;
    }

    private DlgPrintSale() {
        super((Frame) null, "Cetak Penjualan", true);
        JPanel choices = new JPanel(new GridLayout(0, 1));
        for (JCheckBox c : new JCheckBox[]{chkInvoice, chkFakturPajak, chkSJ, chkRekapInvoice,
                chkRekapFakturPajak, chkRekapSJ, chkLocal}) {
            choices.add(c);
        }
        ButtonGroup g = new ButtonGroup();
        g.add(rbPreview);
        g.add(rbPrint);
        choices.add(rbPreview);
        choices.add(rbPrint);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> {
            doPrint = true;
            setVisible(false);
        });
        JButton cancel = new JButton("Batal");
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(choices, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    /** Without a person (ui.headless.answers) the choices stand as set and are taken. */
    @Override
    public void setVisible(boolean b) {
        if (b) {
            doPrint = false;
            if (UIMgr.isHeadless()) {
                doPrint = true;
                return;
            }
        }
        super.setVisible(b);
    }

    /** The default choice: the invoice, previewed. */
    public void setDefault() {
        chkInvoice.setSelected(chkInvoice.isVisible());
        rbPreview.setSelected(true);
    }

    /** Clears every choice. */
    public void reset() {
        for (JCheckBox c : new JCheckBox[]{chkInvoice, chkFakturPajak, chkSJ, chkRekapInvoice,
                chkRekapFakturPajak, chkRekapSJ, chkLocal}) {
            c.setSelected(false);
        }
        doPrint = false;
    }

    public boolean getDoPrint() {
        return doPrint;
    }

    public boolean getPrv() {
        return rbPreview.isSelected();
    }

    public boolean getIsLocal() {
        return chkLocal.isSelected();
    }

    public boolean getInvoice() {
        return chkInvoice.isVisible() && chkInvoice.isSelected();
    }

    public boolean getFakturPajak() {
        return chkFakturPajak.isVisible() && chkFakturPajak.isSelected();
    }

    public boolean getSJ() {
        return chkSJ.isVisible() && chkSJ.isSelected();
    }

    public boolean getRekap_Invoice() {
        return chkRekapInvoice.isVisible() && chkRekapInvoice.isSelected();
    }

    public boolean getRekap_FakturPajak() {
        return chkRekapFakturPajak.isVisible() && chkRekapFakturPajak.isSelected();
    }

    public boolean getRekap_SuratJalan() {
        return chkRekapSJ.isVisible() && chkRekapSJ.isSelected();
    }

    public void setSelectedRekap_Invoice(boolean b) {
        chkRekapInvoice.setSelected(b);
    }

    public void setVisibleInvoice(boolean b) {
        chkInvoice.setVisible(b);
    }

    public void setVisibleFakturPajak(boolean b) {
        chkFakturPajak.setVisible(b);
    }

    public void setVisibleSuratJalan(boolean b) {
        chkSJ.setVisible(b);
    }

    public void setVisibleRekapInvoice(boolean b) {
        chkRekapInvoice.setVisible(b);
    }

    public void setVisibleRekapFakturPajak(boolean b) {
        chkRekapFakturPajak.setVisible(b);
    }

    public void setVisibleRekapSuratJalan(boolean b) {
        chkRekapSJ.setVisible(b);
    }
}
