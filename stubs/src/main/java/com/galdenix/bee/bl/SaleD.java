/*
 * Stand-in for the host's SaleD: the sale lines, table saled. Choosing an item fills its
 * description, first unit, warehouse and list price for the sale's currency; quantity, price and
 * discount give the line's subtotal.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.galdenix.lib.exception.BDBExceptionHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TooManyListenersException;

public class SaleD extends BTable {

    private DataSet master;
    private String defaultWhID;
    private DataSetView cloneDataSet;
    private JBdbTable nextFocusComponent;
    private BDBExceptionHandler exceptionHandler;
    private final HostTable taxes = new HostTable("tax", "taxid", HostTable.col("taxid", Variant.STRING),
            HostTable.col("taxrate", Variant.BIGDECIMAL));

    public SaleD() {
        super(BDM.getDefault(), "saled", "saleno, saledno");
        Column[] cols = new Column[]{
            new Column("saleno", "No. Faktur", Variant.STRING),
            new Column("saledno", "No", Variant.SHORT),
            new Column("itemid", "Kode", Variant.STRING),
            new Column("itemdesc", "Nama Item", Variant.STRING),
            new Column("qty", "Qty", Variant.BIGDECIMAL),
            new Column("unit", "Satuan", Variant.STRING),
            new Column("conv", "Konversi", Variant.BIGDECIMAL),
            new Column("listprice", "Harga", Variant.BIGDECIMAL),
            new Column("discexp", "Disc%", Variant.STRING),
            new Column("discamt", "Diskon", Variant.BIGDECIMAL),
            new Column("taxid", "Pajak", Variant.STRING),
            new Column("subtotal", "Subtotal", Variant.BIGDECIMAL),
            new Column("whid", "Gd", Variant.STRING),
            new Column("pid", "PID", Variant.STRING),
            new Column("sono", "No. SO", Variant.STRING),
            new Column("delino", "No. SJ", Variant.STRING),
            new Column("consno", "No. Konsinyasi", Variant.STRING),
            new Column("salednote", "Keterangan", Variant.STRING),
            new Column("deptid", "Departemen", Variant.STRING),
            new Column("prjid", "Proyek", Variant.STRING)
        };
        cols = addAdditionalColumn(cols);
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        try {
            dataset.addColumnChangeListener(new ColumnChangeListener() {
                @Override
                public void validate(DataSet ds, com.borland.dx.dataset.Column c, Variant v) {
                }

                @Override
                public void changed(DataSet ds, com.borland.dx.dataset.Column c, Variant v) {
                    lineChanged(ds, c.getColumnName().toLowerCase(), v.getString());
                }
            });
        } catch (TooManyListenersException e) {
            throw new DataSetException(e.getMessage(), e);
        }
        dataset.addDataChangeListener(new DataChangeListener() {
            @Override
            public void dataChanged(DataChangeEvent e) {
                if (e.getID() == DataChangeEvent.ROW_ADDED) {
                    dataset.setString("sono", "");
                    dataset.setString("delino", "");
                    dataset.setString("consno", "");
                    dataset.setString("whid", defaultWhID);
                }
            }

            @Override
            public void postRow(DataChangeEvent e) {
            }
        });
    }

    private void lineChanged(DataSet ds, String column, String value) {
        switch (column) {
            case "itemid":
                if (value != null && value.length() > 0 && ItemList.getInstance().isItemValid(value)) {
                    ds.setString("itemdesc", ItemList.getInstance().getItemDesc(value));
                    if (ds.isNull("qty")) {
                        ds.setBigDecimal("qty", BigDecimal.ONE);
                    }
                    ds.setString("unit", ItemList.getInstance().getUnit1(value));
                }
                break;
            case "unit":
                String itemid = ds.getString("itemid");
                if (itemid != null && value != null) {
                    ds.setBigDecimal("conv", ItemList.getInstance().getConv(itemid, value));
                    if (master != null && master.rowCount() > 0) {
                        ds.setBigDecimal("listprice", PrcList.getInstance().getPrice_BP(master.getString("crcid"),
                                itemid, ds.getBigDecimal("qty"), value, master.getString("custid")).getListPrice());
                    }
                }
                break;
            case "discexp":
                ds.setBigDecimal("discamt", discount(gross(ds), value));
                break;
            case "qty":
            case "listprice":
                if (!ds.isNull("discexp")) {
                    ds.setBigDecimal("discamt", discount(gross(ds), ds.getString("discexp")));
                }
                ds.setBigDecimal("subtotal", gross(ds).subtract(amount(ds, "discamt")));
                break;
            case "discamt":
                ds.setBigDecimal("subtotal", gross(ds).subtract(amount(ds, "discamt")));
                break;
            default:
        }
    }

    private static BigDecimal gross(DataSet ds) {
        return amount(ds, "qty").multiply(amount(ds, "listprice"));
    }

    static BigDecimal amount(DataSet ds, String column) {
        return ds.isNull(column) ? BigDecimal.ZERO : ds.getBigDecimal(column);
    }

    /** The discount of an expression of successive percentages, e.g. "10+5". */
    static BigDecimal discount(BigDecimal gross, String exp) {
        BigDecimal rest = gross;
        if (exp != null) {
            for (String p : exp.split("\\+")) {
                if (p.trim().length() > 0) {
                    rest = rest.subtract(rest.multiply(new BigDecimal(p.trim())).divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP));
                }
            }
        }
        return gross.subtract(rest);
    }

    /** The rate in percent of a tax id from table tax; zero when there is none. */
    BigDecimal getTaxRate(String taxid) {
        DataSet t = taxes.row("taxid", taxid);
        return t == null || t.isNull("taxrate") ? BigDecimal.ZERO : t.getBigDecimal("taxrate");
    }

    /** The current line's next ('+') or previous ('-') tax id of table tax; none after the last. */
    public void setItemTaxID(boolean next) {
        try {
            taxes.Load();
        } catch (Exception e) {
            throw new DataSetException("Cannot read the taxes: " + e.getMessage(), e);
        }
        DataSet t = taxes.getDataSet();
        int n = t.rowCount();
        if (n == 0) {
            return;
        }
        String cur = dataset.getString("taxid");
        int i = cur != null && t.locate("taxid", cur) ? t.getRow() : n;
        int to = Math.floorMod(i + (next ? 1 : -1), n + 1);
        if (to == n) {
            dataset.setAssignedNull("taxid");
        } else {
            t.goToRow(to);
            dataset.setString("taxid", t.getString("taxid"));
        }
    }

    /** Hook for subclasses that add columns; returns the array unchanged. */
    protected Column[] addAdditionalColumn(Column[] cols) {
        return cols;
    }

    void setMaster(DataSet master) {
        this.master = master;
    }

    void setDefaultWhID(String whid) {
        this.defaultWhID = whid;
    }

    /** The saved lines, which the form compares its edits with; null for a new sale. */
    public void setCloneDataSet(DataSetView cloneDataSet) {
        this.cloneDataSet = cloneDataSet;
    }

    public void setNextFocusComponent(JBdbTable nextFocusComponent) {
        this.nextFocusComponent = nextFocusComponent;
    }

    public void setBDBExceptionHandler(BDBExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }
}
