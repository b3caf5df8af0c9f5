/* Stand-in for the host's DlgSO: a modal list of a customer's open sales orders (table so), returning the number of the one picked. */
package com.galdenix.bee.ui;

public class DlgSO extends DlgList {

    private static DlgSO instance;
    private String custID;
    private boolean xt;

    public static synchronized DlgSO getInstance() {
        if (instance == null) {
            instance = new DlgSO();
        }
        return instance;
    }

    private DlgSO() {
        super("Daftar Sales Order", "No. SO", "Tanggal", "Total");
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    /** True lists only taxed orders, false only untaxed ones. */
    public void setXT(boolean xt) {
        this.xt = xt;
    }

    /** Whether the total column is shown. */
    public void setTotalVisible(boolean visible) {
        this.totalVisible = visible;
    }

    private boolean totalVisible = true;

    @Override
    public void setVisible(boolean b) {
        if (b) {
            setQuery("select so.sono, so.sodate, "
                    + (totalVisible ? "(select sum(d.qty * d.listprice - coalesce(d.discamt, 0)) from sod d where d.sono = so.sono)" : "null")
                    + " from so where so.custid = ? and coalesce(so.istaxed, false) = ? and not coalesce(so.isvoid, false)"
                    + " order by so.sodate, so.sono", custID, xt);
        }
        super.setVisible(b);
    }
}
