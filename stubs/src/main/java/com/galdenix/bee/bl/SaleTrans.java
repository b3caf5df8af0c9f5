/*
 * Stand-in for the host's SaleTrans: a sale, master Sale (table sale) with details 0 SaleD (lines,
 * saled), 1 the documents imported into it (saleref), 2 its tax by tax id (saletax) and 3 its
 * bonus lines (salebns). A new sale is saved under "AUTO" and numbered by spsale_new from its
 * counter (ncountid); void runs spsale_void. Totals follow the lines.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.BTrans;
import com.galdenix.lib.dx.provider.BTableProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.TooManyListenersException;

public class SaleTrans extends BTrans {

    public static final int DETAIL_COUNT = 4;

    protected Sale sale;
    protected SaleD saled;
    private HostTable saleRef;
    private HostTable saleTax;
    private HostTable saleBns;
    private final QueryDataSet spaid = new QueryDataSet();
    private final DPTransBL dpList = new DPTransBL();
    private String objid;
    private String saleType = "S";
    private boolean alwaysTaxed;
    private boolean fromBrowseDeli;
    private boolean calculating;

    public SaleTrans() {
        this("SALE");
    }

    /** noid: the numbering counter of the sale numbers. */
    public SaleTrans(String noid) {
        super(BDM.getDefault(), noid, "saleno", noid);
        initSale();
    }

    public Sale createMaster() {
        sale = BTableProvider.createTable(Sale.class);
        return sale;
    }

    public SaleD createSaleD() {
        saled = BTableProvider.createTable(SaleD.class);
        return saled;
    }

    protected void initSale() {
        setMaster(createMaster());
        addDetail(createSaleD());
        saleRef = new HostTable("saleref", "saleno, salerefno", HostTable.col("saleno", Variant.STRING),
                HostTable.col("salerefno", Variant.SHORT), HostTable.col("reftype", Variant.STRING),
                HostTable.col("refno", Variant.STRING));
        saleTax = new HostTable("saletax", "saleno, taxid", HostTable.col("saleno", Variant.STRING),
                HostTable.col("taxid", Variant.STRING), HostTable.col("taxbase", Variant.BIGDECIMAL),
                HostTable.col("taxamt", Variant.BIGDECIMAL));
        saleBns = new HostTable("salebns", "saleno, salebnsno", HostTable.col("saleno", Variant.STRING),
                HostTable.col("salebnsno", Variant.SHORT), HostTable.col("itemid", Variant.STRING),
                HostTable.col("itemdesc", Variant.STRING), HostTable.col("qty", Variant.BIGDECIMAL),
                HostTable.col("unit", Variant.STRING), HostTable.col("conv", Variant.BIGDECIMAL),
                HostTable.col("qtyx", Variant.BIGDECIMAL), HostTable.col("cost", Variant.BIGDECIMAL),
                HostTable.col("whid", Variant.STRING), HostTable.col("pid", Variant.STRING));
        addDetail(saleRef);
        addDetail(saleTax);
        addDetail(saleBns);
        saled.setMaster(getDataSetMaster());
        saled.setDefaultWhID(Reg.getInstance().getValueString("WHSALE"));
        setspNew(proc("spsale_new"));
        setspVoid(proc("spsale_void"));
        getDataSetDetail(0).addDataChangeListener(new DataChangeListener() {
            @Override
            public void dataChanged(DataChangeEvent e) {
                calcTotal();
            }

            @Override
            public void postRow(DataChangeEvent e) {
            }
        });
        try {
            getDataSetMaster().addColumnChangeListener(new com.borland.dx.dataset.ColumnChangeListener() {
                @Override
                public void validate(DataSet ds, com.borland.dx.dataset.Column c, Variant v) {
                }

                @Override
                public void changed(DataSet ds, com.borland.dx.dataset.Column c, Variant v) {
                    String n = c.getColumnName().toLowerCase();
                    if (n.equals("discexp") || n.equals("freight") || n.equals("others") || n.equals("istaxed")
                            || n.equals("taxid") || n.equals("taxinc")) {
                        calcTotal();
                    }
                }
            });
        } catch (TooManyListenersException e) {
            throw new IllegalStateException(e);
        }
        LoadSPaid(null);
    }

    private BProcSimple proc(String name) {
        return new BProcSimple(bdm, name, "saleno") {
            {
                initParams();
            }
        };
    }

    public BTable getBTableMaster() {
        return getMaster();
    }

    public BTable getBTableDetail(int i) {
        return getDetail(i);
    }

    public BTable getDetail() {
        return getDetail(0);
    }

    public DataSet getDataSetDetail() {
        return getDataSetDetail(0);
    }

    public void setOBJID(String objid) {
        this.objid = objid;
    }

    /** S sale, C canvas, K consignment: stored in the new sale's saletype. */
    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setAlwaysTaxed(boolean alwaysTaxed) {
        this.alwaysTaxed = alwaysTaxed;
    }

    /** While set, a delivery imported into a sale without customer gives it the delivery's customer. */
    public void setFromBrowseDeli(boolean fromBrowseDeli) {
        this.fromBrowseDeli = fromBrowseDeli;
    }

    public void setIsNew(boolean isNew) {
        getMaster().setIsNew(isNew);
    }

    /** The warehouse new lines get. */
    public void setLastWHID(String whid) {
        saled.setDefaultWhID(whid);
    }

    @Override
    public void New() {
        calculating = true;
        try {
            super.New();
            DataSet m = getDataSetMaster();
            m.setString("saleno", "AUTO");
            m.setDate("saledate", new java.sql.Date(System.currentTimeMillis()));
            m.setString("saletype", saleType);
            m.setString("ncountid", transCode);
            m.setBoolean("istaxed", alwaysTaxed);
            m.setBoolean("taxinc", false);
            m.setBoolean("isdraft", false);
            m.setBoolean("isvoid", false);
            m.setBoolean("isrecurring", false);
            m.setBoolean("ismemorized", false);
            for (String c : new String[]{"subtotal", "discamt", "freight", "others", "taxamt", "total", "paidamt"}) {
                m.setBigDecimal(c, BigDecimal.ZERO);
            }
        } finally {
            calculating = false;
        }
        LoadSPaid(null);
        dpList.getDataSet().emptyAllRows();
    }

    /** A new sale for the customer, with its currency, rate and terms. */
    public void New(String bpid) {
        New();
        getDataSetMaster().setString("custid", bpid);
    }

    @Override
    public void LoadID(String id) throws Exception {
        calculating = true;
        try {
            super.LoadID(id);
        } finally {
            calculating = false;
        }
        LoadSPaid(id);
        dpList.loadID(id, "SALE");
    }

    /** Empties the lines without an item, numbers the rest, totals the sale, then saves it. */
    @Override
    public void Save() throws Exception {
        DataSet d = getDataSetDetail(0);
        d.post();
        for (int i = d.rowCount() - 1; i >= 0; i--) {
            d.goToRow(i);
            if (d.getString("itemid") == null || d.getString("itemid").trim().isEmpty()) {
                d.deleteRow();
            }
        }
        BLUtil.renumberDetail(this, "saledno", 0);
        BLUtil.renumberDetail(this, "salerefno", 1);
        BLUtil.renumberDetail(this, "salebnsno", 3);
        calcTotal();
        super.Save();
    }

    /**
     * The sale's subtotal and discount from its lines; a taxed sale's tax is its tax id's rate on
     * the subtotal after discount, added to the total, or held inside it when taxinc is set.
     */
    public void calcTotal() {
        DataSet m = getDataSetMaster();
        if (calculating || m.rowCount() == 0) {
            return;
        }
        calculating = true;
        try {
            DataSet d = getDataSetDetail(0);
            int cur = d.getRow();
            BigDecimal subtotal = BigDecimal.ZERO;
            for (int i = 0; i < d.rowCount(); i++) {
                d.goToRow(i);
                subtotal = subtotal.add(SaleD.amount(d, "subtotal"));
            }
            if (cur >= 0) {
                d.goToRow(cur);
            }
            BigDecimal disc = m.isNull("discexp") ? SaleD.amount(m, "discamt") : SaleD.discount(subtotal, m.getString("discexp"));
            DataSet t = getDataSetDetail(2);
            t.emptyAllRows();
            BigDecimal tax = BigDecimal.ZERO;
            if (m.getBoolean("istaxed") && m.getString("taxid") != null && m.getString("taxid").length() > 0) {
                BigDecimal rate = saled.getTaxRate(m.getString("taxid"));
                BigDecimal base = subtotal.subtract(disc);
                tax = base.multiply(rate).divide(BigDecimal.valueOf(100).add(m.getBoolean("taxinc") ? rate : BigDecimal.ZERO),
                        4, RoundingMode.HALF_UP);
                t.insertRow(false);
                t.setString("saleno", m.getString("saleno"));
                t.setString("taxid", m.getString("taxid"));
                t.setBigDecimal("taxbase", m.getBoolean("taxinc") ? base.subtract(tax) : base);
                t.setBigDecimal("taxamt", tax);
                t.post();
            }
            m.setBigDecimal("subtotal", subtotal);
            m.setBigDecimal("discamt", disc);
            m.setBigDecimal("taxamt", tax);
            m.setBigDecimal("total", subtotal.subtract(disc).add(SaleD.amount(m, "freight"))
                    .add(SaleD.amount(m, "others")).add(m.getBoolean("taxinc") ? BigDecimal.ZERO : tax));
        } finally {
            calculating = false;
        }
    }

    /** False when the sale's date is on or before the registry's closing date LOCKDATE (yyyy-mm-dd). */
    public boolean checkIsLocked() {
        String lock = Reg.getInstance().getValueString("LOCKDATE");
        java.sql.Date date = getDataSetMaster().getDate("saledate");
        if (lock == null || lock.trim().isEmpty() || date == null) {
            return true;
        }
        return date.after(java.sql.Date.valueOf(lock.trim()));
    }

    public void validate_Sale() throws Exception {
        DataSet m = getDataSetMaster();
        m.post();
        if (m.rowCount() == 0) {
            throw new Exception("Tidak ada penjualan !");
        }
        if (m.getString("custid") == null || m.getString("custid").length() == 0) {
            throw new Exception("Customer belum diisi !");
        }
        if (m.getDate("saledate") == null) {
            throw new Exception("Tanggal penjualan belum diisi !");
        }
        if (m.getString("crcid") == null || m.getString("crcid").length() == 0) {
            throw new Exception("Mata uang belum diisi !");
        }
        DataSet d = getDataSetDetail(0);
        d.post();
        int items = 0;
        for (int i = 0; i < d.rowCount(); i++) {
            d.goToRow(i);
            String itemid = d.getString("itemid");
            if (itemid == null || itemid.trim().isEmpty()) {
                continue;
            }
            items++;
            if (!ItemList.getInstance().isItemValid(itemid)) {
                throw new Exception("Kode item #" + itemid + " tidak dikenal !");
            }
            if (SaleD.amount(d, "qty").signum() <= 0) {
                throw new Exception("Qty item #" + itemid + " harus lebih dari 0 !");
            }
            if (d.getString("whid") == null || d.getString("whid").length() == 0) {
                throw new Exception("Gudang item #" + itemid + " belum diisi !");
            }
        }
        if (items == 0) {
            throw new Exception("Tidak ada item yang dijual !");
        }
    }

    /** Every line of a consignment sale comes from a consignment. */
    public void validate_cons() throws Exception {
        DataSet d = getDataSetDetail(0);
        for (int i = 0; i < d.rowCount(); i++) {
            d.goToRow(i);
            if (d.getString("itemid") != null && (d.getString("consno") == null || d.getString("consno").length() == 0)) {
                throw new Exception("Item #" + d.getString("itemid") + " bukan dari konsinyasi !");
            }
        }
    }

    /** Company, customer and tax numbers for the print layouts. */
    public void initPrint() {
        DataSet m = getDataSetMaster();
        DataSet cmp = Cmp.getInstance().getDataSet();
        m.setString("cmpname", cmp.getString("cmpname"));
        m.setString("cmpaddr", cmp.getString("cmpaddr"));
        m.setString("cmpphone", cmp.getString("phone"));
        m.setString("cmpcity", City.getInstance().getCityName(cmp.getString("cityid")));
        m.setString("cmptaxregno", cmp.getString("taxregno"));
        m.setString("bpname", BPList.getInstance().getBPName(m.getString("custid")));
        m.setString("taxregno", BPList.getInstance().getTaxRegNo(m.getString("custid")));
        m.post();
    }

    /** The receipts that paid the sale (none for null). */
    public void LoadSPaid(String saleno) {
        if (spaid.isOpen()) {
            spaid.close();
        }
        spaid.setQuery(new QueryDescriptor(bdm.getDatabase(),
                "SELECT r.rcvno, r.rcvdate, d.spaidamt, d.spaidnote FROM rcvd d JOIN rcv r ON r.rcvno = d.rcvno"
                + " WHERE d.reftype = 'SALE' AND d.refno = ? AND NOT coalesce(r.isvoid, false)"
                + " ORDER BY r.rcvdate, r.rcvno", saleno));
        spaid.executeQuery();
        initTableSPaid();
    }

    public DataSet getDataSetSPaid() {
        return spaid;
    }

    public void initTableSPaid() {
        spaid.getColumn("rcvno").setCaption("No. Penerimaan");
        spaid.getColumn("rcvdate").setCaption("Tanggal");
        spaid.getColumn("spaidamt").setCaption("Jumlah");
        spaid.getColumn("spaidnote").setCaption("Keterangan");
        for (com.borland.dx.dataset.Column c : spaid.getColumns()) {
            c.setEditable(false);
        }
    }

    /** The sale's down payments (table dp). */
    public DPTransBL getDPTransList() {
        return dpList;
    }

    public DPTransBL getDPList() {
        return dpList;
    }

    /** A new line per PID picked, skipping the PIDs already in the sale. */
    public void addBulkPID(Pid pid) throws Exception {
        DataSet p = pid.getDataSet();
        DataSet d = getDataSetDetail(0);
        for (int i = 0; i < p.rowCount(); i++) {
            p.goToRow(i);
            if (hasPID(p.getString("itemid"), p.getString("pid"))) {
                continue;
            }
            getDetail(0).New();
            d.setString("itemid", p.getString("itemid"));
            d.setBigDecimal("qty", BigDecimal.ONE);
            d.setString("pid", p.getString("pid"));
            if (!p.isNull("whid")) {
                d.setString("whid", p.getString("whid"));
            }
            d.post();
        }
    }

    public void addConsPID(Pid pid) throws Exception {
        addBulkPID(pid);
    }

    private boolean hasPID(String itemid, String pid) {
        DataSet d = getDataSetDetail(0);
        for (int i = 0; i < d.rowCount(); i++) {
            d.goToRow(i);
            if (pid != null && pid.equalsIgnoreCase(d.getString("pid")) && itemid != null && itemid.equalsIgnoreCase(d.getString("itemid"))) {
                return true;
            }
        }
        return false;
    }

    /** The bonus lines from the items' bonus rules (table itembns): bnsqty per minqty sold. */
    public void CalcBns() {
        HostTable rules = new HostTable("itembns", "itemid", HostTable.col("itemid", Variant.STRING),
                HostTable.col("minqty", Variant.BIGDECIMAL), HostTable.col("bnsitemid", Variant.STRING),
                HostTable.col("bnsqty", Variant.BIGDECIMAL), HostTable.col("unit", Variant.STRING));
        DataSet d = getDataSetDetail(0);
        DataSet b = getDataSetDetail(3);
        d.post();
        b.emptyAllRows();
        for (int i = 0; i < d.rowCount(); i++) {
            d.goToRow(i);
            DataSet r = rules.row("itemid", d.getString("itemid"));
            if (r == null || SaleD.amount(r, "minqty").signum() <= 0 || r.getString("bnsitemid") == null) {
                continue;
            }
            BigDecimal times = SaleD.amount(d, "qty").divide(r.getBigDecimal("minqty"), 0, RoundingMode.DOWN);
            if (times.signum() <= 0) {
                continue;
            }
            String item = r.getString("bnsitemid");
            String unit = r.getString("unit") != null ? r.getString("unit") : ItemList.getInstance().getUnit1(item);
            b.insertRow(false);
            b.setString("saleno", getDataSetMaster().getString("saleno"));
            b.setShort("salebnsno", (short) b.rowCount());
            b.setString("itemid", item);
            b.setString("itemdesc", ItemList.getInstance().getItemDesc(item));
            b.setBigDecimal("qty", times.multiply(SaleD.amount(r, "bnsqty")));
            b.setString("unit", unit);
            b.setBigDecimal("conv", ItemList.getInstance().getConv(item, unit));
            b.setString("whid", d.getString("whid"));
            b.post();
        }
    }

    /** Copies the lines of a sales order (tables so, sod). */
    public void Import_SO(String sono) throws Exception {
        SOTrans so = new SOTrans();
        so.LoadID(sono);
        DataSet h = so.getDataSetMaster();
        if (h.rowCount() == 0 || h.getBoolean("isvoid")) {
            throw new Exception("Order penjualan #" + sono + " tidak ada !");
        }
        takeCustomer(h.getString("custid"), true);
        copyLines(so.getDataSetDetail(0), "sono", sono, true);
        addRef("SO", sono);
    }

    /** Imports every order ticked in column 0 of the browse view. */
    public void ImportSOFromBrowseSO(DataSetView dsv) throws Exception {
        for (int i = 0; i < dsv.rowCount(); i++) {
            dsv.goToRow(i);
            if (dsv.getBoolean(0) && dsv.getString("sono") != null && dsv.getString("sono").length() > 0) {
                Import_SO(dsv.getString("sono"));
            }
        }
    }

    /** Copies the lines of a delivery (tables deli, delid). */
    public void Import_Deli(String delino) throws Exception {
        QueryDataSet h = query("SELECT custid, isvoid FROM deli WHERE delino = ?", delino);
        if (h.rowCount() == 0 || h.getBoolean("isvoid")) {
            throw new Exception("Pengiriman #" + delino + " tidak ada !");
        }
        takeCustomer(h.getString("custid"), fromBrowseDeli);
        copyLines(query("SELECT * FROM delid WHERE delino = ? ORDER BY delidno", delino), "delino", delino, true);
        addRef("DELI", delino);
    }

    /** Copies the lines of a consignment (tables cons, consd) into its warehouse. */
    public void Import_Cons(String consno) throws Exception {
        ConsTrans cons = new ConsTrans();
        cons.LoadID(consno);
        DataSet h = cons.getDataSetMaster();
        if (h.rowCount() == 0 || h.getBoolean("isvoid")) {
            throw new Exception("Konsinyasi #" + consno + " tidak ada !");
        }
        takeCustomer(h.getString("custid"), true);
        DataSet d = getDataSetDetail(0);
        int first = d.rowCount();
        copyLines(cons.getDataSetDetail(0), "consno", consno, true);
        for (int i = first; i < d.rowCount(); i++) {
            d.goToRow(i);
            d.setString("whid", h.getString("whid"));
            d.post();
        }
        addRef("CONS", consno);
    }

    /** Copies the lines of a canvas stock transfer (tables st, std), sold from the canvas warehouse. */
    public void Import_Canvas(String stno) throws Exception {
        QueryDataSet h = query("SELECT canvasid, whidto, isvoid FROM st WHERE stno = ?", stno);
        if (h.rowCount() == 0 || h.getBoolean("isvoid")) {
            throw new Exception("Transfer kanvas #" + stno + " tidak ada !");
        }
        getDataSetMaster().setString("canvasid", h.getString("canvasid"));
        DataSet d = getDataSetDetail(0);
        int first = d.rowCount();
        copyLines(query("SELECT * FROM std WHERE stno = ? ORDER BY stdno", stno), null, null, false);
        for (int i = first; i < d.rowCount(); i++) {
            d.goToRow(i);
            d.setString("whid", h.getString("whidto"));
            d.post();
        }
        addRef("CANVAS", stno);
    }

    private QueryDataSet query(String sql, Object... params) {
        QueryDataSet q = new QueryDataSet();
        q.setQuery(new QueryDescriptor(bdm.getDatabase(), sql, params));
        q.executeQuery();
        return q;
    }

    /** A sale without customer takes the document's when allowed; otherwise they must agree. */
    private void takeCustomer(String custid, boolean mayTake) throws Exception {
        String cur = getDataSetMaster().getString("custid");
        if ((cur == null || cur.length() == 0) && mayTake) {
            getDataSetMaster().setString("custid", custid);
        } else if (cur == null || !cur.equalsIgnoreCase(custid)) {
            throw new Exception("Dokumen bukan milik customer " + (cur == null ? "" : cur) + " !");
        }
    }

    /** One sale line per source line: the item, then the source's own values where it has them. */
    private void copyLines(DataSet src, String refColumn, String refno, boolean withPrice) {
        DataSet d = getDataSetDetail(0);
        for (int i = 0; i < src.rowCount(); i++) {
            src.goToRow(i);
            getDetail(0).New();
            d.setString("itemid", src.getString("itemid"));
            for (String c : new String[]{"itemdesc", "qty", "unit", "conv", "listprice", "discexp", "discamt", "taxid", "whid", "pid", "sono"}) {
                if (src.hasColumn(c) && !src.isNull(c) && (withPrice || !c.equals("listprice"))) {
                    d.setObject(c, src.getObject(c));
                }
            }
            if (refColumn != null) {
                d.setString(refColumn, refno);
            }
            d.post();
        }
    }

    private void addRef(String reftype, String refno) {
        DataSet r = getDataSetDetail(1);
        r.insertRow(false);
        r.setString("saleno", getDataSetMaster().getString("saleno"));
        r.setShort("salerefno", (short) r.rowCount());
        r.setString("reftype", reftype);
        r.setString("refno", refno);
        r.post();
    }
}
