/* Stand-in for the host's PikAcc: a picker of accounts (table acc). */
package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgList;

public class PikAcc extends Picker {

    public PikAcc() {
        super(true);
    }

    @Override
    protected DlgList createDialog() {
        DlgList dlg = new DlgList("Akun", "Kode", "Nama");
        dlg.setQuery("select accid, accname from acc order by accid");
        return dlg;
    }

    @Override
    protected String findName(String key) {
        return DlgList.lookup("select accname from acc where accid = ?", key);
    }
}
