/* Stand-in for the host's PikItem: a picker of items (table item). */
package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgList;

public class PikItem extends Picker {

    public PikItem() {
        super(true);
    }

    @Override
    protected DlgList createDialog() {
        DlgList dlg = new DlgList("Item", "Kode", "Nama", "Satuan");
        dlg.setQuery("select itemid, itemdesc, unit1 from item order by itemid");
        return dlg;
    }

    @Override
    protected String findName(String key) {
        return DlgList.lookup("select itemdesc from item where itemid = ?", key);
    }
}
