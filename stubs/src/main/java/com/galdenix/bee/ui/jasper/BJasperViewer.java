/* Stand-in for the host's BJasperViewer: shows a filled Jasper report in JasperReports' viewer (not shown without a person, ui.headless.answers; then only kept for getLastPrint()). */
package com.galdenix.bee.ui.jasper;

import com.galdenix.bee.ui.UIMgr;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

public class BJasperViewer {

    private static volatile JasperPrint lastPrint;

    public static void viewReport(JasperPrint print, boolean exitOnClose) {
        lastPrint = print;
        if (!UIMgr.isHeadless()) {
            JasperViewer.viewReport(print, exitOnClose);
        }
    }

    /** The last report given to the viewer. */
    public static JasperPrint getLastPrint() {
        return lastPrint;
    }
}
