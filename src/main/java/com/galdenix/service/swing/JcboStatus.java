/*
 * Builds a combo of the status codes of one ststipe kind, read from the shared ServiceStatus data
 * set in row order. A renderer shows each code as its description, while the item itself stays the
 * raw code. getKeyValue and setKeyValue therefore read and write codes, not descriptions.
 */
package com.galdenix.service.swing;

import com.galdenix.lib.dbswing.JBdbComboBox;
import com.galdenix.service.bl.ServiceStatus;
import com.borland.dx.dataset.DataSet;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Combo of the svcstatus codes of one kind (ststipe), bound to a status column; it lists the
 * descriptions and stores the code.
 */
public class JcboStatus extends JBdbComboBox {

    public JcboStatus(int ststipe) {
        List<String> codes = new ArrayList<String>();
        DataSet ds = ServiceStatus.getInstance().getDataSet();
        for (int i = 0; i < ds.rowCount(); i++) {
            ds.goToRow(i);
            // The short column is compared with the int argument, so a kind with no rows gives an
            // empty combo.
            if (ds.getShort("ststipe") == ststipe) {
                codes.add(ds.getString("status"));
            }
        }
        setItems(codes.toArray(new String[0]));
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean selected, boolean focus) {
                // A null value, as Swing passes when nothing is selected, renders as an empty
                // string and skips the lookup.
                String text = value == null ? "" : ServiceStatus.getInstance().getStatus(value.toString());
                return super.getListCellRendererComponent(list, text, index, selected, focus);
            }
        });
    }

    public String getKeyValue() {
        return (String) getSelectedItem();
    }

    public void setKeyValue(String status) {
        setSelectedItem(status);
    }
}
