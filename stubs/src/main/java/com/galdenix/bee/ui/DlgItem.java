/* Stand-in for the host's item list dialog (the default AbstractItemDialog): lists the items (table item) and returns the one picked. */
package com.galdenix.bee.ui;

import com.galdenix.bee.ui.abstraction.dlg.AbstractItemDialog;

public class DlgItem extends AbstractItemDialog {

    private static DlgItem instance;

    public static synchronized DlgItem getInstance() {
        if (instance == null) {
            instance = new DlgItem();
        }
        return instance;
    }

    private DlgItem() {
        super("Daftar Item", "Kode", "Nama", "Tipe", "Satuan");
        setQuery("select itemid, itemdesc, itemtype, unit1 from item order by itemid");
    }
}
