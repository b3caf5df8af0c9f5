/* Stand-in for the host's SaleItemHintFilter: which item keys a sale line may take, here any item that exists (table item). */
package com.galdenix.bee.ui.listener;

import com.galdenix.bee.ui.DlgList;

public class SaleItemHintFilter {

    public boolean accept(String itemid) {
        return itemid != null && DlgList.lookup("select itemid from item where itemid = ?", itemid) != null;
    }
}
