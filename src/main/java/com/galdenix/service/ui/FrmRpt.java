package com.galdenix.service.ui;

import com.galdenix.bee.bl.Cmp;
import com.galdenix.bee.confui.FileInfo;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.lib.dbswing.JBDatePicker;
import com.galdenix.lib.dx.BDM;

import java.sql.Date;
import java.time.LocalDate;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A report form: a date range (first of this month .. today by default) and a Preview that fills
 * the layout plugins/ReportService/<layout>.jrxml for the range and shows it.
 */
public class FrmRpt extends JInternalFrame {

    private static final Logger logger = LoggerFactory.getLogger(FrmRpt.class);
    private final String layout;
    final JBDatePicker dtFrom = new JBDatePicker();
    final JBDatePicker dtTo = new JBDatePicker();
    final JButton btnPreview = new JButton("Preview");

    protected FrmRpt(String title, String layout) {
        super(title, true, true, true, true);
        this.layout = layout;
        // Default range, e.g. on the 17th of a month: from the 1st to the 17th of that month.
        dtFrom.setDate(Date.valueOf(LocalDate.now().withDayOfMonth(1)));
        dtTo.setDate(Date.valueOf(LocalDate.now()));
        JPanel panel = new JPanel();
        panel.add(new JLabel("Tanggal :"));
        panel.add(dtFrom);
        panel.add(new JLabel("s/d"));
        panel.add(dtTo);
        panel.add(btnPreview);
        getContentPane().add(panel);
        btnPreview.addActionListener(e -> doPreview());
        pack();
    }

    /** Fills the report for the dates on the form and shows it in the viewer. */
    public void doPreview() {
        try {
            // The picker dates are copied into java.sql.Date values for the report parameters.
            JasperPrint print = fillReport(new Date(dtFrom.getDate().getTime()), new Date(dtTo.getDate().getTime()));
            // false keeps the application running when the viewer window is closed.
            JasperViewer.viewReport(print, false);
        } catch (Exception e) {
            // Any failure to load, compile or fill the layout ends here as an error dialog, not as
            // an exception to the caller.
            UIMgr.showReportErrorDialog(0, e, logger);
        }
    }

    /** Compiles the layout and fills it for the range from .. to (both included). */
    public JasperPrint fillReport(Date from, Date to) throws Exception {
        // The layout is read and compiled again on every call, so a changed .jrxml takes effect on
        // the next preview.
        JasperReport report = JasperCompileManager.compileReport(
                JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/" + layout + ".jrxml"));
        HashMap<String, Object> params = new HashMap<>();
        // The parameter names must match those declared in the layout.
        params.put("CMPNAME", Cmp.getInstance().getCmpName());
        params.put("DATEFROM", from);
        params.put("DATETO", to);
        return JasperFillManager.fillReport(report, params, BDM.getDefault().getDatabase().getJdbcConnection());
    }
}
