/* Stand-in for the host's Cmp: the company's own row in table cmp. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

public class Cmp extends HostTable {

    private static Cmp instance;

    public Cmp() {
        super("cmp", "cmpid", col("cmpid", Variant.STRING), col("cmpname", Variant.STRING),
                col("cmpaddr", Variant.STRING), col("phone", Variant.STRING), col("cityid", Variant.STRING),
                col("taxregno", Variant.STRING));
    }

    public static synchronized Cmp getInstance() {
        if (instance == null) {
            instance = new Cmp();
        }
        return instance;
    }

    /** The company row, read from the table. */
    @Override
    public synchronized DataSet getDataSet() {
        try {
            Load();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the company: " + e.getMessage(), e);
        }
        return dataset;
    }

    public String getCmpName() {
        return getDataSet().getString("cmpname");
    }
}
