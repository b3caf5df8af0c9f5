/* Stand-in for the host's PikCust: a picker of customers (table bp). */
package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgList;

public class PikCust extends Picker {

    public PikCust() {
        super(true);
    }

    @Override
    protected DlgList createDialog() {
        DlgList dlg = new DlgList("Customer", "Kode", "Nama");
        dlg.setQuery("select bpid, bpname from bp order by bpid");
        return dlg;
    }

    @Override
    protected String findName(String key) {
        return DlgList.lookup("select bpname from bp where bpid = ?", key);
    }
}
