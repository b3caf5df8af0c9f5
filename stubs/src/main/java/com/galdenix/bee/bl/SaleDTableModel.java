/*
 * Stand-in for the host's SaleDTableModel: the table model of the sales form's line grid, the
 * framework's dataset table model whose cells are edited only while the form edits a sale (new
 * or open).
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSetView;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dbswing.JBdbTableModel;

public class SaleDTableModel extends JBdbTableModel {

    private BdbState state;
    private DataSetView cloneDataSet;
    private JBdbTable nextFocusComponent;

    @Override
    public boolean isCellEditable(int row, int column) {
        boolean editing = state == null || state.getState() == BdbState.STATE_NEW || state.getState() == BdbState.STATE_OPEN;
        return editing && super.isCellEditable(row, column);
    }

    public void setState(BdbState state) {
        this.state = state;
    }

    /** The saved lines, which the form compares its edits with; null for a new sale. */
    public void setCloneDataSet(DataSetView cloneDataSet) {
        this.cloneDataSet = cloneDataSet;
    }

    public void setNextFocusComponent(JBdbTable nextFocusComponent) {
        this.nextFocusComponent = nextFocusComponent;
    }
}
