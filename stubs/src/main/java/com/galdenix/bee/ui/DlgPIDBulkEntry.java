/* Stand-in for the host's DlgPIDBulkEntry: a modal list of the PIDs in stock not yet in the lines given, returning the PID picked. */
package com.galdenix.bee.ui;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.bl.SaleTrans;

public class DlgPIDBulkEntry extends DlgPidList {

    public static final int TYPE_SALE = 0;

    private static DlgPIDBulkEntry instance;
    private int type;
    private SaleTrans trans;
    private DataSet details;

    public static synchronized DlgPIDBulkEntry getInstance() {
        if (instance == null) {
            instance = new DlgPIDBulkEntry();
        }
        return instance;
    }

    private DlgPIDBulkEntry() {
        super("Entry PID Massal");
    }

    public void setType(int type) {
        this.type = type;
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
            listStock(null, null, details);
        }
        super.setVisible(b);
    }

    /** Forgets the pick and the lines. */
    public void Clean() {
        Reset();
        details = null;
    }
}
