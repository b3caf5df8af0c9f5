/* Stand-in for the dataset library's Column: name, type and display settings of one column. */
package com.borland.dx.dataset;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class Column {

    private String columnName;
    private String caption;
    private int dataType;
    private int calcType;
    private boolean resolvable = true;
    private boolean editable = true;
    private int visible = -1;
    private int width = 10;
    private int preferredOrdinal = -1;
    private String defaultValue;
    private TableCellRenderer itemPainter;
    private TableCellEditor itemEditor;

    public Column() {
    }

    public Column(String columnName, String caption, int dataType) {
        this.columnName = columnName;
        this.caption = caption;
        this.dataType = dataType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getCaption() {
        return caption == null ? columnName : caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getDataType() {
        return dataType;
    }

    /** 1 marks a calculated column: filled by calcFields, never read from or written to a table. */
    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public boolean isResolvable() {
        return resolvable && calcType == 0;
    }

    public void setResolvable(boolean resolvable) {
        this.resolvable = resolvable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** 0 hides the column in tables. */
    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getVisible() {
        return visible;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Only stored in this stub: nothing reads it, so columns keep the order they were added in. In
     * the library it sets the column's preferred position in the dataset.
     */
    public void setPreferredOrdinal(int preferredOrdinal) {
        this.preferredOrdinal = preferredOrdinal;
    }

    public String getDefault() {
        return defaultValue;
    }

    /** The value, as text, that new rows take. */
    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public TableCellRenderer getItemPainter() {
        return itemPainter;
    }

    public void setItemPainter(TableCellRenderer itemPainter) {
        this.itemPainter = itemPainter;
    }

    public TableCellEditor getItemEditor() {
        return itemEditor;
    }

    public void setItemEditor(TableCellEditor itemEditor) {
        this.itemEditor = itemEditor;
    }

    public Column copy() {
        Column c = new Column(columnName, caption, dataType);
        c.calcType = calcType;
        c.resolvable = resolvable;
        c.editable = editable;
        c.visible = visible;
        c.width = width;
        c.preferredOrdinal = preferredOrdinal;
        c.defaultValue = defaultValue;
        c.itemPainter = itemPainter;
        c.itemEditor = itemEditor;
        return c;
    }
}
