/*
 * Stand-in for the host's UIMgr: its message, confirmation and error dialogs, and the set-up of a
 * transaction's detail dataset. For tests without a person: answers queued with setAnswer(...) are
 * returned instead of asking, and with the system property ui.headless.answers=true no dialog is
 * shown at all (messages are only recorded in getLastMessage()).
 */
package com.galdenix.bee.ui;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.ui.listener.SaleItemHintFilter;
import com.galdenix.bee.ui.myswing.SPikItem;
import com.galdenix.lib.dbswing.BCellEditor;

import java.awt.Component;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UIMgr {

    private static final Logger log = LoggerFactory.getLogger(UIMgr.class);
    private static final Deque<Integer> answers = new ArrayDeque<Integer>();
    private static volatile String lastMessage;

    /** True when the system property ui.headless.answers is true: no dialog is shown. */
    public static boolean isHeadless() {
        return Boolean.getBoolean("ui.headless.answers");
    }

    /** Queues the answers (JOptionPane codes) the next confirmations return; null clears them. */
    public static void setAnswer(Integer... next) {
        synchronized (answers) {
            answers.clear();
            if (next != null) {
                for (Integer a : next) {
                    if (a != null) {
                        answers.add(a);
                    }
                }
            }
        }
    }

    /** The text of the last message, confirmation or error shown (or skipped). */
    public static String getLastMessage() {
        return lastMessage;
    }

    private static Integer nextAnswer() {
        synchronized (answers) {
            return answers.poll();
        }
    }

    private static int confirm(String title, String msg, int type) {
        lastMessage = msg;
        Integer a = nextAnswer();
        if (a != null) {
            return a;
        }
        if (isHeadless()) {
            return JOptionPane.CLOSED_OPTION;
        }
        return JOptionPane.showConfirmDialog(ScreenManager.getDialogParent(), msg, title, type);
    }

    public static int YesNo(String msg) {
        return confirm("Konfirmasi", msg, JOptionPane.YES_NO_OPTION);
    }

    public static int YesNo(String title, String msg) {
        return confirm(title, msg, JOptionPane.YES_NO_OPTION);
    }

    public static int YesNoCancel(String msg) {
        return confirm("Konfirmasi", msg, JOptionPane.YES_NO_CANCEL_OPTION);
    }

    public static void showMessageDialog(String msg, Component parent) {
        lastMessage = msg;
        if (!isHeadless()) {
            JOptionPane.showMessageDialog(parent, msg, "Informasi", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public static void showErrorDialog(String msg) {
        showError(msg, null, null, log);
    }

    public static void showErrorDialog(String msg, Exception ex) {
        showError(msg, ex, null, log);
    }

    public static void showErrorDialog(String msg, Exception ex, Logger logger) {
        showError(msg, ex, null, logger);
    }

    public static void showErrorDialog(String msg, Exception ex, Component parent, Logger logger) {
        showError(msg, ex, parent, logger);
    }

    /** An error while preparing or showing a report; code is the report kind (0 for a Jasper report). */
    public static void showReportErrorDialog(int code, Exception ex, Logger logger) {
        showError("Laporan gagal dibuat", ex, null, logger);
    }

    private static void showError(String msg, Throwable ex, Component parent, Logger logger) {
        String text = ex == null ? msg : msg + "\n" + ex.getMessage();
        lastMessage = text;
        (logger == null ? log : logger).error(msg, ex);
        if (!isHeadless()) {
            JOptionPane.showMessageDialog(parent == null ? ScreenManager.getDialogParent() : parent,
                    text, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** The host's display defaults for a detail dataset: its item, quantity, price and amount columns are shown. */
    public static void setDataSetDetailTrans(DataSet ds) {
        for (String col : new String[]{"itemid", "itemdesc", "qty", "unit", "listprice", "discexp", "subtotal", "whid"}) {
            if (ds.hasColumn(col)) {
                ds.getColumn(col).setVisible(1);
            }
        }
    }

    /**
     * Ties the mapped columns of a detail dataset to their pickers: an item column that has no
     * editor yet is edited with the item picker, which only takes the items the filter lets through.
     */
    public static void setDataSetDetailTrans(DataSet ds, HashMap<String, JComponent> map, Component parent,
            SaleItemHintFilter filter) {
        setDataSetDetailTrans(ds);
        for (Map.Entry<String, JComponent> e : map.entrySet()) {
            String col = e.getKey();
            if ("itemid".equalsIgnoreCase(col) && ds.hasColumn(col) && ds.getColumn(col).getItemEditor() == null) {
                ds.getColumn(col).setItemEditor(new BCellEditor(new SPikItem(filter)));
            }
        }
    }
}
