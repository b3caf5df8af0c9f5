package com.galdenix.service.ui;

import com.galdenix.service.abstraction.RptItemService;

import javax.swing.JInternalFrame;

/**
 * Report of the items received for service in the range: item, PID, condition, order and
 * customer.
 */
public class FrmRptItemService extends FrmRpt implements RptItemService {

    public FrmRptItemService() {
        // Fills plugins/ReportService/RptItemService.jrxml.
        super("Laporan Barang Service", "RptItemService");
    }

    @Override
    public JInternalFrame getFormComponent() {
        return this;
    }
}
