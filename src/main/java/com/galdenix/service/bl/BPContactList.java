/*
 * Looks up a business partner's main contact phone by running a one-row select on a database
 * function. A single lazily created instance and its one query dataset are reused across calls.
 */
package com.galdenix.service.bl;

import com.galdenix.lib.BHelp;
import com.galdenix.lib.dx.BDM;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

public class BPContactList {

    private static BPContactList contactlist = null;
    private QueryDataSet qds = new QueryDataSet();

    public static synchronized BPContactList getInstance() {
        if (contactlist == null) {
            contactlist = new BPContactList();
        }
        return contactlist;
    }


    public String getBPPhone(String bpid) {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT fMainContPhone(" + BHelp.QuoteSingle(bpid) + ") as maincontact");
        // The shared dataset is closed before its query is replaced, so the previous result is
        // discarded on each call.
        if (qds.isOpen()) {
            qds.close();
        }

        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        // Reads the maincontact value from the row the select returned.
        return qds.getString("maincontact");
    }
}
