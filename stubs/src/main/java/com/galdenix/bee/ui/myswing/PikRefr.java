/* Stand-in for the host's PikRefr: a picker of the referrer of a sale, who is a business partner (table bp). */
package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgList;

public class PikRefr extends Picker {

    public PikRefr() {
        super(true);
    }

    @Override
    protected DlgList createDialog() {
        DlgList dlg = new DlgList("Referensi", "Kode", "Nama");
        dlg.setQuery("select bpid, bpname from bp order by bpid");
        return dlg;
    }

    @Override
    protected String findName(String key) {
        return DlgList.lookup("select bpname from bp where bpid = ?", key);
    }
}
