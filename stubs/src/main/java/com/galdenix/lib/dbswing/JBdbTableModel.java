/*
 * Part of the stand-in for the framework's JBdbTable: the table model over a DataSet. Its columns
 * are the dataset's visible columns (Column.getVisible() != 0) under their captions; its rows are
 * the dataset's rows in the dataset's order, read without moving the dataset's current row.
 * Setting a value moves to that row and writes the column. A table model with more behaviour
 * (such as the host's sale detail model) extends it.
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class JBdbTableModel extends AbstractTableModel {

    private DataSet dataSet;
    private final List<Column> columns = new ArrayList<>();
    private final List<Integer> ordinals = new ArrayList<>();
    private List<Object[]> rows = new ArrayList<>();
    private String layout = "";

    public void setDataSet(DataSet dataSet) {
        this.dataSet = dataSet;
        readColumns();
        readRows();
        fireTableStructureChanged();
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    /** The dataset column shown at a model column index. */
    Column getDataSetColumn(int column) {
        return columns.get(column);
    }

    /** The captions, widths, editors, painters and visibility of the columns, to tell when they change. */
    private String layout() {
        StringBuilder sb = new StringBuilder();
        if (dataSet != null) {
            for (Column c : dataSet.getColumns()) {
                sb.append(c.getColumnName()).append('|').append(c.getVisible() != 0).append('|')
                        .append(c.getCaption()).append('|').append(c.getWidth()).append('|')
                        .append(c.isEditable()).append('|').append(System.identityHashCode(c.getItemPainter()))
                        .append('|').append(System.identityHashCode(c.getItemEditor())).append(';');
            }
        }
        return sb.toString();
    }

    private void readColumns() {
        columns.clear();
        ordinals.clear();
        if (dataSet != null) {
            Column[] all = dataSet.getColumns();
            for (int i = 0; i < all.length; i++) {
                if (all[i].getVisible() != 0) {
                    columns.add(all[i]);
                    ordinals.add(i);
                }
            }
        }
        layout = layout();
    }

    /** The rows in the dataset's order: the storage order, or sorted as the dataset's sort says. */
    private void readRows() {
        if (dataSet == null) {
            rows = new ArrayList<>();
            return;
        }
        rows = new ArrayList<>(dataSet.getStorageDataSet().getRows());
        SortDescriptor sd = dataSet.getSort();
        if (sd != null) {
            Comparator<Object[]> cmp = null;
            Column[] all = dataSet.getColumns();
            for (int k = 0; k < sd.getKeys().length; k++) {
                int at = -1;
                for (int i = 0; i < all.length; i++) {
                    if (all[i].getColumnName().equalsIgnoreCase(sd.getKeys()[k])) {
                        at = i;
                    }
                }
                final int i = at;
                final boolean desc = sd.isDescending(k);
                final boolean ci = sd.isCaseInsensitive();
                Comparator<Object[]> c = (a, b) -> {
                    int r = compare(a[i], b[i], ci);
                    return desc ? -r : r;
                };
                cmp = cmp == null ? c : cmp.thenComparing(c);
            }
            if (cmp != null) {
                rows.sort(cmp);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b, boolean ci) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (ci && a instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    /**
     * Called on every change of the dataset: rebuilds the columns when their settings changed,
     * else tells the table that rows were added or removed, or that values changed.
     */
    public void refresh() {
        int before = rows.size();
        readRows();
        if (!layout.equals(layout())) {
            readColumns();
            fireTableStructureChanged();
        } else if (rows.size() != before) {
            fireTableDataChanged();
        } else if (!rows.isEmpty()) {
            fireTableRowsUpdated(0, rows.size() - 1);
        }
    }

    /** Rereads the columns and tells the table its structure changed. */
    public void updateColumns() {
        readColumns();
        readRows();
        fireTableStructureChanged();
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).getCaption();
    }

    @Override
    public Class<?> getColumnClass(int column) {
        switch (columns.get(column).getDataType()) {
            case Variant.SHORT:
                return Short.class;
            case Variant.INT:
                return Integer.class;
            case Variant.LONG:
                return Long.class;
            case Variant.DOUBLE:
                return Double.class;
            case Variant.BIGDECIMAL:
                return BigDecimal.class;
            case Variant.BOOLEAN:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return dataSet != null && columns.get(column).isEditable();
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (row < 0 || row >= rows.size()) {
            return null;
        }
        Object[] values = rows.get(row);
        int i = ordinals.get(column);
        return i < values.length ? values[i] : null;
    }

    /** Moves the dataset to the row and writes the value, unless it equals what is there. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        if (dataSet == null || row < 0 || row >= dataSet.rowCount()) {
            return;
        }
        if (dataSet.getRow() != row) {
            dataSet.goToRow(row);
        }
        String name = columns.get(column).getColumnName();
        Object old = dataSet.getObject(name);
        if (value == null || (value instanceof String && ((String) value).isEmpty()
                && (columns.get(column).getDataType() != Variant.STRING || old == null))) {
            if (old != null) {
                dataSet.setAssignedNull(name);
            }
            return;
        }
        Object converted = Variant.convert(value, columns.get(column).getDataType());
        if (old instanceof BigDecimal && converted instanceof BigDecimal
                ? ((BigDecimal) old).compareTo((BigDecimal) converted) == 0 : converted.equals(old)) {
            return;
        }
        dataSet.setObject(name, converted);
    }
}
