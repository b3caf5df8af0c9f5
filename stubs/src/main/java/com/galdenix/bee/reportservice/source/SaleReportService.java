/* Stand-in for the host's SaleReportService: hands a sale's header and detail rows to the text reports. */
package com.galdenix.bee.reportservice.source;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.bl.SaleTrans;

public class SaleReportService {

    private static SaleReportService instance;

    public static synchronized SaleReportService getDefault() {
        if (instance == null) {
            instance = new SaleReportService();
        }
        return instance;
    }

    /** Posts pending edits of the header and of every detail and moves each to its first row. */
    public void prepareDataSet(SaleTrans saleTrans) {
        saleTrans.getDataSetMaster().post();
        saleTrans.getDataSetMaster().first();
        for (int i = 0; i < SaleTrans.DETAIL_COUNT; i++) {
            saleTrans.getDataSetDetail(i).post();
            saleTrans.getDataSetDetail(i).first();
        }
    }

    public DataSet getDataSetMaster(SaleTrans saleTrans) {
        return saleTrans.getDataSetMaster();
    }

    public DataSet getDataSetDetail(int index, SaleTrans saleTrans) {
        return saleTrans.getDataSetDetail(index);
    }
}
