/* Stand-in for the dataset library's ReadWriteRow: typed writes of one row's values by column name. */
package com.borland.dx.dataset;

import java.math.BigDecimal;

public abstract class ReadWriteRow extends ReadRow {

    protected abstract void put(String name, Object value);

    private void set(String name, Object value) {
        // Converts to the column's type, so text can fill a number column; the library's setters
        // reject mismatched types.
        put(name, Variant.convert(value, getColumn(name).getDataType()));
    }

    public void setObject(String name, Object value) {
        set(name, value);
    }

    public void setString(String name, String value) {
        set(name, value);
    }

    public void setShort(String name, short value) {
        set(name, value);
    }

    public void setInt(String name, int value) {
        set(name, value);
    }

    public void setLong(String name, long value) {
        set(name, value);
    }

    public void setBigDecimal(String name, BigDecimal value) {
        set(name, value);
    }

    public void setBoolean(String name, boolean value) {
        set(name, value);
    }

    public void setDate(String name, java.util.Date value) {
        set(name, value);
    }

    public void setTimestamp(String name, java.util.Date value) {
        set(name, value);
    }

    public void setAssignedNull(String name) {
        put(name, null);
    }
}
