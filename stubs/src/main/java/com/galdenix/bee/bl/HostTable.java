/*
 * Stand-in helper of the host's data classes: a BTable over one host table with the columns
 * given, and a lookup of one row by key that reloads the table once when the key is not loaded.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;

class HostTable extends BTable {

    HostTable(String tableName, String keys, Column... cols) {
        super(BDM.getDefault(), tableName, keys);
        createDataSet(cols);
    }

    static Column col(String name, int type) {
        return new Column(name, name, type);
    }

    /** The dataset moved to the row whose column equals the value, or null when there is none. */
    protected synchronized DataSet row(String column, String value) {
        if (value == null) {
            return null;
        }
        if (dataset.locate(column, value)) {
            return dataset;
        }
        try {
            Load();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load " + tableName + ": " + e.getMessage(), e);
        }
        return dataset.locate(column, value) ? dataset : null;
    }

    protected synchronized String value(String keyColumn, String key, String column) {
        DataSet ds = row(keyColumn, key);
        return ds == null ? null : ds.getString(column);
    }
}
