/* Stand-in for the host's PnlLastPrice: the last prices an item was sold at to a customer (tables sale, saled), from one warehouse when set. */
package com.galdenix.bee.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class PnlLastPrice extends JPanel {

    private final DefaultTableModel model = new DefaultTableModel(
            new String[]{"No. Faktur", "Tanggal", "Qty", "Satuan", "Harga", "Diskon"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private String custID;
    private String whID;
    private String itemID;

    public PnlLastPrice() {
        super(new BorderLayout());
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public void setWHID(String whID) {
        this.whID = whID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    /** Reads the last ten sales of the item to the customer again. */
    public void refresh() {
        model.setRowCount(0);
        for (Object[] row : DlgList.query("select s.saleno, s.saledate, d.qty, d.unit, d.listprice, d.discexp"
                + " from sale s join saled d on d.saleno = s.saleno"
                + " where s.custid = ? and d.itemid = ? and (cast(? as varchar) is null or d.whid = ?)"
                + " and not coalesce(s.isvoid, false) order by s.saledate desc, s.saleno desc limit 10",
                custID, itemID, whID, whID)) {
            model.addRow(row);
        }
    }
}
