/* Stand-in for the host's DlgSale: a modal list of the sales (table sale) of one type, returning the number of the one picked. */
package com.galdenix.bee.ui;

public class DlgSale extends DlgList {

    public DlgSale() {
        super("Daftar Penjualan", "No. Faktur", "Tanggal", "Customer", "Total");
        setTipe("S");
    }

    /** The sale type listed (S sale, C canvas, K consignment, CK canvas consignment); a sale without a type counts as S. */
    public void setTipe(String tipe) {
        setQuery("select s.saleno, s.saledate, coalesce(bp.bpname, s.custid), s.total from sale s"
                + " left join bp on bp.bpid = s.custid"
                + " where not coalesce(s.isvoid, false) and coalesce(s.saletype, 'S') = ?"
                + " order by s.saledate desc, s.saleno desc", "CK".equals(tipe) ? "C" : tipe);
    }
}
