/*
 * Keeps one factory, built when the class loads and shared through getDefault. Each createForm
 * call returns a new item-service report form, typed as RptItemService.
 */
package com.galdenix.service.uiFactory;

import com.galdenix.service.abstraction.RptItemService;
import com.galdenix.service.ui.FrmRptItemService;

/**
 * Creates the report form FrmRptItemService.
 */
public class FrmRptItemServiceFactory {

    private static final FrmRptItemServiceFactory instance = new FrmRptItemServiceFactory();

    public static FrmRptItemServiceFactory getDefault() {
        return instance;
    }

    public RptItemService createForm() {
        return new FrmRptItemService();
    }
}
