/*
 * Stand-in for the host's ConfMgr: the workstation configuration (printing and the like) by tag,
 * from the properties file named by system property conf.file (default config.properties in the
 * working folder); a system property of the same tag overrides the file.
 */
package com.galdenix.bee.confui;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class ConfMgr {

    private static ConfMgr config;
    private final Properties props = new Properties();

    private ConfMgr() {
        Path p = Paths.get(System.getProperty("conf.file", "config.properties"));
        if (Files.isRegularFile(p)) {
            try (InputStream in = new FileInputStream(p.toFile())) {
                props.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + p + ": " + e.getMessage(), e);
            }
        }
    }

    public static synchronized ConfMgr getConfig() {
        if (config == null) {
            config = new ConfMgr();
        }
        return config;
    }

    /** The value of the tag, or null when it is not set. */
    public String getValByTag(String tag) {
        return System.getProperty(tag, props.getProperty(tag));
    }
}
