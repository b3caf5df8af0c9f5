/* Stand-in for the host's DlgStockTransfer: a modal list of stock transfers (table st) of one kind, e.g. the loads of canvas units, returning the number of the one picked. */
package com.galdenix.bee.ui;

public class DlgStockTransfer extends DlgList {

    /** Loads of a canvas unit: transfers that name a canvas. */
    public static final int CANVAS = 1;

    private static DlgStockTransfer instance;

    public static synchronized DlgStockTransfer getInstance() {
        if (instance == null) {
            instance = new DlgStockTransfer();
        }
        return instance;
    }

    private DlgStockTransfer() {
        super("Daftar Transfer Stok", "No. Transfer", "Tanggal", "Canvas");
        setType(CANVAS);
    }

    public void setType(int type) {
        setQuery("select stno, stdate, canvasid from st where not coalesce(isvoid, false)"
                + " and (? <> " + CANVAS + " or coalesce(canvasid, '') <> '') order by stdate, stno", type);
    }
}
