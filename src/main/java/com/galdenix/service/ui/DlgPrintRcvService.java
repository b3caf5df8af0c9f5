package com.galdenix.service.ui;

import javax.swing.JCheckBox;

/**
 * Print choice of the service order: the receipt and/or the work order, value 1 preview,
 * 2 print, 0 nothing.
 */
public class DlgPrintRcvService extends DlgPrintNotaService {

    /**
     * A static field of its own, so this instance is separate from the one
     * DlgPrintNotaService.getInstance returns.
     */
    private static DlgPrintRcvService instance;
    private final JCheckBox cbRcv = new JCheckBox("Tanda Terima", true);
    private final JCheckBox cbWO = new JCheckBox("Work Order");

    public static synchronized DlgPrintRcvService getInstance() {
        if (instance == null) {
            instance = new DlgPrintRcvService();
        }
        return instance;
    }

    private DlgPrintRcvService() {
        // The buttons are taken out and put back at indexes 2 and 3 so the check boxes come before
        // them; pack runs again for the new contents.
        getContentPane().remove(btnPreview);
        getContentPane().remove(btnPrint);
        add(cbRcv, 0);
        add(cbWO, 1);
        add(btnPreview, 2);
        add(btnPrint, 3);
        pack();
    }

    /** The work order can be chosen only when the order has part or service lines. */
    public void setEnabledcbWO(boolean enabled) {
        // Disabling also unticks, so getPrintWO is false whenever the box is disabled. Neither box
        // is reset on opening, so a tick carries over to the next opening.
        cbWO.setEnabled(enabled);
        if (!enabled) {
            cbWO.setSelected(false);
        }
    }

    public boolean getPrintRcv() {
        return cbRcv.isSelected();
    }

    public boolean getPrintWO() {
        return cbWO.isSelected();
    }
}
