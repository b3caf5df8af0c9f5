/* Stand-in for the host's PID (serial number) list dialogs, the base of DlgFindSellIn, DlgPidEntryItem, DlgPIDBulkEntry and DlgSearchItemPID: lists PIDs with their item and returns the PID picked as a loaded Pid table. */
package com.galdenix.bee.ui;

import com.galdenix.bee.bl.Pid;
import com.galdenix.lib.dx.provider.BTableProvider;

public class DlgPidList extends DlgList {

    protected DlgPidList(String title) {
        super(title, "PID", "Kode Item", "Nama Item", "Gudang");
    }

    /** The PID picked, loaded (table pid), or null when none was picked. */
    public Object getSelectedObject() {
        if (getSelectedID() == null) {
            return null;
        }
        Pid pid = BTableProvider.createTable(Pid.class);
        try {
            pid.Load("pid = ? and itemid = ?", null, getSelectedID(), String.valueOf(getSelectedValue(1)));
        } catch (Exception ex) {
            UIMgr.showErrorDialog(getTitle(), ex);
            return null;
        }
        return pid;
    }

    /** Forgets the pick, so the next user of the shared dialog starts clean. */
    public void Reset() {
        clearSelection();
    }

    /** The PIDs in stock, of one warehouse and/or item when given (null: any), not already in the lines given. */
    protected void listStock(String whid, String itemid, com.borland.dx.dataset.DataSet lines) {
        StringBuilder taken = new StringBuilder();
        java.util.List<Object> params = new java.util.ArrayList<Object>();
        params.add(whid);
        params.add(whid);
        params.add(itemid);
        params.add(itemid);
        if (lines != null && lines.hasColumn("pid")) {
            com.borland.dx.dataset.DataSetView v = lines.cloneDataSetView();
            for (int i = 0; i < v.getRowCount(); i++) {
                v.goToRow(i);
                String p = v.getString("pid");
                if (p != null && p.length() > 0) {
                    taken.append(", ?");
                    params.add(p);
                }
            }
        }
        setQuery("select p.pid, p.itemid, i.itemdesc, p.whid from pid p left join item i on i.itemid = p.itemid"
                + " where (cast(? as varchar) is null or p.whid = ?) and (cast(? as varchar) is null or p.itemid = ?)"
                + (taken.length() > 0 ? " and p.pid not in (" + taken.substring(2) + ")" : "")
                + " order by p.itemid, p.pid", params.toArray());
    }
}
