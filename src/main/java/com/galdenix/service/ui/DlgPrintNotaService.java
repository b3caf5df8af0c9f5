/*
 * Shows a modal dialog with Preview and Print buttons. Each button stores its code in value and
 * hides the dialog, and opening resets value to 0. After setVisible(true) returns, getValue is 1,
 * 2, or 0 if the window was closed without a choice. The constructor is protected, so a subclass
 * can rearrange controls around the two buttons.
 */
package com.galdenix.service.ui;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * Asks how the selected invoices are printed: value 1 preview, 2 print.
 */
public class DlgPrintNotaService extends JDialog {

    private static DlgPrintNotaService instance;
    protected int value;
    protected final JButton btnPreview = new JButton("Preview");
    protected final JButton btnPrint = new JButton("Print");

    public static synchronized DlgPrintNotaService getInstance() {
        if (instance == null) {
            instance = new DlgPrintNotaService();
        }
        return instance;
    }

    protected DlgPrintNotaService() {
        setModal(true);
        setTitle("Cetak");
        setLayout(new FlowLayout());
        add(btnPreview);
        add(btnPrint);
        btnPreview.addActionListener(e -> close(1));
        btnPrint.addActionListener(e -> close(2));
        pack();
        setLocationRelativeTo(null);
    }

    private void close(int value) {
        this.value = value;
        setVisible(false);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Without this reset, a choice from an earlier opening would still be read after a
            // plain close.
            value = 0;
        }
        super.setVisible(visible);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
