/*
 * Stand-in for the host's ConfMgr: the workstation configuration (printing and the like) by tag,
 * read from the Java system properties.
 */
package com.galdenix.bee.confui;

public class ConfMgr {

    private static final ConfMgr config = new ConfMgr();

    public static ConfMgr getConfig() {
        return config;
    }

    /** The value of the tag, or null when it is not set. */
    public String getValByTag(String tag) {
        return System.getProperty(tag);
    }
}
