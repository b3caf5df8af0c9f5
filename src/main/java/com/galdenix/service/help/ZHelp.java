package com.galdenix.service.help;

import com.galdenix.lib.dx.BTrans;
import com.galdenix.lib.dx.JBSQL;
import com.borland.dbswing.JdbTextField;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.SortDescriptor;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.HashSet;
import java.util.Set;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public class ZHelp {

    public static void setField(StringBuffer bf, Component comp, String Colnm) {
        JdbTextField compTxt = (JdbTextField) comp;
        // A filter is added only when the field has text.
        if (!compTxt.getText().equalsIgnoreCase("") || compTxt.getText().length() > 0) {
            // quotes are doubled so the text stays inside the SQL literal
            JBSQL.ANDFilter(bf, Colnm + " like '%" + compTxt.getText().replace("'", "''") + "%'");
        }
    }

    public static void setField(StringBuffer bf, String value, String Colnm) {
        if (value != null) {
            // Case-insensitive substring match. Null adds nothing, but an empty string adds like
            // '%%', which matches every non-null value.
            JBSQL.ANDFilter(bf, "UPPER(" + Colnm + ") like UPPER('%" + value.replace("'", "''") + "%')");
        }
    }
    
    /***************************************
     * Untuk filter pada old value bisa <=, >=, <, dan >
     * @param bf StringBuffer
     * @param value String
     * @param Colnm String
     * @param operand1 String
     * @param operand2 String
     *
     */
    public static void setOldValue(StringBuffer bf, String value, String Colnm,
                                   String operand1, String operand2) {
        if (value != null && value.length() > 0) {
            // operand1 and operand2 are joined, so "<" and "=" give "<=". The age is compared in
            // whole days, so an order received 45 days ago counts as 45.
            JBSQL.ANDFilter(bf, "(current_date - " + Colnm + ") " + operand1 +
                            operand2 + "'" + value.replace("'", "''") + "'");
        }
    }

    /**
     * Lets ctrl+Tab and ctrl+shift+Tab switch tabs instead of moving focus.
     */
    public static void setupTabTraversalKeys(JTabbedPane tabbedPane) {
        KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
        KeyStroke ctrlShiftTab = KeyStroke.getKeyStroke("ctrl shift TAB");

        // Remove ctrl-tab from normal focus traversal
        Set<AWTKeyStroke> forwardKeys = new HashSet<>(tabbedPane.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        // The keys must leave the traversal set first, or focus handling consumes them before the
        // input map sees them.
        forwardKeys.remove(ctrlTab);
        tabbedPane.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forwardKeys);

        // Remove ctrl-shift-tab from normal focus traversal
        Set<AWTKeyStroke> backwardKeys = new HashSet<>(tabbedPane.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        backwardKeys.remove(ctrlShiftTab);
        tabbedPane.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backwardKeys);

        // Add keys to the tab's input map
        InputMap inputMap = tabbedPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(ctrlTab, "navigateNext");
        inputMap.put(ctrlShiftTab, "navigatePrevious");
    }

    /**
     * Numbers the detail rows 1..n in ascending OrderBy order and writes the numbers into
     * columnName.
     */
    public static void renumberDetailAsc(BTrans bTrans, String columnName, int detailIndex, String OrderBy) throws Exception {
        DataSet ds = bTrans.getDataSetDetail(detailIndex);
        SortDescriptor sortDesc = new SortDescriptor("", new String[]{OrderBy}, new boolean[]{false}, true, false, null);
        ds.setSort(sortDesc);

        int bookmark = ds.getRow();
        // Events and bypass are switched off so per-row listeners do not fire during the rewrite.
        // The finally block turns them back on even when a row fails.
        bTrans.enableDataSetEvents(false);
        bTrans.setBypass(true);
        try {
            int rowCount = ds.getRowCount();
            for (int i = 0; i < rowCount; i++) {
                ds.goToRow(i);
                // Stored as short, so numbering wraps to negative after 32767 rows.
                short newNumber = (short) (i + 1);
                ds.setShort(columnName, newNumber);
            }
        } finally {
            // Goes back to the row index held before renumbering, then drops the sort.
            ds.goToRow(bookmark);
            ds.setSort(null);
            bTrans.setBypass(false);
            bTrans.enableDataSetEvents(true);
        }
    }
}
