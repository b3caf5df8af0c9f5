/*
 * Stand-in for the host's FileInfo: where the host keeps its files. Plug-ins: system property
 * plugins.path, default "plugins" in the working folder; report layouts: the host's layouts on the
 * class path (reports/).
 */
package com.galdenix.bee.confui;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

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

    /** The file of the host's report layout reports/module/group/file on the class path. */
    public String createReportPath(String module, String group, String file) {
        String name = "reports/" + module + "/" + group + "/" + file;
        URL url = FileInfo.class.getClassLoader().getResource(name);
        try {
            return url == null ? new File(name).getAbsolutePath() : new File(url.toURI()).getAbsolutePath();
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Cannot read report layout " + name + ": " + e.getMessage(), e);
        }
    }
}
