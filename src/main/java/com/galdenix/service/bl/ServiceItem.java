/*
 * Table model over svcrcvditem rows keyed by svcrcvno and no. itemdesc is calculated from the item
 * list, and choosing an item sets default qty and whid values. A single lazily created instance is
 * reloaded on every getInstance call, and getPid searches that shared instance.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dx.dataset.CalcFieldsListener;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.Variant;

import java.util.HashMap;
import java.util.TooManyListenersException;

import org.openide.util.Exceptions;

public class ServiceItem extends BTable implements ColumnChangeListener, CalcFieldsListener {

    /**
     * Created on the first getInstance call and stays null if construction throws.
     */
    private static ServiceItem singleton;

    public ServiceItem() {
        super(BDM.getDefault(), "svcrcvditem", "svcrcvno, no");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[]{
                    new Column("no", "no", Variant.INT),
                    new Column("svcrcvno", "svcrcvno", Variant.STRING),
                    new Column("itemid", "itemid", Variant.STRING),
                    new Column("pid", "pid", Variant.STRING),
                    new Column("qty", "qty", Variant.INT),
                    new Column("whid", "whid", Variant.STRING),
                    new Column("itemdesc", "itemdesc", Variant.STRING),
                    new Column("condition", "condition", Variant.STRING)};
        // The name-to-column map lets itemdesc be marked as calculated before the dataset is built
        // from the array.
        HashMap hm = JBSQL.ColumnsToHashMap(cols);
        // itemdesc is not read from the table; its value comes only from calcFields below.
        JBSQL.setCalc((Column) hm.get("itemdesc"));

        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);

        // This object is both listeners. A registration failure is only printed, and the dataset
        // still opens without descriptions or defaults.
        try {
            dataset.addCalcFieldsListener(this);
            dataset.addColumnChangeListener(this);
        } catch (DataSetException ex) {
            ex.printStackTrace();
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }

        dataset.open();
    }

    /**
     * Every call runs Load again, even when the instance already exists. A load failure is printed
     * and the instance is still returned, and a failed construction returns null.
     */
    public static synchronized ServiceItem getInstance() {
        try {
            if (null == singleton) {
                singleton = new ServiceItem();
            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    public String getPid(String id){
        // Searches the shared instance by no and returns pid, whichever object it is called on.
        return singleton.find("no",id,"pid");
    }

    @Override
    public void calcFields(ReadRow rr, DataRow dr, boolean bln) {
        // A null or empty itemid leaves itemdesc unset; any other value is looked up in the item
        // list.
        if (!(rr.getString("itemid") == null || rr.getString("itemid").length() <= 0)) {
            dr.setString("itemdesc", ItemList.getInstance().getItemDesc(rr.getString("itemid")));
        }
    }

    @Override
    public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) {
        // Only itemid edits matter. A non-empty value sets qty to 1 and whid to a fixed code,
        // while clearing itemid changes neither.
        if ("itemid".equalsIgnoreCase(column.getColumnName())) {
            if (!(ds.getString("itemid") == null || ds.getString("itemid").length() <= 0)) {
                // Writes go to this model's own dataset, the one the listener is registered on,
                // not through the ds argument.
                getDataSet().setInt("qty", 1);
                getDataSet().setString("whid", "44");
            }
        }
    }

    @Override
    public void validate(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) throws Exception, DataSetException {
    }
}
