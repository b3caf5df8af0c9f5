/* Stand-in for the host's DlgCons: a modal list of a customer's consignments (table cons), returning the number of the one picked. */
package com.galdenix.bee.ui;

public class DlgCons extends DlgList {

    private static DlgCons instance;
    private String custID;

    public static synchronized DlgCons getInstance() {
        if (instance == null) {
            instance = new DlgCons();
        }
        return instance;
    }

    private DlgCons() {
        super("Daftar Konsinyasi", "No. Konsinyasi", "Tanggal");
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            setQuery("select consno, consdate from cons where custid = ? and not coalesce(isvoid, false)"
                    + " order by consdate, consno", custID);
        }
        super.setVisible(b);
    }
}
