/*
 * Stand-in for the host's DlgAuth: the authorisation of an action on an object. The signed-in user
 * passes when he holds the access type on the object (BAuthMgr); otherwise he is told so and
 * getSelectedID() is null.
 */
package com.galdenix.bee.ui;

import com.galdenix.lib.security.BAuthMgr;

import java.util.Date;

public class DlgAuth {

    private static DlgAuth instance;
    private String selectedID;

    public static synchronized DlgAuth getInstance() {
        if (instance == null) {
            instance = new DlgAuth();
        }
        return instance;
    }

    public void showAuth(String title, String objid, String acstype, Date transDate) {
        BAuthMgr auth = BAuthMgr.getDefault();
        auth.setTransDate(transDate);
        if (auth.getAuth(objid, acstype)) {
            selectedID = auth.getUserID();
        } else {
            selectedID = null;
            UIMgr.showErrorDialog(title + ": " + auth.getUserID() + " tidak punya hak " + acstype + " pada " + objid);
        }
    }

    /** The user who authorised the last action, or null when it was refused. */
    public String getSelectedID() {
        return selectedID;
    }

    /** The signed-in user. */
    public String getUsr() {
        return BAuthMgr.getDefault().getUserID();
    }
}
