/* Stand-in for the host's data combo boxes (the base of JCboWh, JCboCanvas and the currency and branch combos): the keys of a table's rows, shown with their names, optionally bound to a dataset column. */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.ui.DlgList;
import com.galdenix.lib.dbswing.KeyValueComponent;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

public class KeyCombo extends JComboBox<String> implements KeyValueComponent {

    private final Map<String, String> names = new HashMap<String, String>();
    private final Runnable viewer = this::showFromDataSet;
    private DataSet dataSet;
    private String columnName;
    private boolean showing;

    /** sql selects the key and the name of each row. */
    public KeyCombo(String sql) {
        this(DlgList.query(sql));
    }

    /** Each row holds a key and its name. */
    public KeyCombo(java.util.List<Object[]> rows) {
        DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
        model.addElement("");
        for (Object[] row : rows) {
            String key = String.valueOf(row[0]);
            model.addElement(key);
            names.put(key, row[1] == null ? "" : row[1].toString());
        }
        setModel(model);
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean selected, boolean focus) {
                String key = value == null ? "" : value.toString();
                String text = key.length() == 0 ? " " : key + " - " + names.getOrDefault(key, "");
                return super.getListCellRendererComponent(list, text, index, selected, focus);
            }
        });
        addActionListener(e -> writeToDataSet());
    }

    public String getKeyValue() {
        Object o = getSelectedItem();
        return o == null || o.toString().length() == 0 ? null : o.toString();
    }

    public void setKeyValue(String key) {
        setSelectedItem(key == null ? "" : key);
    }

    public void setDataSet(DataSet ds) {
        if (dataSet != null) {
            dataSet.removeViewer(viewer);
        }
        dataSet = ds;
        if (ds != null) {
            ds.addViewer(viewer);
        }
        showFromDataSet();
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        showFromDataSet();
    }

    public String getColumnName() {
        return columnName;
    }

    private boolean bound() {
        return dataSet != null && columnName != null && dataSet.hasColumn(columnName);
    }

    private void showFromDataSet() {
        if (!bound()) {
            return;
        }
        String key = dataSet.getRowCount() > 0 ? dataSet.getString(columnName) : null;
        if (!Objects.equals(key == null ? "" : key, getSelectedItem())) {
            showing = true;
            try {
                setKeyValue(key);
            } finally {
                showing = false;
            }
        }
    }

    /** True while the combo shows the bound value, which is no user's choice. */
    boolean isShowingDataSet() {
        return showing;
    }

    void writeToDataSet() {
        if (showing || !bound() || dataSet.getRowCount() == 0) {
            return;
        }
        String key = getKeyValue();
        String old = dataSet.getString(columnName);
        if (!Objects.equals(key, old == null || old.length() == 0 ? null : old)) {
            if (key == null) {
                dataSet.setAssignedNull(columnName);
            } else {
                dataSet.setString(columnName, key);
            }
        }
    }
}
