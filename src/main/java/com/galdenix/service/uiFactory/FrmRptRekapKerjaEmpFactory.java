/*
 * Keeps one factory, created when the class loads and shared through getDefault. createForm builds
 * a new technician work-summary report form on every call, returned as RptRekapKerjaEmp.
 */
package com.galdenix.service.uiFactory;

import com.galdenix.service.abstraction.RptRekapKerjaEmp;
import com.galdenix.service.ui.FrmRptRekapKerjaEmp;

/**
 * Creates the report form FrmRptRekapKerjaEmp.
 */
public class FrmRptRekapKerjaEmpFactory {

    private static final FrmRptRekapKerjaEmpFactory instance = new FrmRptRekapKerjaEmpFactory();

    public static FrmRptRekapKerjaEmpFactory getDefault() {
        return instance;
    }

    public RptRekapKerjaEmp createForm() {
        return new FrmRptRekapKerjaEmp();
    }
}
