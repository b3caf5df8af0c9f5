/*
 * Stand-in for the host's Sale: the sale header, table sale. Choosing the customer fills its
 * currency, rate and terms; choosing the currency fills its rates.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.galdenix.bee.ui.myswing.CrcChangeHandlerImpl;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.galdenix.lib.dx.JBSQL;

import java.util.TooManyListenersException;

public class Sale extends BTable {

    private CrcChangeHandlerImpl crcHandler;

    public Sale() {
        super(BDM.getDefault(), "sale", "saleno");
        Column[] cols = new Column[]{
            new Column("saleno", "No. Faktur", Variant.STRING),
            new Column("saledate", "Tanggal", Variant.DATE),
            new Column("custid", "Customer", Variant.STRING),
            new Column("branchid", "Cabang", Variant.STRING),
            new Column("billto", "Tagih Ke", Variant.STRING),
            new Column("shipto", "Kirim Ke", Variant.STRING),
            new Column("srepid", "Salesman", Variant.STRING),
            new Column("refrid", "Referensi", Variant.STRING),
            new Column("docno", "No. Dokumen", Variant.STRING),
            new Column("canvasid", "Kanvas", Variant.STRING),
            new Column("crcid", "Mata Uang", Variant.STRING),
            new Column("excrate", "Kurs", Variant.BIGDECIMAL),
            new Column("fisrate", "Kurs Pajak", Variant.BIGDECIMAL),
            new Column("termtype", "Termin", Variant.STRING),
            new Column("duedays", "Jatuh Tempo", Variant.SHORT),
            new Column("reftype", "Tipe Ref", Variant.STRING),
            new Column("saletype", "Tipe", Variant.STRING),
            new Column("subtotal", "Subtotal", Variant.BIGDECIMAL),
            new Column("discexp", "Disc%", Variant.STRING),
            new Column("discamt", "Diskon", Variant.BIGDECIMAL),
            new Column("freight", "Ongkos Kirim", Variant.BIGDECIMAL),
            new Column("others", "Lain-lain", Variant.BIGDECIMAL),
            new Column("taxid", "Pajak", Variant.STRING),
            new Column("taxamt", "Jumlah Pajak", Variant.BIGDECIMAL),
            new Column("total", "Total", Variant.BIGDECIMAL),
            new Column("paidamt", "Dibayar", Variant.BIGDECIMAL),
            new Column("istaxed", "Kena Pajak", Variant.BOOLEAN),
            new Column("taxinc", "Termasuk Pajak", Variant.BOOLEAN),
            new Column("isdraft", "Draft", Variant.BOOLEAN),
            new Column("isvoid", "Void", Variant.BOOLEAN),
            new Column("salenote", "Catatan", Variant.STRING),
            new Column("taxsaleno", "No. Faktur Pajak", Variant.STRING),
            new Column("taxsaledate", "Tgl. Faktur Pajak", Variant.DATE),
            new Column("formserno", "No. Seri Faktur Pajak", Variant.STRING),
            new Column("accfreight", "Akun Ongkos Kirim", Variant.STRING),
            new Column("accsdisc", "Akun Diskon", Variant.STRING),
            new Column("isrecurring", "Rekuring", Variant.BOOLEAN),
            new Column("ismemorized", "Memorized", Variant.BOOLEAN),
            new Column("recurno", "No. Rekuring", Variant.STRING),
            new Column("recurdno", "No. Urut Rekuring", Variant.SHORT),
            new Column("ncountid", "Penomoran", Variant.STRING),
            new Column("crtby", "Dibuat Oleh", Variant.STRING),
            new Column("crtdate", "Tgl. Dibuat", Variant.TIMESTAMP),
            new Column("updby", "Diubah Oleh", Variant.STRING),
            new Column("upddate", "Tgl. Diubah", Variant.TIMESTAMP),
            calc(new Column("dueamt", "Sisa", Variant.BIGDECIMAL)),
            shown(new Column("bpname", "Nama Customer", Variant.STRING)),
            shown(new Column("taxregno", "NPWP", Variant.STRING)),
            shown(new Column("cmpname", "cmpname", Variant.STRING)),
            shown(new Column("cmpaddr", "cmpaddr", Variant.STRING)),
            shown(new Column("cmpphone", "cmpphone", Variant.STRING)),
            shown(new Column("cmpcity", "cmpcity", Variant.STRING)),
            shown(new Column("cmptaxregno", "cmptaxregno", Variant.STRING))
        };
        cols = addAdditionalColumn(cols);
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        try {
            dataset.addCalcFieldsListener((read, calc, posted) -> calc.setBigDecimal("dueamt",
                    read.isNull("total") ? null : read.getBigDecimal("total").subtract(
                            read.isNull("paidamt") ? java.math.BigDecimal.ZERO : read.getBigDecimal("paidamt"))));
            dataset.addColumnChangeListener(new ColumnChangeListener() {
                @Override
                public void validate(DataSet ds, com.borland.dx.dataset.Column c, Variant v) {
                }

                @Override
                public void changed(DataSet ds, com.borland.dx.dataset.Column c, Variant v) {
                    if ("custid".equalsIgnoreCase(c.getColumnName())) {
                        customerChanged(ds, v.getString());
                    } else if ("crcid".equalsIgnoreCase(c.getColumnName()) && v.getString() != null) {
                        ds.setBigDecimal("excrate", Crc.getInstance().getExcRate(v.getString()));
                        ds.setBigDecimal("fisrate", Crc.getInstance().getFisRate(v.getString()));
                    }
                }
            });
        } catch (TooManyListenersException e) {
            throw new DataSetException(e.getMessage(), e);
        }
    }

    private static Column calc(Column c) {
        JBSQL.setCalc(c);
        return c;
    }

    /** A column that the form shows or prints but the table does not store. */
    private static Column shown(Column c) {
        c.setResolvable(false);
        return c;
    }

    /** The customer's currency, terms and due days, and its addresses. */
    private void customerChanged(DataSet ds, String bpid) {
        if (bpid == null || bpid.length() == 0) {
            return;
        }
        BPAccList acc = BPAccList.getInstance();
        String crcid = acc.getCrcID(bpid);
        if (crcid != null) {
            ds.setString("crcid", crcid);
        }
        ds.setString("termtype", acc.getTermType(bpid));
        short days = acc.getARDueDays(bpid);
        ds.setShort("duedays", days != 0 ? days : Reg.getInstance().getValueShort("DUEDAYS"));
        ds.setString("billto", bpid);
        ds.setString("shipto", bpid);
    }

    /** Hook for subclasses that add columns; returns the array unchanged. */
    protected Column[] addAdditionalColumn(Column[] cols) {
        return cols;
    }

    public void setCrcHandler(CrcChangeHandlerImpl crcHandler) {
        this.crcHandler = crcHandler;
    }
}
