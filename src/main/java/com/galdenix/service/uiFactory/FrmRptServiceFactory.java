/*
 * Shares one factory through getDefault. Its createForm returns a new service order report form on
 * every call, typed as RptService.
 */
package com.galdenix.service.uiFactory;

import com.galdenix.service.abstraction.RptService;
import com.galdenix.service.ui.FrmRptService;

/**
 * Creates the report form FrmRptService.
 */
public class FrmRptServiceFactory {

    private static final FrmRptServiceFactory instance = new FrmRptServiceFactory();

    public static FrmRptServiceFactory getDefault() {
        return instance;
    }

    public RptService createForm() {
        return new FrmRptService();
    }
}
