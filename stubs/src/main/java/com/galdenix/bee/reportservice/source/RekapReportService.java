/* Stand-in for the host's RekapReportService: hands a PID recap's rows to the text reports. */
package com.galdenix.bee.reportservice.source;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.bl.Rekap;

public class RekapReportService {

    private static RekapReportService instance;

    public static synchronized RekapReportService getDefault() {
        if (instance == null) {
            instance = new RekapReportService();
        }
        return instance;
    }

    /** Posts pending edits and moves to the first row. */
    public void prepareDataSet(Rekap rekap) {
        rekap.getDataSet().post();
        rekap.getDataSet().first();
    }

    public DataSet getDataSet(Rekap rekap) {
        return rekap.getDataSet();
    }
}
