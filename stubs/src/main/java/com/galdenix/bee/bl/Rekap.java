/*
 * Stand-in for the host's Rekap: the PID recap of a sale's lines, kept in memory: per item and
 * unit the quantity and, in note, the PIDs of its lines.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BSimpleData;
import com.galdenix.lib.dx.Column;

import java.math.BigDecimal;

public class Rekap extends BSimpleData {

    public Rekap() {
        super("rekap", "itemid");
        Column[] cols = new Column[]{
            new Column("itemid", "Kode", Variant.STRING),
            new Column("itemdesc", "Nama Item", Variant.STRING),
            new Column("qty", "Qty", Variant.BIGDECIMAL),
            new Column("unit", "Satuan", Variant.STRING),
            new Column("note", "PID", Variant.STRING)
        };
        cols = addAdditionalColumn(cols);
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        dataset.open();
    }

    /** Rebuilds the recap from the lines (columns itemid, itemdesc, qty, unit, pid). */
    public void RekapDetail(DataSet lines) {
        dataset.emptyAllRows();
        int cur = lines.getRow();
        for (int i = 0; i < lines.rowCount(); i++) {
            lines.goToRow(i);
            String itemid = lines.getString("itemid");
            if (itemid == null || itemid.length() == 0) {
                continue;
            }
            BigDecimal qty = lines.isNull("qty") ? BigDecimal.ZERO : lines.getBigDecimal("qty");
            String pid = lines.getString("pid");
            if (find(itemid, lines.getString("unit"))) {
                dataset.setBigDecimal("qty", dataset.getBigDecimal("qty").add(qty));
                if (pid != null && pid.length() > 0) {
                    String note = dataset.getString("note");
                    dataset.setString("note", note == null || note.isEmpty() ? pid : note + ", " + pid);
                }
            } else {
                dataset.insertRow(false);
                dataset.setString("itemid", itemid);
                dataset.setString("itemdesc", lines.getString("itemdesc"));
                dataset.setBigDecimal("qty", qty);
                dataset.setString("unit", lines.getString("unit"));
                dataset.setString("note", pid);
            }
            dataset.post();
        }
        if (cur >= 0) {
            lines.goToRow(cur);
        }
        dataset.first();
    }

    private boolean find(String itemid, String unit) {
        for (int i = 0; i < dataset.rowCount(); i++) {
            dataset.goToRow(i);
            String u = dataset.getString("unit");
            if (itemid.equalsIgnoreCase(dataset.getString("itemid")) && (u == null ? unit == null : u.equalsIgnoreCase(unit))) {
                return true;
            }
        }
        return false;
    }
}
