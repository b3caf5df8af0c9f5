/* Stand-in for the dataset library's ColumnChangeListener: told before and after a column value changes. */
package com.borland.dx.dataset;

public interface ColumnChangeListener extends java.util.EventListener {

    void validate(DataSet dataSet, Column column, Variant value) throws Exception, DataSetException;

    void changed(DataSet dataSet, Column column, Variant value);
}
