/*
 * Holds the svcstatus lookup table of status codes with their type and description, loaded through
 * a synchronized singleton. getStatus maps a code to its statdesc and is what StatusRenderer uses
 * for status columns.
 */
package com.galdenix.service.bl;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.Variant;

import org.openide.util.Exceptions;

public class ServiceStatus  extends BTable{
     public ServiceStatus() {
        super(BDM.getDefault(), "svcstatus", "status");
        initTable();
    }

    private void initTable() {
        Column[] cols = new Column[3];
        cols[0] = new Column("status", "status", Variant.STRING);
        cols[1] = new Column("ststipe", "ststipe", Variant.SHORT);
        cols[2] = new Column("statdesc", "statdesc", Variant.STRING);

        
        createDataSet(cols);
        dataset.open();
    }
    private static ServiceStatus singleton;

    /**
     * Load runs on every call, and StatusRenderer calls this for each cell it paints.
     */
    public static synchronized ServiceStatus getInstance() {
        try {
            if (null == singleton) {
                singleton = new ServiceStatus();
            }
            singleton.Load();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
        return singleton;
    }
    
    /**
     * Searches the shared singleton, not this instance, matching id in status and returning
     * statdesc.
     */
    public String getStatus(String id) {
        return singleton.find("status", id, "statdesc");
    }
}
