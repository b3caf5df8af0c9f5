/* Stand-in for the host's AbstractItemDialogFactory: gives the item list dialog; the host's own gives DlgItem, and a module may register another through org.openide.util.Lookup. */
package com.galdenix.bee.ui.factory.dlg;

import com.galdenix.bee.ui.DlgItem;
import com.galdenix.bee.ui.abstraction.dlg.AbstractItemDialog;

import org.openide.util.Lookup;

public abstract class AbstractItemDialogFactory {

    public static AbstractItemDialogFactory getDefault() {
        AbstractItemDialogFactory f = Lookup.getDefault().lookup(AbstractItemDialogFactory.class);
        if (f != null) {
            return f;
        }
        return new AbstractItemDialogFactory() {
            @Override
            public AbstractItemDialog getDialog() {
                return DlgItem.getInstance();
            }
        };
    }

    public abstract AbstractItemDialog getDialog();
}
