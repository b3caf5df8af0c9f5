/*
 * Defines the service_status BTable with ten columns built in initTable. Status codes are
 * displayed through StatusRenderer, and assign_name is a calculated column that empCalc fills from
 * EmpList using the hidden assign_by id. getInstance keeps one shared instance and calls Load on
 * it each time it is asked for.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.EmpList;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.service.help.StatusRenderer;
import com.borland.dx.dataset.CalcFieldsListener;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.Variant;

import java.util.HashMap;
import java.util.TooManyListenersException;

import org.openide.util.Exceptions;

public class ServiceProgress extends BTable {

    public ServiceProgress() {
        super(BDM.getDefault(), "service_status", "svcrcvno, id");
        initTable();
        
    }

    private void initTable() {
        Column[] cols = new Column[10];
        cols[0] = new Column("svcrcvno", "No. Service", Variant.STRING);
        cols[1] = new Column("status", "Progress", Variant.STRING);
        cols[2] = new Column("assign_at", "Tanggal", Variant.DATE);
        cols[3] = new Column("keterangan", "Keterangan", Variant.STRING);
        cols[4] = new Column("assign_by", "Assign To", Variant.STRING);
        cols[5] = new Column("modified_at", "modified_at", Variant.TIMESTAMP);
        cols[6] = new Column("modified_by", "modified_by", Variant.STRING);
        cols[7] = new Column("flag", "flag", Variant.SHORT);
        cols[8] = new Column("id", "id", Variant.SHORT);
        cols[9] = new Column("assign_name", "Assign To", Variant.STRING);

        cols[0].setVisible(0);
        cols[1].setWidth(16);
        cols[1].setItemPainter(new StatusRenderer());
        cols[2].setWidth(10);
        cols[3].setWidth(35);
        cols[4].setWidth(10);
        // assign_by holds the employee id and is hidden; assign_name, with the same caption Assign
        // To, shows the name instead.
        cols[4].setVisible(0);
        cols[5].setVisible(0);
        cols[6].setVisible(0);
        cols[7].setVisible(0);
        cols[8].setVisible(0);
        cols[9].setWidth(10);
        
        HashMap hm = JBSQL.ColumnsToHashMap(cols);
         
        // assign_name is marked calculated before createDataSet, so its value is filled by
        // empCalc.
        JBSQL.setCalc(((Column)hm.get("assign_name")));

        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        try {
            // The listener is added after createDataSet because it attaches to the dataset that
            // call builds; a failure is only printed.
            dataset.addCalcFieldsListener(new empCalc());
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }
        dataset.open();
    }

    
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ServiceProgress singleton;

    /**
     * Every call runs Load again, so callers get freshly loaded rows each time; if construction
     * throws, the error is printed and null is returned.
     */
    public static synchronized ServiceProgress getInstance() {
        try {
            if (null == singleton) {
                singleton = new ServiceProgress();
            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }

    /**
     * untuk dapat nama employee
     */
    class empCalc implements CalcFieldsListener {

        public empCalc() {
        }

        /**
         * Runs for each row; rr supplies assign_by and dr receives the looked-up name in
         * assign_name.
         */
        @Override
        public void calcFields(ReadRow rr, DataRow dr, boolean bln) {
            String name = EmpList.getInstance().getEmpName(rr.getString("assign_by"));
            dr.setString("assign_name",name);

        }
    }
}
