/*
 * Checks the Jasper receipt and work order that FrmService prints for a saved service order with a
 * part line and a service line. One order and one form are built once and shared by both tests.
 * print() clears the form's last JasperPrint, runs a print, and flattens the filled pages into
 * text for substring checks.
 */
package com.galdenix.service.ui;

import com.galdenix.bee.ui.UIMgr;
import com.galdenix.service.TestData;
import com.galdenix.service.bl.ServiceTransOrder;
import com.borland.dx.dataset.DataSet;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

import static com.galdenix.service.ui.Ui.edt;
import static com.galdenix.service.ui.Ui.get;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Jasper receipt and work order of a saved order: the layouts in plugins/ReportService are loaded,
 * compiled and filled by FrmService, and the filled pages hold the order's data.
 */
public class FrmServiceJasperTest {

    /**
     * Set once in order() and read by both tests. The form is only driven through edt.
     */
    private static String no;
    private static FrmService frm;

    /** An order saved with its item, accessory and complaint, then a part and a service line; opened in a form. */
    @BeforeClass
    public static void order() throws Exception {
        TestData.load();
        ServiceTransOrder tt = new ServiceTransOrder();
        TestData.fillNewOrder(tt);
        tt.Save();
        no = tt.getDataSetMaster().getString("svcrcvno");
        tt.LoadID(no);
        addPart(tt, "LCD1");
        addPart(tt, "SRV1");
        tt.Save();
        edt(() -> {
            frm = new FrmService();
            frm.doEdit(no);
        });
    }

    @AfterClass
    public static void closeViewers() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JasperViewer) {
                w.dispose();
            }
        }
    }

    private static void addPart(ServiceTransOrder tt, String itemid) {
        DataSet part = tt.getDataSetDetail(5);
        part.insertRow(false);
        part.setString("itemid", itemid);
        part.setString("empid", "E01");
        part.post();
    }

    /** Runs one print of the form and returns the text of every page of what it filled. */
    private static String print(Ui.Step step) throws Exception {
        Field f = FrmService.class.getDeclaredField("jasperPrint");
        f.setAccessible(true);
        // Clearing jasperPrint first means a print left by an earlier test is never mistaken for
        // this step's result.
        f.set(frm, null);
        String before = UIMgr.getLastMessage();
        edt(step);
        String message = UIMgr.getLastMessage();
        JasperPrint print = get(frm, "jasperPrint");
        // The test fails when nothing was filled, or when the step left a new message starting
        // with "Laporan gagal". The same failure message left by an earlier step does not count.
        if (print == null || (message != before && message != null && message.startsWith("Laporan gagal"))) {
            fail(String.valueOf(message));
        }
        assertTrue("no pages", print.getPages().size() > 0);
        StringBuilder text = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            collect(page.getElements(), text);
        }
        return text.toString();
    }

    /**
     * Text elements nested in frames are reached by recursing into each frame, one line per text
     * element.
     */
    private static void collect(List<JRPrintElement> elements, StringBuilder text) {
        for (JRPrintElement e : elements) {
            if (e instanceof JRPrintText) {
                text.append(((JRPrintText) e).getFullText()).append('\n');
            } else if (e instanceof JRPrintFrame) {
                collect(((JRPrintFrame) e).getElements(), text);
            }
        }
    }

    private static void assertHas(String text, String... values) {
        for (String v : values) {
            assertTrue(v + " missing from:\n" + text, text.contains(v));
        }
    }

    @Test
    public void receiptHoldsTheOrderItsItemAccessoryAndComplaint() throws Exception {
        // The receipt must hold the title, the order number and the order's item, accessory and
        // complaint data.
        String text = print(frm::PrintRcvServiceJasper);
        assertHas(text, "TANDA TERIMA SERVICE", no, "Tono", "HP1", "Handphone", "IMEI-1", "Layar retak",
                "Charger", "Mati total", "Andi");
    }

    @Test
    public void workOrderHoldsTheOrderItsComplaintAndItsPartAndServiceLines() throws Exception {
        String text = print(frm::PrintWOJasper);
        assertHas(text, "WORK ORDER", no, "Tono", "HP1", "Mati total", "LCD1", "LCD", "SRV1", "Ganti LCD", "Andi");
    }
}
