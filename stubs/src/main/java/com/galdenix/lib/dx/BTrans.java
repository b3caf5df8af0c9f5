/*
 * Stand-in for the framework's BTrans: one master table and indexed detail tables saved, loaded
 * and voided together. A new master whose key is "AUTO" is numbered by the new-record procedure,
 * and the saved transaction is reloaded under the number it returns.
 */
package com.galdenix.lib.dx;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dbswing.BdbState;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class BTrans {

    protected final BDM bdm;
    protected final String transCode;
    protected final String keyColumn;
    private BTable master;
    private final List<BTable> details = new ArrayList<>();
    private BProcSimple spNew;
    private BProcSimple spVoid;
    private BdbState state;
    private boolean bypass;

    public BTrans(BDM bdm, String transCode, String keyColumn, String prefix) {
        this.bdm = bdm;
        this.transCode = transCode;
        this.keyColumn = keyColumn;
    }

    public void setMaster(BTable master) {
        this.master = master;
    }

    public void addDetail(BTable detail) {
        details.add(detail);
    }

    public BTable getMaster() {
        return master;
    }

    public BTable getDetail(int i) {
        return details.get(i);
    }

    public DataSet getDataSetMaster() {
        return master.getDataSet();
    }

    public DataSet getDataSetDetail(int i) {
        return details.get(i).getDataSet();
    }

    public void setspNew(BProcSimple sp) {
        spNew = sp;
    }

    public void setspVoid(BProcSimple sp) {
        spVoid = sp;
    }

    public void setState(BdbState state) {
        this.state = state;
    }

    public BdbState getState() {
        return state;
    }

    public void setBypass(boolean bypass) {
        this.bypass = bypass;
    }

    public void enableDataSetEvents(boolean enable) {
        master.getDataSet().enableDataSetEvents(enable);
        for (BTable d : details) {
            d.getDataSet().enableDataSetEvents(enable);
        }
    }

    public void emptyAllRows() {
        master.getDataSet().emptyAllRows();
        for (BTable d : details) {
            d.getDataSet().emptyAllRows();
        }
    }

    public void New() {
        emptyAllRows();
        master.New();
        master.setIsNew(true);
    }

    public void Save() throws Exception {
        getDataSetMaster().post();
        for (BTable d : details) {
            d.getDataSet().post();
        }
        String key = getDataSetMaster().getString(keyColumn);
        Connection c = bdm.getDatabase().getJdbcConnection();
        c.setAutoCommit(false);
        try {
            master.save(c, keyColumn, key);
            for (BTable d : details) {
                d.save(c, keyColumn, key);
            }
            if (master.isIsNew() && spNew != null) {
                spNew.setParams(getDataSetMaster());
                String number = spNew.execute(c);
                key = number == null ? key : number;
            }
            c.commit();
        } catch (Exception e) {
            c.rollback();
            throw e;
        } finally {
            c.setAutoCommit(true);
        }
        // Reloaded as the transaction loads it; the master still says whether it was new.
        boolean isNew = master.isIsNew();
        LoadID(key);
        master.setIsNew(isNew);
    }

    /** Loads the transaction of that key through Load(filter). */
    public void LoadID(String id) throws Exception {
        Load(keyColumn + " = " + BHelp.QuoteSingle(id));
        master.setIsNew(false);
    }

    /** Reads the master that matches the filter and its details. */
    public void Load(String filter) throws Exception {
        master.Load(filter, null);
        String key = getDataSetMaster().getString(keyColumn);
        for (BTable d : details) {
            d.Load(keyColumn + " = ?", null, key);
        }
    }

    /** Voids as the form's state says: an order in edit state is voided, any other is deleted. */
    public void Void() throws Exception {
        Void(state != null && state.getState() == BdbState.STATE_OPEN);
    }

    public void Void(boolean isEdit) throws Exception {
        if (spVoid != null) {
            spVoid.setParams(getDataSetMaster());
            spVoid.execute();
        }
        emptyAllRows();
        master.setIsNew(false);
    }

    public void Cancel() {
        String key = getDataSetMaster().getString(keyColumn);
        try {
            if (master.isIsNew() || key == null) {
                emptyAllRows();
            } else {
                LoadID(key);
            }
        } catch (Exception e) {
            throw new com.borland.dx.dataset.DataSetException(e.getMessage(), e);
        }
        master.setIsNew(false);
    }
}
