/* Stand-in for the host's AbstractDialogFactoryMgr: the factory of a kind of list dialog, e.g. the list of sales a sales form opens. */
package com.galdenix.bee.ui.factory;

import com.galdenix.bee.ui.DlgSale;

import javax.swing.JDialog;

public abstract class AbstractDialogFactoryMgr {

    public static AbstractDialogFactoryMgr getFactory(DialogFactoryType type) {
        switch (type) {
            case SALE_DIALOG:
                return new AbstractDialogFactoryMgr() {
                    @Override
                    public JDialog getDialog(Class<?> formClass) {
                        return new DlgSale();
                    }
                };
            default:
                throw new IllegalArgumentException("No dialog factory for " + type);
        }
    }

    /** The dialog for the form of the class given. */
    public abstract JDialog getDialog(Class<?> formClass);
}
