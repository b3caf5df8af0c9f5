/* Stand-in for the host's data-aware text fields inside its composite widgets: shows a dataset column of the current row in a text component and writes back what is typed. */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class FieldBinder {

    private final JTextComponent field;
    private final Runnable viewer = this::show;
    private DataSet dataSet;
    private String columnName;

    public FieldBinder(JTextComponent field) {
        this.field = field;
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                write();
            }
        });
        if (field instanceof JTextField) {
            ((JTextField) field).addActionListener(e -> write());
        }
    }

    public void setDataSet(DataSet ds) {
        if (dataSet != null) {
            dataSet.removeViewer(viewer);
        }
        dataSet = ds;
        if (ds != null) {
            ds.addViewer(viewer);
        }
        show();
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        show();
    }

    public String getColumnName() {
        return columnName;
    }

    private boolean bound() {
        return dataSet != null && columnName != null && dataSet.hasColumn(columnName);
    }

    private void show() {
        if (!bound()) {
            return;
        }
        Object v = dataSet.getRowCount() > 0 ? dataSet.getObject(columnName) : null;
        String text = v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).stripTrailingZeros().toPlainString() : v.toString();
        if (!text.equals(field.getText())) {
            field.setText(text);
        }
    }

    private void write() {
        if (!bound() || !field.isEditable() || !field.isEnabled() || dataSet.getRowCount() == 0) {
            return;
        }
        String text = field.getText().trim();
        Object old = dataSet.getObject(columnName);
        int type = dataSet.getColumn(columnName).getDataType();
        try {
            if (text.length() == 0) {
                if (old != null) {
                    dataSet.setAssignedNull(columnName);
                }
            } else if (type == 10) {
                BigDecimal v = new BigDecimal(text.replace(",", ""));
                if (!(old instanceof BigDecimal) || ((BigDecimal) old).compareTo(v) != 0) {
                    dataSet.setBigDecimal(columnName, v);
                }
            } else if (type == 3) {
                short v = Short.parseShort(text);
                if (!Objects.equals(old, v)) {
                    dataSet.setShort(columnName, v);
                }
            } else if (!Objects.equals(old == null ? null : old.toString(), text)) {
                dataSet.setString(columnName, text);
            }
        } catch (NumberFormatException ex) {
            show();
        }
    }
}
