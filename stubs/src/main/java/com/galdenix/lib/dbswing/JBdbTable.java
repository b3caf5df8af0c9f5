/*
 * Stand-in for the framework's JBdbTable: a JTable that shows and edits a DataSet through a
 * JBdbTableModel. Visible columns only, under their captions, with relative widths, each
 * column's item painter as renderer and item editor as editor; selecting a row moves the
 * dataset's current row and a move of the current row moves the selection. Insert, or Down on
 * the last row, appends a row when setEnabledAppendRow(true); Ctrl+Delete deletes the current
 * row when setEnableDeleteAction(true). A click on a header sorts by that column unless
 * setColumnSortEnabled(false).
 */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.SortDescriptor;
import com.galdenix.lib.exception.BDBExceptionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableColumn;

public class JBdbTable extends JTable {

    private final Runnable viewer = this::dataSetChanged;
    private final Set<Integer> upperCaseColumns = new HashSet<>();
    private DataSet dataSet;
    private boolean editable = true;
    private boolean appendRow = true;
    private boolean deleteAction = true;
    private boolean sortEnabled = true;
    private boolean popupMenuEnabled;
    private int appendFocusColumn;
    private boolean syncing;

    public JBdbTable() {
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // an empty table still takes the focus, so Insert can append its first row
        setFillsViewportHeight(true);
        getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                selectionMoved();
            }
        });
        Action append = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                appendRow();
            }
        };
        Action delete = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteRow();
            }
        };
        final Action next = getActionMap().get("selectNextRow");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), "appendRow");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_DOWN_MASK), "deleteRow");
        getActionMap().put("appendRow", append);
        getActionMap().put("deleteRow", delete);
        getActionMap().put("selectNextRow", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (canAppend() && getSelectedRow() == getRowCount() - 1) {
                    appendRow();
                } else if (next != null) {
                    next.actionPerformed(e);
                }
            }
        });
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int col = columnAtPoint(e.getPoint());
                if (sortEnabled && col >= 0) {
                    sortBy(col);
                }
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                popup(e);
            }
        });
    }

    public void setDataSet(DataSet dataSet) {
        if (this.dataSet != null) {
            this.dataSet.removeViewer(viewer);
        }
        this.dataSet = dataSet;
        JBdbTableModel model = getModel() instanceof JBdbTableModel ? (JBdbTableModel) getModel() : new JBdbTableModel();
        model.setDataSet(dataSet);
        if (model != getModel()) {
            setModel(model);
        }
        if (dataSet != null) {
            dataSet.addViewer(viewer);
        }
        syncSelection(-1);
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    private JBdbTableModel dbModel() {
        return getModel() instanceof JBdbTableModel ? (JBdbTableModel) getModel() : null;
    }

    /** Builds the columns and gives each its relative width, painter and editor. */
    @Override
    public void createDefaultColumnsFromModel() {
        super.createDefaultColumnsFromModel();
        JBdbTableModel model = dbModel();
        if (model == null) {
            return;
        }
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            TableColumn tc = getColumnModel().getColumn(i);
            Column c = model.getDataSetColumn(tc.getModelIndex());
            tc.setPreferredWidth(c.getWidth() * 10);
            if (c.getItemPainter() != null) {
                tc.setCellRenderer(c.getItemPainter());
            }
            if (c.getItemEditor() != null) {
                tc.setCellEditor(c.getItemEditor());
            }
        }
    }

    /** Rereads the dataset's columns: captions, visibility, widths, editors. */
    public void updateModel() {
        JBdbTableModel model = dbModel();
        if (model != null) {
            int col = getSelectedColumn();
            model.updateColumns();
            syncSelection(col);
        }
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (dbModel() != null) {
            dataSetChanged();
        }
    }

    private void dataSetChanged() {
        JBdbTableModel model = dbModel();
        if (model == null || syncing) {
            return;
        }
        int col = getSelectedColumn();
        syncing = true;
        try {
            model.refresh();
        } finally {
            syncing = false;
        }
        syncSelection(col);
    }

    /** Selects the dataset's current row, keeping the selected column. */
    private void syncSelection(int col) {
        if (dataSet == null) {
            return;
        }
        int r = dataSet.getRow();
        syncing = true;
        try {
            if (r < 0 || r >= getRowCount()) {
                clearSelection();
            } else if (getSelectedRow() != r || (col >= 0 && getSelectedColumn() != col)) {
                setRowSelectionInterval(r, r);
                if (col >= 0 && col < getColumnCount()) {
                    setColumnSelectionInterval(col, col);
                }
                scrollRectToVisible(getCellRect(r, Math.max(col, 0), true));
            }
        } finally {
            syncing = false;
        }
    }

    private void selectionMoved() {
        if (syncing || dataSet == null) {
            return;
        }
        int r = getSelectedRow();
        if (r >= 0 && r != dataSet.getRow()) {
            try {
                dataSet.goToRow(r);
            } catch (RuntimeException ex) {
                BDBExceptionHandler.handleException(dataSet, this, ex);
                syncSelection(getSelectedColumn());
            }
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editable && super.isCellEditable(row, column);
    }

    /** Writes an edit; the columns set by setUpperCaseColumn get upper-case text. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        if (value instanceof String && upperCaseColumns.contains(convertColumnIndexToModel(column))) {
            value = ((String) value).toUpperCase();
        }
        try {
            super.setValueAt(value, row, column);
        } catch (RuntimeException ex) {
            BDBExceptionHandler.handleException(dataSet, this, ex);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setEnabledAppendRow(boolean enable) {
        appendRow = enable;
    }

    public void setEnableDeleteAction(boolean enable) {
        deleteAction = enable;
    }

    public void setColumnSortEnabled(boolean enable) {
        sortEnabled = enable;
    }

    /** A right click shows a menu with the append and delete actions. */
    public void setPopupMenuEnabled(boolean enable) {
        popupMenuEnabled = enable;
    }

    /** The column (view index) that gets the focus in a row just appended. */
    public void setAppendFocusColumn(int column) {
        appendFocusColumn = column;
    }

    /** Model column indexes whose typed text is written in upper case. */
    public void setUpperCaseColumn(int[] columns) {
        upperCaseColumns.clear();
        for (int c : columns) {
            upperCaseColumns.add(c);
        }
    }

    /** The view index of the column with this caption or column name, or -1. */
    public int getColumnIndex(String name) {
        JBdbTableModel model = dbModel();
        for (int i = 0; i < getColumnCount(); i++) {
            int m = convertColumnIndexToModel(i);
            if (getModel().getColumnName(m).equalsIgnoreCase(name)
                    || model != null && model.getDataSetColumn(m).getColumnName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The caption of the selected column, or "" when none is selected. */
    public String getSelectedColumnName() {
        int col = getSelectedColumn();
        return col < 0 ? "" : getColumnName(col);
    }

    private boolean canAppend() {
        return appendRow && editable && dataSet != null && !dataSet.isEditingNewRow();
    }

    private void appendRow() {
        if (!canAppend()) {
            return;
        }
        if (isEditing() && !getCellEditor().stopCellEditing()) {
            return;
        }
        try {
            dataSet.insertRow(false);
        } catch (RuntimeException ex) {
            BDBExceptionHandler.handleException(dataSet, this, ex);
            return;
        }
        int r = dataSet.getRow();
        if (r >= 0 && r < getRowCount() && appendFocusColumn < getColumnCount()) {
            changeSelection(r, Math.max(appendFocusColumn, 0), false, false);
        }
        requestFocusInWindow();
    }

    private void deleteRow() {
        if (!deleteAction || !editable || dataSet == null || !dataSet.inBounds()) {
            return;
        }
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        try {
            dataSet.deleteRow();
        } catch (RuntimeException ex) {
            BDBExceptionHandler.handleException(dataSet, this, ex);
        }
    }

    /** Sorts the dataset by the column; a second click on the same column sorts descending. */
    private void sortBy(int viewColumn) {
        JBdbTableModel model = dbModel();
        if (model == null || dataSet == null) {
            return;
        }
        String name = model.getDataSetColumn(convertColumnIndexToModel(viewColumn)).getColumnName();
        SortDescriptor old = dataSet.getSort();
        boolean desc = old != null && old.getKeys().length == 1 && old.getKeys()[0].equalsIgnoreCase(name)
                && !old.isDescending(0);
        try {
            dataSet.setSort(new SortDescriptor("", new String[]{name}, new boolean[]{desc}, true, false, null));
        } catch (RuntimeException ex) {
            BDBExceptionHandler.handleException(dataSet, this, ex);
        }
    }

    private void popup(MouseEvent e) {
        if (!popupMenuEnabled || !e.isPopupTrigger()) {
            return;
        }
        int r = rowAtPoint(e.getPoint());
        if (r >= 0) {
            changeSelection(r, Math.max(columnAtPoint(e.getPoint()), 0), false, false);
        }
        JPopupMenu menu = new JPopupMenu();
        JMenuItem add = new JMenuItem("Append row");
        add.setEnabled(canAppend());
        add.addActionListener(a -> appendRow());
        JMenuItem del = new JMenuItem("Delete row");
        del.setEnabled(deleteAction && editable && dataSet != null && dataSet.inBounds());
        del.addActionListener(a -> deleteRow());
        menu.add(add);
        menu.add(del);
        menu.show(this, e.getX(), e.getY());
    }
}
