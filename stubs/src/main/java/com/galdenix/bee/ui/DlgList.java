/* Stand-in for the host's list dialogs: the common modal window that lists the rows of a query and returns the key (first column) of the row picked. */
package com.galdenix.bee.ui;

import com.galdenix.lib.dx.BDM;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

public class DlgList extends JDialog {

    /** Keys a test queues; with ui.headless.answers set, setVisible(true) picks the next one instead of waiting for a person. */
    private static final Deque<String> picks = new ArrayDeque<String>();

    private final JTextField txtFind = new JTextField(20);
    private final DefaultTableModel model;
    private final JTable table;
    private final TableRowSorter<TableModel> sorter;
    private String sql;
    private Object[] params = new Object[0];
    private String selectedID;
    private Object[] selectedRow;

    public DlgList(String title, String... captions) {
        super((Frame) null, title, true);
        model = new DefaultTableModel(captions, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sorter = new TableRowSorter<TableModel>(model);
        table.setRowSorter(sorter);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    pick();
                }
            }
        });
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "pick");
        table.getActionMap().put("pick", new AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                pick();
            }
        });
        txtFind.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                filter();
            }

            public void removeUpdate(DocumentEvent e) {
                filter();
            }

            public void changedUpdate(DocumentEvent e) {
                filter();
            }
        });
        txtFind.addActionListener(e -> {
            if (table.getRowCount() > 0) {
                table.setRowSelectionInterval(0, 0);
                pick();
            }
        });
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Cari:"));
        top.add(txtFind);
        JButton btnOk = new JButton("OK");
        btnOk.addActionListener(e -> pick());
        JButton btnCancel = new JButton("Batal");
        btnCancel.addActionListener(e -> setVisible(false));
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bottom.add(btnOk);
        bottom.add(btnCancel);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(560, 400);
        setLocationRelativeTo(null);
    }

    /** Queues the keys the next headless setVisible(true) calls pick; an unknown key picks nothing. */
    public static void setPick(String... keys) {
        synchronized (picks) {
            picks.clear();
            if (keys != null) {
                picks.addAll(Arrays.asList(keys));
            }
        }
    }

    /** The query whose rows are listed; its first column is the key returned. */
    public void setQuery(String sql, Object... params) {
        this.sql = sql;
        this.params = params == null ? new Object[0] : params;
    }

    /** Runs the query again and shows its rows. */
    public void reload() {
        model.setRowCount(0);
        if (sql == null) {
            return;
        }
        try {
            for (Object[] row : query(sql, params)) {
                model.addRow(row);
            }
        } catch (RuntimeException ex) {
            UIMgr.showErrorDialog(getTitle(), ex);
        }
    }

    @Override
    public void setVisible(boolean b) {
        if (b) {
            selectedID = null;
            selectedRow = null;
            txtFind.setText("");
            reload();
            if (UIMgr.isHeadless()) {
                pickHeadless();
                return;
            }
        }
        super.setVisible(b);
    }

    private void pickHeadless() {
        String key;
        synchronized (picks) {
            key = picks.poll();
        }
        if (key == null) {
            return;
        }
        for (int i = 0; i < model.getRowCount(); i++) {
            if (key.equals(String.valueOf(model.getValueAt(i, 0)))) {
                choose(i);
                return;
            }
        }
    }

    private void filter() {
        String text = txtFind.getText();
        sorter.setRowFilter(text.length() == 0 ? null
                : RowFilter.<TableModel, Integer>regexFilter("(?i)" + Pattern.quote(text)));
    }

    private void pick() {
        int view = table.getSelectedRow();
        if (view < 0) {
            return;
        }
        choose(table.convertRowIndexToModel(view));
        super.setVisible(false);
    }

    private void choose(int row) {
        selectedRow = new Object[model.getColumnCount()];
        for (int c = 0; c < selectedRow.length; c++) {
            selectedRow[c] = model.getValueAt(row, c);
        }
        selectedID = selectedRow[0] == null ? null : selectedRow[0].toString();
    }

    protected void clearSelection() {
        selectedID = null;
        selectedRow = null;
    }

    /** The key of the row picked, or null when the dialog was closed without a pick. */
    public String getSelectedID() {
        return selectedID;
    }

    /** A column of the row picked, or null. */
    public Object getSelectedValue(int column) {
        return selectedRow == null ? null : selectedRow[column];
    }

    /** Runs a query with its parameters on the host connection and returns its rows. */
    public static List<Object[]> query(String sql, Object... params) {
        List<Object[]> rows = new ArrayList<Object[]>();
        Connection c = BDM.getDefault().getDatabase().getJdbcConnection();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    Object[] row = new Object[n];
                    for (int i = 0; i < n; i++) {
                        row[i] = rs.getObject(i + 1);
                    }
                    rows.add(row);
                }
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
        return rows;
    }

    /** The first column of the first row of a query, as text, or null when there is none. */
    public static String lookup(String sql, Object... params) {
        List<Object[]> rows = query(sql, params);
        return rows.isEmpty() || rows.get(0)[0] == null ? null : rows.get(0)[0].toString();
    }

    /** Runs an update with its parameters on the host connection. */
    public static int update(String sql, Object... params) {
        Connection c = BDM.getDefault().getDatabase().getJdbcConnection();
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return ps.executeUpdate();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}
