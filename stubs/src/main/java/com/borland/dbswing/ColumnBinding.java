/*
 * Part of the stand-in for the dataset library's dbswing widgets: ties a widget to one column of
 * a DataSet's current row. The widget is told to show the value on every change of the dataset.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;
import com.galdenix.lib.exception.BDBExceptionHandler;

import java.awt.Component;
import java.math.BigDecimal;

final class ColumnBinding {

    private final Component owner;
    private final Runnable show;
    private final Runnable viewer = this::changed;
    private DataSet dataSet;
    private String columnName;

    ColumnBinding(Component owner, Runnable show) {
        this.owner = owner;
        this.show = show;
    }

    void setDataSet(DataSet dataSet) {
        if (this.dataSet != null) {
            this.dataSet.removeViewer(viewer);
        }
        this.dataSet = dataSet;
        if (dataSet != null) {
            dataSet.addViewer(viewer);
        }
        changed();
    }

    void setColumnName(String columnName) {
        this.columnName = columnName;
        changed();
    }

    /** True when both the dataset and a column of it are set. */
    boolean isBound() {
        return dataSet != null && columnName != null && dataSet.hasColumn(columnName);
    }

    private void changed() {
        if (isBound()) {
            show.run();
        }
    }

    /** The current row's value, or null when there is no current row. */
    Object value() {
        return isBound() && dataSet.inBounds() ? dataSet.getObject(columnName) : null;
    }

    /** The value as shown in a text widget. */
    String text() {
        Object v = value();
        if (v == null) {
            return "";
        }
        return v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
    }

    /**
     * Writes typed text to the current row unless it equals what is there (on an empty dataset the
     * write starts a row); empty text of a non-string column is null.
     */
    void writeText(String typed) {
        if (!isBound() || typed == null || typed.equals(text()) || !dataSet.inBounds() && typed.isEmpty()) {
            return;
        }
        try {
            if (typed.trim().isEmpty() && dataSet.getColumn(columnName).getDataType() != Variant.STRING) {
                dataSet.setAssignedNull(columnName);
            } else {
                dataSet.setString(columnName, typed);
            }
        } catch (RuntimeException e) {
            BDBExceptionHandler.handleException(dataSet, owner, e);
            show.run();
        }
    }

    /** Writes a value to the current row unless it equals what is there. */
    void write(Object v) {
        if (!isBound() || java.util.Objects.equals(v, value()) || !dataSet.inBounds() && v == null) {
            return;
        }
        try {
            dataSet.setObject(columnName, v);
        } catch (RuntimeException e) {
            BDBExceptionHandler.handleException(dataSet, owner, e);
            show.run();
        }
    }
}
