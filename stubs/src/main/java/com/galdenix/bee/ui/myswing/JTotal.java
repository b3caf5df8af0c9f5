/* Stand-in for the host's JTotal: the totals block of a sale (subtotal, discount, tax, freight, others, total), bound to the master dataset; only discount, tax code, freight and others are typed. */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class JTotal extends JPanel {

    private final FieldBinder subTotal;
    private final FieldBinder discExp;
    private final FieldBinder discAmt;
    private final FieldBinder taxId;
    private final FieldBinder taxAmt;
    private final FieldBinder freight;
    private final FieldBinder others;
    private final FieldBinder total;
    private final JTextField txtDiscExp;

    public JTotal() {
        super(new GridLayout(0, 2, 4, 1));
        subTotal = field("Subtotal", false);
        txtDiscExp = new JTextField(10);
        discExp = add("Diskon", txtDiscExp);
        discAmt = field("Nilai Diskon", false);
        taxId = field("Pajak", true);
        taxAmt = field("Nilai Pajak", false);
        freight = field("Ongkos Kirim", true);
        others = field("Lain-lain", true);
        total = field("Total", false);
    }

    private FieldBinder field(String caption, boolean editable) {
        JTextField f = new JTextField(10);
        f.setEditable(editable);
        f.setHorizontalAlignment(SwingConstants.RIGHT);
        return add(caption, f);
    }

    private FieldBinder add(String caption, JTextField f) {
        add(new JLabel(caption));
        add(f);
        return new FieldBinder(f);
    }

    public void setDataSet(DataSet ds) {
        for (FieldBinder b : new FieldBinder[]{subTotal, discExp, discAmt, taxId, taxAmt, freight, others, total}) {
            b.setDataSet(ds);
        }
    }

    public void setColumnNameSubTotal(String c) {
        subTotal.setColumnName(c);
    }

    public void setColumnNameDiscExp(String c) {
        discExp.setColumnName(c);
    }

    public void setColumnNameDiscAmt(String c) {
        discAmt.setColumnName(c);
    }

    public void setColumnNameTaxID(String c) {
        taxId.setColumnName(c);
    }

    public void setColumnNameTaxAmt(String c) {
        taxAmt.setColumnName(c);
    }

    public void setColumnNameFreight(String c) {
        freight.setColumnName(c);
    }

    public void setColumnNameOthers(String c) {
        others.setColumnName(c);
    }

    public void setColumnNameTotal(String c) {
        total.setColumnName(c);
    }

    public void setEnableDiscExp(boolean enable) {
        txtDiscExp.setEditable(enable);
    }
}
