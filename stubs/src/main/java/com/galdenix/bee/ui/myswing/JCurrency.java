/* Stand-in for the host's JCurrency: the currency of a transaction (a combo of table crc) and its exchange rate, bound to the master dataset. */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;

import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JCurrency extends JPanel {

    private static final String CRC_COLUMN = "crcid";
    private final JLabel lblCrc = new JLabel("Mata Uang:");
    private final KeyCombo cboCrc = new KeyCombo("select crcid, crcname from crc order by crcid");
    private final JTextField txtRate = new JTextField(8);
    private final FieldBinder rate = new FieldBinder(txtRate);

    public JCurrency() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        add(lblCrc);
        add(cboCrc);
        add(new JLabel("Kurs:"));
        add(txtRate);
        cboCrc.setColumnName(CRC_COLUMN);
        rate.setColumnName("excrate");
    }

    /** The master column that holds the currency. */
    public String getCrcColumnName() {
        return CRC_COLUMN;
    }

    public void setDataSet(DataSet ds) {
        cboCrc.setDataSet(ds);
        rate.setDataSet(ds);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        cboCrc.setEnabled(enabled);
        txtRate.setEnabled(enabled);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (txtRate != null) {
            lblCrc.setFont(font);
            cboCrc.setFont(font);
            txtRate.setFont(font);
        }
    }
}
