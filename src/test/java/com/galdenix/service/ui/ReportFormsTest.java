/*
 * Fills the three service reports from their forms, once for today and once for the same day a
 * year ago, and reads back the text of the printed pages. The class setup saves one order received
 * today, reloads it, adds a part line and a service line for technician E01, and saves again so
 * the technician report has lines to total. Each test expects the order and some of its values in
 * today's report, and expects the order number to be absent from last year's.
 */
package com.galdenix.service.ui;

import com.galdenix.service.TestData;
import com.galdenix.service.bl.ServiceTransOrder;
import com.galdenix.service.uiFactory.FrmRptItemServiceFactory;
import com.galdenix.service.uiFactory.FrmRptRekapKerjaEmpFactory;
import com.galdenix.service.uiFactory.FrmRptServiceFactory;
import com.borland.dx.dataset.DataSet;

import java.sql.Date;
import java.time.LocalDate;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReportFormsTest {

    private static final Date TODAY = Date.valueOf(LocalDate.now());
    private static final Date LAST_YEAR = Date.valueOf(LocalDate.now().minusYears(1));
    private static String no;

    /** An order received today with its item, a part and a service done by technician E01. */
    @BeforeClass
    public static void order() throws Exception {
        TestData.load();
        ServiceTransOrder tt = new ServiceTransOrder();
        TestData.fillNewOrder(tt);
        tt.Save();
        no = tt.getDataSetMaster().getString("svcrcvno");
        // The order is reloaded by number after the first save so the part lines are added to the
        // stored order. Each row is posted to detail dataset 5 before the second Save.
        tt.LoadID(no);
        DataSet part = tt.getDataSetDetail(5);
        for (String item : new String[]{"LCD1", "SRV1"}) {
            part.insertRow(false);
            part.setString("itemid", item);
            part.setString("empid", "E01");
            part.post();
        }
        tt.Save();
    }

    /**
     * Joins the full text of every text element on every page, one per line, and skips all other
     * elements.
     */
    private static String text(JasperPrint print) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement e : page.getElements()) {
                if (e instanceof JRPrintText) {
                    sb.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Today's report must have pages and contain every expected string. The one-day range a year
     * back must not mention the order, and the text is rebuilt for each check.
     */
    private static void inRangeOnly(JasperPrint today, JasperPrint lastYear, String... expected) {
        assertTrue(today.getPages().size() > 0);
        for (String s : expected) {
            assertTrue(s + " in\n" + text(today), text(today).contains(s));
        }
        assertFalse(text(lastYear).contains(no));
    }

    @Test
    public void serviceReportListsTheOrdersReceivedInTheRange() throws Exception {
        FrmRptService form = (FrmRptService) FrmRptServiceFactory.getDefault().createForm();
        inRangeOnly(form.fillReport(TODAY, TODAY), form.fillReport(LAST_YEAR, LAST_YEAR), no, "Tono", "HP1", "Antri");
    }

    @Test
    public void itemReportListsTheItemsReceivedInTheRange() throws Exception {
        FrmRptItemService form = (FrmRptItemService) FrmRptItemServiceFactory.getDefault().createForm();
        inRangeOnly(form.fillReport(TODAY, TODAY), form.fillReport(LAST_YEAR, LAST_YEAR), no, "HP1", "IMEI-1", "Layar retak");
    }

    @Test
    public void technicianReportTotalsEachTechniciansLines() throws Exception {
        FrmRptRekapKerjaEmp form = (FrmRptRekapKerjaEmp) FrmRptRekapKerjaEmpFactory.getDefault().createForm();
        inRangeOnly(form.fillReport(TODAY, TODAY), form.fillReport(LAST_YEAR, LAST_YEAR), no, "Andi", "LCD1", "SRV1");
    }
}
