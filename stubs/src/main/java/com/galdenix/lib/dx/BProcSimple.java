/*
 * Stand-in for the framework's BProcSimple: calls the PostgreSQL function it names with its
 * parameters bound, and returns the function's result.
 */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.ReadRow;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

public class BProcSimple {

    private final BDM bdm;
    private final String procName;
    private final String paramNames;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public BProcSimple(BDM bdm, String procName, String paramNames) {
        this.bdm = bdm;
        this.procName = procName;
        this.paramNames = paramNames;
    }

    protected void initParams() {
        params.clear();
        for (String p : paramNames.split(",")) {
            params.put(p.trim(), null);
        }
    }

    /** Takes every parameter from the column of the same name in the row. */
    public void setParams(ReadRow row) {
        for (String p : params.keySet()) {
            params.put(p, row.getObject(p));
        }
    }

    public String execute() throws SQLException {
        return execute(bdm.getDatabase().getJdbcConnection());
    }

    public String execute(Connection c) throws SQLException {
        StringBuilder sql = new StringBuilder("SELECT ").append(procName).append("(");
        for (int i = 0; i < params.size(); i++) {
            sql.append(i == 0 ? "?" : ", ?");
        }
        sql.append(")");
        try (PreparedStatement st = c.prepareStatement(sql.toString())) {
            int i = 1;
            for (Object v : params.values()) {
                st.setObject(i++, v);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
