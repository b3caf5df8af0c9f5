/*
 * Manages one service order as a master record with six detail tables: items, accessories,
 * complaints, progress log, outsource log and parts. The constructor attaches the details in a
 * fixed order, so every `getDataSetDetail(n)` and `getDetail(n)` index here depends on that order.
 * Progress and outsource entries are appended through the status methods, and saving a new order
 * logs its first status automatically. Parts feed invoice generation, and the billing table built
 * from their linked sales drives payment receipts and invoice printing. Listeners on the detail
 * tables number new rows, link them to the order and drop rows left blank.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.City;
import com.galdenix.bee.bl.Cmp;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.RcvTrans;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.bee.confui.ConfMgr;
import com.galdenix.bee.reportservice.source.RekapReportService;
import com.galdenix.bee.reportservice.source.SaleReportService;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.BUtil;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTrans;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.lib.report.BTextReport;
import com.galdenix.lib.report.TextPrinting;
import com.galdenix.lib.security.BAuthMgr;
import com.galdenix.service.bl.BProc.SpServiceOrder_Delete;
import com.galdenix.service.bl.BProc.SpServiceOrder_New;
import com.galdenix.service.bl.BProc.SpServiceOrder_Void;
import com.galdenix.service.help.ZHelp;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetView;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;

import org.openide.util.Exceptions;

/**
 * Detail positions are fixed by the constructor: 0 items, 1 accessories, 2 complaints, 3 progress
 * log, 4 outsource log, 5 parts.
 */
public class ServiceTransOrder extends BTrans {

    private ServiceOrder morder = null;
    private ServiceItem ditem = null;
    private ServiceKelengkapan dlengkap = null;
    private ServiceKeluhan dkeluh = null;
    private ServiceProgress dlogstatus = null;
    private ServiceOutSource dOutSource = null;
    private ServicePart dPart = null;
    private BillingModel serviceBilling = new BillingModel();
    private QueryDataSet qds = new QueryDataSet();
    private DataSetView dsv = new DataSetView();
    /**
     * Set by the item listener when the current item row changes. It holds whether that item needs
     * a PID.
     */
    private boolean statePid = false;
    /**
     * Default warehouse stamped on each newly added part row. It starts from the registry value
     * `WHSALE` and can be changed through `setLastWHID`.
     */
    private String lastWHID = Reg.getInstance().getValueString("WHSALE");
    /**
     * Listens for `bpid` changes on the master so the parts table always prices for the current
     * customer.
     */
    private ServiceOrderProperty svp = new ServiceOrderProperty();
    private SaleTrans saleTrans = null;
    private RcvTrans rcvTrans = null;
    private SpServiceOrder_Delete spDelete = new SpServiceOrder_Delete();
    private Reg reg = Reg.getInstance();
    private QueryDataSet qdsService = new QueryDataSet();
    private QueryDataSet qdsItem = new QueryDataSet();
    /**
     * When true, `New` marks the order as outsourced and `Save` adds an extra ST9 progress entry
     * for a new order.
     */
    private boolean newOutSource = false;

    /**
     * Field initializers run before this body, so `init` must create the tables before they are
     * attached. The `addDetail` calls must stay in this order because the listeners and all
     * index-based lookups rely on it.
     */
    public ServiceTransOrder() {
        super(BDM.getDefault(), "SVO", "svcrcvno", "SVO");
        init();
        setMaster(morder);
        getMaster().addPropertyChangeListener("bpid", svp);
        addDetail(ditem);
        getDataSetDetail(0).addDataChangeListener(new ItemChanged());
        addDetail(dlengkap);
        getDataSetDetail(1).addDataChangeListener(new KelengkapanChanged());
        addDetail(dkeluh);
        getDataSetDetail(2).addDataChangeListener(new KeluhanChanged());
        addDetail(dlogstatus);
        addDetail(dOutSource);
        addDetail(dPart);
        getDataSetDetail(5).addDataChangeListener(new PartServiceChanged());

        setspNew(new SpServiceOrder_New());
        setspVoid(new SpServiceOrder_Void());
    }

    /**
     * Builds the seven tables through the provider and creates the sale and receipt transactions
     * used later for invoicing and payment.
     */
    private void init() {
        morder = BTableProvider.createTable(ServiceOrder.class);
        ditem = BTableProvider.createTable(ServiceItem.class);
        dlengkap = BTableProvider.createTable(ServiceKelengkapan.class);
        dkeluh = BTableProvider.createTable(ServiceKeluhan.class);
        dlogstatus = BTableProvider.createTable(ServiceProgress.class);
        dOutSource = BTableProvider.createTable(ServiceOutSource.class);
        dPart = BTableProvider.createTable(ServicePart.class);

        saleTrans = new SaleTransService();
        rcvTrans = new RcvTrans();
    }

    public boolean isStatePid() {
        return statePid;
    }

    public void setStatePid(boolean statePid) {
        this.statePid = statePid;
    }

    public void setNewOutSource(boolean newOutSource) {
        this.newOutSource = newOutSource;
    }

    /**
     * Appends one progress row to detail 3. The row id is the current row count plus one, so with
     * 2 existing rows it gets id 3, and the ids are then renumbered ascending. The master's
     * outsource flag follows the status: ST9 turns it on, and any other status turns `isoutsource`
     * off but leaves `isoutsrc` as it was. An empty or null status throws and adds nothing.
     */
    public void setNewStatus(String status, String empid, String note, Date date) throws Exception {
        DataRow dt = new DataRow(getDataSetDetail(3));
        if (status != null && status.length() > 0) {
            dt.setShort("id", (short) (getDataSetDetail(3).getRowCount() + 1));
            dt.setString("svcrcvno", getDataSetMaster().getString("svcrcvno"));
            dt.setString("status", status);
            dt.setDate("assign_at", date);
            dt.setString("assign_by", empid);
            dt.setString("keterangan", note);
            dt.setString("modified_by", BAuthMgr.getDefault().getUserID());
            dt.setTimestamp("modified_at", BHelp.getCurrentDateTime());
            getDataSetDetail(3).addRow(dt);

            if (status.equalsIgnoreCase("ST9")){
            getDataSetMaster().setBoolean("isoutsource", true);
            getDataSetMaster().setString("isoutsrc","Yes");
            } else {
            getDataSetMaster().setBoolean("isoutsource", false);
            }
            ZHelp.renumberDetailAsc(this, "id", 3, "id");
        } else {
            throw new Exception("Progress Belum diisi !");
        }

    }

    /**
     * Appends one row to the outsource log (detail 4). Its number is the row count plus one, its
     * date is today, and the log is then renumbered ascending. An empty status throws.
     */
    public void setNewOutSrcStatus(String status, String note) throws Exception {
        DataRow dt = new DataRow(getDataSetDetail(4));
        if (status != null && status.length() > 0) {
            dt.setString("svcrcvno", getDataSetMaster().getString("svcrcvno"));
            dt.setShort("svcoutsourceno", (short) (getDataSetDetail(4).getRowCount() + 1));
            dt.setString("status", status);
            dt.setString("outsrcdesc", note);
            dt.setDate("assign_at", BHelp.getCurrentDate_SQL());
            dt.setString("modified_by", BAuthMgr.getDefault().getUserID());
            dt.setTimestamp("modified_at", BHelp.getCurrentDateTime());
            getDataSetDetail(4).addRow(dt);
            ZHelp.renumberDetailAsc(this, "svcoutsourceno", 4, "svcoutsourceno");
        } else {
            throw new Exception("Progress Belum diisi !");
        }

    }

    /**
     * Records that an item was picked up. It requires an employee id, sets the work status to ST11
     * with the current time, and logs ST11 in the progress table with the given date.
     */
    public void pickedItemService(String empid, String note, Date date) throws Exception {
        if (empid == null || empid.length() == 0) {
            throw new Exception("Kode pegawai belum diisi !");
        }
        getDataSetMaster().setString("statuswip", "ST11");
        getDataSetMaster().setTimestamp("pickedtime", BHelp.getCurrentDateTime());
        setNewStatus("ST11", empid, note, date);
    }

    /**
     * Rebuilds the billing table from scratch with one row per distinct sale referenced by this
     * order's parts. The outstanding amount is the total minus the paid amount, for example total
     * 500 with 200 paid gives 300. Both `paystatus` and `ispay` start true only when nothing is
     * outstanding, so an unpaid row starts with both false.
     */
    public void refreshBillingDataSet() {
        StringBuffer sql = new StringBuffer();
        StringBuffer filter = new StringBuffer();
        DataSet ds = serviceBilling.getDataSet();
        ds.deleteAllRows();
        sql.append("Select distinct sv.refno, crcsymbol ,m.crcid, m.total, (m.total-m.paidamt) as sisa, (CASE WHEN (m.total-m.paidamt)=0 THEN true ELSE false END) as paystatus, ");
        sql.append("(CASE WHEN (m.total-m.paidamt)=0 THEN true ELSE false END) as ispay ");
        sql.append("FROM svcpart sv JOIN sale m ON sv.refno = m.saleno JOIN crc ON m.crcid = crc.crcid ");
        JBSQL.ANDFilter(filter, " sv.svcrcvno =" + BHelp.QuoteSingle(getDataSetMaster().getString("svcrcvno")));
        JBSQL.setWHERE(sql, filter);
        JBSQL.setORDERBY(sql, "refno");

        // The shared query set may still hold a previous result, so it is closed before its query
        // is replaced.
        if (qds.isOpen()) {
            qds.close();
        }
        qds.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), sql.toString()));
        qds.open();
        for (int i = 0; i < qds.rowCount(); i++) {
            qds.goToRow(i);
            DataRow dr = new DataRow(ds);
            dr.setString("refno", qds.getString("refno"));
            dr.setString("crcid", qds.getString("crcid"));
            dr.setString("crcsymbol", qds.getString("crcsymbol"));
            dr.setBigDecimal("total", qds.getBigDecimal("total"));
            dr.setBigDecimal("sisa", qds.getBigDecimal("sisa"));
            dr.setBoolean("paystatus", qds.getBoolean("paystatus"));
            dr.setBoolean("ispay", qds.getBoolean("ispay"));
            ds.addRow(dr);
        }
    }

    public DataSet getBillingDataSet() {
        return serviceBilling.getDataSet();
    }

    /**
     * Fills the defaults for a fresh order. The number is the placeholder `AUTO`, the customer is
     * CASH, the date is today, the item status is ST1 and the work status is ST3. `isNew` is set
     * so that `Save` writes the first progress entry.
     */
    @Override
    public void New() {
        super.New();
        morder.setIsNew(true);
        getDataSetMaster().setString("svcrcvno", "AUTO");
        getDataSetMaster().setDate("svcrcvdate", BUtil.getCurrentDate_SQL());
        getDataSetMaster().setString("bpid", "CASH");
        getDataSetMaster().setString("statusbrg", "ST1");
        getDataSetMaster().setString("statuswip", "ST3");
        getDataSetMaster().setString("crtby", BAuthMgr.getDefault().getUserID());
        getDataSetMaster().setTimestamp("crtdate", BHelp.getCurrentDateTime());

        if (newOutSource) {
            getDataSetMaster().setBoolean("isoutsource", true);
            getDataSetMaster().setString("isoutsrc","Yes");
        } else {
            getDataSetMaster().setBoolean("isoutsource", false);
            getDataSetMaster().setString("isoutsrc","No");
        }
    }

    /**
     * An edit runs the void procedure, while a non-edit runs the delete procedure. The choice must
     * be made before the base class void runs.
     */
    @Override
    public void Void(boolean isEdit) throws Exception {
        if (isEdit) {
            setspVoid(new SpServiceOrder_Void());
        } else {
            setspVoid(new SpServiceOrder_Delete());
        }
        super.Void(isEdit);
    }

    /**
     * After the base load, it reloads the progress and outsource logs for this order newest first.
     * It then clears `isNew` so a later save does not log another initial status.
     */
    @Override
    public void LoadID(String id) throws Exception {
        super.LoadID(id);
        getDetail(3).Load("svcrcvno=" + BHelp.QuoteSingle(id), "id desc");
        getDetail(4).Load("svcrcvno=" + BHelp.QuoteSingle(id), "svcoutsourceno desc");
        morder.setIsNew(false);
    }

    /**
     * After loading, it rebuilds the billing table and passes the customer to the parts table,
     * since no `bpid` change event fires during a load.
     */
    @Override
    public void Load(String filter) throws Exception {
        super.Load(filter);
        refreshBillingDataSet();
        dPart.setBPID(getDataSetMaster().getString("bpid"));
    }

    /**
     * Validation runs first, so an invalid order gets no progress rows. For a new order, the
     * current work status, receiver, note and date become the first progress entry, and an empty
     * work status makes this throw. A new outsourced order also logs ST9 and switches its work
     * status to ST9. Parts are renumbered and update stamps are set before the base save.
     */
    @Override
    public void Save() throws Exception {
        validateSave();
        if (morder.isIsNew()) {
            String status = getDataSetMaster().getString("statuswip");
            String empid = getDataSetMaster().getString("penerima");
            String note = getDataSetMaster().getString("keterangan");
            Date date=getDataSetMaster().getDate("svcrcvdate");
            setNewStatus(status, empid, note,date);

            if (newOutSource){
                setNewStatus("ST9", empid, note,date);
                getDataSetMaster().setString("statuswip","ST9");
            }
        }
        initSave();
        getDataSetMaster().setString("updby", BAuthMgr.getDefault().getUserID());
        getDataSetMaster().setTimestamp("upddate", BHelp.getCurrentDateTime());
        super.Save();
    }

    /**
     * Throws on the first problem found. It checks for a missing order number, customer id or
     * customer name, no items, and no complaints. For each item it checks for an empty item id, a
     * missing PID when the item uses PIDs, and a missing condition. The loops move the item
     * table's current row.
     */
    private void validateSave() throws Exception {
        if (getDataSetMaster().isNull("svcrcvno") || getDataSetMaster().getString("svcrcvno").length() == 0) {
            throw new Exception("Kode penerimaan service belum diisi !");
        }
        if (getDataSetMaster().isNull("bpid") || getDataSetMaster().getString("bpid").length() == 0) {
            throw new Exception("Kode customer belum diisi !");
        }
        if (getDataSetMaster().isNull("bpname") || getDataSetMaster().getString("bpname").length() == 0) {
            throw new Exception("Nama customer belum diisi !");
        }
        if (getDataSetDetail(0).getRowCount() <= 0) {
            throw new Exception("Tidak ada item yang diservice ! ");
        }
        if (getDataSetDetail(2).getRowCount() <= 0) {
            throw new Exception("Tidak ada keluhan yang dicantumkan !");
        }
        for (int i = 0; i < getDataSetDetail(0).rowCount(); i++) {
            getDataSetDetail(0).goToRow(i);
            if (getDataSetDetail(0).getString("itemid").length() <= 0) {
                throw new Exception("Kode item belum diisi!");
            } else if (ItemList.getInstance().usePID(getDataSetDetail(0).getString("itemid"))) {
                if (getDataSetDetail(0).getString("pid") == null || getDataSetDetail(0).getString("pid").length() <= 0) {
                    throw new Exception("PID untuk kode item #" + getDataSetDetail(0).getString("itemid") + " harus dicantumkan !");
                }
            }
        }
        for (int i = 0; i < getDataSetDetail(0).rowCount(); i++) {
            getDataSetDetail(0).goToRow(i);
            if (getDataSetDetail(0).getString("condition") == null || getDataSetDetail(0).getString("condition").length() <= 0) {
                throw new Exception("Kondisi untuk kode item #" + getDataSetDetail(0).getString("itemid") + " harus dicantumkan !");
            }
        }
    }

    /**
     * Renumbers part rows only when there are any. A failure is printed and not rethrown, so the
     * save still goes ahead.
     */
    private void initSave() {
        if (getDataSetDetail(5).getRowCount() > 0) {
            try {
                BLUtil.renumberDetail(this, "svcpartno", 5);
            } catch (Exception ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Copies the company name, address, phone and city name into master columns so the printed
     * order can show them.
     */
    public void initPrint() {
        DataSet drcmp = Cmp.getInstance().getDataSet();
        getDataSetMaster().setString("cmpname", drcmp.getString("cmpname"));
        getDataSetMaster().setString("cmpaddr", drcmp.getString("cmpaddr"));
        getDataSetMaster().setString("cmpphone", drcmp.getString("phone"));
        getDataSetMaster().setString("cmpcity", City.getInstance().getCityName(drcmp.getString("cityid")));
    }

    /**
     * Opens two result sets for the work order printout. Service lines are parts whose item type
     * is `SERV`, and all other parts go into the second set. It must run before `DataSetJasa` or
     * `DataSetPart` is read, or those return stale or unopened data.
     */
    public void initPrintWO() {
        StringBuffer query = new StringBuffer("");
        query.append("select p.itemid, p.itemdesc, empname ");
        query.append("from svcpart p  LEFT JOIN item i ON p.itemid = i.itemid ");
        query.append("LEFT JOIN emp e ON p.empid=e.empid ");
        query.append("where p.svcrcvno= " + BHelp.QuoteSingle(getDataSetMaster().getString("svcrcvno")));
        query.append(" And itemtype ='SERV'");
        if (qdsService.isOpen()) {
            qdsService.close();
        }
        qdsService.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), query.toString()));
        qdsService.open();

        //qdsItem
        StringBuffer queryItem = new StringBuffer();
        queryItem.append("select p.itemid, p.itemdesc, p.qty,p.unit, e.empname ");
        queryItem.append("from svcpart p  LEFT JOIN item i ON p.itemid = i.itemid ");
        queryItem.append("LEFT JOIN emp e ON p.empid=e.empid ");
        queryItem.append("where p.svcrcvno= " + BHelp.QuoteSingle(getDataSetMaster().getString("svcrcvno")));
        queryItem.append(" And itemtype  Not like 'SERV' ");
        if (qdsItem.isOpen()) {
            qdsItem.close();
        }
        qdsItem.setQuery(new QueryDescriptor(BDM.getDefault().getDatabase(), queryItem.toString()));
        qdsItem.open();
        System.out.println(queryItem.toString());
    }

    public DataSet DataSetJasa() {
        return qdsService;
    }

    public DataSet DataSetPart() {
        return qdsItem;
    }

    /**
     * Starts a new sale for this order's customer, with term type R and a reference back to this
     * order. It adds one sale line for each part not yet flagged as generated. The sale is only
     * prepared, not saved; callers reach it through `getServiceSaleTrans`. If every part was
     * already generated, it throws after the sale has been started.
     */
    public void GenerateInvoice() throws Exception {
        int count = 0;
        saleTrans.New(getDataSetMaster().getString("bpid"));
        saleTrans.getDataSetMaster().setString("termtype", "R");
        saleTrans.getDataSetMaster().setString("svcrefno", getDataSetMaster().getString("svcrcvno"));
        saleTrans.getDataSetMaster().setString("reftype", "SRVC");

        DataSet dt = saleTrans.getDataSetDetail(0);

        for (int i = 0; i < getDataSetDetail(5).rowCount(); i++) {
            getDataSetDetail(5).goToRow(i);
            if (getDataSetDetail(5).getBoolean("isgenerated") == false) {
                count++;
                // The new detail row becomes current, so the following setters fill it through the
                // detail data set `dt`.
                saleTrans.getDetail(0).New();
                dt.setString("itemid", getDataSetDetail(5).getString("itemid"));
                dt.setString("itemdesc", getDataSetDetail(5).getString("itemdesc"));
                dt.setShort("svcpartno", getDataSetDetail(5).getShort("svcpartno"));
                dt.setBigDecimal("qty", getDataSetDetail(5).getBigDecimal("qty"));
                dt.setBigDecimal("listprice", getDetail(5).getBigDecimal("pricelist"));
                dt.setString("whid", getDataSetDetail(5).getString("whid"));
                dt.setString("pid", getDetail(5).getString("pid"));
                dt.post();
            }
        }

        if (count <= 0) {
            throw new Exception("Semua part dan jasa sudah digenerate invoice !");
        }

    }

    public SaleTrans getServiceSaleTrans() {
        return saleTrans;
    }

    /**
     * Starts a new receipt for the customer and adds one payment line per billing row that still
     * has an amount outstanding and has been marked with `ispay`. Each line pays the full
     * outstanding amount. Its `spaidno` is the billing row index, so the first billing row gets 0.
     * If no row qualifies, it throws after the receipt has been started.
     */
    public void generateRcvPayment() throws Exception {

        rcvTrans.New(getDataSetMaster().getString("bpid"));

        DataSet ds = rcvTrans.getDataSetDetail(0);
        int count = 0;
        for (int i = 0; i < getBillingDataSet().rowCount(); i++) {
            getBillingDataSet().goToRow(i);
            // After a refresh, `ispay` equals `paystatus`. A row therefore qualifies only once
            // `ispay` has been set true on a sale that is not fully paid.
            if ((getBillingDataSet().getBoolean("paystatus") != true) && (getBillingDataSet().getBoolean("ispay") == true)) {
                count++;
                rcvTrans.getDetail(0).New();
                ds.setString("rcvno", rcvTrans.getMaster().getString("rcvno"));
                ds.setShort("spaidno", (short) i);
                ds.setString("reftype", "SALE");
                ds.setString("refno", getBillingDataSet().getString("refno"));
                ds.setString("crcid", getBillingDataSet().getString("crcid"));
                ds.setBigDecimal("excrate", rcvTrans.getDataSetMaster().getBigDecimal("excrate"));
                ds.setBigDecimal("spaidamt", getBillingDataSet().getBigDecimal("sisa"));
                ds.setString("reftype", "SALE");
                ds.setString("spaidnote", "Penjualan " + getBillingDataSet().getString("refno"));
                ds.post();
            }
        }
        if (count <= 0) {
            throw new Exception("No. Faktur belum dipilih atau tidak ada no. faktur yang dibayar !");
        }
    }

    /**
     * Prints one sale invoice for each billing row with ispay set. When preview is true it
     * previews instead of printing.
     */
    public void PrintAllFaktur(boolean preview) throws Exception {

        String rptSale = reg.getValueString("SALE_RPT");
        String rptSaleD = reg.getValueString("SALED_RPT");
        int count = 0;
        // Each selected billing row is loaded as its own sale and printed separately. Rows with
        // `ispay` false are skipped.
        for (int i = 0; i < getBillingDataSet().rowCount(); i++) {
            getBillingDataSet().goToRow(i);

            if (getBillingDataSet().getBoolean("ispay") == true) {
                count++;

                SaleTrans saletrans = new SaleTransService();
                saletrans.LoadID(getBillingDataSet().getString("refno"));
                saletrans.initPrint();
                SaleReportService rptservice = SaleReportService.getDefault();
                rptservice.prepareDataSet(saletrans);

                RekapReportService rtsService = RekapReportService.getDefault();

                // The main sale report gets two subreports: the detail lines and the data from
                // sale detail index 3.
                BTextReport btrbns = new BTextReport(BDM.getDefault(), "SALEBNS_RPT", reg.getValueString("SALEBNS_RPT"),
                        rptservice.getDataSetDetail(3, saletrans));
                BTextReport btrd = new BTextReport(BDM.getDefault(), "SALED_RPT", reg.getValueString("SALED_RPT"),
                        rptservice.getDataSetDetail(0, saletrans));
                BTextReport btrp = new BTextReport(BDM.getDefault(), "SALE_RPT", rptSale,
                        rptservice.getDataSetMaster(saletrans));

                btrp.addSubReport(btrd);
                btrp.addSubReport(btrbns);
                btrp.process();


                if (preview) {
                    btrp.Preview();

                } else {
                    // With the print dialog disabled in the registry, the text is sent through
                    // `TextPrinting`. The `autoprint` setting then picks the printer named by
                    // `text1` and hides the dialog. Otherwise the report's own `Print` runs.
                    if (!Reg.getInstance().getValueBoolean("PRNTDLG_ENABLED")) {
                        TextPrinting p = new TextPrinting(btrp.getTextString());
                        if (Boolean.valueOf(ConfMgr.getConfig().getValByTag("autoprint"))) {
                            p.setPrint(ConfMgr.getConfig().getValByTag("text1"));
                            p.setshowPrintDialog(false);
                        }
                        p.print();
                    } else {
                        btrp.Print();
                    }
                }
            }
        }

        // Throws after the loop when no billing row was marked, so nothing was printed or
        // previewed.
        if (count <= 0) {
            throw new Exception("No. Faktur belum dipilih atau tidak ada no. faktur yang di cetak !");
        }
    }

    public RcvTrans getRcvTrans() {
        return rcvTrans;
    }

    public String getLastWHID() {
        return lastWHID;
    }

    public void setLastWHID(String lastWHID) {
        this.lastWHID = lastWHID;
    }
    //inner class

    private class ItemChanged implements DataChangeListener {

        /**
         * Nothing happens when an item row is posted.
         */
        public void postRow(DataChangeEvent dce) throws Exception {
        }

        public void dataChanged(DataChangeEvent dce) {

            // Row changes refresh the PID flag from the current item.
            if (dce.getID() == DataChangeEvent.ROW_CHANGED && !getDataSetDetail(0).isNull("itemid")) {
                setStatePid(ItemList.getInstance().getUsePID(getDataSetDetail(0).getString("itemid")));
            }

            // An added row without an item is numbered from its position, so row 0 gets no 1, and
            // linked to the order.
            if (dce.getID() == DataChangeEvent.ROW_ADDED && getDataSetDetail(0).isNull("itemid")) {
                getDataSetDetail(0).setInt("no", getDataSetDetail(0).getRow() + 1);
                getDataSetDetail(0).setString("svcrcvno", getDataSetMaster().getString("svcrcvno"));
            }
        }
    }

    /**
     * Registered on the master's `bpid` property in the constructor.
     */
    private class ServiceOrderProperty implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            String propertyName = pce.getPropertyName();

            if ("bpid".equalsIgnoreCase(propertyName)) {
                dPart.setBPID(getDataSetMaster().getString("bpid"));
            }
        }
    }

    /**
     * Listener on the accessories table (detail 1). When a row is posted with an empty
     * `keterangan`, the row is deleted instead of kept.
     */
    private class KelengkapanChanged implements DataChangeListener {

        public void postRow(DataChangeEvent dce) throws Exception {
            if (getDataSetDetail(1).getString("keterangan") == null || getDataSetDetail(1).getString("keterangan").length() <= 0) {
                getDataSetDetail(1).deleteRow();
            }
        }

        public void dataChanged(DataChangeEvent dce) {
            // Only rows not yet linked to an order are set up, so rows that already belong to the
            // order keep their values. The number comes from the row position, so position 2 gets
            // no 3.
            if (dce.getID() == DataChangeEvent.ROW_ADDED && getDataSetDetail(1).isNull("svcrcvno")) {
                getDataSetDetail(1).setInt("no", getDataSetDetail(1).getRow() + 1);
                getDataSetDetail(1).setString("svcrcvno", getDataSetMaster().getString("svcrcvno"));
            }
        }
    }

    /**
     * Listener on the complaints table (detail 2). When a row is posted with an empty `taskname`,
     * the row is deleted.
     */
    private class KeluhanChanged implements DataChangeListener {

        public void postRow(DataChangeEvent dce) throws Exception {
            if (getDataSetDetail(2).getString("taskname") == null || getDataSetDetail(2).getString("taskname").length() <= 0) {
                getDataSetDetail(2).deleteRow();
            }
        }

        public void dataChanged(DataChangeEvent dce) {
            // A new unlinked complaint gets a task id from its position plus one and the current
            // order number.
            if (dce.getID() == DataChangeEvent.ROW_ADDED && getDataSetDetail(2).isNull("svcrcvno")) {
                getDataSetDetail(2).setInt("svcrcvdtaskid", getDataSetDetail(2).getRow() + 1);
                getDataSetDetail(2).setString("svcrcvno", getDataSetMaster().getString("svcrcvno"));
            }
        }
    }

    /**
     * Listener on the parts table (detail 5). When a row is posted without an item id, the row is
     * deleted.
     */
    private class PartServiceChanged implements DataChangeListener {

        public void postRow(DataChangeEvent dce) throws Exception {
            if (getDataSetDetail(5).getString("itemid") == null || getDataSetDetail(5).getString("itemid").length() <= 0) {
                getDataSetDetail(5).deleteRow();
            }
        }

        public void dataChanged(DataChangeEvent dce) {
            // A new unlinked part gets a part number from its position plus one, the order number
            // and the current default warehouse. Part numbers are renumbered again in `initSave`
            // before saving.
            if (dce.getID() == DataChangeEvent.ROW_ADDED && getDataSetDetail(5).isNull("svcrcvno")) {
                getDataSetDetail(5).setShort("svcpartno", (short) (getDataSetDetail(5).getRow() + 1));
                getDataSetDetail(5).setString("svcrcvno", getDataSetMaster().getString("svcrcvno"));
                getDataSetDetail(5).setString("whid", getLastWHID());
            }
        }
    }
}
