/*
 * Table model over svcrcv rows keyed by svcrcvno. Loading fills the isoutsrc text from the
 * isoutsource boolean, and editing isoutsrc writes the boolean back. Changing bpid fills bpname
 * and phone from the partner and contact lookups, and empname is calculated from penerima through
 * the employee list. A single lazily created instance is reloaded on every getInstance call.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.BPList;
import com.galdenix.bee.bl.EmpList;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceOrder extends BTable {

    private static Logger logger = LoggerFactory.getLogger(ServiceOrder.class);
    /**
     * Created on the first getInstance call and stays null if construction throws; getBpName reads
     * from it.
     */
    private static ServiceOrder singleton;

    public ServiceOrder() {
        super(BDM.getDefault(), "svcrcv", "svcrcvno");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[]{
                    new Column("svcrcvno", "svcrcvno", Variant.STRING),
                    new Column("svcrcvdate", "svcrcvdate", Variant.DATE),
                    new Column("bpid", "bpid", Variant.STRING),
                    new Column("bpname", "bpname", Variant.STRING),
                    new Column("phone", "phone", Variant.STRING),
                    new Column("pengantar", "pengantar", Variant.STRING),
                    new Column("penerima", "penerima", Variant.STRING),
                    new Column("keterangan", "keterangan", Variant.STRING),
                    new Column("isoutsource", "isoutsource", Variant.BOOLEAN),
                    new Column("isoutsrc", "isoutsrc", Variant.STRING),
                    new Column("statusbrg", "statusBrg", Variant.STRING),
                    new Column("statuswip", "statusWip", Variant.STRING),
                    new Column("statusots", "statusots", Variant.STRING),
                    new Column("ispicked", "ispicked", Variant.BOOLEAN),
                    new Column("pickedtime", "pickedtime", Variant.TIMESTAMP),
                    new Column("pickeddate", "pickeddate", Variant.DATE),
                    new Column("pickedby", "pickedby", Variant.STRING),
                    new Column("pickedstaff", "pickedstaff", Variant.STRING),
                    new Column("pickednote", "pickednote", Variant.STRING),
                    new Column("cmpname", "cmpname", Variant.STRING),
                    new Column("cmpaddr", "cmpaddr", Variant.STRING),
                    new Column("cmpphone", "cmpphone", Variant.STRING),
                    new Column("cmpcity", "cmpcity", Variant.STRING),
                    new Column("empname", "empname", Variant.STRING),
                    new Column("branchid", "branchid", Variant.STRING),
                    new Column("crtby", "crtby", Variant.STRING),
                    new Column("crtdate", "crtdate", Variant.TIMESTAMP),
                    new Column("updby", "updby", Variant.STRING),
                    new Column("upddate", "upddate", Variant.TIMESTAMP)};
        // The name-to-column map lets columns be adjusted by name rather than by their position in
        // the array.
        HashMap hm = JBSQL.ColumnsToHashMap(cols);
        // display-only columns, not written back to svcrcv
        ((com.borland.dx.dataset.Column) hm.get("isoutsrc")).setResolvable(false);
        ((com.borland.dx.dataset.Column) hm.get("cmpname")).setResolvable(false);
        ((com.borland.dx.dataset.Column) hm.get("cmpaddr")).setResolvable(false);
        ((com.borland.dx.dataset.Column) hm.get("cmpphone")).setResolvable(false);
        ((com.borland.dx.dataset.Column) hm.get("cmpcity")).setResolvable(false);

        // empname is not read from the table; ServiceCalcListener fills it from penerima.
        JBSQL.setCalc((Column) hm.get("empname"));
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        // Registration failures are logged, not rethrown, so the dataset still opens, but without
        // the calculated name or the bpid and isoutsrc reactions.
        try {
            dataset.addCalcFieldsListener(new ServiceCalcListener());
            dataset.addColumnChangeListener(new ServiceOrderColumnChange());
        } catch (DataSetException ex) {
            logger.error("", ex);
        } catch (TooManyListenersException ex) {
            logger.error("", ex);
        }
        dataset.open();
    }

    /**
     * Every call runs Load again, even when the instance already exists. A load failure is printed
     * and the instance is still returned, and a failed construction returns null.
     */
    public static synchronized ServiceOrder getInstance() {
        try {
            if (null == singleton) {
                singleton = new ServiceOrder();
            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    public String getBpName(String id) {
        // Searches the shared instance by svcrcvno and returns bpname.
        return singleton.find("svcrcvno", id, "bpname");
    }

    @Override
    public void Load(final String filter,
                     final String orderby) throws Exception {
        // The parent load must finish first so the rows hold isoutsource.
        super.Load(filter, orderby);
        // mirror each row's boolean flag into its Yes/No display column, ending on the first row
        for (int i = dataset.getRowCount() - 1; i >= 0; i--) {
            // If the column listener fires on this write, it sets isoutsource from the same text,
            // which leaves it unchanged: true gives Yes, and Yes gives true.
            dataset.goToRow(i);
            dataset.setString("isoutsrc", dataset.getBoolean("isoutsource") ? "Yes" : "No");
        }
    }

    private class ServiceOrderColumnChange implements ColumnChangeListener {

        @Override
        public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) {
            // Only bpid and isoutsrc edits trigger work here; all other columns are ignored.
            final String columnName = column.getColumnName();

            if (columnName.equalsIgnoreCase("bpid")) {
                // Null, empty or CASH in any case clears bpname and phone with no lookup; for
                // example, bpid cash clears both.
                if (ds.getString("bpid") == null || ds.getString("bpid").length() <= 0 || ds.getString("bpid").equalsIgnoreCase("CASH")) {
                    ds.setString("bpname", null);
                    ds.setString("phone", null);
                } else {
                    // Any other bpid does two lookups: the name from BPList and the phone from a
                    // database query in BPContactList.
                    ds.setString("bpname", BPList.getInstance().getBPName(ds.getString("bpid")));
                    ds.setString("phone", BPContactList.getInstance().getBPPhone(ds.getString("bpid")));
                }
            } else if ("isoutsrc".equals(columnName)) {
                // The new value is read from the variant, and only the exact text Yes gives true;
                // for example, lowercase yes or No gives false.
                ds.setBoolean("isoutsource", "Yes".equals(vrnt.getString()));
            }
        }

        @Override
        public void validate(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) throws Exception,
                DataSetException {
        }
    }

    private class ServiceCalcListener implements CalcFieldsListener {

        public ServiceCalcListener() {
        }

        @Override
        public void calcFields(ReadRow rr, DataRow dr, boolean bln) {
            // A null or empty penerima leaves empname unset.
            if (!(rr.getString("penerima") == null || rr.getString("penerima").length() <= 0)) {
                // penerima is passed as the id for the employee name lookup.
                dr.setString("empname", EmpList.getInstance().getEmpName(rr.getString("penerima")));
            }
        }
    }
}
