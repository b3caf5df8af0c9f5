/*
 * Keeps one shared factory; each createForm call builds a new FrmService order form and returns it
 * as an IServiceOrder.
 */
package com.galdenix.service.uiFactory;

import com.galdenix.service.abstraction.IServiceOrder;
import com.galdenix.service.ui.FrmService;

/**
 * Creates the service order form.
 */
public class FServiceOrder {

    private static final FServiceOrder instance = new FServiceOrder();

    public static FServiceOrder getDefault() {
        return instance;
    }

    public IServiceOrder createForm() {
        return new FrmService();
    }
}
