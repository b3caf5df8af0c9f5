/* Stand-in for the host's BLUtil: helpers of the host's table classes. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dx.BTrans;
import com.borland.dx.dataset.Column;

public class BLUtil {

    /** Shows the columns in the order of the array. */
    public static void setDataPreferredOrdinal(Column[] cols) {
        for (int i = 0; i < cols.length; i++) {
            cols[i].setPreferredOrdinal(i);
        }
    }

    /** Numbers the rows of a transaction's detail 1..n in the column given. */
    public static void renumberDetail(BTrans trans, String column, int detailIndex) {
        DataSet ds = trans.getDataSetDetail(detailIndex);
        ds.post();
        int cur = ds.getRow();
        for (int i = 0; i < ds.rowCount(); i++) {
            ds.goToRow(i);
            if (ds.getInt(column) != i + 1 || ds.isNull(column)) {
                ds.setObject(column, i + 1);
                ds.post();
            }
        }
        if (cur >= 0) {
            ds.goToRow(cur);
        }
    }
}
