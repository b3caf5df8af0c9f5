/*
 * Stand-in for the dataset library's JdbLabel: a JLabel that shows one column of a DataSet's
 * current row; unbound, it is a plain label.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JLabel;

public class JdbLabel extends JLabel {

    private final ColumnBinding binding = new ColumnBinding(this, this::showValue);

    public void setDataSet(DataSet dataSet) {
        binding.setDataSet(dataSet);
    }

    public void setColumnName(String columnName) {
        binding.setColumnName(columnName);
    }

    private void showValue() {
        setText(binding.text());
    }
}
