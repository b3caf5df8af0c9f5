/* Stand-in for the host's DialogFactoryUtil: the item dialog of a kind of form, and the item picker of a detail's item column. */
package com.galdenix.bee.ui.factory;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.ui.abstraction.dlg.AbstractItemDialog;
import com.galdenix.bee.ui.factory.dlg.AbstractItemDialogFactory;
import com.galdenix.bee.ui.myswing.SPikItem;
import com.galdenix.lib.dbswing.BCellEditor;

public class DialogFactoryUtil {

    public static AbstractItemDialog getItemDialog(Class<?> formClass) {
        return AbstractItemDialogFactory.getDefault().getDialog();
    }

    /** The item column, when it has no editor yet, is edited with the item picker. */
    public static void setColumnItemDialog(DataSet ds, Class<?> formClass) {
        if (ds.hasColumn("itemid") && ds.getColumn("itemid").getItemEditor() == null) {
            ds.getColumn("itemid").setItemEditor(new BCellEditor(new SPikItem()));
        }
    }
}
