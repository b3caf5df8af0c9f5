/* Stand-in for the host's DlgSearchItemPID: a modal list of the PIDs in stock of one item not yet in the lines given, returning the PID picked. */
package com.galdenix.bee.ui;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.bl.SaleTrans;

public class DlgSearchItemPID extends DlgPidList {

    private static DlgSearchItemPID instance;
    private String itemid;
    private SaleTrans trans;
    private DataSet details;

    public static synchronized DlgSearchItemPID getInstance() {
        if (instance == null) {
            instance = new DlgSearchItemPID();
        }
        return instance;
    }

    private DlgSearchItemPID() {
        super("Cari PID Item");
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setBTrans(SaleTrans trans) {
        this.trans = trans;
    }

    public void setDetails(DataSet details) {
        this.details = details;
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            listStock(null, itemid == null || itemid.length() == 0 ? null : itemid, details);
        }
        super.setVisible(b);
    }
}
