/*
 * Table cell renderer that shows the EmpList employee name for an id, and empty text for null.
 */
package com.galdenix.service.help;

import com.galdenix.bee.bl.EmpList;

import javax.swing.table.DefaultTableCellRenderer;

public class EmpRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setText((value == null) ? "" : EmpList.getInstance().getEmpName(value.toString()));
    }

}
