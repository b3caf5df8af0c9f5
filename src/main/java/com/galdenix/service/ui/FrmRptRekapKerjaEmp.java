package com.galdenix.service.ui;

import com.galdenix.service.abstraction.RptRekapKerjaEmp;

import javax.swing.JInternalFrame;

/**
 * Report of the technicians' part and service lines, with a total per technician, for the
 * orders received in the range.
 */
public class FrmRptRekapKerjaEmp extends FrmRpt implements RptRekapKerjaEmp {

    public FrmRptRekapKerjaEmp() {
        // Fills plugins/ReportService/RptRekapKerjaEmp.jrxml.
        super("Rekap Kerja Teknisi", "RptRekapKerjaEmp");
    }

    @Override
    public JInternalFrame getFormComponent() {
        return this;
    }
}
