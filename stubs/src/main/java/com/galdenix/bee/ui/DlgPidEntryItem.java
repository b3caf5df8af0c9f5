/* Stand-in for the host's DlgPidEntryItem: a modal list of the PIDs in stock (of one warehouse when set) not yet on the sale, returning the PID picked. */
package com.galdenix.bee.ui;

import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.bee.bl.Reg;

public class DlgPidEntryItem extends DlgPidList {

    private static DlgPidEntryItem instance;
    private SaleTrans trans;
    private String whID;
    private String custid;
    private boolean useDefaWHID = true;
    private CurrencyGetter currencyGetter;

    public static synchronized DlgPidEntryItem getInstance() {
        if (instance == null) {
            instance = new DlgPidEntryItem();
        }
        return instance;
    }

    private DlgPidEntryItem() {
        super("Entry PID");
    }

    public void setBTrans(SaleTrans trans) {
        this.trans = trans;
    }

    public void setWhID(String whID) {
        this.whID = whID;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    /** True lists only the default sales warehouse (registry WHSALE) when no warehouse is set. */
    public void setUseDefaWHID(boolean useDefaWHID) {
        this.useDefaWHID = useDefaWHID;
    }

    public void setCurrencyGetter(CurrencyGetter currencyGetter) {
        this.currencyGetter = currencyGetter;
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            String wh = whID != null ? whID : useDefaWHID ? Reg.getInstance().getValueString("WHSALE") : null;
            listStock(wh, null, trans == null ? null : trans.getDataSetDetail(0));
        }
        super.setVisible(b);
    }

    @Override
    public void Reset() {
        super.Reset();
        whID = null;
    }
}
