/* Stand-in for the host's Modul: the host modules and whether each is installed (table modul). */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

public class Modul extends HostTable {

    private static Modul instance;

    public Modul() {
        super("modul", "modulid", col("modulid", Variant.STRING), col("modulname", Variant.STRING),
                col("isinstalled", Variant.BOOLEAN));
    }

    public static synchronized Modul getInstance() {
        if (instance == null) {
            instance = new Modul();
        }
        return instance;
    }

    /** True only when table modul lists the module as installed. */
    public synchronized boolean isInstalled(String modulid) {
        DataSet ds = row("modulid", modulid);
        return ds != null && ds.getBoolean("isinstalled");
    }
}
