/* Stand-in for the host's PikSrep: a picker of the salesman, who is an employee (table emp). */
package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgList;

public class PikSrep extends Picker {

    public PikSrep() {
        super(true);
    }

    @Override
    protected DlgList createDialog() {
        DlgList dlg = new DlgList("Salesman", "Kode", "Nama");
        dlg.setQuery("select empid, empname from emp order by empid");
        return dlg;
    }

    @Override
    protected String findName(String key) {
        return DlgList.lookup("select empname from emp where empid = ?", key);
    }
}
