/* Stand-in for the host's SOTrans: a sales order, master table so with detail 0 its lines (sod). */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTrans;

public class SOTrans extends BTrans {

    public SOTrans() {
        super(BDM.getDefault(), "SO", "sono", "SO");
        setMaster(new HostTable("so", "sono", HostTable.col("sono", Variant.STRING),
                HostTable.col("sodate", Variant.DATE), HostTable.col("custid", Variant.STRING),
                HostTable.col("crcid", Variant.STRING), HostTable.col("excrate", Variant.BIGDECIMAL),
                HostTable.col("isvoid", Variant.BOOLEAN)));
        addDetail(new HostTable("sod", "sono, sodno", HostTable.col("sono", Variant.STRING),
                HostTable.col("sodno", Variant.SHORT), HostTable.col("itemid", Variant.STRING),
                HostTable.col("itemdesc", Variant.STRING), HostTable.col("qty", Variant.BIGDECIMAL),
                HostTable.col("unit", Variant.STRING), HostTable.col("conv", Variant.BIGDECIMAL),
                HostTable.col("listprice", Variant.BIGDECIMAL), HostTable.col("discexp", Variant.STRING),
                HostTable.col("discamt", Variant.BIGDECIMAL), HostTable.col("taxid", Variant.STRING),
                HostTable.col("whid", Variant.STRING)));
    }
}
