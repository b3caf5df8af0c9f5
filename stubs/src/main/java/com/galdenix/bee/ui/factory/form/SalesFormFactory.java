/*
 * Stand-in for the host's SalesFormFactory: creates the sales form that shows a sale. A module
 * registers its own factory through org.openide.util.Lookup; the host stand-in has no sales form of
 * its own, so without one getDefault() fails with a clear message.
 */
package com.galdenix.bee.ui.factory.form;

import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.bee.ui.abstraction.SalesForm;

import org.openide.util.Lookup;

public abstract class SalesFormFactory {

    public static SalesFormFactory getDefault() {
        SalesFormFactory f = Lookup.getDefault().lookup(SalesFormFactory.class);
        if (f == null) {
            throw new IllegalStateException("No sales form factory is registered (org.openide.util.Lookup)");
        }
        return f;
    }

    public abstract SalesForm createSalesForm(SaleTrans saleTrans);
}
