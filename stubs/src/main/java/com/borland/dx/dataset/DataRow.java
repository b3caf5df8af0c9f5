/* Stand-in for the dataset library's DataRow: a free row with the columns of a dataset. */
package com.borland.dx.dataset;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataRow extends ReadWriteRow {

    private final Column[] columns;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DataRow(ReadRow source) {
        this.columns = source.getColumns();
    }

    public DataRow(ReadRow source, String[] names) {
        this.columns = new Column[names.length];
        for (int i = 0; i < names.length; i++) {
            columns[i] = source.getColumn(names[i]);
        }
    }

    DataRow(Column[] columns) {
        this.columns = columns;
    }

    @Override
    public Column getColumn(String name) {
        for (Column c : columns) {
            if (c.getColumnName().equalsIgnoreCase(name)) {
                return c;
            }
        }
        throw new DataSetException("Column not found: " + name);
    }

    @Override
    public Column[] getColumns() {
        return columns;
    }

    @Override
    protected Object value(String name) {
        return values.get(getColumn(name).getColumnName());
    }

    @Override
    protected void put(String name, Object value) {
        values.put(getColumn(name).getColumnName(), value);
    }
}
