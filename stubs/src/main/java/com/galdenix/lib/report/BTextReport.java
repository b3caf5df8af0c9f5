/*
 * Stand-in for the framework's BTextReport: a text report filled from a DataSet. The layout is
 * the class-path resource reports/<layoutName>: plain text where {column} is the value of that
 * column in the dataset's current row, and a line {sub} takes the next sub-report (in the order
 * added), whose layout is repeated once for each row of its own dataset.
 */
package com.galdenix.lib.report;

import com.borland.dx.dataset.DataSet;
import com.galdenix.lib.dx.BDM;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class BTextReport {

    private static final Pattern FIELD = Pattern.compile("\\{([A-Za-z0-9_]+)\\}");

    private final String reportId;
    private final String layoutName;
    private final DataSet dataSet;
    private final List<BTextReport> subReports = new ArrayList<>();
    private String text = "";

    public BTextReport(BDM bdm, String reportId, String layoutName, DataSet dataSet) {
        this.reportId = reportId;
        this.layoutName = layoutName;
        this.dataSet = dataSet;
    }

    public void addSubReport(BTextReport sub) {
        subReports.add(sub);
    }

    /** Builds the text from the master's current row and the sub-reports' rows. */
    public void process() {
        text = render();
    }

    public String getTextString() {
        return text;
    }

    /** Shows the text in a window. */
    public void Preview() {
        JTextArea area = new JTextArea(text);
        area.setEditable(false);
        area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        JDialog dlg = new JDialog();
        dlg.setTitle(reportId);
        dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dlg.getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
        dlg.setSize(800, 600);
        dlg.setLocationRelativeTo(null);
        dlg.setVisible(true);
    }

    /** Sends the text to the printer, through the print dialog. */
    public void Print() {
        new TextPrinting(text).print();
    }

    private String layout() {
        String path = "reports/" + layoutName;
        ClassLoader cl = BTextReport.class.getClassLoader();
        try (InputStream in = layoutName == null ? null : cl.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Report layout not found for " + reportId + ": " + path);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read report layout " + path, e);
        }
    }

    /** The layout filled from the current row, each {sub} line replaced by the next sub-report. */
    private String render() {
        StringBuilder sb = new StringBuilder();
        Iterator<BTextReport> subs = subReports.iterator();
        String layout = layout().replaceFirst("\r?\n$", "");
        for (String line : layout.split("\r?\n", -1)) {
            if (line.trim().equals("{sub}")) {
                if (subs.hasNext()) {
                    sb.append(subs.next().renderRows());
                }
                continue;
            }
            sb.append(fill(line)).append('\n');
        }
        return sb.toString();
    }

    /** The layout once for every row of the dataset; the current row is kept. */
    private String renderRows() {
        StringBuilder sb = new StringBuilder();
        int at = dataSet.getRow();
        try {
            for (int r = 0; r < dataSet.rowCount(); r++) {
                dataSet.goToRow(r);
                sb.append(render());
            }
        } finally {
            dataSet.goToRow(at);
        }
        return sb.toString();
    }

    private String fill(String line) {
        Matcher m = FIELD.matcher(line);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String name = m.group(1);
            String value = dataSet.hasColumn(name) ? format(dataSet.inBounds() ? dataSet.getObject(name) : null) : m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String format(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof BigDecimal) {
            return ((BigDecimal) v).toPlainString();
        }
        if (v instanceof java.sql.Timestamp) {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(v);
        }
        if (v instanceof java.util.Date) {
            return new SimpleDateFormat("dd/MM/yyyy").format(v);
        }
        return v.toString();
    }
}
