/* Stand-in for the framework's ResourceGetter: a form that gives its texts by key, per layer. */
package com.galdenix.lib.i18n;

public interface ResourceGetter {

    String getResourcesUI(String key);

    String getResourcesBL(String key);

    String getResourcesLib(String key);
}
