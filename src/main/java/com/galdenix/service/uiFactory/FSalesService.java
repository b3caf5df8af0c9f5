package com.galdenix.service.uiFactory;

import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.bee.ui.abstraction.SalesForm;
import com.galdenix.bee.ui.factory.form.SalesFormFactory;
import com.galdenix.service.ui.FrmSaleService;

import org.openide.util.lookup.ServiceProvider;

/**
 * The module's sales form factory, handed out by SalesFormFactory.getDefault(): a sale opens in
 * the service sales form.
 */
@ServiceProvider(service = SalesFormFactory.class)
public class FSalesService extends SalesFormFactory {

    @Override
    public SalesForm createSalesForm(SaleTrans saleTrans) {
        return new FrmSaleService(saleTrans);
    }
}
