/*
 * Stand-in for the host's LocalSetting: this workstation's own settings, read from the Java system
 * properties.
 */
package com.galdenix.bee.bl;

public class LocalSetting {

    private static final LocalSetting instance = new LocalSetting();

    public static LocalSetting getInstance() {
        return instance;
    }

    public String getString(String key) {
        return System.getProperty(key);
    }
}
