/* Stand-in for the dataset library's QueryDataSet: open() runs its query through JDBC and keeps the rows. */
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class QueryDataSet extends StorageDataSet {

    private QueryDescriptor query;

    public void setQuery(QueryDescriptor query) {
        this.query = query;
    }

    @Override
    public void open() {
        if (isOpen()) {
            return;
        }
        executeQuery();
    }

    public void executeQuery() {
        try (PreparedStatement st = query.getDatabase().getJdbcConnection().prepareStatement(query.getQueryString())) {
            Object[] p = query.getParameters();
            for (int i = 0; p != null && i < p.length; i++) {
                st.setObject(i + 1, p[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                Column[] cols = new Column[md.getColumnCount()];
                for (int i = 0; i < cols.length; i++) {
                    String n = md.getColumnLabel(i + 1);
                    cols[i] = new Column(n, n, Variant.fromSqlType(md.getColumnType(i + 1)));
                }
                setColumns(cols);
                List<Object[]> values = new ArrayList<>();
                while (rs.next()) {
                    Object[] v = new Object[cols.length];
                    for (int i = 0; i < v.length; i++) {
                        v[i] = rs.getObject(i + 1);
                    }
                    values.add(v);
                }
                loadRows(values);
            }
        } catch (SQLException e) {
            throw new DataSetException(e.getMessage() + " in: " + query.getQueryString(), e);
        }
    }

    public void refresh() {
        close();
        executeQuery();
    }
}
