/*
 * Stand-in for the dataset library's JdbCheckBox: a JCheckBox that shows a boolean column of a
 * DataSet's current row and writes it when clicked.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JCheckBox;

public class JdbCheckBox extends JCheckBox {

    private final ColumnBinding binding = new ColumnBinding(this, this::showValue);

    public JdbCheckBox() {
        addActionListener(e -> binding.write(isSelected()));
    }

    public void setDataSet(DataSet dataSet) {
        binding.setDataSet(dataSet);
    }

    public void setColumnName(String columnName) {
        binding.setColumnName(columnName);
    }

    private void showValue() {
        setSelected(Boolean.TRUE.equals(binding.value()));
    }
}
