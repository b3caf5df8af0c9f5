/*
 * Stand-in for the dataset library's DataSet: a cursor over the rows of a StorageDataSet, with
 * column, calc, data-change and navigation listeners, post, insert, delete and sort.
 */
package com.borland.dx.dataset;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TooManyListenersException;

public abstract class DataSet extends ReadWriteRow {

    private final List<DataChangeListener> dataChangeListeners = new ArrayList<>();
    private final List<ColumnChangeListener> columnChangeListeners = new ArrayList<>();
    private final List<CalcFieldsListener> calcFieldsListeners = new ArrayList<>();
    private final List<NavigationListener> navigationListeners = new ArrayList<>();
    private final List<Runnable> viewers = new ArrayList<>();
    private SortDescriptor sort;
    private List<Object[]> sorted;
    private int cur = -1;
    private boolean editing;
    private boolean editingNew;
    private boolean events = true;
    private String lastColumnVisited;

    public abstract StorageDataSet getStorageDataSet();

    List<Object[]> order() {
        return sorted != null ? sorted : getStorageDataSet().rows;
    }

    Object[] currentRow() {
        List<Object[]> o = order();
        if (cur < 0 || cur >= o.size()) {
            return null;
        }
        return o.get(cur);
    }

    @Override
    public Column getColumn(String name) {
        return getStorageDataSet().column(name);
    }

    public Column getColumn(int ordinal) {
        return getStorageDataSet().columns.get(ordinal);
    }

    @Override
    public Column[] getColumns() {
        return getStorageDataSet().columns.toArray(new Column[0]);
    }

    @Override
    public int getColumnCount() {
        return getStorageDataSet().columns.size();
    }

    @Override
    protected Object value(String name) {
        Object[] row = currentRow();
        int i = getStorageDataSet().index(name);
        return row == null ? null : row[i];
    }

    @Override
    protected void put(String name, Object value) {
        Column c = getColumn(name);
        if (currentRow() == null) {
            insertRow(false);
        }
        Variant v = new Variant(value);
        if (events) {
            for (ColumnChangeListener l : new ArrayList<>(columnChangeListeners)) {
                try {
                    l.validate(this, c, v);
                } catch (DataSetException e) {
                    throw e;
                } catch (Exception e) {
                    throw new DataSetException(e.getMessage(), e);
                }
            }
        }
        Object[] row = currentRow();
        row[getStorageDataSet().index(name)] = value;
        editing = true;
        if (events) {
            for (ColumnChangeListener l : new ArrayList<>(columnChangeListeners)) {
                l.changed(this, c, v);
            }
        }
        if (c.getCalcType() == 0) {
            calc(currentRow(), false);
        }
        fireView();
    }

    /** Fills the calculated columns of a row through the calc-fields listeners. */
    void calc(Object[] row, boolean posted) {
        StorageDataSet s = getStorageDataSet();
        List<CalcFieldsListener> ls = s.calcOwner().calcFieldsListeners;
        if (row == null || ls.isEmpty()) {
            return;
        }
        DataRow read = new DataRow(getColumns());
        for (int i = 0; i < s.columns.size(); i++) {
            read.put(s.columns.get(i).getColumnName(), row[i]);
        }
        DataRow calcRow = new DataRow(getColumns());
        for (CalcFieldsListener l : ls) {
            l.calcFields(read, calcRow, posted);
        }
        for (int i = 0; i < s.columns.size(); i++) {
            if (s.columns.get(i).getCalcType() != 0) {
                row[i] = calcRow.value(s.columns.get(i).getColumnName());
            }
        }
    }

    void fireData(int id) {
        if (events) {
            DataChangeEvent e = new DataChangeEvent(this, id);
            for (DataChangeListener l : new ArrayList<>(dataChangeListeners)) {
                l.dataChanged(e);
            }
        }
        fireView();
    }

    void fireView() {
        for (Runnable r : new ArrayList<>(viewers)) {
            r.run();
        }
    }

    private void fireNavigated() {
        if (events) {
            NavigationEvent e = new NavigationEvent(this);
            for (NavigationListener l : new ArrayList<>(navigationListeners)) {
                l.navigated(e);
            }
        }
        fireView();
    }

    public void post() {
        if (!editing || currentRow() == null) {
            editing = false;
            return;
        }
        Object[] row = currentRow();
        if (events) {
            DataChangeEvent e = new DataChangeEvent(this, DataChangeEvent.ROW_CHANGED);
            for (DataChangeListener l : new ArrayList<>(dataChangeListeners)) {
                try {
                    l.postRow(e);
                } catch (DataSetException ex) {
                    throw ex;
                } catch (Exception ex) {
                    throw new DataSetException(ex.getMessage(), ex);
                }
                if (currentRow() != row) {
                    return;
                }
            }
        }
        editing = false;
        editingNew = false;
        calc(row, true);
        fireData(DataChangeEvent.ROW_CHANGED);
    }

    public void insertRow(boolean before) {
        post();
        StorageDataSet s = getStorageDataSet();
        Object[] row = newRow(s);
        int at = before && currentRow() != null ? cur : order().size();
        if (sorted != null) {
            sorted.add(at, row);
            s.rows.add(row);
        } else {
            s.rows.add(at, row);
        }
        cur = at;
        editing = true;
        editingNew = true;
        fireData(DataChangeEvent.ROW_ADDED);
        fireNavigated();
    }

    /** Appends a copy of the values of a row, matched by column name, defaults where it has none; the current row stays. */
    public void addRow(ReadRow source) {
        post();
        StorageDataSet s = getStorageDataSet();
        Object[] row = newRow(s);
        for (int i = 0; i < row.length; i++) {
            String n = s.columns.get(i).getColumnName();
            if (source.hasColumn(n) && !source.isNull(n)) {
                row[i] = Variant.convert(source.value(n), s.columns.get(i).getDataType());
            }
        }
        calc(row, true);
        s.rows.add(row);
        if (sorted != null) {
            sorted.add(row);
        }
        if (cur < 0) {
            cur = 0;
        }
        fireData(DataChangeEvent.DATA_CHANGED);
    }

    /** A new row: each column's default, null where it has none. */
    private static Object[] newRow(StorageDataSet s) {
        Object[] row = new Object[s.columns.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = Variant.convert(s.columns.get(i).getDefault(), s.columns.get(i).getDataType());
        }
        return row;
    }

    public void deleteRow() {
        Object[] row = currentRow();
        if (row == null) {
            return;
        }
        getStorageDataSet().rows.remove(row);
        if (sorted != null) {
            sorted.remove(row);
        }
        editing = false;
        editingNew = false;
        if (cur >= order().size()) {
            cur = order().size() - 1;
        }
        fireData(DataChangeEvent.ROW_DELETED);
        fireNavigated();
    }

    /**
     * Same as emptyAllRows in this stub. The library's deleteAllRows deletes the rows as ordinary
     * deletions, while emptyAllRows discards them.
     */
    public void deleteAllRows() {
        emptyAllRows();
    }

    public void emptyAllRows() {
        getStorageDataSet().rows.clear();
        if (sorted != null) {
            sorted.clear();
        }
        cur = -1;
        editing = false;
        editingNew = false;
        fireData(DataChangeEvent.DATA_CHANGED);
    }

    public int rowCount() {
        return order().size();
    }

    public int getRowCount() {
        return order().size();
    }

    public int getRow() {
        return cur;
    }

    public boolean goToRow(int row) {
        post();
        int n = order().size();
        int to = n == 0 ? -1 : Math.max(0, Math.min(row, n - 1));
        boolean moved = to != cur;
        cur = to;
        if (moved) {
            fireNavigated();
        }
        return to == row;
    }

    public boolean first() {
        return goToRow(0);
    }

    public boolean next() {
        if (cur + 1 >= order().size()) {
            return false;
        }
        return goToRow(cur + 1);
    }

    public boolean atLast() {
        return cur == order().size() - 1;
    }

    public boolean inBounds() {
        return currentRow() != null;
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean isEditingNewRow() {
        return editingNew;
    }

    /**
     * Always true in this stub, whereas the library's DataSet returns its enableInsert property,
     * which can be switched off.
     */
    public boolean isEnableInsert() {
        return true;
    }

    public boolean isEditable() {
        return true;
    }

    public void setSort(SortDescriptor sd) {
        post();
        Object[] row = currentRow();
        sort = sd;
        sorted = null;
        if (sd != null) {
            StorageDataSet s = getStorageDataSet();
            Comparator<Object[]> cmp = null;
            for (int k = 0; k < sd.getKeys().length; k++) {
                final int i = s.index(sd.getKeys()[k]);
                final boolean desc = sd.isDescending(k);
                final boolean ci = sd.isCaseInsensitive();
                Comparator<Object[]> c = (a, b) -> {
                    int r = compare(a[i], b[i], ci);
                    return desc ? -r : r;
                };
                cmp = cmp == null ? c : cmp.thenComparing(c);
            }
            sorted = new ArrayList<>(s.rows);
            if (cmp != null) {
                sorted.sort(cmp);
            }
        }
        cur = row == null ? (order().isEmpty() ? -1 : 0) : order().indexOf(row);
        fireView();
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

    public SortDescriptor getSort() {
        return sort;
    }

    public DataSetView cloneDataSetView() {
        DataSetView v = new DataSetView();
        v.setStorageDataSet(getStorageDataSet());
        return v;
    }

    public void enableDataSetEvents(boolean enable) {
        events = enable;
        if (enable) {
            fireView();
        }
    }

    public void addDataChangeListener(DataChangeListener l) {
        dataChangeListeners.add(l);
    }

    /**
     * Any number of listeners is accepted here, although the declared TooManyListenersException
     * marks a single-listener event in the library.
     */
    public void addColumnChangeListener(ColumnChangeListener l) throws TooManyListenersException {
        columnChangeListeners.add(l);
    }

    /**
     * Any number of calc-fields listeners is kept and all run in turn here. The library allows one
     * and throws TooManyListenersException for another.
     */
    public void addCalcFieldsListener(CalcFieldsListener l) throws TooManyListenersException {
        calcFieldsListeners.add(l);
    }

    public void addNavigationListener(NavigationListener l) {
        navigationListeners.add(l);
    }

    /** Lets a data-aware widget repaint on any change of values, rows or position. */
    public void addViewer(Runnable r) {
        viewers.add(r);
    }

    public void removeViewer(Runnable r) {
        viewers.remove(r);
    }

    public void setLastColumnVisited(String column) {
        lastColumnVisited = column;
    }

    public String getLastColumnVisited() {
        return lastColumnVisited;
    }

    public boolean isOpen() {
        return getStorageDataSet().open;
    }

    public void open() {
        getStorageDataSet().open = true;
    }

    public void close() {
        post();
        getStorageDataSet().open = false;
    }

    /** Moves to the first row where the column equals the value; false when none does. */
    public boolean locate(String name, Object value) {
        List<Object[]> o = order();
        int i = getStorageDataSet().index(name);
        for (int r = 0; r < o.size(); r++) {
            Object v = o.get(r)[i];
            if (v != null && value != null && v.toString().equalsIgnoreCase(value.toString())) {
                goToRow(r);
                return true;
            }
        }
        return false;
    }

    void resetCursor() {
        sorted = sort == null ? null : sorted;
        if (sort != null) {
            setSort(sort);
        }
        cur = order().isEmpty() ? -1 : 0;
        editing = false;
        editingNew = false;
    }
}
