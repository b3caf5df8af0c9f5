/*
 * Drives the service sales form end to end against a test database, checking both its widgets and
 * the rows it writes. Most tests start from invoiced(), which saves a service order with two
 * parts, generates its invoice and opens the resulting sale in a new form. form() builds and
 * registers each form inside edt, and the reflective get reads private widgets and fields by name.
 * Dialog helpers such as DlgList.setPick, DlgRcvDP.setTyped and UIMgr.setAnswer are set before the
 * action that opens the dialog. The shared DlgPrintSale instance keeps its check boxes selected
 * between prints.
 */
package com.galdenix.service.ui;

import com.galdenix.bee.ui.DlgList;
import com.galdenix.bee.ui.DlgPrintSale;
import com.galdenix.bee.ui.DlgRcvDP;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.factory.form.SalesFormFactory;
import com.galdenix.bee.ui.jasper.BJasperViewer;
import com.galdenix.bee.ui.myswing.KeyCombo;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.service.TestData;
import com.galdenix.service.bl.SaleTransService;
import com.galdenix.service.bl.ServiceTransOrder;
import com.borland.dbswing.JdbTextField;
import com.borland.dx.dataset.DataSet;

import java.awt.Window;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import static com.galdenix.service.TestData.exec;
import static com.galdenix.service.TestData.value;
import static com.galdenix.service.ui.Ui.edt;
import static com.galdenix.service.ui.Ui.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class FrmSaleServiceTest {

    /**
     * JOptionPane.YES_OPTION boxed to an Integer, passed to UIMgr.setAnswer ahead of each press
     * whose prompt must be accepted.
     */
    private static final Integer YES = JOptionPane.YES_OPTION;

    @BeforeClass
    public static void rows() throws Exception {
        TestData.load();
        // ON CONFLICT DO NOTHING lets the setup run again when the rows already exist. The rate
        // 15000 makes 5 USD worth 75000 in the down payment test, and customer C02 with term R and
        // 30 days feeds the due days tests.
        exec("INSERT INTO crc (crcid, crcname, crcsymbol, excrate) VALUES ('USD', 'Dollar', '$', 15000) ON CONFLICT DO NOTHING");
        exec("INSERT INTO bp (bpid, bpname, crcid, termtype, arduedays) VALUES ('C02', 'Citra', 'IDR', 'R', 30) ON CONFLICT DO NOTHING");
    }

    /**
     * order is an out-parameter: element 0 receives the new service order number, so the caller
     * gets it along with the form.
     */
    private static FrmSaleService invoiced(String[] order) throws Exception {
        return invoiced(order, "C01");
    }

    /** An order of bpid with parts LCD1 and SRV1, invoiced into the service sales form in state new, as Generate invoice does. */
    private static FrmSaleService invoiced(String[] order, String bpid) throws Exception {
        ServiceTransOrder tt = new ServiceTransOrder();
        // The order number exists only after the first Save, so the order is reloaded by that
        // number before its parts go in.
        TestData.fillNewOrder(tt);
        tt.getDataSetMaster().setString("bpid", bpid);
        tt.Save();
        order[0] = tt.getDataSetMaster().getString("svcrcvno");
        tt.LoadID(order[0]);
        // Detail set 5 is the order's part lines. Each row carries an item and employee E01 and is
        // posted before the next insert.
        DataSet part = tt.getDataSetDetail(5);
        for (String item : new String[]{"LCD1", "SRV1"}) {
            part.insertRow(false);
            part.setString("itemid", item);
            part.setString("empid", "E01");
            part.post();
        }
        // The parts are saved before GenerateInvoice, and the opened sale has exactly these two
        // lines, as the first test checks.
        tt.Save();
        tt.GenerateInvoice();
        return form(() -> SalesFormFactory.getDefault().createSalesForm(tt.getServiceSaleTrans()), BdbState.STATE_NEW);
    }

    private interface Maker {
        Object make() throws Exception;
    }

    /**
     * The one-element array carries the form out of the lambda, which may only capture effectively
     * final locals. The form is added to the main frame before its state is set.
     */
    private static FrmSaleService form(Maker maker, int state) throws Exception {
        FrmSaleService[] frm = new FrmSaleService[1];
        edt(() -> {
            frm[0] = (FrmSaleService) maker.make();
            ScreenManager.getMainFrame().addInternalFrame(frm[0]);
            frm[0].setTransState(state);
        });
        return frm[0];
    }

    private static String save(FrmSaleService frm) throws Exception {
        edt(frm::doSave);
        // After doSave the sale number is read back from the number field, so callers get the
        // number the save assigned.
        return ((JdbTextField) get(frm, "jdbTextField1")).getText();
    }

    private static SaleTransService trans(FrmSaleService frm) throws Exception {
        return get(frm, "saleTrans");
    }

    private static int state(FrmSaleService frm) throws Exception {
        return ((BdbState) get(frm, "state")).getState();
    }

    private static String plain(BigDecimal d) {
        // stripTrailingZeros alone turns 75000.0000 into 7.5E+4, and toPlainString turns that back
        // into "75000", so amounts compare as plain digits whatever their scale.
        return d.stripTrailingZeros().toPlainString();
    }

    @Test
    public void invoiceOpensNewAndSaveNumbersTotalsAndMarksTheParts() throws Exception {
        String[] order = new String[1];
        FrmSaleService frm = invoiced(order);
        // Title, heading, number label, fourth tab title and DP button text are joined with '|'
        // into one string, so a single assert covers them all.
        assertEquals("Penjualan|PENJUALAN|No. Penjualan:|Uang Muka|Buat DP", frm.getTitle() + "|"
                + ((javax.swing.JLabel) get(frm, "jLabel20")).getText() + "|" + ((javax.swing.JLabel) get(frm, "jLabel3")).getText()
                + "|" + ((javax.swing.JTabbedPane) get(frm, "tabDetail")).getTitleAt(3) + "|" + ((javax.swing.JButton) get(frm, "btnDP")).getText());
        assertEquals(BdbState.STATE_NEW, state(frm));
        assertEquals(2, trans(frm).getDataSetDetail(0).rowCount());
        String saleno = save(frm);
        assertEquals("Cetak transaksi ini?", UIMgr.getLastMessage());
        // After a save the form falls back to state 0, not to STATE_NEW or STATE_OPEN.
        assertEquals(0, state(frm));
        assertTrue(saleno, saleno.startsWith("SI"));
        // The saved sale keeps the service order number in svcrefno, linking it back to the order.
        assertEquals("150000|" + order[0], value("SELECT trim_scale(total) || '|' || svcrefno FROM sale WHERE saleno = ?", saleno));
        // Both parts of the order become generated and point at the new sale number.
        assertEquals("2", value("SELECT count(*) FROM svcpart WHERE svcrcvno = ? AND isgenerated AND refno = ?", order[0], saleno));
    }

    @Test
    public void voidVoidsTheSaleAndFreesTheParts() throws Exception {
        String[] order = new String[1];
        FrmSaleService frm = invoiced(order);
        String saleno = save(frm);
        edt(() -> {
            frm.doEdit(saleno);
            frm.doVoid();
        });
        // After the void, the sale is flagged void and none of the order's parts is generated or
        // linked to any sale, so the parts can be invoiced again.
        assertEquals("Transaksi berhasil di-void.", UIMgr.getLastMessage());
        assertEquals(0, state(frm));
        assertEquals("true", value("SELECT isvoid::text FROM sale WHERE saleno = ?", saleno));
        assertEquals("0", value("SELECT count(*) FROM svcpart WHERE svcrcvno = ? AND (isgenerated OR refno IS NOT NULL)", order[0]));
    }

    @Test
    public void editIsCancelledAndASaleIsOpenedFromTheList() throws Exception {
        FrmSaleService frm = invoiced(new String[1]);
        String saleno = save(frm);
        JdbTextField ref = get(frm, "jdbTextField4");
        edt(() -> {
            frm.doEdit(saleno);
            Ui.type(ref, "REF-9");
        });
        assertEquals("REF-9", trans(frm).getDataSetMaster().getString("docno"));
        // doCancel drops the unsaved document number: the field is cleared and the stored sale
        // still has a null docno.
        edt(frm::doCancel);
        assertEquals(0, state(frm));
        assertEquals("", ref.getText());
        assertNull(value("SELECT docno FROM sale WHERE saleno = ?", saleno));

        // A second form built with the no-arg constructor opens the same sale through the list
        // pick. It shows the number and both lines in STATE_OPEN.
        FrmSaleService other = form(FrmSaleService::new, 0);
        DlgList.setPick(saleno);
        edt(other::doOpen);
        assertEquals(BdbState.STATE_OPEN, state(other));
        assertEquals(saleno, ((JdbTextField) get(other, "jdbTextField1")).getText());
        assertEquals(2, trans(other).getDataSetDetail(0).rowCount());
    }

    @Test
    public void downPaymentIsPaidTimesRateOnlyOnceNotForCashTermsAndSavedWithTheSale() throws Exception {
        FrmSaleService frm = invoiced(new String[1]);
        DataSet dp = ((JBdbTable) get(frm, "tblDP")).getDataSet();
        KeyCombo term = get(get(frm, "jTerm1"), "cboTerm");
        // With term C (cash) the DP button refuses and adds no row.
        edt(() -> term.setKeyValue("C"));
        Ui.press(frm, "btnDP");
        assertEquals("Termin cash tidak perlu buat DP !", UIMgr.getLastMessage());
        assertEquals(0, dp.rowCount());

        edt(() -> term.setKeyValue("R"));
        // Typed 5 USD at rate 15000 gives dpamt 5 × 15000 = 75000. It is fully used against the
        // sale, so the balance is 0, and paidno reads AUTO until the save assigns a number.
        DlgRcvDP.setTyped("5", "USD");
        UIMgr.setAnswer(YES);
        Ui.press(frm, "btnDP");
        assertEquals(1, dp.rowCount());
        assertEquals("USD|5|15000|75000|75000|0|AUTO", dp.getString("paidcrcid") + "|" + plain(dp.getBigDecimal("paidamt"))
                + "|" + plain(dp.getBigDecimal("paidexcrate")) + "|" + plain(dp.getBigDecimal("dpamt"))
                + "|" + plain(dp.getBigDecimal("usedamt")) + "|" + plain(dp.getBigDecimal("dpbal")) + "|" + dp.getString("paidno"));
        // A second press is refused, keeping one down payment per sale.
        Ui.press(frm, "btnDP");
        assertEquals("Satu penjualan hanya boleh punya satu uang muka.", UIMgr.getLastMessage());
        assertEquals(1, dp.rowCount());

        String saleno = save(frm);
        // After the save the DP row has a payment number and its 75000 also appears as the sale's
        // paid amount.
        assertEquals("75000|75000", value("SELECT trim_scale(d.dpamt) || '|' || trim_scale(s.paidamt) FROM dp d"
                + " JOIN sale s ON s.saleno = d.dprefno WHERE d.dprefno = ? AND d.dppaidno IS NOT NULL", saleno));
        edt(() -> frm.doEdit(saleno));
        assertEquals(value("SELECT paidno FROM dp WHERE dprefno = ?", saleno), dp.getString("paidno"));

        // Without ADMIN's rows for object 715001, the down payment is saved with no payment
        // number. The finally block puts back the NEW and UPD rows so later tests keep the
        // privilege.
        exec("DELETE FROM usrprv WHERE userid = 'ADMIN' AND objid = '715001'");
        try {
            FrmSaleService noReceipt = invoiced(new String[1]);
            DlgRcvDP.setTyped("5", "USD");
            UIMgr.setAnswer(YES);
            Ui.press(noReceipt, "btnDP");
            String unpaid = save(noReceipt);
            assertNull(value("SELECT dppaidno FROM dp WHERE dprefno = ?", unpaid));
        } finally {
            exec("INSERT INTO usrprv (userid, objid, acstype) VALUES ('ADMIN', '715001', 'NEW'), ('ADMIN', '715001', 'UPD')");
        }
    }

    @Test
    public void salesOrderLinesAreImportedIntoANewSale() throws Exception {
        // nanoTime makes the order number unique, so reruns do not collide with orders left by
        // earlier runs.
        String sono = "SO-" + System.nanoTime();
        exec("INSERT INTO so (sono, sodate, custid, crcid, excrate) VALUES (?, current_date, 'C02', 'IDR', 1)", sono);
        exec("INSERT INTO sod (sono, sodno, itemid, itemdesc, qty, unit, conv, listprice, whid)"
                + " VALUES (?, 1, 'LCD1', 'LCD', 2, 'PCS', 1, 140000, 'WH01')", sono);
        FrmSaleService frm = form(FrmSaleService::new, 0);
        KeyCombo term = get(get(frm, "jTerm1"), "cboTerm");
        edt(() -> {
            frm.doNew();
            ((PikCust) get(frm, "pikCust1")).setKeyValue("C02");
            term.setKeyValue("R");
        });
        // Picking C02 with term R takes the customer's 30 due days into both the form and the
        // master row.
        assertEquals(30, frm.getDueDays());
        assertEquals(30, trans(frm).getDataSetMaster().getShort("duedays"));
        DlgList.setPick(sono);
        // The picked sales order's line is imported: item LCD1, qty 2, price 140000, with the
        // order number on the line. The saved total is 2 × 140000 = 280000.
        edt(() -> Ui.call(frm, "pilihSO"));
        DataSet lines = trans(frm).getDataSetDetail(0);
        assertEquals(1, lines.rowCount());
        assertEquals("LCD1|2|140000|" + sono, lines.getString("itemid") + "|" + plain(lines.getBigDecimal("qty"))
                + "|" + plain(lines.getBigDecimal("listprice")) + "|" + lines.getString("sono"));
        String saleno = save(frm);
        assertEquals("C02|280000|" + sono, value("SELECT custid || '|' || trim_scale(total) || '|' || d.sono FROM sale s"
                + " JOIN saled d USING (saleno) WHERE saleno = ?", saleno));
    }

    /** The text of the newest preview window of that report that holds the text. */
    private static String preview(String reportId, String holds) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w instanceof JDialog && reportId.equals(((JDialog) w).getTitle())) {
                JTextArea area = (JTextArea) ((JScrollPane) ((JDialog) w).getContentPane().getComponent(0)).getViewport().getView();
                w.dispose();
                if (area.getText().contains(holds)) {
                    return area.getText();
                }
            }
        }
        return "";
    }

    @Test
    public void textPrintPreviewsTheSaleLayouts() throws Exception {
        FrmSaleService frm = invoiced(new String[1]);
        String saleno = save(frm);
        DlgPrintSale dlg = DlgPrintSale.getInstance();
        edt(() -> {
            frm.doEdit(saleno);
            // The check boxes are set on the shared print dialog before doPrint, so one print run
            // previews the sale layout plus the five layouts checked below.
            for (String chk : new String[]{"chkFakturPajak", "chkSJ", "chkRekapFakturPajak", "chkRekapSJ"}) {
                ((JCheckBox) get(dlg, chk)).setSelected(true);
            }
            frm.doPrint();
        });
        String text = preview("SALE_RPT", saleno);
        assertTrue(text, text.contains("LCD1  LCD  1") && text.contains("Budi"));
        for (String report : new String[]{"SALE_REKAP_RPT", "SALETAX_RPT", "SJ_RPT", "SL_TAX_RKP_RPT", "SJ_REKAP_RPT"}) {
            text = preview(report, saleno);
            assertTrue(report + ": " + text, text.contains("LCD1"));
        }
    }

    @Test
    public void otherPathsOfTheFormRunOnTheHost() throws Exception {
        FrmSaleService frm = invoiced(new String[1]);
        String saleno = save(frm);
        edt(() -> frm.doEdit(saleno));
        // jButton3 fills jBdbTable3 with two rows, one for each line of the sale.
        Ui.press(frm, "jButton3");
        assertEquals(2, ((JBdbTable) get(frm, "jBdbTable3")).getRowCount());

        // SHOW_HISTORY is set through reflection so that viewLastPrice shows its window for the
        // current line. hideLastPrice then closes it.
        java.lang.reflect.Field history = FrmSaleService.class.getDeclaredField("SHOW_HISTORY");
        history.setAccessible(true);
        history.set(frm, true);
        edt(() -> {
            trans(frm).getDataSetDetail(0).goToRow(0);
            Ui.call(frm, "viewLastPrice");
        });
        assertTrue(((Window) get(frm, "window")).isShowing());
        edt(() -> Ui.call(frm, "hideLastPrice"));

        com.galdenix.lib.dbswing.JBToolbar bar = get(frm, "jBToolbar1");
        ((JComboBox<?>) get(bar, "printMode")).setSelectedIndex(1);
        DlgPrintSale dlg = DlgPrintSale.getInstance();
        for (String[] print : new String[][]{{"chkInvoice", "InvoicePenjualan"}, {"chkFakturPajak", "FakturPajak"}, {"chkSJ", "SuratJalan"}}) {
            edt(() -> {
                ((JCheckBox) get(dlg, print[0])).setSelected(true);
                frm.doPrint();
            });
            assertEquals(print[1], BJasperViewer.getLastPrint().getName());
            assertTrue(BJasperViewer.getLastPrint().getPages().size() > 0);
        }
        ((JComboBox<?>) get(bar, "printMode")).setSelectedIndex(0);

        FrmSaleService copy = form(FrmSaleService::new, 0);
        // setDataSet copies the saved sale into a fresh form in STATE_NEW, with both lines and
        // customer C01.
        edt(() -> copy.setDataSet(trans(frm)));
        assertEquals(BdbState.STATE_NEW, state(copy));
        assertEquals(2, trans(copy).getDataSetDetail(0).rowCount());
        assertEquals("C01", trans(copy).getDataSetMaster().getString("custid"));

        edt(() -> Ui.button(bar, "Memorize").doClick());
        assertEquals("true", value("SELECT ismemorized::text FROM sale WHERE saleno = ?", saleno));
        UIMgr.setAnswer(YES);
        // With YES answered, Recurring flags the sale and adds exactly one recur row for its
        // number.
        edt(() -> Ui.button(bar, "Recurring").doClick());
        assertEquals("true|1", value("SELECT isrecurring::text || '|' || (SELECT count(*) FROM recur WHERE refno = ?) FROM sale WHERE saleno = ?", saleno, saleno));
        edt(() -> { });
        assertEquals(0, state(frm));
    }

    @Test
    public void consignmentSaleImportsTheLinesOfAConsignment() throws Exception {
        String consno = "KS-" + System.nanoTime();
        exec("INSERT INTO cons (consno, consdate, custid, whid) VALUES (?, current_date, 'C02', 'WH02')", consno);
        exec("INSERT INTO consd (consno, consdno, itemid, itemdesc, qty, unit, conv, listprice)"
                + " VALUES (?, 1, 'LCD1', 'LCD', 4, 'PCS', 1, 145000)", consno);
        // A form built with "CONS" offers the consignment import as the first item of its import
        // menu.
        FrmSaleService frm = form(() -> new FrmSaleService(false, "CONS"), 0);
        edt(() -> {
            frm.doNew();
            ((PikCust) get(frm, "pikCust1")).setKeyValue("C02");
        });
        JMenuItem item = (JMenuItem) ((JPopupMenu) get(frm, "popupImport")).getComponent(0);
        assertEquals("Dari Konsinyasi", item.getText());
        DlgList.setPick(consno);
        edt(item::doClick);
        String saleno = save(frm);
        // The sale gets type K and a total of 4 × 145000 = 580000, and its line keeps the
        // consignment number and the consignment's warehouse WH02.
        assertEquals("K|580000|" + consno + "|WH02", value("SELECT saletype || '|' || trim_scale(total) || '|' || d.consno"
                + " || '|' || d.whid FROM sale s JOIN saled d USING (saleno) WHERE saleno = ?", saleno));
    }

    @Test
    public void taxedSaleIsNumberedByTheTaxedSalesCounter() throws Exception {
        FrmSaleService frm = form(() -> new FrmSaleService(true, "SALE"), 0);
        edt(() -> {
            frm.doNew();
            ((PikCust) get(frm, "pikCust1")).setKeyValue("C02");
            DataSet lines = trans(frm).getDataSetDetail(0);
            lines.insertRow(false);
            lines.setString("itemid", "LCD1");
            lines.post();
        });
        String saleno = save(frm);
        // A taxed form numbers its sales with the SP prefix from the SALETAX counter, where the
        // invoiced sales above start with SI.
        assertTrue(saleno, saleno.startsWith("SP"));
        assertEquals("SALETAX|true", value("SELECT ncountid || '|' || istaxed FROM sale WHERE saleno = ?", saleno));
    }

    @Test
    public void aGeneratedSaleKeepsTheCustomersDueDaysUntilTheUserChangesTheTerm() throws Exception {
        FrmSaleService frm = invoiced(new String[1], "C02");
        javax.swing.JTextField days = get(get(frm, "jTerm1"), "txtDays");
        assertEquals("30", days.getText());
        String saleno = save(frm);
        assertEquals("30", value("SELECT duedays FROM sale WHERE saleno = ?", saleno));
        edt(() -> frm.doEdit(saleno));
        assertEquals("30", days.getText());
        KeyCombo term = get(get(frm, "jTerm1"), "cboTerm");
        // Only a change of term by the user resets the days: switching to C gives 0.
        edt(() -> term.setKeyValue("C"));
        assertEquals("C|0", trans(frm).getDataSetMaster().getString("termtype") + "|" + days.getText());
    }

    @Test
    public void aTaxedSaleAddsTheMasterTaxAfterDiscountOrHoldsItInThePrices() throws Exception {
        exec("INSERT INTO tax (taxid, taxname, taxrate) VALUES ('PPN', 'PPN 11%', 11) ON CONFLICT DO NOTHING");
        FrmSaleService frm = invoiced(new String[1]);
        Object total = get(frm, "jTotal1");
        JCheckBox taxInc = get(frm, "chkTaxInc");
        edt(() -> {
            // The 10 discount takes 150000 to 135000, and PPN at 11% adds 14850 to give 149850.
            trans(frm).getDataSetMaster().setString("discexp", "10");
            Ui.type(get(get(total, "taxId"), "field"), "PPN");
            ((JCheckBox) get(frm, "chkIsTaxed")).doClick();
        });
        javax.swing.JTextField taxAmt = get(get(total, "taxAmt"), "field");
        javax.swing.JTextField sum = get(get(total, "total"), "field");
        assertEquals("14850|149850", taxAmt.getText() + "|" + sum.getText());
        edt(() -> {
            // The check box is enabled before the click so it can be toggled. With tax included,
            // 135000 holds the tax: the base is 135000 / 1.11 = 121621.6216 and the tax is
            // 13378.3784.
            taxInc.setEnabled(true);
            taxInc.doClick();
        });
        assertEquals("13378.3784|135000", taxAmt.getText() + "|" + sum.getText());
        String saleno = save(frm);
        assertEquals("13378.3784|135000|121621.6216", value("SELECT trim_scale(s.taxamt) || '|' || trim_scale(s.total) || '|'"
                + " || trim_scale(t.taxbase) FROM sale s JOIN saletax t USING (saleno) WHERE saleno = ? AND t.taxid = 'PPN'", saleno));
    }

    @Test
    public void hapusDpClearsADpMadeWithBuatDp() throws Exception {
        FrmSaleService frm = invoiced(new String[1]);
        DlgRcvDP.setTyped("5", "USD");
        UIMgr.setAnswer(YES);
        Ui.press(frm, "btnDP");
        DataSet dp = ((JBdbTable) get(frm, "tblDP")).getDataSet();
        assertEquals(1, dp.rowCount());
        // btnDeleteDP removes the row that btnDP made, leaving the DP table empty.
        Ui.press(frm, "btnDeleteDP");
        assertEquals(0, dp.rowCount());
    }
}
