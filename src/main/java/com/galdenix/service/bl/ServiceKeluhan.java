/*
 * Table model over svcrcvdtask rows keyed by svcrcvdtaskid, with grid captions, a read-only id
 * column and a hidden svcrcvno column. Changing taskname posts the row at once. A single lazily
 * created instance is reloaded on every getInstance call, and getTaskName reads from it.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.util.TooManyListenersException;

import org.openide.util.Exceptions;

public class ServiceKeluhan extends BTable {

    /**
     * Created on the first getInstance call and stays null if construction throws.
     */
    private static ServiceKeluhan singleton;

    public ServiceKeluhan() {
        super(BDM.getDefault(), "svcrcvdtask", "svcrcvdtaskid");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[]{
                    new Column("svcrcvdtaskid", "No.", Variant.INT),
                    new Column("svcrcvno", "svcrcvno", Variant.STRING),
                    new Column("taskname", "Keluhan", Variant.STRING),
                    new Column("keterangan", "Keterangan", Variant.STRING)};

        // Indexes follow the array order above: 0 is svcrcvdtaskid, 1 svcrcvno, 2 taskname and 3
        // keterangan.
        cols[0].setWidth(3);
        cols[0].setVisible(1);
        cols[0].setEditable(false);

        cols[1].setVisible(0);
        cols[2].setWidth(30);
        cols[3].setWidth(25);

        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);

        // Only TooManyListenersException is caught; that failure is printed and the dataset opens
        // without the posting listener.
        try {
            dataset.addColumnChangeListener(new ServiceKeluhanColumnChange());
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }
        dataset.open();
    }

    /**
     * Every call runs Load again, even when the instance already exists. A load failure is printed
     * and the instance is still returned, and a failed construction returns null.
     */
    public static synchronized ServiceKeluhan getInstance() {
        try {
            if (null == singleton) {
                singleton = new ServiceKeluhan();
            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    public String getTaskName(String id) {
        // Searches the shared instance by svcrcvdtaskid and returns taskname.
        return singleton.find("svcrcvdtaskid", id, "taskname");
    }

    private class ServiceKeluhanColumnChange implements ColumnChangeListener {

        @Override
        public void changed(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) {
            // Only taskname edits post the row; edits to keterangan stay pending.
            if ("taskname".equalsIgnoreCase(column.getColumnName())) {
                ds.post();
            }
        }

        @Override
        public void validate(DataSet ds, com.borland.dx.dataset.Column column, Variant vrnt) {
        }
    }
}
