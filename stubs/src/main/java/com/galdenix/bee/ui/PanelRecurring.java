/* Stand-in for the host's PanelRecurring: the schedule of a recurring transaction (start date, every how many months, how many times). */
package com.galdenix.bee.ui;

import java.awt.GridLayout;
import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class PanelRecurring extends JPanel {

    private final JTextField txtStart = new JTextField(new Date(System.currentTimeMillis()).toString(), 10);
    private final JSpinner spnInterval = new JSpinner(new SpinnerNumberModel(1, 1, 12, 1));
    private final JSpinner spnTimes = new JSpinner(new SpinnerNumberModel(12, 1, 120, 1));

    public PanelRecurring(String title) {
        super(new GridLayout(0, 2, 4, 4));
        add(new JLabel(title));
        add(new JLabel());
        add(new JLabel("Mulai (yyyy-mm-dd):"));
        add(txtStart);
        add(new JLabel("Setiap (bulan):"));
        add(spnInterval);
        add(new JLabel("Berapa kali:"));
        add(spnTimes);
    }

    public Date getStartDate() {
        return Date.valueOf(txtStart.getText().trim());
    }

    public int getIntervalMonth() {
        return (Integer) spnInterval.getValue();
    }

    public int getTimes() {
        return (Integer) spnTimes.getValue();
    }
}
