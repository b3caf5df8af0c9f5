package com.galdenix.service.ui;

import com.galdenix.service.abstraction.RptService;

import javax.swing.JInternalFrame;

/**
 * Report of the service orders received in the range: number, date, customer, item, progress
 * status and whether it was picked up.
 */
public class FrmRptService extends FrmRpt implements RptService {

    public FrmRptService() {
        // Fills plugins/ReportService/RptService.jrxml.
        super("Laporan Penerimaan Service", "RptService");
    }

    @Override
    public JInternalFrame getFormComponent() {
        return this;
    }
}
