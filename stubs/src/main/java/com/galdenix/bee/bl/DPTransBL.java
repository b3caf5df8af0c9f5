/*
 * Stand-in for the host's DPTransBL: down payments (table dp) of a document; the sales form also
 * keeps the down payment it is entering in it, and its new rows are automatic (isautogendp).
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;

import java.math.BigDecimal;

public class DPTransBL extends BTable {

    public DPTransBL() {
        super(BDM.getDefault(), "dp", "dpid");
        Column[] cols = new Column[]{
            new Column("dpid", "ID", Variant.LONG),
            new Column("paidno", "No. Penerimaan", Variant.STRING),
            new Column("dppaidno", "No. Pelunasan", Variant.STRING),
            new Column("dpdate", "Tanggal", Variant.DATE),
            new Column("paidcrcid", "Mata Uang Bayar", Variant.STRING),
            new Column("paidamt", "Dibayar", Variant.BIGDECIMAL),
            new Column("dpamt", "Uang Muka", Variant.BIGDECIMAL),
            new Column("usedamt", "Dipakai", Variant.BIGDECIMAL),
            new Column("dpbal", "Sisa", Variant.BIGDECIMAL),
            new Column("refno", "No. Ref", Variant.STRING),
            new Column("note", "Keterangan", Variant.STRING),
            new Column("cashid", "Kas", Variant.STRING),
            new Column("cbgid", "Giro", Variant.STRING),
            new Column("mtd", "Metode", Variant.STRING),
            new Column("bpid", "Customer", Variant.STRING),
            new Column("branchid", "Cabang", Variant.STRING),
            new Column("crcid", "Mata Uang", Variant.STRING),
            new Column("excrate", "Kurs", Variant.BIGDECIMAL),
            new Column("fisrate", "Kurs Pajak", Variant.BIGDECIMAL),
            new Column("paidexcrate", "Kurs Bayar", Variant.BIGDECIMAL),
            new Column("paidfisrate", "Kurs Pajak Bayar", Variant.BIGDECIMAL),
            new Column("isautogendp", "Otomatis", Variant.BOOLEAN),
            new Column("dpreftype", "Tipe Dokumen", Variant.STRING),
            new Column("dprefno", "No. Dokumen", Variant.STRING)
        };
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        dataset.getColumn("isautogendp").setDefault("true");
        dataset.open();
    }

    /** The down payments of a document (none for null). */
    public void loadID(String refno, String reftype) throws Exception {
        Load("dpreftype = ? AND dprefno = ?", "dpid", reftype, refno);
    }

    public void setString(String column, String value) {
        dataset.setString(column, value);
    }

    public void setBigDecimal(String column, BigDecimal value) {
        dataset.setBigDecimal(column, value);
    }
}
