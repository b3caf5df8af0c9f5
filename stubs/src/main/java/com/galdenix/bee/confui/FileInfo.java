/*
 * Stand-in for the host's FileInfo: where the host keeps its files. Plug-ins: system property
 * plugins.path, default "plugins" in the working folder; report layouts: system property
 * reports.path, default "reports" in the working folder.
 */
package com.galdenix.bee.confui;

import java.io.File;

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

    /** The path of a report layout file: reports/module/group/file. */
    public String createReportPath(String module, String group, String file) {
        File reports = new File(System.getProperty("reports.path", "reports"));
        return new File(new File(new File(reports, module), group), file).getAbsolutePath();
    }
}
