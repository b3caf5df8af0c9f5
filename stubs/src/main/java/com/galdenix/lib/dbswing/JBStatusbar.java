/* Stand-in for the framework's JBStatusbar: a bar that shows the current row and row count of a DataSet. */
package com.galdenix.lib.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JBStatusbar extends JPanel {

    private final JLabel label = new JLabel(" ");
    private final Runnable viewer = this::showPosition;
    private DataSet dataSet;

    public JBStatusbar() {
        super(new BorderLayout());
        setBorder(BorderFactory.createLoweredBevelBorder());
        add(label, BorderLayout.CENTER);
    }

    public void setDataSet(DataSet dataSet) {
        if (this.dataSet != null) {
            this.dataSet.removeViewer(viewer);
        }
        this.dataSet = dataSet;
        if (dataSet != null) {
            dataSet.addViewer(viewer);
        }
        showPosition();
    }

    private void showPosition() {
        if (dataSet == null || !dataSet.inBounds()) {
            label.setText(" ");
        } else {
            label.setText("Row " + (dataSet.getRow() + 1) + " of " + dataSet.rowCount());
        }
    }
}
