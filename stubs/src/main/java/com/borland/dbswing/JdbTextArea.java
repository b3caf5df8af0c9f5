/*
 * Stand-in for the dataset library's JdbTextArea: a JTextArea that shows one column of a
 * DataSet's current row and writes the typed text back when the focus leaves.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

public class JdbTextArea extends JTextArea {

    private final ColumnBinding binding = new ColumnBinding(this, this::showValue);

    public JdbTextArea() {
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
