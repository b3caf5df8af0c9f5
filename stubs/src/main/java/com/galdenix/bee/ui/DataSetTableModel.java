/* Stand-in for the host's plain grids of a dataset (used by FrmRcv): the rows of a dataset, some columns editable, repainted when the dataset changes. */
package com.galdenix.bee.ui;

import com.borland.dx.dataset.DataSet;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

class DataSetTableModel extends AbstractTableModel {

    private final DataSet ds;
    private final String[] columns;
    private final String[] captions;
    private final List<String> editable;
    private boolean enabled;

    DataSetTableModel(DataSet ds, String[] columns, String[] captions, String... editable) {
        this.ds = ds;
        this.columns = columns;
        this.captions = captions;
        this.editable = Arrays.asList(editable);
        ds.addViewer(() -> SwingUtilities.invokeLater(this::fireTableDataChanged));
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getRowCount() {
        return ds.getRowCount();
    }

    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int c) {
        return captions[c];
    }

    public Object getValueAt(int r, int c) {
        int current = ds.getRow();
        if (current == r) {
            return ds.getObject(columns[c]);
        }
        com.borland.dx.dataset.DataSetView v = ds.cloneDataSetView();
        v.goToRow(r);
        return v.getObject(columns[c]);
    }

    @Override
    public boolean isCellEditable(int r, int c) {
        return enabled && editable.contains(columns[c]);
    }

    @Override
    public void setValueAt(Object value, int r, int c) {
        ds.goToRow(r);
        String text = value == null ? "" : value.toString().trim();
        if (ds.getColumn(columns[c]).getDataType() == 10) {
            try {
                ds.setBigDecimal(columns[c], new BigDecimal(text.replace(",", "")));
            } catch (NumberFormatException ex) {
                return;
            }
        } else {
            ds.setString(columns[c], text);
        }
        ds.post();
    }
}
