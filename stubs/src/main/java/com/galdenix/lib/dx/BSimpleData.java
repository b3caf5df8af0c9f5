/* Stand-in for the framework's BSimpleData: an in-memory table of rows that no database holds. */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.StorageDataSet;

public class BSimpleData {

    protected StorageDataSet dataset = new StorageDataSet();
    protected final String name;
    protected final String key;

    public BSimpleData(String name, String key) {
        this.name = name;
        this.key = key;
    }

    protected void createDataSet(com.borland.dx.dataset.Column[] cols) {
        dataset.setColumns(cols);
    }

    /** Hook for subclasses that add columns; returns the array unchanged. */
    protected Column[] addAdditionalColumn(Column[] cols) {
        return cols;
    }

    public DataSet getDataSet() {
        return dataset;
    }
}
