/*
 * Stand-in for the host's PrcList: list prices of table prc by item, currency and unit. A price
 * kept for the item's first unit counts for another unit by its conversion.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;

public class PrcList extends HostTable {

    private static PrcList instance;

    public PrcList() {
        super("prc", "itemid", col("itemid", Variant.STRING), col("crcid", Variant.STRING),
                col("unit", Variant.STRING), col("listprice", Variant.BIGDECIMAL));
    }

    public static synchronized PrcList getInstance() {
        if (instance == null) {
            instance = new PrcList();
        }
        return instance;
    }

    /** The list price of one unit for the customer; zero when the price list has none. */
    public synchronized Price getPrice_BP(String crcid, String itemid, BigDecimal qty, String unit, String bpid) {
        try {
            Load("itemid = ? AND crcid = ?", "unit", itemid, crcid);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the prices of " + itemid + ": " + e.getMessage(), e);
        }
        if (unit != null && dataset.locate("unit", unit)) {
            return new Price(dataset.getBigDecimal("listprice"));
        }
        String unit1 = ItemList.getInstance().getUnit1(itemid);
        if (unit1 != null && dataset.locate("unit", unit1) && !dataset.isNull("listprice")) {
            return new Price(dataset.getBigDecimal("listprice").multiply(ItemList.getInstance().getConv(itemid, unit)));
        }
        return new Price(BigDecimal.ZERO);
    }
}
