/*
 * Stand-in for the host's picker widget (the base of PikCust, PikEmp, PikItem, ...): a text field
 * for the key, a button that opens the list of rows to pick from, a clear button and a label for
 * the name. Bound to a dataset column through setDataSet/setColumnName; a key change fires the
 * property "pickerkey", and a change made by the user also fires an action event.
 */
package com.galdenix.bee.ui.myswing;

import com.borland.dx.dataset.DataSet;
import com.galdenix.bee.ui.DlgList;
import com.galdenix.lib.dbswing.KeyValueComponent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public abstract class Picker extends JPanel implements KeyValueComponent {

    protected final JTextField txtKey = new JTextField(8);
    private final JButton btnPick = new JButton("...");
    private final JButton btnClear = new JButton("x");
    private final JLabel lblName = new JLabel();
    private final Runnable viewer = this::showFromDataSet;
    private DataSet dataSet;
    private String columnName;
    private String keyValue;
    private DlgList dialog;

    protected Picker(boolean showName) {
        super(new BorderLayout(2, 0));
        JPanel keys = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        keys.setOpaque(false);
        keys.add(txtKey);
        keys.add(btnPick);
        keys.add(btnClear);
        btnPick.setMargin(new java.awt.Insets(0, 4, 0, 4));
        btnClear.setMargin(new java.awt.Insets(0, 4, 0, 4));
        add(keys, BorderLayout.WEST);
        if (showName) {
            add(lblName, BorderLayout.CENTER);
        }
        btnPick.addActionListener(e -> openList());
        btnClear.addActionListener(e -> userSet(null));
        txtKey.addActionListener(e -> commitText());
        txtKey.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commitText();
            }
        });
        txtKey.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "list");
        txtKey.getActionMap().put("list", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                openList();
            }
        });
    }

    /** The list dialog of the rows to pick from. */
    protected abstract DlgList createDialog();

    /** The name shown for a key, or null when no row has that key. */
    protected abstract String findName(String key);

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

    public DataSet getDataSet() {
        return dataSet;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
        showFromDataSet();
    }

    public String getColumnName() {
        return columnName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    /** Shows the key (null or empty clears it) and writes it to the bound column. */
    public void setKeyValue(String key) {
        apply(key, true);
    }

    public void setVisibleClear(boolean visible) {
        btnClear.setVisible(visible);
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        txtKey.setEnabled(enabled);
        btnPick.setEnabled(enabled);
        btnClear.setEnabled(enabled);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (txtKey != null) {
            txtKey.setFont(font);
            lblName.setFont(font);
        }
    }

    /** Opens the list; a row picked becomes the key. */
    public void openList() {
        if (!txtKey.isEnabled()) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.setVisible(true);
        if (dialog.getSelectedID() != null) {
            userSet(dialog.getSelectedID());
        }
    }

    private void commitText() {
        String text = txtKey.getText().trim();
        if (text.equals(keyValue == null ? "" : keyValue)) {
            return;
        }
        if (text.length() > 0 && findName(text) == null) {
            Toolkit.getDefaultToolkit().beep();
            txtKey.setText(keyValue == null ? "" : keyValue);
            return;
        }
        userSet(text);
    }

    private void userSet(String key) {
        String old = keyValue;
        apply(key, true);
        if (!java.util.Objects.equals(old, keyValue)) {
            ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "pickerkey");
            for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
                l.actionPerformed(e);
            }
        }
    }

    private void apply(String key, boolean write) {
        if (key != null && key.trim().length() == 0) {
            key = null;
        }
        String old = keyValue;
        keyValue = key;
        txtKey.setText(key == null ? "" : key);
        lblName.setText(key == null ? "" : nvl(findName(key)));
        if (write && bound() && (key != null || dataSet.getRowCount() > 0)
                && !java.util.Objects.equals(key, emptyToNull(dataSet.getString(columnName)))) {
            if (key == null) {
                dataSet.setAssignedNull(columnName);
            } else {
                dataSet.setString(columnName, key);
            }
        }
        firePropertyChange("pickerkey", old, key);
    }

    private void showFromDataSet() {
        if (!bound()) {
            return;
        }
        String key = dataSet.getRowCount() > 0 ? emptyToNull(dataSet.getString(columnName)) : null;
        if (!java.util.Objects.equals(key, keyValue)) {
            apply(key, false);
        }
    }

    private boolean bound() {
        return dataSet != null && columnName != null && dataSet.hasColumn(columnName);
    }

    private static String emptyToNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
