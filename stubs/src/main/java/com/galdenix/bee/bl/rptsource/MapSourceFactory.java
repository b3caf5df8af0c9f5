/*
 * Stand-in for the host's MapSourceFactory: the rows of a Jasper map data source built from a
 * master row and its detail rows (each map holds the master's values and one detail row's).
 */
package com.galdenix.bee.bl.rptsource;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MapSourceFactory {

    /**
     * One map per detail row, then emptyRows maps with the master's values only, all repeated for
     * each of the copies; every map also holds "copy", its copy number from 1.
     */
    public static Collection<Map<String, ?>> createDataSource(DataSet master, DataSet detail, int copies, int emptyRows) {
        Map<String, Object> head = new HashMap<>();
        put(head, master);
        Collection<Map<String, ?>> rows = new ArrayList<>();
        int cur = detail.getRow();
        for (int copy = 1; copy <= Math.max(1, copies); copy++) {
            for (int i = 0; i < detail.rowCount(); i++) {
                detail.goToRow(i);
                Map<String, Object> m = new HashMap<>(head);
                put(m, detail);
                m.put("copy", copy);
                rows.add(m);
            }
            for (int i = 0; i < emptyRows; i++) {
                Map<String, Object> m = new HashMap<>(head);
                m.put("copy", copy);
                rows.add(m);
            }
        }
        if (cur >= 0) {
            detail.goToRow(cur);
        }
        return rows;
    }

    private static void put(Map<String, Object> m, DataSet ds) {
        if (ds.rowCount() == 0) {
            return;
        }
        for (Column c : ds.getColumns()) {
            m.put(c.getColumnName(), ds.getObject(c.getColumnName()));
        }
    }
}
