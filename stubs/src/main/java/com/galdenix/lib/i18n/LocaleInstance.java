/*
 * Stand-in for the framework's LocaleInstance: the texts of the user interface, business and
 * framework layers, read from the bundles com/galdenix/lang/{ui,bl,lib}/MessageBundle. A text for
 * a class is looked up as "<SimpleClassName>.<key>", then as "<key>"; a missing key gives the key.
 */
package com.galdenix.lib.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocaleInstance {

    private static LocaleInstance instance;

    public static synchronized LocaleInstance getInstance() {
        if (instance == null) {
            instance = new LocaleInstance();
        }
        return instance;
    }

    public String getMessageUI(Class<?> owner, String key) {
        return message("com/galdenix/lang/ui/MessageBundle", owner, key);
    }

    public String getMessageBL(Class<?> owner, String key) {
        return message("com/galdenix/lang/bl/MessageBundle", owner, key);
    }

    public String getMessageLib(Class<?> owner, String key) {
        return message("com/galdenix/lang/lib/MessageBundle", owner, key);
    }

    private static String message(String bundleName, Class<?> owner, String key) {
        ResourceBundle bundle;
        try {
            bundle = ResourceBundle.getBundle(bundleName);
        } catch (MissingResourceException e) {
            return key;
        }
        if (owner != null && bundle.containsKey(owner.getSimpleName() + "." + key)) {
            return bundle.getString(owner.getSimpleName() + "." + key);
        }
        return bundle.containsKey(key) ? bundle.getString(key) : key;
    }
}
