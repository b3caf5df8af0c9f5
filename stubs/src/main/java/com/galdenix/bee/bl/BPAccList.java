/* Stand-in for the host's BPAccList: the account settings of customers (currency, terms) in table bp. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

public class BPAccList extends HostTable {

    private static BPAccList instance;

    public BPAccList() {
        super("bp", "bpid", col("bpid", Variant.STRING), col("crcid", Variant.STRING),
                col("termtype", Variant.STRING), col("arduedays", Variant.SHORT));
    }

    public static synchronized BPAccList getInstance() {
        if (instance == null) {
            instance = new BPAccList();
        }
        return instance;
    }

    public String getCrcID(String bpid) {
        return value("bpid", bpid, "crcid");
    }

    public String getTermType(String bpid) {
        return value("bpid", bpid, "termtype");
    }

    public synchronized short getARDueDays(String bpid) {
        DataSet ds = row("bpid", bpid);
        return ds == null ? 0 : ds.getShort("arduedays");
    }
}
