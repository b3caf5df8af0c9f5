/*
 * Stand-in for the host's RcvTrans: a receipt of payment, master table rcv with detail 0 its lines
 * (rcvd: what each pays). A new receipt is saved under "AUTO" and numbered by sprcv_new, which
 * also sets the paid amount of the sales it pays. Down payments are kept in table dp.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;
import com.galdenix.lib.dx.BTrans;

import java.math.BigDecimal;
import java.sql.PreparedStatement;

public class RcvTrans extends BTrans {

    private static final String[] DP_COLUMNS = {"bpid", "branchid", "crcid", "paidcrcid", "dpdate", "refno", "note",
        "cashid", "cbgid", "mtd", "dpamt", "usedamt", "dpbal", "paidamt", "excrate", "fisrate", "paidexcrate",
        "paidfisrate", "isautogendp"};
    private Object[] pendingDP;
    private String[] pendingDPPaid;

    public RcvTrans() {
        super(BDM.getDefault(), "RCV", "rcvno", "RCV");
        setMaster(new HostTable("rcv", "rcvno", HostTable.col("rcvno", Variant.STRING),
                HostTable.col("rcvdate", Variant.DATE), HostTable.col("bpid", Variant.STRING),
                HostTable.col("crcid", Variant.STRING), HostTable.col("excrate", Variant.BIGDECIMAL),
                HostTable.col("total", Variant.BIGDECIMAL), HostTable.col("note", Variant.STRING),
                HostTable.col("isvoid", Variant.BOOLEAN)));
        addDetail(new HostTable("rcvd", "rcvno, spaidno", HostTable.col("rcvno", Variant.STRING),
                HostTable.col("spaidno", Variant.SHORT), HostTable.col("reftype", Variant.STRING),
                HostTable.col("refno", Variant.STRING), HostTable.col("crcid", Variant.STRING),
                HostTable.col("excrate", Variant.BIGDECIMAL), HostTable.col("spaidamt", Variant.BIGDECIMAL),
                HostTable.col("spaidnote", Variant.STRING)));
        setspNew(new BProcSimple(bdm, "sprcv_new", "rcvno") {
            {
                initParams();
            }
        });
    }

    /** A new receipt from the customer, in the customer's currency at its rate. */
    public void New(String bpid) {
        New();
        pendingDP = null;
        pendingDPPaid = null;
        DataSet m = getDataSetMaster();
        m.setString("rcvno", "AUTO");
        m.setDate("rcvdate", new java.sql.Date(System.currentTimeMillis()));
        m.setString("bpid", bpid);
        String crcid = BPAccList.getInstance().getCrcID(bpid);
        m.setString("crcid", crcid);
        m.setBigDecimal("excrate", crcid == null ? null : Crc.getInstance().getExcRate(crcid));
        m.setBigDecimal("total", BigDecimal.ZERO);
        m.setBoolean("isvoid", false);
    }

    /** Opens a saved receipt. */
    public void MasterNewFromSale(String rcvno) {
        try {
            LoadID(rcvno);
        } catch (Exception e) {
            throw new DataSetException("Cannot open receipt " + rcvno + ": " + e.getMessage(), e);
        }
    }

    /**
     * The receipt of a down payment (current row of dp) for a document: one line of type DP for
     * the document; saving it records the down payment in table dp under the receipt's number.
     */
    public void generateDP(DataSet dp, String refno, String reftype) {
        New(dp.getString("bpid"));
        DataSet m = getDataSetMaster();
        m.setString("crcid", dp.getString("paidcrcid"));
        m.setBigDecimal("excrate", dp.getBigDecimal("paidexcrate"));
        m.setString("note", "Uang muka " + refno);
        addLine("DP", refno, dp.getString("paidcrcid"), dp.getBigDecimal("paidexcrate"), dp.getBigDecimal("paidamt"),
                "Uang muka " + refno);
        pendingDP = new Object[DP_COLUMNS.length + 2];
        for (int i = 0; i < DP_COLUMNS.length; i++) {
            pendingDP[i] = dp.getObject(DP_COLUMNS[i]);
            // text not entered is stored as empty text, as the forms reading the DP expect
            if (pendingDP[i] == null && dp.getColumn(DP_COLUMNS[i]).getDataType() == Variant.STRING) {
                pendingDP[i] = "";
            }
        }
        pendingDP[DP_COLUMNS.length] = reftype;
        pendingDP[DP_COLUMNS.length + 1] = refno;
    }

    /**
     * The receipt that pays the document with its down payment (current row of dp): one line for
     * the used amount; saving it marks the document's down payments as applied.
     */
    public void generateDP_Paid(DataSet dp, String refno, String reftype) {
        New(dp.getString("bpid"));
        DataSet m = getDataSetMaster();
        m.setString("crcid", dp.getString("crcid"));
        m.setBigDecimal("excrate", dp.getBigDecimal("excrate"));
        m.setString("note", "Pelunasan dengan uang muka " + refno);
        addLine(reftype, refno, dp.getString("crcid"), dp.getBigDecimal("excrate"), dp.getBigDecimal("usedamt"),
                "Uang muka " + refno);
        pendingDPPaid = new String[]{reftype, refno};
    }

    private void addLine(String reftype, String refno, String crcid, BigDecimal excrate, BigDecimal amount, String note) {
        getDetail(0).New();
        DataSet d = getDataSetDetail(0);
        d.setString("rcvno", getDataSetMaster().getString("rcvno"));
        d.setShort("spaidno", (short) d.rowCount());
        d.setString("reftype", reftype);
        d.setString("refno", refno);
        d.setString("crcid", crcid);
        d.setBigDecimal("excrate", excrate);
        d.setBigDecimal("spaidamt", amount);
        d.setString("spaidnote", note);
        d.post();
    }

    @Override
    public void Save() throws Exception {
        super.Save();
        String rcvno = getDataSetMaster().getString("rcvno");
        if (pendingDP != null) {
            StringBuilder sql = new StringBuilder("INSERT INTO dp (").append(String.join(", ", DP_COLUMNS))
                    .append(", dpreftype, dprefno, paidno) VALUES (?");
            for (int i = 1; i < pendingDP.length + 1; i++) {
                sql.append(", ?");
            }
            sql.append(")");
            try (PreparedStatement st = bdm.getDatabase().getJdbcConnection().prepareStatement(sql.toString())) {
                for (int i = 0; i < pendingDP.length; i++) {
                    st.setObject(i + 1, pendingDP[i]);
                }
                st.setString(pendingDP.length + 1, rcvno);
                st.executeUpdate();
            }
            pendingDP = null;
        }
        if (pendingDPPaid != null) {
            try (PreparedStatement st = bdm.getDatabase().getJdbcConnection().prepareStatement(
                    "UPDATE dp SET dppaidno = ? WHERE dpreftype = ? AND dprefno = ? AND dppaidno IS NULL")) {
                st.setString(1, rcvno);
                st.setString(2, pendingDPPaid[0]);
                st.setString(3, pendingDPPaid[1]);
                st.executeUpdate();
            }
            pendingDPPaid = null;
        }
    }
}
