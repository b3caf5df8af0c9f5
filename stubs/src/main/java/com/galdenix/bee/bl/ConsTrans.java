/* Stand-in for the host's ConsTrans: a consignment, master table cons with detail 0 its lines (consd). */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTrans;

public class ConsTrans extends BTrans {

    public ConsTrans() {
        super(BDM.getDefault(), "CONS", "consno", "CONS");
        setMaster(new HostTable("cons", "consno", HostTable.col("consno", Variant.STRING),
                HostTable.col("consdate", Variant.DATE), HostTable.col("custid", Variant.STRING),
                HostTable.col("whid", Variant.STRING), HostTable.col("isvoid", Variant.BOOLEAN)));
        addDetail(new HostTable("consd", "consno, consdno", HostTable.col("consno", Variant.STRING),
                HostTable.col("consdno", Variant.SHORT), HostTable.col("itemid", Variant.STRING),
                HostTable.col("itemdesc", Variant.STRING), HostTable.col("qty", Variant.BIGDECIMAL),
                HostTable.col("unit", Variant.STRING), HostTable.col("conv", Variant.BIGDECIMAL),
                HostTable.col("listprice", Variant.BIGDECIMAL), HostTable.col("pid", Variant.STRING)));
    }
}
