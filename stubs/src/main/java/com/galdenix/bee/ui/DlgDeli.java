/* Stand-in for the host's DlgDeli: a modal list of a customer's deliveries (table deli) of one type, returning the number of the one picked. */
package com.galdenix.bee.ui;

public class DlgDeli extends DlgList {

    private static DlgDeli instance;
    private String custId;
    private int deliType;
    private boolean xt;

    public static synchronized DlgDeli getInstance() {
        if (instance == null) {
            instance = new DlgDeli();
        }
        return instance;
    }

    private DlgDeli() {
        super("Daftar Pengiriman", "No. Kirim", "Tanggal");
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setDeliIType(int deliType) {
        this.deliType = deliType;
    }

    /** True lists only taxed deliveries, false only untaxed ones. */
    public void setXT(boolean xt) {
        this.xt = xt;
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            setQuery("select delino, delidate from deli where custid = ? and delitype = ?"
                    + " and coalesce(istaxed, false) = ? and not coalesce(isvoid, false) order by delidate, delino",
                    custId, (short) deliType, xt);
        }
        super.setVisible(b);
    }
}
