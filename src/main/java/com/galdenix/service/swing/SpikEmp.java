package com.galdenix.service.swing;

import com.galdenix.bee.ui.myswing.PikEmp;

/**
 * Employee picker for a table cell (the technician column of the parts table): the key field and
 * its list button only.
 */
public class SpikEmp extends PikEmp {

    public SpikEmp() {
        // Hides the clear control, leaving the key field and its list button.
        setVisibleClear(false);
    }
}
