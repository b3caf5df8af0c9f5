/*
 * Hands out one shared factory; each createForm call builds a new service list frame, returned as
 * an IServiceList.
 */
package com.galdenix.service.uiFactory;

import com.galdenix.service.abstraction.IServiceList;
import com.galdenix.service.ui.FrmServiceList;

/**
 * Creates the service list form.
 */
public class FServiceList {

    private static final FServiceList instance = new FServiceList();

    public static FServiceList getDefault() {
        return instance;
    }

    public IServiceList createForm() {
        return new FrmServiceList();
    }
}
