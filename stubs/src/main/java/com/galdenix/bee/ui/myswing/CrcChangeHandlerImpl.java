/*
 * Stand-in for the host's CrcChangeHandlerImpl: what a sale does when its currency changes. Lines
 * priced in the old currency cannot stay: when any table to be counted has rows, the user is asked,
 * and on yes the tables to be reset are emptied.
 */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.lib.dx.BTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class CrcChangeHandlerImpl {

    private Component parent;
    private List<BTable> listTobeCounted = new ArrayList<BTable>();
    private List<BTable> listTobeReseted = new ArrayList<BTable>();

    public void setParent(Component parent) {
        this.parent = parent;
    }

    public void setListTobeCounted(List<BTable> list) {
        listTobeCounted = list;
    }

    public void setListTobeReseted(List<BTable> list) {
        listTobeReseted = list;
    }

    /** True when the currency may change (nothing priced yet, or the user agreed to clear the lines). */
    public boolean crcChanged() {
        int rows = 0;
        for (Object t : listTobeCounted) {
            DataSet ds = dataSet(t);
            rows += ds == null ? 0 : ds.getRowCount();
        }
        if (rows == 0) {
            return true;
        }
        if (UIMgr.YesNo("Ganti mata uang", "Mata uang berubah, baris detail akan dikosongkan. Lanjutkan?")
                != JOptionPane.YES_OPTION) {
            return false;
        }
        for (Object t : listTobeReseted) {
            DataSet ds = dataSet(t);
            if (ds != null) {
                ds.emptyAllRows();
            }
        }
        return true;
    }

    /** The list may also hold non-table objects (the form adds its DP list); those are left alone. */
    private static DataSet dataSet(Object o) {
        return o instanceof BTable ? ((BTable) o).getDataSet() : null;
    }
}
