/*
 * Exercises ServiceTransOrder against a database seeded by TestData. It covers new-order defaults
 * and numbering, required fields, progress, outsource and pickup rows, part lines and their
 * numbering, invoicing and its void, billing and payment, print data, and the module's privilege
 * table. Most tests save an order, often reopened with LoadID through savedOrder, and then read
 * the stored rows back with SQL through TestData.value. Assertions therefore check what reached
 * the tables, not just the in-memory sets. Detail sets are used by index: 0 items, 1 accessories,
 * 2 complaints, 3 progress and 5 parts.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.GrpPrv;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.service.TestData;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;

import java.math.BigDecimal;
import java.sql.Date;

import static com.galdenix.service.TestData.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceTransOrderTest {

    @BeforeClass
    public static void rows() throws Exception {
        TestData.load();
    }

    @Test
    public void newOrderIsNumberedAndGetsItsFirstProgressRow() throws Exception {
        ServiceTransOrder tt = new ServiceTransOrder();
        TestData.fillNewOrder(tt);
        // Before saving, the number holds AUTO and the customer CASH. Save replaces the number
        // with one starting with SV.
        assertEquals("AUTO", tt.getDataSetMaster().getString("svcrcvno"));
        assertEquals("CASH", tt.getDataSetMaster().getString("bpid"));
        assertEquals("ST1", tt.getDataSetMaster().getString("statusbrg"));
        tt.Save();
        String no = tt.getDataSetMaster().getString("svcrcvno");
        assertTrue(no, no.startsWith("SV"));
        assertEquals("Tono", value("SELECT bpname FROM svcrcv WHERE svcrcvno = ?", no));
        assertEquals("IMEI-1", value("SELECT pid FROM svcrcvditem WHERE svcrcvno = ?", no));
        assertEquals("Charger", value("SELECT keterangan FROM svcrcvdkelengkapan WHERE svcrcvno = ?", no));
        assertEquals("Mati total", value("SELECT taskname FROM svcrcvdtask WHERE svcrcvno = ?", no));
        // string_agg joins rows with a comma, so a lone "ST3" proves the new order has exactly one
        // progress row.
        assertEquals("ST3", value("SELECT string_agg(status, ',') FROM service_status WHERE svcrcvno = ?", no));
        // The in-memory progress set matches the one stored row.
        assertEquals(1, tt.getDataSetDetail(3).rowCount());
    }

    @Test
    public void outSourceOrderGetsASecondST9Row() throws Exception {
        ServiceTransOrder tt = new ServiceTransOrder();
        // The flag is set before fillNewOrder calls New, and the new master already shows isoutsrc
        // as Yes.
        tt.setNewOutSource(true);
        TestData.fillNewOrder(tt);
        assertEquals("Yes", tt.getDataSetMaster().getString("isoutsrc"));
        tt.Save();
        String no = tt.getDataSetMaster().getString("svcrcvno");
        // Ordered by id, the outsource order's progress is ST3 and then ST9, and statuswip holds
        // the later ST9.
        assertEquals("ST3,ST9", value("SELECT string_agg(status, ',' ORDER BY id) FROM service_status WHERE svcrcvno = ?", no));
        assertEquals("ST9", value("SELECT statuswip FROM svcrcv WHERE svcrcvno = ?", no));
        // PostgreSQL returns a boolean read as text as "t" or "f".
        assertEquals("t", value("SELECT isoutsource FROM svcrcv WHERE svcrcvno = ?", no));

        ServiceTransOrder internal = new ServiceTransOrder();
        TestData.fillNewOrder(internal);
        internal.Save();
        // A second, internal order is saved, so the Load below has two rows to sort.
        ServiceOrder orders = new ServiceOrder();
        DataSet rows = orders.getDataSet();
        orders.Load("svcrcvno IN (" + BHelp.QuoteSingle(no) + ", " + BHelp.QuoteSingle(internal.getDataSetMaster().getString("svcrcvno")) + ")", "svcrcvno DESC");
        // With the numbers sorted descending, row 1 is the lower number. The assertion expects the
        // outsource order there, saved first, with its isoutsrc text Yes.
        rows.goToRow(1);
        assertEquals(no + ":Yes", rows.getString("svcrcvno") + ":" + rows.getString("isoutsrc"));
        // A filter that matches nothing empties the same data set object, so rows, fetched once,
        // follows each Load.
        orders.Load("svcrcvno = 'none'", null);
        assertEquals(0, rows.rowCount());
    }

    @Test
    public void customerIdLooksUpNameAndPhoneAndCashClearsThem() {
        ServiceTransOrder tt = new ServiceTransOrder();
        tt.New();
        // Setting bpid alone fills the name and phone from C01's TestData rows, Budi and 0811.
        tt.getDataSetMaster().setString("bpid", "C01");
        assertEquals("Budi", tt.getDataSetMaster().getString("bpname"));
        assertEquals("0811", tt.getDataSetMaster().getString("phone"));
        // Lowercase cash also counts as the cash customer and clears both fields.
        tt.getDataSetMaster().setString("bpid", "cash");
        assertNull(tt.getDataSetMaster().getString("bpname"));
        assertNull(tt.getDataSetMaster().getString("phone"));
        // isoutsrc is the Yes/No text of the boolean isoutsource; each assignment updates the
        // boolean.
        tt.getDataSetMaster().setString("isoutsrc", "Yes");
        assertTrue(tt.getDataSetMaster().getBoolean("isoutsource"));
        tt.getDataSetMaster().setString("isoutsrc", "No");
        assertEquals(false, tt.getDataSetMaster().getBoolean("isoutsource"));
    }

    @Test
    public void savedOrderIsEditedThenVoidedOrDeleted() throws Exception {
        ServiceTransOrder tt = new ServiceTransOrder();
        TestData.fillNewOrder(tt);
        tt.Save();
        String no = tt.getDataSetMaster().getString("svcrcvno");
        ServiceTransOrder edit = new ServiceTransOrder();
        edit.LoadID(no);
        edit.getDataSetMaster().setString("pengantar", "Kurir");
        edit.Save();
        assertEquals("Kurir", value("SELECT pengantar FROM svcrcv WHERE svcrcvno = ?", no));
        // Saving an edit adds no progress row; the count stays at 1.
        assertEquals("1", value("SELECT count(*) FROM service_status WHERE svcrcvno = ?", no));
        BdbState state = new BdbState();
        edit.setState(state);
        // With the state open, Void only marks the order as void.
        state.setState(BdbState.STATE_OPEN);
        edit.Void();
        assertEquals("t", value("SELECT isvoid FROM svcrcv WHERE svcrcvno = ?", no));
        edit.LoadID(no);
        // After a reload with state 0, Void removes the order row and its item rows.
        state.setState(0);
        edit.Void();
        assertEquals("0", value("SELECT count(*) FROM svcrcv WHERE svcrcvno = ?", no));
        assertEquals("0", value("SELECT count(*) FROM svcrcvditem WHERE svcrcvno = ?", no));
    }

    @Test
    public void saveRefusesEachMissingField() {
        // Save's messages must match character for character, spacing included.
        String[] expected = {
            "Kode penerimaan service belum diisi !", "Kode customer belum diisi !", "Nama customer belum diisi !",
            "Tidak ada item yang diservice ! ", "Tidak ada keluhan yang dicantumkan !", "Kode item belum diisi!",
            "PID untuk kode item #HP1 harus dicantumkan !", "Kondisi untuk kode item #LCD1 harus dicantumkan !"};
        // Each case starts from a fresh valid order and breaks one field, so case i must fail with
        // expected[i].
        for (int i = 0; i < expected.length; i++) {
            ServiceTransOrder tt = new ServiceTransOrder();
            TestData.fillNewOrder(tt);
            switch (i) {
                case 0: tt.getDataSetMaster().setString("svcrcvno", ""); break;
                case 1: tt.getDataSetMaster().setString("bpid", ""); break;
                case 2: tt.getDataSetMaster().setString("bpname", ""); break;
                case 3: tt.getDataSetDetail(0).deleteRow(); break;
                case 4: tt.getDataSetDetail(2).deleteRow(); break;
                case 5: tt.getDataSetDetail(0).setString("itemid", ""); break;
                case 6: tt.getDataSetDetail(0).setString("pid", ""); break;
                // The last case switches to LCD1, which needs no PID, and blanks the condition, so
                // the message names item #LCD1.
                default:
                    tt.getDataSetDetail(0).setString("itemid", "LCD1");
                    tt.getDataSetDetail(0).setString("condition", "");
            }
            try {
                tt.Save();
                // AssertionError is not an Exception, so it escapes the catch below and fails the
                // test.
                throw new AssertionError("saved without: " + expected[i]);
            } catch (Exception e) {
                assertEquals(expected[i], e.getMessage());
            }
        }
    }

    /** A new order saved, then opened again as the form's Edit does. */
    private static ServiceTransOrder savedOrder() throws Exception {
        ServiceTransOrder tt = new ServiceTransOrder();
        TestData.fillNewOrder(tt);
        tt.Save();
        // Right after Save the master still reports isIsNew. LoadID then reopens the order as an
        // existing one, the way the form's Edit opens it.
        assertTrue(tt.getMaster().isIsNew());
        tt.LoadID(tt.getDataSetMaster().getString("svcrcvno"));
        return tt;
    }

    private static void expectMessage(String message, ThrowingRunnable r) {
        try {
            r.run();
            // fail throws an AssertionError, which the catch for Exception does not take, so a
            // call that raises no error fails the test.
            fail("no error: " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    public void progressOutsourceAndPickupRowsAreSavedAndReadBack() throws Exception {
        ServiceTransOrder tt = savedOrder();
        String no = tt.getDataSetMaster().getString("svcrcvno");
        Date today = new Date(System.currentTimeMillis());
        // This row gets id 2, after the first ST3 row with id 1, as the query below shows.
        tt.setNewStatus("ST4", "E01", "Dikerjakan", today);
        tt.Save();
        assertEquals("1:ST3,2:ST4", value("SELECT string_agg(id || ':' || status, ',' ORDER BY id) FROM service_status WHERE svcrcvno = ?", no));
        DataSet progress = tt.getDataSetDetail(3);
        assertTrue(progress.locate("status", "ST4"));
        // assign_name is the name of employee E01 from TestData, Andi.
        assertEquals("Andi", progress.getString("assign_name"));
        assertEquals("Sedang Dikerjakan", ServiceStatus.getInstance().getStatus("ST4"));
        // An empty status code is refused with this message.
        expectMessage("Progress Belum diisi !", () -> tt.setNewStatus("", "E01", "", today));

        // Two outsource steps saved together are numbered 1 and 2 in svcoutsourceno.
        tt.setNewOutSrcStatus("ST12", "Kirim");
        tt.setNewOutSrcStatus("ST13", "Dikerjakan luar");
        tt.Save();
        assertEquals("1:ST12,2:ST13", value("SELECT string_agg(svcoutsourceno || ':' || status, ',' ORDER BY svcoutsourceno) FROM svcoutsource WHERE svcrcvno = ?", no));

        // Pickup with an empty employee is refused with this message.
        expectMessage("Kode pegawai belum diisi !", () -> tt.pickedItemService("", "", today));
        tt.pickedItemService("E01", "Diambil sendiri", today);
        tt.Save();
        // Pickup sets statuswip to ST11 and adds it as progress row 3, after ST3 and ST4.
        assertEquals("ST11", value("SELECT statuswip FROM svcrcv WHERE svcrcvno = ?", no));
        assertEquals("3:ST11", value("SELECT id || ':' || status FROM service_status WHERE svcrcvno = ? ORDER BY id DESC LIMIT 1", no));
    }

    private static void addPart(ServiceTransOrder tt, String itemid) {
        // Each call appends one part line with technician E01 and posts it.
        DataSet part = tt.getDataSetDetail(5);
        part.insertRow(false);
        part.setString("itemid", itemid);
        part.setString("empid", "E01");
        part.post();
    }

    @Test
    public void partLineIsFilledFromTheItemAndTheCustomersPrice() throws Exception {
        ServiceTransOrder tt = savedOrder();
        addPart(tt, "LCD1");
        DataSet part = tt.getDataSetDetail(5);
        assertEquals("LCD", part.getString("itemdesc"));
        // compareTo ignores scale, so 1 and 1.00 both pass.
        assertEquals(0, BigDecimal.ONE.compareTo(part.getBigDecimal("qty")));
        assertEquals("PCS", part.getString("unit"));
        // The 150000 list price comes from the prc row TestData inserts for LCD1.
        assertEquals(0, new BigDecimal("150000").compareTo(part.getBigDecimal("pricelist")));
        assertEquals(1, part.getShort("svcpartno"));
        // With no warehouse chosen the line gets WH01. After setLastWHID("WH02"), the next line
        // added takes WH02.
        assertEquals("WH01", part.getString("whid"));
        tt.setLastWHID("WH02");
        addPart(tt, "SRV1");
        // part is still on the row just added, so this reads the SRV1 line.
        assertEquals("WH02", part.getString("whid"));
        tt.Save();
        String no = tt.getDataSetMaster().getString("svcrcvno");
        assertEquals("1:LCD1,2:SRV1", value("SELECT string_agg(svcpartno || ':' || itemid, ',' ORDER BY svcpartno) FROM svcpart WHERE svcrcvno = ?", no));
        part.goToRow(0);
        part.deleteRow();
        addPart(tt, "LCD1");
        tt.Save();
        assertEquals("1:SRV1,2:LCD1", value("SELECT string_agg(svcpartno || ':' || itemid, ',' ORDER BY svcpartno) FROM svcpart WHERE svcrcvno = ?", no));
    }

    @Test
    public void invoiceMarksThePartsAndItsVoidFreesThem() throws Exception {
        ServiceTransOrder tt = savedOrder();
        addPart(tt, "LCD1");
        addPart(tt, "SRV1");
        tt.Save();
        String no = tt.getDataSetMaster().getString("svcrcvno");
        tt.GenerateInvoice();
        SaleTransService sale = (SaleTransService) tt.getServiceSaleTrans();
        // Both lines, the part and the service, go into the invoice.
        assertEquals(2, sale.getDataSetDetail(0).rowCount());
        sale.getDataSetDetail(0).goToRow(1);
        // Row 1 gets a price of 50000; added to LCD1's 150000, the sale total is 200000.
        sale.getDataSetDetail(0).setBigDecimal("listprice", new BigDecimal("50000"));
        sale.Save();
        String saleno = sale.getDataSetMaster().getString("saleno");
        assertEquals(no, value("SELECT svcrefno FROM sale WHERE saleno = ?", saleno));
        assertEquals(0, new BigDecimal("200000").compareTo(new BigDecimal(value("SELECT total FROM sale WHERE saleno = ?", saleno))));
        // Saving the sale marks both parts as generated, with the sale number as refno.
        assertEquals("2", value("SELECT count(*) FROM svcpart WHERE svcrcvno = ? AND isgenerated AND refno = ?", no, saleno));
        ServiceTransOrder again = new ServiceTransOrder();
        again.LoadID(no);
        // A freshly loaded order whose parts are all invoiced refuses a second invoice.
        expectMessage("Semua part dan jasa sudah digenerate invoice !", again::GenerateInvoice);

        // Voiding the sale clears the generated flag and refno on both parts.
        sale.Void(true);
        assertEquals("t", value("SELECT isvoid FROM sale WHERE saleno = ?", saleno));
        assertEquals("0", value("SELECT count(*) FROM svcpart WHERE svcrcvno = ? AND (isgenerated OR refno IS NOT NULL)", no));
    }

    @Test
    public void billingListsTheInvoicesAndPaysOrPrintsTheSelectedOnes() throws Exception {
        ServiceTransOrder tt = savedOrder();
        addPart(tt, "LCD1");
        tt.Save();
        String no = tt.getDataSetMaster().getString("svcrcvno");
        tt.GenerateInvoice();
        tt.getServiceSaleTrans().Save();
        String saleno = tt.getServiceSaleTrans().getDataSetMaster().getString("saleno");
        tt.LoadID(no);
        // After the reload, billing lists the one saved invoice with its unpaid balance, sisa
        // 150000, and paystatus false.
        tt.refreshBillingDataSet();
        DataSet billing = tt.getBillingDataSet();
        assertEquals(1, billing.rowCount());
        assertEquals(saleno, billing.getString("refno"));
        assertEquals(0, new BigDecimal("150000").compareTo(billing.getBigDecimal("sisa")));
        assertEquals(false, billing.getBoolean("paystatus"));

        // Payment and printing are both refused while no billing row is ticked.
        expectMessage("No. Faktur belum dipilih atau tidak ada no. faktur yang dibayar !", tt::generateRcvPayment);
        expectMessage("No. Faktur belum dipilih atau tidak ada no. faktur yang di cetak !", () -> tt.PrintAllFaktur(true));
        // Ticking ispay on the single row selects it for the payment and the print below.
        billing.setBoolean("ispay", true);
        tt.generateRcvPayment();
        DataSet line = tt.getRcvTrans().getDataSetDetail(0);
        assertEquals(1, line.rowCount());
        assertEquals(saleno, line.getString("refno"));
        // The payment line pays the full balance of 150000.
        assertEquals(0, new BigDecimal("150000").compareTo(line.getBigDecimal("spaidamt")));

        tt.PrintAllFaktur(true);
        String text = null;
        // The printed text is taken from any visible dialog titled SALE_RPT, whose content is a
        // JTextArea inside a scroll pane. The dialog is disposed after reading.
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof javax.swing.JDialog && "SALE_RPT".equals(((javax.swing.JDialog) w).getTitle()) && w.isVisible()) {
                javax.swing.JTextArea area = (javax.swing.JTextArea) ((javax.swing.JScrollPane) ((javax.swing.JDialog) w).getContentPane().getComponent(0)).getViewport().getView();
                text = area.getText();
                w.dispose();
            }
        }
        // If no such dialog showed, text stays null and contains throws, which fails the test.
        assertTrue(text, text.contains(saleno) && text.contains("LCD1"));
    }

    @Test
    public void printCopiesTheCompanyAndSplitsServicesFromParts() throws Exception {
        ServiceTransOrder tt = savedOrder();
        addPart(tt, "LCD1");
        addPart(tt, "SRV1");
        tt.Save();
        // initPrint copies the company name and city onto the master; both are checked against the
        // cmp and city tables.
        tt.initPrint();
        assertEquals(value("SELECT cmpname FROM cmp"), tt.getDataSetMaster().getString("cmpname"));
        assertEquals(value("SELECT cityname FROM city c JOIN cmp ON cmp.cityid = c.cityid"), tt.getDataSetMaster().getString("cmpcity"));
        // initPrintWO splits the lines by item: the SERV item SRV1 goes to DataSetJasa and the INV
        // item LCD1 to DataSetPart.
        tt.initPrintWO();
        assertEquals(1, tt.DataSetJasa().rowCount());
        assertEquals("SRV1", tt.DataSetJasa().getString("itemid"));
        assertEquals(1, tt.DataSetPart().rowCount());
        assertEquals("LCD1", tt.DataSetPart().getString("itemid"));
    }

    @Test
    public void hostPrivilegesTableIsTheModulesAndDescribesServiceProgress() {
        GrpPrv grpPrv = BTableProvider.createTable(GrpPrv.class);
        // The provider hands out the module's GrpPrvService wherever a GrpPrv is asked for.
        assertTrue(grpPrv instanceof GrpPrvService);
        DataRow row = new DataRow(grpPrv.getDataSet());
        DataRow calc = new DataRow(grpPrv.getDataSet());
        row.setString("acstype", "serv_progress");
        grpPrv.calcFields(row, calc, false);
        // The module describes its own serv_progress access type.
        assertEquals("Input Progress Service", calc.getString("acstypedesc"));
        row.setString("acstype", "UPD");
        grpPrv.calcFields(row, calc, false);
        DataRow host = new DataRow(grpPrv.getDataSet());
        // For a host type such as UPD, the module's description must equal the one plain GrpPrv
        // gives.
        new GrpPrv().calcFields(row, host, false);
        assertEquals(host.getString("acstypedesc"), calc.getString("acstypedesc"));
    }
}
