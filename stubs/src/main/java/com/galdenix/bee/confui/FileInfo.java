/*
 * Stand-in for the host's FileInfo: where the host keeps its files. Plug-ins: system property
 * plugins.path, default "plugins" in the working folder; report layouts: the folder of system
 * property reports.path when it is set, otherwise the host's layouts on the class path (reports/).
 */
package com.galdenix.bee.confui;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileInfo {

    private static FileInfo instance;

    public static synchronized FileInfo getInstance() {
        if (instance == null) {
            instance = new FileInfo();
        }
        return instance;
    }

    public String getPluginsPath() {
        return new File(System.getProperty("plugins.path", "plugins")).getAbsolutePath();
    }

    /**
     * The path of the report layout module/group/file; a layout on the class path that is not a
     * file of its own (in a jar) is copied out to a temporary file.
     */
    public String createReportPath(String module, String group, String file) {
        String dir = System.getProperty("reports.path");
        if (dir != null) {
            return new File(new File(new File(dir, module), group), file).getAbsolutePath();
        }
        String name = "reports/" + module + "/" + group + "/" + file;
        URL url = FileInfo.class.getClassLoader().getResource(name);
        if (url == null) {
            return new File(name).getAbsolutePath();
        }
        try {
            if ("file".equals(url.getProtocol())) {
                return new File(url.toURI()).getAbsolutePath();
            }
            File copy = File.createTempFile(file, ".jrxml");
            copy.deleteOnExit();
            try (InputStream in = url.openStream()) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return copy.getAbsolutePath();
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read report layout " + name + ": " + e.getMessage(), e);
        }
    }
}
