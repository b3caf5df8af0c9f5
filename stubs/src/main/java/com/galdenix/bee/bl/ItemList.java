/* Stand-in for the host's ItemList: the items of table item, their descriptions, units and PID use. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemList extends HostTable {

    private static ItemList instance;

    public ItemList() {
        super("item", "itemid", col("itemid", Variant.STRING), col("itemdesc", Variant.STRING),
                col("itemtype", Variant.STRING), col("usepid", Variant.BOOLEAN), col("unit1", Variant.STRING),
                col("unit2", Variant.STRING), col("unit3", Variant.STRING), col("conv2", Variant.BIGDECIMAL),
                col("conv3", Variant.BIGDECIMAL));
    }

    public static synchronized ItemList getInstance() {
        if (instance == null) {
            instance = new ItemList();
        }
        return instance;
    }

    public synchronized boolean isItemValid(String itemid) {
        return itemid != null && itemid.length() > 0 && row("itemid", itemid) != null;
    }

    public String getItemDesc(String itemid) {
        return value("itemid", itemid, "itemdesc");
    }

    public String getUnit1(String itemid) {
        return value("itemid", itemid, "unit1");
    }

    public synchronized boolean usePID(String itemid) {
        DataSet ds = row("itemid", itemid);
        return ds != null && ds.getBoolean("usepid");
    }

    public boolean getUsePID(String itemid) {
        return usePID(itemid);
    }

    /** How many of the first unit one of the unit holds (1 for the first or an unknown unit). */
    public synchronized BigDecimal getConv(String itemid, String unit) {
        DataSet ds = row("itemid", itemid);
        if (ds != null && unit != null) {
            if (unit.equalsIgnoreCase(ds.getString("unit2")) && !ds.isNull("conv2")) {
                return ds.getBigDecimal("conv2");
            }
            if (unit.equalsIgnoreCase(ds.getString("unit3")) && !ds.isNull("conv3")) {
                return ds.getBigDecimal("conv3");
            }
        }
        return BigDecimal.ONE;
    }

    /** The item's next ('+') or previous ('-') unit after the one given, or null when it has none. */
    public synchronized String UnitScroll(String itemid, String unit, char direction) {
        DataSet ds = row("itemid", itemid);
        if (ds == null) {
            return null;
        }
        List<String> units = new ArrayList<>();
        for (String c : new String[]{"unit1", "unit2", "unit3"}) {
            String u = ds.getString(c);
            if (u != null && u.length() > 0) {
                units.add(u);
            }
        }
        if (units.isEmpty()) {
            return null;
        }
        int i = -1;
        for (int k = 0; k < units.size(); k++) {
            if (units.get(k).equalsIgnoreCase(unit)) {
                i = k;
            }
        }
        int step = direction == '-' ? -1 : 1;
        return units.get(Math.floorMod(i + step, units.size()));
    }
}
