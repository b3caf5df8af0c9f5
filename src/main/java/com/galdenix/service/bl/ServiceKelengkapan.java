/*
 * Table model over svcrcvdkelengkapan rows keyed by svcrcvno and no, with grid captions, widths, a
 * read-only no column and a hidden svcrcvno column. Editing keterangan posts the row and, when the
 * text is non-empty, sets qty to 1. A single lazily created instance is reloaded on every
 * getInstance call.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.util.TooManyListenersException;

import org.openide.util.Exceptions;

public class ServiceKelengkapan extends BTable {

    /**
     * Created on the first getInstance call and stays null if construction throws.
     */
    private static ServiceKelengkapan singleton;

    public ServiceKelengkapan() {
        super(BDM.getDefault(), "svcrcvdkelengkapan", "svcrcvno, no");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[]{
                    new Column("no", "No.", Variant.INT),
                    new Column("svcrcvno", "svcrcvno", Variant.STRING),
                    new Column("keterangan", "Keterangan", Variant.STRING),
                    new Column("pid", "PID", Variant.STRING),
                    new Column("qty", "Jumlah", Variant.INT)};

        // Indexes follow the array order above: 0 is no, 1 svcrcvno, 2 keterangan, 3 pid and 4
        // qty.
        cols[0].setWidth(3);
        cols[0].setEditable(false);
        cols[1].setVisible(0);
        cols[2].setWidth(25);
        cols[3].setWidth(16);
        cols[4].setWidth(5);
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);

        // A registration failure is only printed, and the dataset still opens without the
        // keterangan handling.
        try {
            dataset.addColumnChangeListener(new ServiceKelengkapanColumnChange());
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
    public static synchronized ServiceKelengkapan getInstance() {
        try {
            if (null == singleton) {
                singleton = new ServiceKelengkapan();
            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    public String getPid(String id) {
        // Searches the shared instance by no and returns pid, whichever object it is called on.
        return singleton.find("no", id, "pid");
    }

    private class ServiceKelengkapanColumnChange implements ColumnChangeListener {

        @Override
        public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant variant) {
            // The row is posted first, so the qty value below is set after that post.
            if ("keterangan".equalsIgnoreCase(column.getColumnName())) {
                ds.post();
            }

            if ("keterangan".equalsIgnoreCase(column.getColumnName())) {
                // Null or empty text leaves qty as it was; for example, typing a description sets
                // qty to 1.
                if (!(ds.getString("keterangan") == null || ds.getString("keterangan").length() <= 0)) {
                    ds.setInt("qty", 1);
                }
            }
        }

        @Override
        public void validate(DataSet ds, com.borland.dx.dataset.Column column, Variant variant) {
        }
    }
}
