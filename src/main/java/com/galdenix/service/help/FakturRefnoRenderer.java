/*
 * Table cell renderer that paints the value as blue text, showing null as empty.
 */
package com.galdenix.service.help;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

public class FakturRefnoRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setForeground(Color.BLUE);
        setText((value == null) ? "" : value.toString());
    }
}
