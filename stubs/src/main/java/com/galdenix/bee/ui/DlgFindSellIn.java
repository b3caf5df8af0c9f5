/* Stand-in for the host's DlgFindSellIn: a modal list of the PIDs consigned to a customer (consignment lines, tables cons/consd), returning the PID picked. */
package com.galdenix.bee.ui;

public class DlgFindSellIn extends DlgPidList {

    private static DlgFindSellIn instance;
    private String custID;
    private int mode;

    public static synchronized DlgFindSellIn getInstance() {
        if (instance == null) {
            instance = new DlgFindSellIn();
        }
        return instance;
    }

    private DlgFindSellIn() {
        super("Cari PID Konsinyasi");
    }

    /** 0: PIDs consigned to the customer and still there. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            setQuery("select d.pid, d.itemid, d.itemdesc, c.consno from consd d join cons c on c.consno = d.consno"
                    + " where c.custid = ? and not coalesce(c.isvoid, false) and coalesce(d.pid, '') <> ''"
                    + " and not exists (select 1 from saled s join sale h on h.saleno = s.saleno"
                    + " where s.pid = d.pid and s.itemid = d.itemid and not coalesce(h.isvoid, false))"
                    + " order by d.itemid, d.pid", custID);
        }
        super.setVisible(b);
    }
}
