/*
 * Checks the service order list form against orders it saves itself. The class setup loads the
 * shared test data and saves two orders under one customer name, one received today and one 45
 * days ago. Each test then goes through listed, which sets the name, age, comparison and
 * order-number filters, presses refresh and reads back the first column of the table. The second
 * test also saves an order from 20 days ago, opens it from the list by a simulated double click,
 * voids and closes it, and expects the list to be empty afterwards.
 */
package com.galdenix.service.ui;

import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.service.TestData;
import com.galdenix.service.bl.ServiceTransOrder;
import com.galdenix.service.uiFactory.FServiceList;
import com.borland.dbswing.JdbTextField;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import static com.galdenix.service.ui.Ui.edt;
import static com.galdenix.service.ui.Ui.get;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class FrmServiceListTest {

    /**
     * The System.nanoTime suffix keeps this class's orders apart from other rows in the same
     * table, so the name filter matches only them.
     */
    private static final String NAME = "List" + System.nanoTime();
    private static String recent;
    private static String old;

    /**
     * Saves one new order through the business object with the shared name and a receive date
     * backdated by daysAgo days; for example, 45 gives today minus 45 days. The order number is
     * read from the master row after Save.
     */
    private static String order(int daysAgo) throws Exception {
        ServiceTransOrder tt = new ServiceTransOrder();
        TestData.fillNewOrder(tt);
        tt.getDataSetMaster().setString("bpname", NAME);
        tt.getDataSetMaster().setDate("svcrcvdate", java.sql.Date.valueOf(java.time.LocalDate.now().minusDays(daysAgo)));
        tt.Save();
        return tt.getDataSetMaster().getString("svcrcvno");
    }

    @BeforeClass
    public static void orders() throws Exception {
        TestData.load();
        recent = order(0);
        old = order(45);
    }

    /**
     * Runs one filter pass inside a single edt block, so the table is read right after the
     * refresh. The result list is created outside the lambda and filled inside it, because a
     * lambda cannot assign a local.
     */
    private static List<String> listed(FrmServiceList list, String name, String days, String op) throws Exception {
        List<String> numbers = new ArrayList<String>();
        edt(() -> {
            list.txtName.setText(name);
            list.txtDays.setText(days);
            list.cboOp.setSelectedItem(op);
            list.btnRefresh.doClick();
            for (int r = 0; r < list.table.getRowCount(); r++) {
                numbers.add((String) list.table.getValueAt(r, 0));
            }
        });
        return numbers;
    }

    @Test
    public void textAndAgeFiltersNarrowTheList() throws Exception {
        FrmServiceList list = (FrmServiceList) FServiceList.getDefault().createForm();
        // A lower-cased name still finds both orders, and blank days with "<" lists both of them.
        // Both sides are sorted because the row order is not checked.
        assertEquals(List.of(old, recent).stream().sorted().toList(), listed(list, NAME.toLowerCase(), "", "<").stream().sorted().toList());
        // With orders aged 0 and 45 days, "<" 5 keeps only today's order and ">" 30 keeps only the
        // older one.
        assertEquals(List.of(recent), listed(list, NAME, "5", "<"));
        assertEquals(List.of(old), listed(list, NAME, "30", ">"));
        // txtNo is set outside listed and stays set, so blank name and days still return only the
        // matching order.
        edt(() -> list.txtNo.setText(recent));
        assertEquals(List.of(recent), listed(list, "", "", "<"));
    }

    @Test
    public void doubleClickOpensTheOrderAndClosingItRefreshesTheList() throws Exception {
        // This third order is 20 days old, so "=" 20 picks it alone among the 0-, 20- and 45-day
        // orders.
        String oldest = order(20);
        FrmServiceList list = (FrmServiceList) FServiceList.getDefault().createForm();
        assertEquals(List.of(oldest), listed(list, NAME, "20", "="));
        edt(() -> {
            // The list is added to the main frame first. Row 0 is selected, and a MOUSE_CLICKED
            // event with a click count of 2 goes straight to every mouse listener on the table.
            ScreenManager.getMainFrame().addInternalFrame(list);
            list.table.setRowSelectionInterval(0, 0);
            MouseEvent click = new MouseEvent(list.table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false);
            for (MouseListener l : list.table.getMouseListeners()) {
                l.mouseClicked(click);
            }
        });
        FrmService opened = null;
        // The opened order form is taken as the first FrmService among the desktop's frames, and
        // its number must match the clicked row.
        for (javax.swing.JInternalFrame f : ((javax.swing.JDesktopPane) ScreenManager.getMainFrame().getContentPane()).getAllFrames()) {
            if (f instanceof FrmService && opened == null) {
                opened = (FrmService) f;
            }
        }
        assertEquals(oldest, ((JdbTextField) get(opened, "txtno")).getText());
        FrmService form = opened;
        // Voiding and closing the opened order must leave the list with no rows, because the
        // voided 20-day order no longer appears.
        edt(() -> {
            form.doVoid();
            form.setClosed(true);
        });
        assertEquals(0, list.table.getRowCount());
    }
}
