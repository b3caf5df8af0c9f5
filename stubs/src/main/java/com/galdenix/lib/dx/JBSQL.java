/* Stand-in for the framework's SQL text helpers. */
package com.galdenix.lib.dx;

import java.util.HashMap;

public class JBSQL {

    public static void ANDFilter(StringBuffer filter, String condition) {
        if (filter.length() > 0) {
            filter.append(" AND ");
        }
        filter.append(condition);
    }

    public static void setWHERE(StringBuffer sql, StringBuffer filter) {
        if (filter.length() > 0) {
            sql.append(" WHERE ").append(filter);
        }
    }

    public static void setORDERBY(StringBuffer sql, String orderBy) {
        if (orderBy != null && orderBy.length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
    }

    public static HashMap ColumnsToHashMap(com.borland.dx.dataset.Column[] cols) {
        HashMap<String, com.borland.dx.dataset.Column> hm = new HashMap<>();
        for (com.borland.dx.dataset.Column c : cols) {
            hm.put(c.getColumnName(), c);
        }
        return hm;
    }

    /** Marks a column calculated: filled by calcFields, not read from or written to the table. */
    public static void setCalc(com.borland.dx.dataset.Column col) {
        col.setCalcType(1);
        col.setResolvable(false);
    }
}
