/* Stand-in for the host's JNoteBranch: the branch (a combo of table branch) and the note of a transaction, bound to the master dataset. */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JNoteBranch extends JPanel {

    private final KeyCombo cboBranch = new KeyCombo("select branchid, branchname from branch order by branchid");
    private final JTextArea txtNote = new JTextArea(3, 30);
    private final FieldBinder note = new FieldBinder(txtNote);

    public JNoteBranch() {
        super(new BorderLayout(2, 2));
        setOpaque(false);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        top.setOpaque(false);
        top.add(new JLabel("Cabang:"));
        top.add(cboBranch);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(txtNote), BorderLayout.CENTER);
    }

    public void setColumnNameBranch(String c) {
        cboBranch.setColumnName(c);
    }

    public void setColumnNameNote(String c) {
        note.setColumnName(c);
    }

    public void setDataSet(DataSet ds) {
        cboBranch.setDataSet(ds);
        note.setDataSet(ds);
    }

    public void setEnableBranch(boolean enable) {
        cboBranch.setEnabled(enable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        cboBranch.setEnabled(enabled);
        txtNote.setEnabled(enabled);
    }
}
