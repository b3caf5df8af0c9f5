/* Stand-in for the host's BPList: the customers (business partners) of table bp. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;

public class BPList extends HostTable {

    private static BPList instance;

    public BPList() {
        super("bp", "bpid", col("bpid", Variant.STRING), col("bpname", Variant.STRING), col("taxregno", Variant.STRING));
    }

    public static synchronized BPList getInstance() {
        if (instance == null) {
            instance = new BPList();
        }
        return instance;
    }

    public String getBPName(String bpid) {
        return value("bpid", bpid, "bpname");
    }

    public String getTaxRegNo(String bpid) {
        return value("bpid", bpid, "taxregno");
    }
}
