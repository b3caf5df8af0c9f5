/* Stand-in for the host's AbstractItemDialog: a modal item list whose getSelectedID() is the item picked, or null. */
package com.galdenix.bee.ui.abstraction.dlg;

import com.galdenix.bee.ui.DlgList;

public abstract class AbstractItemDialog extends DlgList {

    protected AbstractItemDialog(String title, String... captions) {
        super(title, captions);
    }
}
