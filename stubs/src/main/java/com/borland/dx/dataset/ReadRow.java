/* Stand-in for the dataset library's ReadRow: typed reads of one row's values by column name. */
package com.borland.dx.dataset;

import java.math.BigDecimal;

public abstract class ReadRow {

    public abstract Column getColumn(String name);

    public abstract Column[] getColumns();

    protected abstract Object value(String name);

    /**
     * Returns a boolean in this stub, where the library's ReadRow returns the matching Column, or
     * null when there is none.
     */
    public boolean hasColumn(String name) {
        for (Column c : getColumns()) {
            if (c.getColumnName().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public int getColumnCount() {
        return getColumns().length;
    }

    public Object getObject(String name) {
        return value(name);
    }

    public boolean isNull(String name) {
        return value(name) == null;
    }

    public boolean isNull(int ordinal) {
        return isNull(getColumns()[ordinal].getColumnName());
    }

    public String getString(String name) {
        return (String) Variant.convert(value(name), Variant.STRING);
    }

    public String getString(int ordinal) {
        return getString(getColumns()[ordinal].getColumnName());
    }

    public short getShort(String name) {
        Object v = Variant.convert(value(name), Variant.SHORT);
        return v == null ? 0 : (Short) v;
    }

    public int getInt(String name) {
        Object v = Variant.convert(value(name), Variant.INT);
        return v == null ? 0 : (Integer) v;
    }

    public BigDecimal getBigDecimal(String name) {
        return (BigDecimal) Variant.convert(value(name), Variant.BIGDECIMAL);
    }

    public boolean getBoolean(String name) {
        Object v = Variant.convert(value(name), Variant.BOOLEAN);
        return v != null && (Boolean) v;
    }

    public boolean getBoolean(int ordinal) {
        return getBoolean(getColumns()[ordinal].getColumnName());
    }

    public java.sql.Date getDate(String name) {
        return (java.sql.Date) Variant.convert(value(name), Variant.DATE);
    }

}
