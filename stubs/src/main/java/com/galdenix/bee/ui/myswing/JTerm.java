/* Stand-in for the host's JTerm: the payment term of a sale (C cash, R credit) and its due days, bound to the master dataset; when the user changes the term, a credit term takes its due days from the TermManager. */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;

import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JTerm extends JPanel {

    private final JLabel lblTerm = new JLabel("Termin:");
    private final KeyCombo cboTerm = new KeyCombo(Arrays.asList(
            new Object[]{"C", "Tunai"}, new Object[]{"R", "Kredit"}));
    private final JTextField txtDays = new JTextField(4);
    private final FieldBinder days = new FieldBinder(txtDays);
    private TermManager termManager;
    private DataSet dataSet;

    public JTerm() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        add(lblTerm);
        add(cboTerm);
        add(new JLabel("Hari:"));
        add(txtDays);
        cboTerm.setColumnName("termtype");
        days.setColumnName("duedays");
        cboTerm.addActionListener(e -> termChanged());
    }

    public void setdataset(DataSet ds) {
        dataSet = ds;
        cboTerm.setDataSet(ds);
        days.setDataSet(ds);
    }

    public void setTermManager(TermManager termManager) {
        this.termManager = termManager;
    }

    public void setEnable(boolean enable) {
        cboTerm.setEnabled(enable);
        txtDays.setEnabled(enable);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (txtDays != null) {
            lblTerm.setFont(font);
            cboTerm.setFont(font);
            txtDays.setFont(font);
        }
    }

    private void termChanged() {
        if (cboTerm.isShowingDataSet() || dataSet == null || dataSet.getRowCount() == 0 || !dataSet.hasColumn("duedays") || !cboTerm.isEnabled()) {
            return;
        }
        // the term is written first, so that showing the new due days keeps the user's term
        cboTerm.writeToDataSet();
        String term = cboTerm.getKeyValue();
        short due = "C".equals(term) || term == null || termManager == null ? 0 : termManager.getDueDays();
        if (dataSet.isNull("duedays") || dataSet.getShort("duedays") != due) {
            dataSet.setShort("duedays", due);
        }
    }
}
