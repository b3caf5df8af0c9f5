/* Stand-in for the host's MemorizedAction: the toolbar action that memorizes the saved transaction open in a form (its row is flagged ismemorized, to be used again as a template). */
package com.galdenix.bee.ui.factory.memorized;

import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.bee.ui.DlgList;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dx.BTrans;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.slf4j.Logger;

public class MemorizedAction extends AbstractAction {

    private final Component form;
    private final Logger logger;
    private final MemorizedEnum mode;
    private final BdbState state;
    private final BTrans trans;

    public MemorizedAction(Component form, Logger logger, MemorizedEnum mode, BdbState state,
            BTrans trans, SaleTrans saleTrans) {
        super("Memorize");
        this.form = form;
        this.logger = logger;
        this.mode = mode;
        this.state = state;
        this.trans = trans;
    }

    public void actionPerformed(ActionEvent e) {
        if (state.getState() != BdbState.STATE_OPEN) {
            UIMgr.showMessageDialog("Simpan dan buka transaksi dulu sebelum di-memorize.", form);
            return;
        }
        String key = trans.getDataSetMaster().getString(mode.getKeyColumn());
        try {
            DlgList.update("update " + mode.getTable() + " set ismemorized = true where "
                    + mode.getKeyColumn() + " = ?", key);
            UIMgr.showMessageDialog("Transaksi " + key + " di-memorize.", form);
        } catch (RuntimeException ex) {
            UIMgr.showErrorDialog("Memorize gagal", ex, form, logger);
        }
    }
}
