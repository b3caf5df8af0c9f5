/* Stand-in for the host's EmpList: the employees of table emp. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;

public class EmpList extends HostTable {

    private static EmpList instance;

    public EmpList() {
        super("emp", "empid", col("empid", Variant.STRING), col("empname", Variant.STRING));
    }

    public static synchronized EmpList getInstance() {
        if (instance == null) {
            instance = new EmpList();
        }
        return instance;
    }

    public String getEmpName(String empid) {
        return value("empid", empid, "empname");
    }
}
