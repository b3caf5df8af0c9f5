/*
 * Table cell renderer that shows the ServiceStatus description for a status code, and empty text
 * for null.
 */
package com.galdenix.service.help;

import com.galdenix.service.bl.ServiceStatus;

import javax.swing.table.DefaultTableCellRenderer;

public class StatusRenderer extends DefaultTableCellRenderer {

    @Override
    protected void setValue(Object value) {
        setText((value == null) ? "" : ServiceStatus.getInstance().getStatus(value.toString()));
    }
}
