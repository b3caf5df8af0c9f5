/*
 * Drives the service order form the way a user would and checks both the widgets and the database
 * rows it writes. Each test opens a form in the host window through open and reaches private
 * fields by name with Ui.get. Dialog answers are queued with UIMgr.setAnswer before the call that
 * asks. The helpers build on each other: savedOrder types and saves an order, invoicedOrder adds
 * parts and saves the generated invoice, and receiptAsked saves an order while leaving the receipt
 * print dialog open. Results are read back with TestData.value queries, and printouts are read
 * from preview dialogs or printed files.
 */
package com.galdenix.service.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikEmp;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.service.TestData;
import com.galdenix.service.bl.ServiceTransOrder;
import com.galdenix.service.uiFactory.FServiceOrder;
import com.borland.dbswing.JdbTextArea;
import com.borland.dbswing.JdbTextField;

import javax.swing.JOptionPane;

import static com.galdenix.service.TestData.value;
import static com.galdenix.service.ui.Ui.appendRow;
import static com.galdenix.service.ui.Ui.cell;
import static com.galdenix.service.ui.Ui.edt;
import static com.galdenix.service.ui.Ui.get;
import static com.galdenix.service.ui.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class FrmServiceTest {

    /**
     * Boxed answer codes are handed to UIMgr.setAnswer, which is given one or more of them ahead
     * of the dialogs that ask.
     */
    private static final Integer YES = JOptionPane.YES_OPTION;
    private static final Integer NO = JOptionPane.NO_OPTION;

    @BeforeClass
    public static void rows() throws Exception {
        TestData.load();
    }

    /**
     * Creates the form through its factory and adds it to the main frame in one edt block. The
     * one-element array carries the form out of the lambda, which cannot assign a local.
     */
    private static FrmService open() throws Exception {
        FrmService[] frm = new FrmService[1];
        edt(() -> {
            frm[0] = (FrmService) FServiceOrder.getDefault().createForm();
            ScreenManager.getMainFrame().addInternalFrame(frm[0]);
        });
        return frm[0];
    }

    private static ServiceTransOrder tt(FrmService frm) throws Exception {
        return get(frm, "tt");
    }

    /**
     * Returns the form's edit state as an int. The tests compare it with 0 for browse and with the
     * BdbState constants.
     */
    private static int state(FrmService frm) throws Exception {
        return ((BdbState) get(frm, "state")).getState();
    }

    /** What a user types for a new order: item, PID, condition, an accessory, a complaint, courier, receiver. */
    private static void typeOrder(FrmService frm) throws Exception {
        ((PikItem) get(frm, "pikItem1")).setKeyValue("HP1");
        type(get(frm, "txtpid"), "IMEI-9");
        type(get(frm, "jdbTextArea2"), "Layar retak");
        // Each detail table gets one appended row with one cell set, so the joined query in the
        // first test returns a single combined value.
        JBdbTable kelengkapan = get(frm, "tblkelengkapan");
        appendRow(kelengkapan);
        cell(kelengkapan, "keterangan", "Charger");
        JBdbTable keluhan = get(frm, "tblkeluhan");
        appendRow(keluhan);
        cell(keluhan, "taskname", "Mati total");
        type(get(frm, "txtpengantar"), "Kurir A");
        ((PikEmp) get(frm, "pikEmp1")).setKeyValue("E01");
    }

    /** A new Internal order typed into a form and saved; the form is left open in browse state. */
    private static String savedOrder(FrmService frm, String tipe) throws Exception {
        // Steps in order: a new order of the given type, the customer name, the order fields, NO
        // queued for the receipt question, and then save. The number is read from txtno after the
        // block, once save has filled it.
        edt(() -> {
            frm.doNew(tipe);
            type(get(frm, "txtcustname"), "Tono");
            typeOrder(frm);
            UIMgr.setAnswer(NO);
            frm.doSave();
        });
        return ((JdbTextField) get(frm, "txtno")).getText();
    }

    @Test
    public void newOrderIsTypedSavedAndRefusedWithoutItsFields() throws Exception {
        FrmService frm = open();
        String no = savedOrder(frm, "Internal");
        // The last message is the receipt question that savedOrder answered NO. After the save,
        // the number starts with SV and the form is back in state 0.
        assertEquals("Cetak Tanda Terima", UIMgr.getLastMessage());
        assertTrue(no, no.startsWith("SV"));
        assertEquals(0, state(frm));
        // One joined query checks that every typed value reached its table. A saved Internal order
        // has statuswip ST3; the OutSource order in the next test gets ST9.
        assertEquals("Tono|IMEI-9|Layar retak|Charger|Mati total|Kurir A|E01|ST3", value(
                "SELECT bpname || '|' || i.pid || '|' || condition || '|' || l.keterangan || '|' || taskname || '|' || pengantar"
                + " || '|' || penerima || '|' || statuswip FROM svcrcv m JOIN svcrcvditem i USING (svcrcvno)"
                + " JOIN svcrcvdkelengkapan l USING (svcrcvno) JOIN svcrcvdtask USING (svcrcvno) WHERE svcrcvno = ?", no));

        // Saving with only a customer name is refused with the no-item message, and the form stays
        // in STATE_NEW.
        edt(() -> {
            frm.doNew("Internal");
            type(get(frm, "txtcustname"), "Tono");
            frm.doSave();
        });
        assertTrue(UIMgr.getLastMessage(), UIMgr.getLastMessage().contains("Tidak ada item yang diservice"));
        assertEquals(BdbState.STATE_NEW, state(frm));
    }

    @Test
    public void pickedCustomerFillsNameAndPhoneAndOutSourceOrderIsSaved() throws Exception {
        FrmService frm = open();
        // Picking customer C01 fills the name and phone from the customer record and disables the
        // name field.
        edt(() -> {
            frm.doNew("OutSource");
            ((PikCust) get(frm, "txtcustid")).setKeyValue("C01");
        });
        assertEquals("Budi", ((JdbTextField) get(frm, "txtcustname")).getText());
        assertEquals("0811", ((JdbTextField) get(frm, "txtcusthp")).getText());
        assertFalse(((JdbTextField) get(frm, "txtcustname")).isEnabled());
        edt(() -> {
            typeOrder(frm);
            UIMgr.setAnswer(NO);
            frm.doSave();
        });
        String no = ((JdbTextField) get(frm, "txtno")).getText();
        // The OutSource order is stored with the picked customer id, status ST9 and isoutsource
        // true.
        assertEquals("C01|Budi|ST9|true", value("SELECT bpid || '|' || bpname || '|' || statuswip || '|' || isoutsource FROM svcrcv WHERE svcrcvno = ?", no));
    }

    /**
     * Polls the state every 50 ms for up to 100 tries, about five seconds, and then asserts it. It
     * is used where the state changes after a dialog has been handled rather than within the
     * calling block.
     */
    private static void waitState(FrmService frm, int expected) throws Exception {
        for (int i = 0; i < 100 && state(frm) != expected; i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, state(frm));
    }

    @Test
    public void orderIsOpenedFromTheListEditedCancelledAndVoided() throws Exception {
        FrmService frm = open();
        String no = savedOrder(frm, "Internal");
        // doOpen is called through Ui.later and the list dialog is then fetched with Ui.waitFor,
        // so the test can filter and pick from the dialog while it is showing.
        Ui.later(() -> Ui.call(frm, "doOpen"));
        DlgFrmListService dlg = Ui.waitFor(DlgFrmListService.class);
        edt(() -> {
            // Filtering by the saved number must leave exactly one row. Choosing it with Pilih
            // loads that order, and waitState then polls for STATE_OPEN.
            type(get(dlg, "txtFilter"), no);
            javax.swing.JTable rows = get(dlg, "table");
            assertEquals(1, rows.getRowCount());
            rows.setRowSelectionInterval(0, 0);
            Ui.button(dlg, "Pilih").doClick();
        });
        waitState(frm, BdbState.STATE_OPEN);
        assertEquals(no, ((JdbTextField) get(frm, "txtno")).getText());
        // A save from STATE_OPEN updates the existing order: the message is "Saved OK " and the
        // row holds the new courier.
        edt(() -> {
            type(get(frm, "txtpengantar"), "Kurir B");
            frm.doSave();
        });
        assertEquals("Saved OK ", UIMgr.getLastMessage());
        assertEquals("Kurir B", value("SELECT pengantar FROM svcrcv WHERE svcrcvno = ?", no));

        // Edit followed by cancel discards the typed courier: the state returns to 0 and the field
        // shows the saved value again.
        edt(() -> {
            frm.doEdit(no);
            type(get(frm, "txtpengantar"), "Kurir C");
            frm.doCancel();
        });
        assertEquals(0, state(frm));
        assertEquals("Kurir B", ((JdbTextField) get(frm, "txtpengantar")).getText());

        // Void marks the order as isvoid and keeps the row, since the query still finds it.
        edt(() -> {
            frm.doEdit(no);
            frm.doVoid();
        });
        assertEquals("Void OK ", UIMgr.getLastMessage());
        assertEquals("true", value("SELECT isvoid::text FROM svcrcv WHERE svcrcvno = ?", no));
    }

    /**
     * Returns the text a cell displays by running the table's renderer for that cell, so the
     * descriptions shown in place of stored codes can be checked. The renderer component is cast
     * to a JLabel.
     */
    private static String rendered(JBdbTable t, int row, String column) {
        int c = t.getColumnIndex(column);
        java.awt.Component r = t.prepareRenderer(t.getCellRenderer(row, c), row, c);
        return ((javax.swing.JLabel) r).getText();
    }

    @Test
    public void progressIsAddedWithStatusTechnicianNoteAndDate() throws Exception {
        FrmService frm = open();
        String no = savedOrder(frm, "Internal");
        edt(() -> frm.doEdit(no));
        // jButton7 puts the progress entry panel inside BackPanelPro, and btnupdateprogress2 puts
        // the progress table there instead.
        Ui.press(frm, "jButton7");
        javax.swing.JPanel back = get(frm, "BackPanelPro");
        assertEquals(back, ((javax.swing.JPanel) get(frm, "PanelProgress")).getParent());
        Ui.press(frm, "btnupdateprogress2");
        assertEquals(back, ((javax.swing.JPanel) get(frm, "PanelTableProg")).getParent());
        Ui.press(frm, "jButton7");
        // Status ST4, the technician and a note are set, and YES is queued for the confirmation.
        edt(() -> {
            ((com.galdenix.service.swing.JcboStsWip) get(frm, "cbwipprogress")).setKeyValue("ST4");
            ((PikEmp) get(frm, "pikteknisi")).setKeyValue("E01");
            type(get(frm, "txtprogressket"), "Ganti LCD");
            UIMgr.setAnswer(YES);
        });
        Ui.press(frm, "btnupdateprogress");
        // The new status row is looked up at id 2 and has today's date in assign_at. The order's
        // statuswip follows the new status.
        assertEquals("ST4|E01|Ganti LCD|" + new java.sql.Date(System.currentTimeMillis()), value(
                "SELECT status || '|' || assign_by || '|' || keterangan || '|' || assign_at FROM service_status WHERE svcrcvno = ? AND id = 2", no));
        assertEquals("ST4", value("SELECT statuswip FROM svcrcv WHERE svcrcvno = ?", no));
        JBdbTable table = get(frm, "jBdbTable1");
        // Detail dataset 3 holds the status rows shown in jBdbTable1. In the ST4 row, the rendered
        // cells show a status description and a technician name instead of the codes ST4 and E01.
        int row = tt(frm).getDataSetDetail(3).locate("status", "ST4") ? tt(frm).getDataSetDetail(3).getRow() : -1;
        assertEquals("Sedang Dikerjakan", rendered(table, row, "status"));
        assertEquals("Andi", rendered(table, row, "assign_name"));
        // Row 0 holds ST4, so the newest of the two status rows is listed first.
        tt(frm).getDataSetDetail(3).goToRow(0);
        assertEquals("ST4", tt(frm).getDataSetDetail(3).getString("status"));
        // A second update with no status picked must leave statuswip at ST4.
        edt(() -> {
            frm.doEdit(no);
            ((com.galdenix.service.swing.JcboStsWip) get(frm, "cbwipprogress")).setKeyValue(null);
            UIMgr.setAnswer(YES);
        });
        Ui.press(frm, "btnupdateprogress");
        assertEquals("ST4", tt(frm).getDataSetMaster().getString("statuswip"));
    }

    @Test
    public void outsourceProgressIsLockedOnAnInternalOrderAndAddedOnAnOutsourcedOne() throws Exception {
        FrmService frm = open();
        // The same form is reused for both orders. jButton8 stays disabled when an Internal order
        // is edited and is enabled for an OutSource one.
        String internal = savedOrder(frm, "Internal");
        edt(() -> frm.doEdit(internal));
        assertFalse(((javax.swing.JButton) get(frm, "jButton8")).isEnabled());
        String outsourced = savedOrder(frm, "OutSource");
        edt(() -> frm.doEdit(outsourced));
        assertTrue(((javax.swing.JButton) get(frm, "jButton8")).isEnabled());
        Ui.press(frm, "jButton8");
        edt(() -> {
            ((com.galdenix.service.swing.JcboStsOutSource) get(frm, "OutSrcProgress")).setKeyValue("ST12");
            type(get(frm, "OutSourceNote"), "Kirim ke vendor");
            UIMgr.setAnswer(YES);
        });
        Ui.press(frm, "btnupdateprogress1");
        // The first outsource row is numbered 1, and its status is copied to the order's
        // statusots.
        assertEquals("1|ST12|Kirim ke vendor", value(
                "SELECT svcoutsourceno || '|' || status || '|' || outsrcdesc FROM svcoutsource WHERE svcrcvno = ?", outsourced));
        assertEquals("ST12", value("SELECT statusots FROM svcrcv WHERE svcrcvno = ?", outsourced));
        // An outsource update with no status picked must leave statusots at ST12.
        edt(() -> {
            frm.doEdit(outsourced);
            ((com.galdenix.service.swing.JcboStsOutSource) get(frm, "OutSrcProgress")).setKeyValue(null);
            UIMgr.setAnswer(YES);
        });
        Ui.press(frm, "btnupdateprogress1");
        assertEquals("ST12", tt(frm).getDataSetMaster().getString("statusots"));
        // A new Internal order disables jButton8 again, so the button follows the current order's
        // type.
        edt(() -> frm.doNew("Internal"));
        assertFalse(((javax.swing.JButton) get(frm, "jButton8")).isEnabled());
    }

    @Test
    public void statesLockAndUnlockThePanelsAndButtons() throws Exception {
        FrmService frm = open();
        javax.swing.JPanel progress = get(frm, "jpprogres");
        // Before any order the fields are disabled. A new order enables them but leaves jButton7
        // disabled until the order is saved and edited.
        assertFalse(((JdbTextField) get(frm, "txtpengantar")).isEnabled());
        edt(() -> frm.doNew("Internal"));
        assertTrue(((JdbTextField) get(frm, "txtpengantar")).isEnabled());
        assertFalse(((javax.swing.JButton) get(frm, "jButton7")).isEnabled());
        String no = savedOrder(frm, "Internal");
        assertFalse(((JdbTextField) get(frm, "txtpengantar")).isEnabled());
        edt(() -> frm.doEdit(no));
        assertTrue(((javax.swing.JButton) get(frm, "jButton7")).isEnabled());
        assertTrue(((javax.swing.JButton) get(frm, "jButton6")).isEnabled());
        assertTrue(progress.isEnabled());

        // user.id is set only while open runs and is cleared in finally, so only this second form
        // is created under KASIR. Editing in that form leaves jButton7, jButton6 and the order
        // fields disabled.
        System.setProperty("user.id", "KASIR");
        FrmService noRights;
        try {
            noRights = open();
        } finally {
            System.clearProperty("user.id");
        }
        edt(() -> noRights.doEdit(no));
        assertFalse(((javax.swing.JButton) get(noRights, "jButton7")).isEnabled());
        assertFalse(((javax.swing.JButton) get(noRights, "jButton6")).isEnabled());
        assertFalse(((JdbTextField) get(noRights, "txtpengantar")).isEnabled());
    }

    /** The newest form of that type in the host window. */
    private static <T> T shown(Class<T> type) {
        // Walks the desktop frames in getAllFrames order and returns the first visible one of the
        // type. The test fails if none is open.
        for (javax.swing.JInternalFrame f : ((javax.swing.JDesktopPane) ScreenManager.getMainFrame().getContentPane()).getAllFrames()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not open");
    }

    /** Parts typed into an open order: LCD1 by the cell picker, SRV1 by F1, both for technician E01. */
    private static void typeParts(FrmService frm) throws Exception {
        // Row one gets its item and technician through cell edits, and its warehouse by opening
        // the whid editor and choosing WH02 in the whCellEditor combo. Row two gets its item from
        // the F1 picker, with DlgList.setPick choosing SRV1 in advance.
        JBdbTable parts = get(frm, "jBdbTable3");
        edt(() -> {
            appendRow(parts);
            cell(parts, "itemid", "LCD1");
            cell(parts, "empid", "E01");
            parts.editCellAt(parts.getDataSet().getRow(), parts.getColumnIndex("whid"));
            ((javax.swing.JComboBox) get(frm, "whCellEditor")).setSelectedItem("WH02");
            appendRow(parts);
            com.galdenix.bee.ui.DlgList.setPick("SRV1");
            Ui.key(parts, java.awt.event.KeyEvent.VK_F1);
            cell(parts, "empid", "E01");
        });
    }

    /** An order with two parts whose invoice was generated and saved from the service sales form; the order is open for edit. */
    private static String invoicedOrder(FrmService frm) throws Exception {
        // YES is queued before jButton1, which generates the invoice and opens the service sales
        // form. Saving that form writes the sale, and the order is then put back into edit.
        String no = savedOrder(frm, "Internal");
        edt(() -> frm.doEdit(no));
        typeParts(frm);
        UIMgr.setAnswer(YES);
        Ui.press(frm, "jButton1");
        FrmSaleService sale = shown(FrmSaleService.class);
        edt(sale::doSave);
        edt(() -> frm.doEdit(no));
        return no;
    }

    @Test
    public void billingListsSelectsPaysAndPrintsTheInvoices() throws Exception {
        FrmService frm = open();
        String no = invoicedOrder(frm);
        // Part row 1 carries the sale number as its refno once the invoice is saved.
        String saleno = value("SELECT refno FROM svcpart WHERE svcrcvno = ? AND svcpartno = 1", no);
        // Refresh lists the single invoice in jBdbTable4 and in the billing dataset, whose current
        // row is that invoice. Select sets its ispay flag and Clear resets it.
        Ui.press(frm, "BtnRefresh");
        com.borland.dx.dataset.DataSet billing = tt(frm).getBillingDataSet();
        assertEquals(1, ((JBdbTable) get(frm, "jBdbTable4")).getRowCount());
        assertEquals(saleno, billing.getString("refno"));
        Ui.press(frm, "BtnSelect");
        assertTrue(billing.getBoolean("ispay"));
        Ui.press(frm, "BtnClear");
        assertFalse(billing.getBoolean("ispay"));
        Ui.press(frm, "BtnSelect");

        // Bayar opens the host receipt form with one line for the selected invoice. Its paid
        // amount equals the sale total minus paidamt, compared with compareTo so that decimal
        // scale does not matter.
        Ui.press(frm, "BtnBayar");
        com.galdenix.bee.ui.FrmRcv rcv = shown(com.galdenix.bee.ui.FrmRcv.class);
        com.borland.dx.dataset.DataSet line = rcv.getTrans().getDataSetDetail(0);
        assertEquals(1, line.rowCount());
        assertEquals(saleno, line.getString("refno"));
        assertEquals(0, new java.math.BigDecimal(value("SELECT total - paidamt FROM sale WHERE saleno = ?", saleno)).compareTo(line.getBigDecimal("spaidamt")));

        // Print goes through Ui.later and the print choice dialog is fetched with Ui.waitFor. That
        // dialog has no Batal button.
        Ui.later(() -> ((javax.swing.AbstractButton) get(frm, "BtnPrint")).doClick());
        DlgPrintNotaService choice = Ui.waitFor(DlgPrintNotaService.class);
        assertEquals(null, Ui.button(choice, "Batal"));
        edt(() -> Ui.button(choice, "Preview").doClick());
        // Polls up to 100 times at 50 ms for a showing dialog titled SALE_RPT. Its first content
        // component is a scroll pane around a text area that holds the report text.
        javax.swing.JDialog preview = null;
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(50);
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog && "SALE_RPT".equals(((javax.swing.JDialog) w).getTitle())) {
                    preview = (javax.swing.JDialog) w;
                }
            }
        }
        javax.swing.JTextArea text = (javax.swing.JTextArea) ((javax.swing.JScrollPane) preview.getContentPane().getComponent(0)).getViewport().getView();
        assertTrue(text.getText(), text.getText().contains(saleno) && text.getText().contains("SRV1"));
        preview.dispose();
    }

    @Test
    public void pickupWarnsOfAnUnpaidInvoiceAndSetsST11() throws Exception {
        FrmService frm = open();
        String no = invoicedOrder(frm);
        edt(() -> {
            ((PikEmp) get(frm, "pikPickedEmp")).setKeyValue("E01");
            type(get(frm, "TextAreaPickedNote"), "Diambil pemilik");
            type(get(frm, "txtcustname1"), "Tono");
            ((com.galdenix.lib.dbswing.JBDatePicker) get(frm, "dtbuat1")).setDate(new java.sql.Date(System.currentTimeMillis()));
            // Two answers are queued for the pickup, YES and then NO.
            UIMgr.setAnswer(YES, NO);
        });
        // The last question asked is the unpaid-invoice warning, and with NO queued for it
        // statuswip stays ST3. Pressing again with YES, YES records the pickup, sets ST11 and adds
        // ST11 as the newest status row by id.
        Ui.press(frm, "jButton6");
        assertEquals("Masih ada nota yang belum lunas !\nTetap lakukan pengambilan?", UIMgr.getLastMessage());
        assertEquals("ST3", value("SELECT statuswip FROM svcrcv WHERE svcrcvno = ?", no));
        UIMgr.setAnswer(YES, YES);
        Ui.press(frm, "jButton6");
        assertEquals("ST11|E01|Tono|Diambil pemilik", value(
                "SELECT statuswip || '|' || pickedstaff || '|' || pickedby || '|' || pickednote FROM svcrcv WHERE svcrcvno = ?", no));
        assertEquals("ST11", value("SELECT status FROM service_status WHERE svcrcvno = ? ORDER BY id DESC LIMIT 1", no));
    }

    @Test
    public void partsAreTypedAndInvoicedInTheServiceSalesForm() throws Exception {
        FrmService frm = open();
        String no = savedOrder(frm, "Internal");
        edt(() -> frm.doEdit(no));
        typeParts(frm);
        // Detail dataset 5 holds the parts. The picked LCD1 row gets its description, unit, list
        // price and the chosen WH02. stripTrailingZeros makes the price text independent of scale,
        // and the F1-picked SRV1 row also ends up with WH02.
        com.borland.dx.dataset.DataSet part = tt(frm).getDataSetDetail(5);
        part.goToRow(0);
        assertEquals("LCD|PCS|150000|WH02", part.getString("itemdesc") + "|" + part.getString("unit") + "|"
                + part.getBigDecimal("pricelist").stripTrailingZeros().toPlainString() + "|" + part.getString("whid"));
        part.goToRow(1);
        assertEquals("SRV1|Ganti LCD|WH02", part.getString("itemid") + "|" + part.getString("itemdesc") + "|" + part.getString("whid"));

        // With the customer name cleared, invoice generation is refused and the service sale
        // transaction gets no lines.
        edt(() -> type(get(frm, "txtcustname"), ""));
        UIMgr.setAnswer(YES);
        Ui.press(frm, "jButton1");
        assertTrue(UIMgr.getLastMessage(), UIMgr.getLastMessage().contains("Nama customer belum diisi"));
        assertEquals(0, tt(frm).getServiceSaleTrans().getDataSetDetail(0).rowCount());
        edt(() -> type(get(frm, "txtcustname"), "Tono"));
        UIMgr.setAnswer(YES);
        // With the name typed back in, both parts are stored for technician E01, and the sales
        // form opens in STATE_NEW with two lines.
        Ui.press(frm, "jButton1");
        assertEquals("2", value("SELECT count(*) FROM svcpart WHERE svcrcvno = ? AND empid = 'E01'", no));
        FrmSaleService sale = shown(FrmSaleService.class);
        com.galdenix.service.bl.SaleTransService saleTrans = get(sale, "saleTrans");
        assertEquals(BdbState.STATE_NEW, ((BdbState) get(sale, "state")).getState());
        assertEquals(2, saleTrans.getDataSetDetail(0).rowCount());
        // The order is put back into edit before the sales form saves. Afterwards part row 1 holds
        // a sale number starting with SI, and btnRefresh1 reloads the parts so the dataset shows
        // it with isgenerated set.
        edt(() -> frm.doEdit(no));
        edt(sale::doSave);
        String saleno = value("SELECT refno FROM svcpart WHERE svcrcvno = ? AND svcpartno = 1", no);
        assertTrue(String.valueOf(saleno), saleno != null && saleno.startsWith("SI"));
        Ui.press(frm, "btnRefresh1");
        assertEquals(saleno, part.getString("refno"));
        assertTrue(part.getBoolean("isgenerated"));
    }

    /**
     * Polls like the billing preview, but returns the report text and disposes the dialog. It
     * fails after 100 tries at 50 ms.
     */
    private static String previewText(String reportId) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w.isShowing() && w instanceof javax.swing.JDialog && reportId.equals(((javax.swing.JDialog) w).getTitle())) {
                    javax.swing.JDialog d = (javax.swing.JDialog) w;
                    String text = ((javax.swing.JTextArea) ((javax.swing.JScrollPane) d.getContentPane().getComponent(0)).getViewport().getView()).getText();
                    d.dispose();
                    return text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(reportId + " preview did not open");
    }

    /** A new order typed and saved, answering Yes to "Cetak Tanda Terima": the print dialog that opens. */
    private static DlgPrintRcvService receiptAsked(FrmService frm) throws Exception {
        // The whole save runs through Ui.later, because answering YES opens the receipt print
        // dialog that is then fetched with Ui.waitFor.
        Ui.later(() -> {
            frm.doNew("Internal");
            type(get(frm, "txtcustname"), "Tono");
            typeOrder(frm);
            UIMgr.setAnswer(YES);
            frm.doSave();
        });
        return Ui.waitFor(DlgPrintRcvService.class);
    }

    @Test
    public void receiptAfterTheFirstSaveAndWorkOrderPrintAsText() throws Exception {
        FrmService frm = open();
        DlgPrintRcvService dlg = receiptAsked(frm);
        // After a first save, Work Order is disabled. The receipt preview must contain the order
        // number, looked up as the highest one with this customer and courier, along with the
        // typed order values.
        assertFalse(Ui.button(dlg, "Work Order").isEnabled());
        edt(() -> Ui.button(dlg, "Preview").doClick());
        String receipt = previewText("RCVSRVC_RPT");
        String no = value("SELECT max(svcrcvno) FROM svcrcv WHERE bpname = 'Tono' AND pengantar = 'Kurir A'");
        for (String expected : new String[]{no, "Tono", "HP1", "Handphone", "IMEI-9", "Charger", "Mati total", "Andi"}) {
            assertTrue(expected + " in\n" + receipt, receipt.contains(expected));
        }

        edt(() -> frm.doEdit(no));
        typeParts(frm);
        edt(frm::doSave);
        // After parts are added and saved, doPrint opens the print dialog again. Choosing Work
        // Order and Preview gives the SRVCWO_RPT text, which lists both parts.
        Ui.later(() -> Ui.call(frm, "doPrint"));
        DlgPrintRcvService again = Ui.waitFor(DlgPrintRcvService.class);
        edt(() -> {
            Ui.button(again, "Tanda Terima").doClick();
            Ui.button(again, "Work Order").doClick();
            Ui.button(again, "Preview").doClick();
        });
        String workOrder = previewText("SRVCWO_RPT");
        for (String expected : new String[]{no, "Tono", "HP1", "Mati total", "SRV1", "LCD1", "Andi"}) {
            assertTrue(expected + " in\n" + workOrder, workOrder.contains(expected));
        }
    }

    @Test
    public void receiptPrintedWithoutAPrinterGoesToAFile() throws Exception {
        // print.path points at a fresh temporary directory. With Tanda Terima selected, Print
        // writes the receipt there, and the test waits for state 0 before reading the first file.
        java.io.File dir = java.nio.file.Files.createTempDirectory("prints").toFile();
        System.setProperty("print.path", dir.getPath());
        FrmService frm = open();
        DlgPrintRcvService dlg = receiptAsked(frm);
        edt(() -> {
            Ui.button(dlg, "Tanda Terima").setSelected(true);
            Ui.button(dlg, "Print").doClick();
        });
        waitState(frm, 0);
        String text = java.nio.file.Files.readString(dir.listFiles()[0].toPath());
        for (String expected : new String[]{((JdbTextField) get(frm, "txtno")).getText(), "Tono", "Mati total"}) {
            assertTrue(expected + " in\n" + text, text.contains(expected));
        }
    }
}
