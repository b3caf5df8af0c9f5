/* Stand-in for the host's PikShipto: a picker of the ship-to address of a sale, one of the customer's contacts (table bpcontact), keyed by the contact number. */
package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgList;

public class PikShipto extends Picker {

    private String bpid;
    private DlgList dlg;

    public PikShipto() {
        super(true);
    }

    /** The customer whose contacts are listed. */
    public void setBPID(String bpid) {
        this.bpid = bpid;
        if (dlg != null) {
            dlg.setQuery(SQL, bpid);
        }
    }

    private static final String SQL = "select contactno::text, contactname, phone from bpcontact where bpid = ? order by contactno";

    @Override
    protected DlgList createDialog() {
        dlg = new DlgList("Alamat", "No", "Nama", "Telepon");
        dlg.setQuery(SQL, bpid);
        return dlg;
    }

    @Override
    protected String findName(String key) {
        return DlgList.lookup("select contactname from bpcontact where bpid = ? and contactno::text = ?", bpid, key);
    }
}
