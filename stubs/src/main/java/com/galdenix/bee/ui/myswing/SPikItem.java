/* Stand-in for the host's SPikItem: the item picker used as a table cell editor (through BCellEditor); lists items (table item), taking only those the hint filter lets through. */
package com.galdenix.bee.ui.myswing;

import com.galdenix.bee.ui.DlgList;
import com.galdenix.bee.ui.listener.SaleItemHintFilter;

public class SPikItem extends Picker {

    private final SaleItemHintFilter filter;

    public SPikItem() {
        this(null);
    }

    public SPikItem(SaleItemHintFilter filter) {
        super(false);
        this.filter = filter;
        setVisibleClear(false);
    }

    @Override
    protected DlgList createDialog() {
        DlgList dlg = new DlgList("Item", "Kode", "Nama", "Satuan");
        dlg.setQuery("select itemid, itemdesc, unit1 from item order by itemid");
        return dlg;
    }

    @Override
    protected String findName(String key) {
        if (filter != null && !filter.accept(key)) {
            return null;
        }
        return DlgList.lookup("select itemdesc from item where itemid = ?", key);
    }
}
