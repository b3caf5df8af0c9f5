/*
 * Stand-in for the host's LocalSetting: this workstation's own settings, from the properties file
 * named by system property local.settings (default local.properties in the working folder).
 */
package com.galdenix.bee.bl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class LocalSetting {

    private static LocalSetting instance;
    private final Properties props = new Properties();

    private LocalSetting() {
        Path p = Paths.get(System.getProperty("local.settings", "local.properties"));
        if (Files.isRegularFile(p)) {
            try (InputStream in = new FileInputStream(p.toFile())) {
                props.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + p + ": " + e.getMessage(), e);
            }
        }
    }

    public static synchronized LocalSetting getInstance() {
        if (instance == null) {
            instance = new LocalSetting();
        }
        return instance;
    }

    public String getString(String key) {
        return props.getProperty(key);
    }
}
