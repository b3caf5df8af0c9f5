/*
 * Builds an in-memory dataset named billingmodel, keyed on refno, with currency id and symbol,
 * total, sisa, and the paystatus and ispay flags.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.lib.dx.BSimpleData;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.Variant;

public class BillingModel extends BSimpleData{

    public BillingModel() {
        super("billingmodel", "refno");
        initBTable();
    }

     private void initBTable() {
        Column[] cols = new Column[] {
            new Column("refno", "refno", Variant.STRING),
            new Column("crcid", "crcid", Variant.STRING),
            new Column("crcsymbol", "crcsymbol", Variant.STRING),
            new Column("total", "total", Variant.BIGDECIMAL),
            new Column("sisa", "sisa", Variant.BIGDECIMAL),
            new Column("paystatus", "paystatus", Variant.BOOLEAN),
            new Column("ispay", "ispay", Variant.BOOLEAN)
        };
        // Any appended columns also pass through the ordinal step and dataset creation below.
        cols = addAdditionalColumn(cols);
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        // The dataset is opened during construction, so it can take rows as soon as the model
        // exists.
        dataset.open();
    }
}
