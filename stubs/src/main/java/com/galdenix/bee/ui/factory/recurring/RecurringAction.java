/*
 * Stand-in for the host's RecurringAction: the toolbar action that makes the saved transaction open
 * in a form recurring. The schedule (start date, every n months, how many times) is taken from the
 * PanelRecurring and written to table recur; the transaction is flagged isrecurring, and a
 * PostRecurringEvent tells the form how it went.
 */
package com.galdenix.bee.ui.factory.recurring;

import com.galdenix.bee.ui.DlgList;
import com.galdenix.bee.ui.PanelRecurring;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.listener.PostRecurringEvent;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dx.BTrans;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.bushe.swing.event.EventBus;
import org.slf4j.Logger;

public class RecurringAction extends AbstractAction {

    private final Component form;
    private final Logger logger;
    private final BdbState state;
    private final BTrans trans;
    private final PanelRecurring panel;
    private final RecurringInterceptor interceptor;

    public RecurringAction(Component form, Logger logger, BdbState state, BTrans trans,
            PanelRecurring panel, RecurringInterceptor interceptor) {
        super("Recurring");
        this.form = form;
        this.logger = logger;
        this.state = state;
        this.trans = trans;
        this.panel = panel;
        this.interceptor = interceptor;
    }

    public void actionPerformed(ActionEvent e) {
        if (state.getState() != BdbState.STATE_OPEN) {
            UIMgr.showMessageDialog("Simpan dan buka transaksi dulu sebelum dibuat rekuring.", form);
            return;
        }
        String saleno = trans.getDataSetMaster().getString("saleno");
        int answer = UIMgr.isHeadless() ? UIMgr.YesNo("Rekuring", "Buat rekuring " + saleno + "?")
                : JOptionPane.showConfirmDialog(form, panel, "Rekuring", JOptionPane.OK_CANCEL_OPTION);
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        interceptor.interceptRecurring();
        try {
            DlgList.update("insert into recur (recurno, reftype, refno, startdate, intervalmonth, times)"
                    + " values (?, 'SALE', ?, ?, ?, ?) on conflict (recurno) do update set"
                    + " startdate = excluded.startdate, intervalmonth = excluded.intervalmonth, times = excluded.times",
                    saleno, saleno, panel.getStartDate(), (short) panel.getIntervalMonth(), (short) panel.getTimes());
            DlgList.update("update sale set isrecurring = true, recurno = ? where saleno = ?", saleno, saleno);
            EventBus.publish(new PostRecurringEvent(true));
        } catch (RuntimeException ex) {
            EventBus.publish(new PostRecurringEvent(false));
            UIMgr.showErrorDialog("Rekuring gagal", ex, form, logger);
        }
    }
}
