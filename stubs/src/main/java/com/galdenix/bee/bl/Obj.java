/* Stand-in for the host's Obj: the host objects (forms, features) enabled in table obj. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

public class Obj extends HostTable {

    private static Obj instance;

    public Obj() {
        super("obj", "objid", col("objid", Variant.STRING), col("objname", Variant.STRING),
                col("isenabled", Variant.BOOLEAN));
    }

    public static synchronized Obj getInstance() {
        if (instance == null) {
            instance = new Obj();
        }
        return instance;
    }

    /** True only when table obj lists the object as enabled. */
    public synchronized boolean isEnabled(String objid) {
        DataSet ds = row("objid", objid);
        return ds != null && ds.getBoolean("isenabled");
    }
}
