/*
 * Stand-in for the dataset library's JdbTextField: a JTextField that shows one column of a
 * DataSet's current row and writes the typed text back on Enter or when the focus leaves.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

public class JdbTextField extends JTextField {

    private final ColumnBinding binding = new ColumnBinding(this, this::showValue);

    public JdbTextField() {
        addActionListener(e -> binding.writeText(getText()));
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                binding.writeText(getText());
            }
        });
    }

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
