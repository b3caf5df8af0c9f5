/*
 * Stand-in for the framework's JBdbComboBox: a combo box of fixed items bound to one column of a
 * DataSet: it shows the current row's value and writes the item the user selects.
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.exception.BDBExceptionHandler;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class JBdbComboBox extends JComboBox<String> {

    private final Runnable viewer = this::showValue;
    private DataSet dataSet;
    private String columnName;
    private boolean showing;

    public JBdbComboBox() {
        addActionListener(e -> writeValue());
    }

    public void setItems(String[] items) {
        showing = true;
        try {
            setModel(new DefaultComboBoxModel<>(items));
        } finally {
            showing = false;
        }
        showValue();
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
        String v = dataSet.inBounds() ? dataSet.getString(columnName) : null;
        showing = true;
        try {
            int at = -1;
            for (int i = 0; v != null && i < getItemCount(); i++) {
                if (v.equals(getItemAt(i))) {
                    at = i;
                }
            }
            setSelectedIndex(at);
        } finally {
            showing = false;
        }
    }

    private void writeValue() {
        if (showing || !isBound()) {
            return;
        }
        String v = (String) getSelectedItem();
        if (v == null || v.equals(dataSet.getString(columnName))) {
            return;
        }
        try {
            dataSet.setString(columnName, v);
        } catch (RuntimeException e) {
            BDBExceptionHandler.handleException(dataSet, this, e);
            showValue();
        }
    }
}
