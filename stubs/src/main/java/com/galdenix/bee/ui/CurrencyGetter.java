/* Stand-in for the host's CurrencyGetter: a form that tells a dialog the currency of its transaction. */
package com.galdenix.bee.ui;

public interface CurrencyGetter {

    String getCrcId();
}
