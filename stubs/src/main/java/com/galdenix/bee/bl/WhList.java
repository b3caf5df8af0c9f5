/* Stand-in for the host's WhList: the warehouses of table wh. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;

public class WhList extends HostTable {

    private static WhList instance;

    public WhList() {
        super("wh", "whid", col("whid", Variant.STRING), col("whname", Variant.STRING));
    }

    public static synchronized WhList getInstance() {
        if (instance == null) {
            instance = new WhList();
        }
        return instance;
    }

    /** The warehouse after ('+') or before ('-') the one given, in id order; null when there is none. */
    public synchronized String whScroll(String whid, char direction) {
        try {
            Load();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the warehouses: " + e.getMessage(), e);
        }
        int n = dataset.rowCount();
        if (n == 0) {
            return null;
        }
        int i = whid != null && dataset.locate("whid", whid) ? dataset.getRow() : -1;
        int step = direction == '-' ? -1 : 1;
        dataset.goToRow(Math.floorMod(i + step, n));
        return dataset.getString("whid");
    }
}
