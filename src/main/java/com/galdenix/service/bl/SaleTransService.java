/*
 * Sale transaction that swaps in the service variants of the sale master and detail models, and
 * the service variants of the new and void procedure wrappers.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.Sale;
import com.galdenix.bee.bl.SaleD;
import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.service.bl.BProc.SpSale_NewService;
import com.galdenix.service.bl.BProc.SpSale_VoidService;

public class SaleTransService extends SaleTrans {

    protected SpSale_NewService spSale_NewService;
    protected SpSale_VoidService spSale_VoidService;

    public SaleTransService() {
    }

    public SaleTransService(String noid) {
        super(noid);
    }

    public Sale createMaster() {
        // The model is also stored in the inherited field, so the transaction and the caller hold
        // the same instance.
        sale = new SaleService();
        return sale;
    }

    public SaleD createSaleD() {
        saled = new SaleDService();
        return saled;
    }

    @Override
    protected void initSale() {
        // Parent initialisation runs first. These wrappers are then created and passed to the
        // setters after it, and they stay in the protected fields for subclasses.
        super.initSale();
        spSale_NewService = new SpSale_NewService();
        spSale_VoidService = new SpSale_VoidService();
        setspNew(spSale_NewService);
        setspVoid(spSale_VoidService);
    }


}
