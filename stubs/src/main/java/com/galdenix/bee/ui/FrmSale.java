/* Stand-in for the host's own sales form, which the stand-in does not rebuild: only its class is used, as the key of the sales form's logger and texts. */
package com.galdenix.bee.ui;

public class FrmSale {

    private FrmSale() {
    }
}
