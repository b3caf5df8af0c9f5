/*
 * Stand-in for the framework's JBDatePicker: a date field (dd/MM/yyyy), bound to a date column of
 * a DataSet's current row or used free; Up and Down step a day. An empty field is no date.
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.exception.BDBExceptionHandler;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;

public class JBDatePicker extends JFormattedTextField {

    private final Runnable viewer = this::showValue;
    private DataSet dataSet;
    private String columnName;
    private boolean showing;

    public JBDatePicker() {
        super(new DateFormatter(new SimpleDateFormat("dd/MM/yyyy")) {
            @Override
            public Object stringToValue(String text) throws ParseException {
                if (text == null || text.trim().isEmpty()) {
                    return null;
                }
                return new java.sql.Date(((java.util.Date) super.stringToValue(text)).getTime());
            }
        });
        ((SimpleDateFormat) ((DateFormatter) getFormatter()).getFormat()).setLenient(false);
        setColumns(10);
        addPropertyChangeListener("value", e -> writeValue());
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if ((e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) && getDate() != null && isEditable()) {
                    java.time.LocalDate d = new java.sql.Date(getDate().getTime()).toLocalDate();
                    setDate(java.sql.Date.valueOf(d.plusDays(e.getKeyCode() == KeyEvent.VK_UP ? 1 : -1)));
                    e.consume();
                }
            }
        });
    }

    /** The date shown, or null. */
    public java.util.Date getDate() {
        return (java.util.Date) getValue();
    }

    /** Shows the date; when bound, also writes it to the current row. */
    public void setDate(java.util.Date date) {
        setValue(date == null ? null : new java.sql.Date(date.getTime()));
    }

    public void setDataSet(DataSet dataSet) {
        if (this.dataSet != null) {
            this.dataSet.removeViewer(viewer);
        }
        this.dataSet = dataSet;
        if (dataSet != null) {
            dataSet.addViewer(viewer);
        }
        showValue();
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        showValue();
    }

    private boolean isBound() {
        return dataSet != null && columnName != null && dataSet.hasColumn(columnName);
    }

    private void showValue() {
        if (!isBound()) {
            return;
        }
        showing = true;
        try {
            setValue(dataSet.inBounds() ? dataSet.getDate(columnName) : null);
        } finally {
            showing = false;
        }
    }

    private void writeValue() {
        if (showing || !isBound()) {
            return;
        }
        java.util.Date d = getDate();
        java.sql.Date old = dataSet.getDate(columnName);
        if (d == null ? old == null : old != null && old.toString().equals(d.toString())) {
            return;
        }
        try {
            if (d == null) {
                dataSet.setAssignedNull(columnName);
            } else {
                dataSet.setDate(columnName, d);
            }
        } catch (RuntimeException e) {
            BDBExceptionHandler.handleException(dataSet, this, e);
            showValue();
        }
    }
}
