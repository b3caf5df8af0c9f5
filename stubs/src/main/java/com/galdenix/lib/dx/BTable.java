/*
 * Stand-in for the framework's BTable: a table class's columns in a dataset, loaded from its
 * table with a filter and order, searched with find, and written back to the table.
 */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;
import com.galdenix.lib.BHelp;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TooManyListenersException;

public class BTable {

    protected StorageDataSet dataset = new StorageDataSet();
    protected final BDM bdm;
    protected final String tableName;
    protected final String[] keys;
    private boolean isNew;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public BTable(BDM bdm, String tableName, String keyColumns) {
        this.bdm = bdm;
        this.tableName = tableName;
        this.keys = keyColumns.split("\\s*,\\s*");
    }

    protected void createDataSet(com.borland.dx.dataset.Column[] cols) {
        dataset.setColumns(cols);
        try {
            dataset.addColumnChangeListener(new ColumnChangeListener() {
                @Override
                public void validate(DataSet ds, com.borland.dx.dataset.Column c, Variant v) {
                }

                @Override
                public void changed(DataSet ds, com.borland.dx.dataset.Column c, Variant v) {
                    pcs.firePropertyChange(c.getColumnName(), null, v.getAsObject());
                }
            });
        } catch (TooManyListenersException e) {
            throw new DataSetException(e.getMessage(), e);
        }
    }

    /** Told of every value set on the dataset's column of that name. */
    public void addPropertyChangeListener(String column, PropertyChangeListener l) {
        pcs.addPropertyChangeListener(column, l);
    }

    public DataSet getDataSet() {
        return dataset;
    }

    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    private List<com.borland.dx.dataset.Column> stored() {
        List<com.borland.dx.dataset.Column> l = new ArrayList<>();
        for (com.borland.dx.dataset.Column c : dataset.getColumns()) {
            if (c.isResolvable()) {
                l.add(c);
            }
        }
        return l;
    }

    public void Load() throws Exception {
        Load(null, null);
    }

    public void Load(String filter) throws Exception {
        Load(filter, null);
    }

    public void Load(String filter, String orderby) throws Exception {
        Load(filter, orderby, new Object[0]);
    }

    /** Reads the table's rows that match the filter, whose ? marks take the values given. */
    public void Load(String filter, String orderby, Object... values) throws Exception {
        List<com.borland.dx.dataset.Column> cols = stored();
        StringBuffer sql = new StringBuffer("SELECT ");
        for (int i = 0; i < cols.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(cols.get(i).getColumnName());
        }
        sql.append(" FROM ").append(tableName);
        if (filter != null && filter.length() > 0) {
            sql.append(" WHERE ").append(filter);
        }
        JBSQL.setORDERBY(sql, orderby == null ? String.join(", ", keys) : orderby);
        com.borland.dx.dataset.Column[] all = dataset.getColumns();
        List<Object[]> rows = new ArrayList<>();
        try (PreparedStatement st = bdm.getDatabase().getJdbcConnection().prepareStatement(sql.toString())) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    Object[] row = new Object[all.length];
                    for (int i = 0; i < all.length; i++) {
                        if (cols.contains(all[i])) {
                            row[i] = rs.getObject(all[i].getColumnName());
                        }
                    }
                    rows.add(row);
                }
            }
        }
        dataset.loadRows(rows);
    }

    /** Loads the rows whose first key column holds the id. */
    public void LoadID(String id) throws Exception {
        Load(keys[0] + " = " + BHelp.QuoteSingle(id), null);
    }

    public void New() {
        dataset.insertRow(false);
    }

    /** The value of retColumn in the first loaded row whose column equals value, or null. */
    public String find(String column, String value, String retColumn) {
        DataSetView v = dataset.cloneDataSetView();
        return v.locate(column, value) ? v.getString(retColumn) : null;
    }

    public String getString(String column) {
        return dataset.getString(column);
    }

    public BigDecimal getBigDecimal(String column) {
        return dataset.getBigDecimal(column);
    }

    /**
     * Writes the rows back: deletes the table's rows whose link column holds linkValue, then
     * inserts every row with the link column set to linkValue.
     */
    public void save(Connection c, String linkColumn, String linkValue) throws SQLException {
        dataset.post();
        try (PreparedStatement del = c.prepareStatement("DELETE FROM " + tableName + " WHERE " + linkColumn + " = ?")) {
            del.setString(1, linkValue);
            del.executeUpdate();
        }
        List<com.borland.dx.dataset.Column> cols = stored();
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(tableName).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < cols.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(cols.get(i).getColumnName());
            marks.append(i == 0 ? "?" : ", ?");
        }
        sql.append(") VALUES (").append(marks).append(")");
        com.borland.dx.dataset.Column[] all = dataset.getColumns();
        try (PreparedStatement ins = c.prepareStatement(sql.toString())) {
            for (Object[] row : dataset.getRows()) {
                int p = 1;
                for (int i = 0; i < all.length; i++) {
                    if (cols.contains(all[i])) {
                        Object v = all[i].getColumnName().equalsIgnoreCase(linkColumn) ? linkValue : row[i];
                        ins.setObject(p++, v);
                    }
                }
                ins.addBatch();
            }
            ins.executeBatch();
        }
    }
}
