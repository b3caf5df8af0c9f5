/* Stand-in for the host's DialogFactoryType: the kinds of list dialog the dialog factories give. */
package com.galdenix.bee.ui.factory;

public enum DialogFactoryType {
    SALE_DIALOG
}
