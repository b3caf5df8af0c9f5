/*
 * Stand-in for the framework's BCellEditor: a table cell editor that wraps a picker or combo box
 * (a JComponent that is a KeyValueComponent); the cell's value is the component's key. A combo
 * box commits on selection, a picker when it fires the "pickerkey" property change.
 */
package com.galdenix.lib.dbswing;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class BCellEditor extends AbstractCellEditor implements TableCellEditor {

    private final JComponent component;
    private final KeyValueComponent keyed;
    private boolean loading;

    public <T extends JComponent & KeyValueComponent> BCellEditor(T component) {
        this.component = component;
        this.keyed = component;
        if (component instanceof JComboBox) {
            component.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
            ((JComboBox<?>) component).addActionListener(e -> commit());
        }
        component.addPropertyChangeListener("pickerkey", e -> commit());
    }

    private void commit() {
        if (!loading) {
            stopCellEditing();
        }
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        loading = true;
        try {
            keyed.setKeyValue(value == null ? null : value.toString());
        } finally {
            loading = false;
        }
        return component;
    }

    @Override
    public Object getCellEditorValue() {
        return keyed.getKeyValue();
    }

    /** A combo box starts on one click, a picker on a double click; keys always start editing. */
    @Override
    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent) {
            return ((MouseEvent) e).getClickCount() >= (component instanceof JComboBox ? 1 : 2);
        }
        return true;
    }
}
