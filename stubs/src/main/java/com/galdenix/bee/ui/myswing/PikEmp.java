/* Stand-in for the host's PikEmp: a picker of employees (table emp). */
package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgList;

public class PikEmp extends Picker {

    public PikEmp() {
        super(true);
    }

    @Override
    protected DlgList createDialog() {
        DlgList dlg = new DlgList("Karyawan", "Kode", "Nama");
        dlg.setQuery("select empid, empname from emp order by empid");
        return dlg;
    }

    @Override
    protected String findName(String key) {
        return DlgList.lookup("select empname from emp where empid = ?", key);
    }
}
