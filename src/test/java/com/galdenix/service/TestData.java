/*
 * Supplies shared test rows and small JDBC helpers that use the default database connection. load
 * inserts the base rows once per class load. It guards each insert with ON CONFLICT DO NOTHING or
 * NOT EXISTS, so runs against a database that already holds them do not fail. exec runs one
 * statement and value reads the first column of the first row, both with positional parameters.
 * fillNewOrder calls New on a ServiceTransOrder and then fills the master and three detail sets
 * with what a user would type.
 */
package com.galdenix.service;

import com.galdenix.lib.dx.BDM;
import com.galdenix.service.bl.ServiceTransOrder;
import com.borland.dx.dataset.DataSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Rows the tests type in: a customer with a phone, a technician, a PID item, a part with a price
 * and a service; and an order filled as the form fills it.
 */
public class TestData {

    /**
     * Set only after every insert succeeds, so if one insert throws, the next load call tries all
     * of them again.
     */
    private static boolean loaded;

    public static synchronized void load() throws Exception {
        if (!loaded) {
            exec("INSERT INTO bp (bpid, bpname, crcid, termtype) VALUES ('C01', 'Budi', 'IDR', 'R') ON CONFLICT DO NOTHING");
            exec("INSERT INTO bpcontact (bpid, contactno, contactname, phone, ismain) VALUES ('C01', 1, 'Budi', '0811', true) ON CONFLICT DO NOTHING");
            exec("INSERT INTO emp (empid, empname) VALUES ('E01', 'Andi') ON CONFLICT DO NOTHING");
            exec("INSERT INTO wh (whid, whname) VALUES ('WH02', 'Gudang Service') ON CONFLICT DO NOTHING");
            // Each item's usepid and itemtype matter to the tests. HP1 needs a PID, LCD1 does not,
            // and SRV1 is the one SERV item.
            exec("INSERT INTO item (itemid, itemdesc, itemtype, usepid, unit1) VALUES ('HP1', 'Handphone', 'INV', true, 'UNIT'),"
                    + " ('LCD1', 'LCD', 'INV', false, 'PCS'), ('SRV1', 'Ganti LCD', 'SERV', false, 'JOB') ON CONFLICT DO NOTHING");
            // prc has no conflict clause here. The NOT EXISTS guard skips the insert when any
            // price row for LCD1 already exists, whatever its price.
            exec("INSERT INTO prc (itemid, crcid, unit, listprice) SELECT 'LCD1', 'IDR', 'PCS', 150000"
                    + " WHERE NOT EXISTS (SELECT 1 FROM prc WHERE itemid = 'LCD1')");
            loaded = true;
        }
    }

    public static void exec(String sql, Object... values) throws Exception {
        try (PreparedStatement st = BDM.getDefault().getDatabase().getJdbcConnection().prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                // JDBC parameters are 1-based, so values[0] fills the first ?.
                st.setObject(i + 1, values[i]);
            }
            st.execute();
        }
    }

    public static String value(String sql, Object... values) throws Exception {
        try (PreparedStatement st = BDM.getDefault().getDatabase().getJdbcConnection().prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                // An empty result gives null, and so does a SQL NULL in the first column; callers
                // cannot tell the two apart.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /** New() and the fields a user types: name, a PID item, an accessory and a complaint. */
    public static void fillNewOrder(ServiceTransOrder tt) {
        tt.New();
        tt.getDataSetMaster().setString("bpname", "Tono");
        tt.getDataSetMaster().setString("penerima", "E01");
        tt.getDataSetMaster().setString("keterangan", "Titip");
        // Details are addressed by index: 0 items, 1 accessories, 2 complaints. Each row is
        // posted, so it is in the set before Save.
        DataSet item = tt.getDataSetDetail(0);
        item.insertRow(false);
        item.setString("itemid", "HP1");
        item.setString("pid", "IMEI-1");
        item.setString("condition", "Layar retak");
        item.post();
        DataSet lengkap = tt.getDataSetDetail(1);
        lengkap.insertRow(false);
        lengkap.setString("keterangan", "Charger");
        lengkap.post();
        DataSet keluhan = tt.getDataSetDetail(2);
        keluhan.insertRow(false);
        keluhan.setString("taskname", "Mati total");
        keluhan.post();
    }
}
