/* Stand-in for the dataset library's StorageDataSet: the columns and the rows, kept in memory. */
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.List;

public class StorageDataSet extends DataSet {

    final List<Column> columns = new ArrayList<>();
    final List<Object[]> rows = new ArrayList<>();
    boolean open;

    @Override
    public StorageDataSet getStorageDataSet() {
        return this;
    }

    DataSet calcOwner() {
        return this;
    }

    int index(String name) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getColumnName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        throw new DataSetException("Column not found: " + name);
    }

    Column column(String name) {
        return columns.get(index(name));
    }

    public void setColumns(Column[] cols) {
        columns.clear();
        rows.clear();
        for (Column c : cols) {
            columns.add(c);
        }
        resetCursor();
    }

    public boolean isReadOnly() {
        return false;
    }

    /** Replaces all rows with the given values (in column order) and moves to the first row. */
    public void loadRows(List<Object[]> values) {
        rows.clear();
        for (Object[] v : values) {
            Object[] row = new Object[columns.size()];
            for (int i = 0; i < row.length && i < v.length; i++) {
                row[i] = Variant.convert(v[i], columns.get(i).getDataType());
            }
            calc(row, true);
            rows.add(row);
        }
        open = true;
        resetCursor();
        fireData(DataChangeEvent.DATA_CHANGED);
    }

    /** The rows' values in column order, for writing them back. */
    public List<Object[]> getRows() {
        return rows;
    }
}
