/*
 * Edits one sales invoice at a time in one of four modes (SALE, CANVAS, CONS or K_CONS), with
 * every widget bound to the master and detail datasets of a single SaleTransService held in
 * saleTrans. A shared BdbState object drives the screen: toolbar actions call doNew, doOpen,
 * doEdit, doSave, doVoid or doCancel, those methods set the state, and propertyChange reacts by
 * enabling or disabling panels and toolbar buttons. Imports from sales orders, deliveries,
 * consignments and canvas transfers run through modal dialogs, then lock item columns and header
 * fields so imported rows keep their source values. Saving validates and stores the sale, then
 * stores a single down-payment row as receipt transactions and offers to print through text
 * reports or JasperReports. The order of construction matters: saleTrans must exist before
 * initComponents binds widgets to its datasets, and Mode must be set before initTable and initLang
 * read it.
 */
package com.galdenix.service.ui;

import com.galdenix.bee.bl.BLLimitValidator;
import com.galdenix.bee.bl.BPAccList;
import com.galdenix.bee.bl.ConsTrans;
import com.galdenix.bee.bl.DPTransBL;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.LocalSetting;
import com.galdenix.bee.bl.Modul;
import com.galdenix.bee.bl.Obj;
import com.galdenix.bee.bl.Pid;
import com.galdenix.bee.bl.RcvTrans;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.bl.Rekap;
import com.galdenix.bee.bl.SOTrans;
import com.galdenix.bee.bl.Sale;
import com.galdenix.bee.bl.SaleD;
import com.galdenix.bee.bl.SaleDTableModel;
import com.galdenix.bee.bl.SaleTrans;
import com.galdenix.bee.bl.WhList;
import com.galdenix.bee.bl.rptsource.MapSourceFactory;
import com.galdenix.bee.confui.ConfMgr;
import com.galdenix.bee.confui.FileInfo;
import com.galdenix.bee.reportservice.source.RekapReportService;
import com.galdenix.bee.reportservice.source.SaleReportService;
import com.galdenix.bee.ui.CurrencyGetter;
import com.galdenix.bee.ui.DlgAuth;
import com.galdenix.bee.ui.DlgCons;
import com.galdenix.bee.ui.DlgDeli;
import com.galdenix.bee.ui.DlgFindSellIn;
import com.galdenix.bee.ui.DlgPIDBulkEntry;
import com.galdenix.bee.ui.DlgPIDEdit;
import com.galdenix.bee.ui.DlgPidEntryItem;
import com.galdenix.bee.ui.DlgPrintSale;
import com.galdenix.bee.ui.DlgRcvDP;
import com.galdenix.bee.ui.DlgSO;
import com.galdenix.bee.ui.DlgSale;
import com.galdenix.bee.ui.DlgSearchItemPID;
import com.galdenix.bee.ui.FrmRcv;
import com.galdenix.bee.ui.FrmSale;
import com.galdenix.bee.ui.PanelRecurring;
import com.galdenix.bee.ui.PnlLastPrice;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.abstraction.RcvForm;
import com.galdenix.bee.ui.abstraction.SalesForm;
import com.galdenix.bee.ui.abstraction.dlg.AbstractItemDialog;
import com.galdenix.bee.ui.factory.AbstractDialogFactoryMgr;
import com.galdenix.bee.ui.factory.DialogFactoryType;
import com.galdenix.bee.ui.factory.DialogFactoryUtil;
import com.galdenix.bee.ui.factory.form.RcvFormFactory;
import com.galdenix.bee.ui.factory.memorized.MemorizedAction;
import com.galdenix.bee.ui.factory.memorized.MemorizedEnum;
import com.galdenix.bee.ui.factory.memorized.MemorizedUtil;
import com.galdenix.bee.ui.factory.recurring.RecurringAction;
import com.galdenix.bee.ui.factory.recurring.RecurringInterceptor;
import com.galdenix.bee.ui.factory.recurring.RecurringUtil;
import com.galdenix.bee.ui.imageMgr;
import com.galdenix.bee.ui.jasper.BJasperViewer;
import com.galdenix.bee.ui.listener.PostDPEvent;
import com.galdenix.bee.ui.listener.PostRecurringEvent;
import com.galdenix.bee.ui.listener.SaleItemHintFilter;
import com.galdenix.bee.ui.myswing.CrcChangeHandlerImpl;
import com.galdenix.bee.ui.myswing.JCboWh;
import com.galdenix.bee.ui.myswing.TermManager;
import com.galdenix.bee.ui.myswing.TextUtil;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.BUtil;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBToolbarMediator;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.provider.BTableProvider;
import com.galdenix.lib.exception.BDBExceptionHandler;
import com.galdenix.lib.i18n.LocaleInstance;
import com.galdenix.lib.i18n.ResourceGetter;
import com.galdenix.lib.report.BTextReport;
import com.galdenix.lib.report.TextPrinting;
import com.galdenix.lib.security.BAuthMgr;
import com.galdenix.service.bl.SaleTransService;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.NavigationEvent;
import com.borland.dx.dataset.NavigationListener;
import com.borland.dx.dataset.StorageDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.dx.sql.dataset.QueryDataSet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JWindow;
import javax.swing.KeyStroke;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.bushe.swing.event.EventSubscriber;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The implemented interfaces are callback points. PropertyChangeListener receives "state" and
 * "pickerkey" events, EventSubscriber<PostDPEvent> receives down-payment posts after editDP
 * subscribes, ActionListener receives warehouse cell-editor actions, and CurrencyGetter feeds the
 * PID entry dialog. JBToolbarMediator, SalesForm and RecurringInterceptor let toolbar helpers and
 * the recurring and memorized actions call back into this form.
 */
public class FrmSaleService extends javax.swing.JInternalFrame implements
        SalesForm, PropertyChangeListener, NavigationListener,
        JBToolbarMediator, ActionListener, ResourceGetter, TermManager, EventSubscriber<PostDPEvent>,
        RecurringInterceptor, CurrencyGetter {

    /**
     * The logger is created for FrmSale.class, not this class, so this form's errors are logged
     * under FrmSale's logger name.
     */
    private static Logger logger = LoggerFactory.getLogger(FrmSale.class);
    /**
     * Passed to setOBJID before lock checks, to every DlgAuth prompt for opening or saving the
     * sale, and to the permission lookups for tax-inclusive, ship-to and bill-to edits. The
     * toolbar gets its own id per mode in InitSale, so toolbar permissions and these checks can
     * use different ids.
     */
    private static final String OBJID = "815005";
    /**
     * Authorization object checked by doSaveDPPaid before it stores the receipt built from the
     * down-payment row.
     */
    public static final String OBJID_RCV = "715001";
    /**
     * Authorization object checked by doSaveDP before it stores the down-payment record itself.
     */
    public static final String OBJID_DP = "715312";
    /**
     * Recap rows built by RekapDetail from the item rows. They are shown in the PID recap tab,
     * feed the three recap text reports in ShowPrintDialog, and are emptied by
     * emptyOtherDataSetRows on new, open and edit.
     */
    private Rekap rekap = BTableProvider.createTable(Rekap.class);
    /**
     * Multiplied by xOffset and yOffset in InitSale to set the frame's starting position.
     */
    private static int openFrameCount = 0;
    private static final int xOffset = 10, yOffset = 10;
    private boolean statusEdit = false;
    /**
     * Must be set before InitSale runs, because InitSale reads it to pick the SaleTransService
     * constructor. It is also passed to the sales-order and delivery dialogs through setXT, and in
     * SALE mode it switches the toolbar id.
     */
    private boolean alwaysTaxed = false;
    /**
     * Bound to the Alt+C cancel action in InitShortcut.
     */
    private KeyStroke skAltC = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_C, java.awt.event.InputEvent.ALT_MASK);
    /**
     * Bound to the Alt+0 action in InitShortcut, which re-enables the tax-invoice panel and the
     * detail tabs.
     */
    private KeyStroke skAlt0 = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_0, java.awt.event.InputEvent.ALT_MASK);
    /**
     * Holds the sale being edited, and every bound widget reads its datasets. The SaleTrans
     * constructor casts its argument to SaleTransService, so any other SaleTrans subtype fails
     * there with a ClassCastException.
     */
    private SaleTransService saleTrans = null;
    private ConsTrans consTrans = null;
    /**
     * State shared by the toolbar, the table model, the recurring and memorized actions and this
     * form. The code uses STATE_NEW and STATE_OPEN while editing, and returns to 0 after save,
     * cancel, void, a cancelled open and at startup.
     */
    private BdbState state = new BdbState();
    private int lastrowdetail = 0;
    private SOTrans sotrans = new SOTrans();
    private Reg reg = Reg.getInstance();
    private String customer;
    /**
     * PID rows of this form, cleared together with the recap by emptyOtherDataSetRows.
     */
    private Pid pid = BTableProvider.createTable(Pid.class);
    private QueryDataSet ds0 = new QueryDataSet();
    private QueryDataSet ds1 = new QueryDataSet();
    private QueryDataSet dsTax = new QueryDataSet();
    private KeyStroke kF1 = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0, false);
    /**
     * Gates the +/- unit scrolling in the item table. doNew sets it to true. enabledUnit resets it
     * from SPLIT_UNIT_SALE after every import or open, so scrolling on imported or loaded sales
     * follows that registry flag.
     */
    private boolean unit = true;
    /**
     * Mode string given to InitSale. It is compared case-insensitively in initTable,
     * setEnabledJTableColumn, key handling, doSave, propertyChange and initLang.
     */
    private String Mode = "SALE";
    /**
     * Undecorated window holding the last-price panel. viewLastPrice shows it, hideLastPrice hides
     * it, and it is disposed only when the frame is closed.
     */
    private JWindow window = new JWindow();
    private PnlLastPrice panel = new PnlLastPrice();
    /**
     * These four feature flags are read once when the form is built. They decide which import menu
     * items exist and whether the sono, delino and consno columns are shown.
     */
    private boolean ObjSO = Obj.getInstance().isEnabled("815002");
    private boolean ObjDeli = Obj.getInstance().isEnabled("815004");
    private boolean ObjCons = Obj.getInstance().isEnabled("835105");
    private boolean ObjCanvas = Obj.getInstance().isEnabled("825105");
    /**
     * Saved detail rows of the opened sale, loaded by saleno in OpenSale and doEdit. Views of it
     * go to both the table model and SaleD, and doNew clears both.
     */
    private SaleD clone = BTableProvider.createTable(SaleD.class);
    /**
     * Type code passed to DlgSale.setTipe in doOpen so that the open dialog lists sales of this
     * kind. InitSale sets it to S, C, K or CK. For K_CONS the transaction type is C while this
     * field is CK.
     */
    private String saleType;
    /**
     * Both Jasper fields are overwritten by each of the three Jasper print methods, so they always
     * hold the most recent report.
     */
    private JasperPrint jasperPrint;
    private JasperDesign jasperDesign;
    private JPopupMenu popupImport;
    /**
     * PRICE_EDIT and ITEMDESC_EDIT are permissions read once when the form is built. They are
     * applied to the listprice and itemdesc columns whenever those columns are unlocked.
     */
    private boolean PRICE_EDIT = BAuthMgr.getDefault().getAuth("815005", "PRICE_EDIT");
    private boolean ITEMDESC_EDIT = BAuthMgr.getDefault().getAuth("815005", "ITEMDESC_EDIT");
    /**
     * When false, viewLastPrice returns at once and the last-price window never appears.
     */
    private boolean SHOW_HISTORY = Reg.getInstance().getValueBooleanDefaultFalse("SHOW_HISTORY");
    /**
     * Fallback used by getDueDays when the customer has no due-day value of its own.
     */
    private short defDueDays = Reg.getInstance().getValueShort("DUEDAYS");
    /**
     * config_rowprint decides whether the Jasper print methods ask how many blank rows to add;
     * default_rowprint is the count used when they don't ask or the prompt is cancelled.
     */
    private boolean config_rowprint = Reg.getInstance().getValueBoolean("RPRINT_ENABLED");
    private int default_rowprint = Reg.getInstance().getValueInt("RPRINT_DEFAULT");
    /**
     * Cached by actionPerformed from the first warehouse-editor event and reused for all later
     * events.
     */
    private JCboWh whCellEditor;
    private LocaleInstance l = LocaleInstance.getInstance();
    /**
     * Subscribed to recurring posts by interceptRecurring. It unsubscribes itself after a
     * successful post.
     */
    private PostRecuringHandler handler = new PostRecuringHandler();
    /**
     * Down-payment rows shown in tblDP. InitSale adds this table to the currency handler's count
     * and reset lists, so a currency change on the sale also touches these rows.
     */
    private DPTransBL dsDP = new DPTransBL();

    /**
     * Creates new form FrmSaleService
     */
    public FrmSaleService() {
        // saleTrans is still null here, so InitSale creates a non-taxed SaleTransService.
        InitSale("SALE");
    }

    public FrmSaleService(SaleTrans saletrans) {
        // Because saleTrans is already set, InitSale keeps this transaction instead of creating
        // one, and alwaysTaxed stays false.
        saleTrans = (SaleTransService) saletrans;
        InitSale("SALE");
    }

    public FrmSaleService(boolean isTaxed, String Tipe) {
        // Set before InitSale because it selects the taxed counter and toolbar id there.
        this.alwaysTaxed = isTaxed;
        InitSale(Tipe);
        initListener();

    }

    /**
     * Registers this form for navigation events on ds0. navigated has no body, so those events
     * cause no action.
     */
    private void initListener() {
        ds0.addNavigationListener(this);
    }

    public FrmSaleService(boolean isTaxed, String Tipe, String saleno) {
        // Builds the form like the two-argument constructor, then loads the given sale number and
        // moves to STATE_OPEN. A failed load is only logged, and the form stays in the resting
        // state that InitSale set.
        this.alwaysTaxed = isTaxed;
        InitSale(Tipe);
        try {
            saleTrans.LoadID(saleno);
            state.setState(BdbState.STATE_OPEN);
        } catch (Exception ex) {
            logger.error("", ex);
        }

    }

    /**
     * Runs after initComponents because it adds buttons to jBToolbar1 and places chkIsDraft in the
     * toolbar. The memorized and recurring actions both get this form, the shared state and
     * saleTrans. The recurring panel's title is built from the saleno the master holds at
     * construction time.
     */
    private void initExpandComponent() {
        MemorizedUtil.createToolbarButton(jBToolbar1,
                new MemorizedAction(this, logger, MemorizedEnum.MODE_SALE, state,
                        saleTrans, saleTrans));
        RecurringUtil.createToolbarButton(jBToolbar1,
                new RecurringAction(this, logger, state, saleTrans,
                        new PanelRecurring("Rekuring Invoice Penjualan#" + saleTrans.getDataSetMaster().getString("saleno")),
                        this));
        jBToolbar1.addExpandComponent(chkIsDraft);
    }

    /**
     * Builds the import drop-down for the mode. In SALE mode each of the two items exists only if
     * its feature flag is on, and the drop-down is added only if at least one item exists. CONS
     * and CANVAS add a single item behind their own flag. K_CONS and other modes add no drop-down,
     * which propertyChange handles by checking getExpandDropDownButton(0) for null.
     */
    private void initExpandToolbar(String type) {
        popupImport = new JPopupMenu();
        // set expand toolbar
        if (type.equalsIgnoreCase("SALE")) {
            if (ObjSO) {
                JMenuItem menuItem = new JMenuItem(getResourcesUI("menuItem1"));
                menuItem.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        pilihSO();
                    }
                });
                popupImport.add(menuItem);
            }

            if (ObjDeli) {
                JMenuItem menuItem = new JMenuItem(getResourcesUI("menuItem2"));
                menuItem.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        pilihDeli();
                    }
                });
                popupImport.add(menuItem);
            }

            if (ObjSO || ObjDeli) {
                jBToolbar1.addExpandDropDownButton(getResourcesUI("popup"),
                        new javax.swing.ImageIcon(getClass().getResource("/com/galdenix/bee/ui/myswing/images/icon/import.png")),
                        popupImport);
            }

        } else if (type.equalsIgnoreCase("CONS")) {
            if (ObjCons) {
                JMenuItem menuItem = new JMenuItem(getResourcesUI("menuItem3"));
                menuItem.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        pilihCons();
                    }
                });
                popupImport.add(menuItem);
                jBToolbar1.addExpandDropDownButton(getResourcesUI("popup"),
                        new javax.swing.ImageIcon(getClass().getResource("/com/galdenix/bee/ui/myswing/images/icon/import.png")),
                        popupImport);
            }
        } else if (type.equalsIgnoreCase("CANVAS")) {
            if (ObjCanvas) {
                JMenuItem menuItem = new JMenuItem(getResourcesUI("menuItem4"));
                menuItem.addActionListener(new java.awt.event.ActionListener() {

                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        pilihCanvas();
                    }
                });
                popupImport.add(menuItem);
                jBToolbar1.addExpandDropDownButton(getResourcesUI("popup"),
                        new javax.swing.ImageIcon(getClass().getResource("/com/galdenix/bee/ui/myswing/images/icon/import.png")),
                        popupImport);
            }
        }
    }

    /**
     * Writes straight to the current master row. It needs an open master row, such as one made by
     * doNew.
     */
    public void setCustID(String custid) {
        saleTrans.getDataSetMaster().setString("custid", custid);
    }

    /**
     * Must run before checkIsLocked in doSave and doVoid, because the lock check needs the object
     * id and the current state.
     */
    private void initLockTrans() {
        saleTrans.setOBJID(OBJID);
        saleTrans.setState(state);
    }

    /**
     * The order here is required. The transaction is created first, then the currency handler is
     * wired, then Mode is set, and only then are widgets built, because initComponents binds to
     * saleTrans datasets while initTable and initLang read Mode.
     */
    private void InitSale(String type) {
        // Skipped when the SaleTrans constructor already supplied the transaction.
        if (saleTrans == null) {
            if (alwaysTaxed) {
                // A taxed sale uses the number counter named by the registry key NCOUNT_SALETAX
                // instead of the default counter, and is flagged as always taxed.
                saleTrans = new SaleTransService(Reg.getInstance().getValueString("NCOUNT_SALETAX"));
                saleTrans.setAlwaysTaxed(true);
            } else {
                saleTrans = new SaleTransService();
            }
        }
        // The handler receives the item detail table and the down-payment table in both its count
        // and reset lists. When the sale currency changes, both tables are recounted and reset
        // through this one handler on the Sale master.
        CrcChangeHandlerImpl crcHandler = new CrcChangeHandlerImpl();
        crcHandler.setParent(this);
        List<BTable> list = new ArrayList<BTable>();
        list.add(saleTrans.getBTableDetail(0));
        ((List) list).add(dsDP);
        crcHandler.setListTobeCounted(list);
        crcHandler.setListTobeReseted(list);
        ((Sale) saleTrans.getBTableMaster()).setCrcHandler(crcHandler);
        
        Mode = type;

        // Each frame is offset by 10 pixels per openFrameCount in both directions.
        setLocation(xOffset * openFrameCount, yOffset * openFrameCount);
        initComponents();
        initLang();
        // The SaleDTableModel is told where focus goes next and which state to follow. SaleD gets
        // the same next-focus component and the shared exception handler.
        if (jBdbTable1.getModel() instanceof SaleDTableModel) {
            ((SaleDTableModel) jBdbTable1.getModel()).setNextFocusComponent(jBdbTable1);
            ((SaleDTableModel) jBdbTable1.getModel()).setState(state);
        }
        ((SaleD) saleTrans.getBTableDetail(0)).setNextFocusComponent(this.jBdbTable1);
        ((SaleD) saleTrans.getBTableDetail(0)).setBDBExceptionHandler(BDBExceptionHandler.getInstance());

        // Detail tab index 2 is the PID recap panel, which is usable only when PID_ENABLED is set.
        this.tabDetail.setEnabledAt(2, Reg.getInstance().getValueBooleanDefaultFalse("PID_ENABLED"));
        btnImportSO.setEnabled(Reg.getInstance().getValueBoolean("SALE_SO_ENB"));
        // Typed values in view column 2 of the item table are forced to upper case.
        jBdbTable1.setUpperCaseColumn(new int[]{2});
        initTable();
        initPanel(false);
        initMnemonic();
        jLabel5.setVisible(false);
        jBToolbar1.setEnableCancel(false);
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setObjid("815005");
        jLabel7.setVisible(false);
        this.jCboCanvas1.setVisible(false);
        // S is the default, and the branches below override it per mode. A type string matching
        // none of the branches keeps transaction type S and toolbar id 815005, and leaves saleType
        // null.
        saleTrans.setSaleType("S");

        // In SALE mode the taxed form uses its own toolbar id, so taxed and untaxed sales can have
        // different toolbar permissions.
        if (type.equalsIgnoreCase("SALE")) {
            if (alwaysTaxed) {
                jBToolbar1.setObjid("815007");
            }
            saleType = "S";
        }
        // CANVAS shows the canvas selector, and both transaction type and saleType become C.
        if (type.equalsIgnoreCase("CANVAS")) {
            jBToolbar1.setObjid("825005");
            jLabel7.setVisible(true);
            this.jCboCanvas1.setVisible(true);
            saleTrans.setSaleType("C");
            saleType = "C";
        } else if (type.equalsIgnoreCase("CONS")) {
            jBToolbar1.setObjid("835105");
            this.jdbLabel19.setVisible(false);
            this.jdbTextField4.setVisible(false);
            saleTrans.setSaleType("K");
            saleType = "K";
        } else if (type.equalsIgnoreCase("K_CONS")) {
            jBToolbar1.setObjid("825105");
            jLabel7.setVisible(true);
            this.jCboCanvas1.setVisible(true);
            this.jdbLabel19.setVisible(false);
            this.jdbTextField4.setVisible(false);
            saleTrans.setSaleType("C");
            saleType = "CK";
        }
        // The toolbar gets the permission manager, this form as mediator, and the shared state.
        // After this, its buttons follow state changes.
        jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
        jBToolbar1.setMediator(this);
        jBToolbar1.setState(state);
        jBToolbar1.setEnableDelete(false);
        // From here on every state change reaches propertyChange, which enables or locks the
        // panels.
        state.addPropertyChangeListener("state", this);
        this.saleTrans.getMaster().addPropertyChangeListener("termtype", this);
        initMnemonicJTabedPane();
        initListener();
        InitShortcut();
        initPopUpWindow();

        // Master tab index 4 is the accounting panel, which is disabled when the ACC module is not
        // installed.
        if (!Modul.getInstance().isInstalled("ACC")) {
            this.tabMaster.setEnabledAt(4, false);
        }

        initExpandToolbar(type);
        initExpandComponent();
        // Set after all listeners and toolbar parts are in place, so the form starts in the
        // resting state with editing panels locked.
        state.setState(0);
        // Choosing a customer in the picker fires "pickerkey", and propertyChange then repoints
        // the bill-to and ship-to pickers.
        this.pikCust1.addPropertyChangeListener("pickerkey", this);
        // Replaces the size that pack produced in initComponents.
        this.setSize(1010, 550);

        // Applies the ID document filter to the sale number field.
        TextUtil.setIDDocumentFilter(jdbTextField1);
        this.setVisibleTaxInc(Reg.getInstance().getValueBooleanDefaultFalse("TAXINC_ENB"));
         // Registers this form as the term component's TermManager.
         jTerm1.setTermManager(this);

    }

    private void initPopUpWindow() {

        // A JWindow's bounds are screen coordinates, so the price window appears at the same place
        // on screen wherever the frame is.
        window.setBounds(330, 550, 680, 200);
        window.getContentPane().add(panel);

    }

    /**
     * Both shortcuts use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire whenever focus is
     * anywhere inside this frame.
     */
    private void InitShortcut() {

        Action skaltC = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Alt+C cancels the transaction, empties its rows and returns to state 0. Unlike
                // doCancel it does not empty the down-payment table.
                saleTrans.Cancel();
                saleTrans.emptyAllRows();
                jBToolbar1.setState(state);
                state.setState(0);
            }
        };

        getRootPane().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(skAltC, "ALT+C");
        getRootPane().getActionMap().put("ALT+C", skaltC);

        Action skalt0 = new javax.swing.AbstractAction() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Alt+0 re-enables the detail tabs and the tax-invoice panel whatever the current
                // state is, then focuses the item table.
                BUtil.setEnabledJTabbedPane(tabDetail, true);
                BUtil.setEnabledPanel(jPanel4, true);
                jBdbTable1.requestFocus();
            }
        };

        getRootPane().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(skAlt0, "ALT+0");
        getRootPane().getActionMap().put("ALT+0", skalt0);

    }

    /**
     * Copies another transaction into this form as a new sale: first the master, then each row of
     * detail 0, then each row of detail 1. CopyData calls New on the target for every row, so a
     * source with 3 item rows gives one new master row plus 3 new item rows here.
     */
    public void setDataSet(SaleTrans st) {
        state.setState(BdbState.STATE_NEW);
        CopyData(st.getMaster(), saleTrans.getMaster());
        for (int i = 0; i < st.getDataSetDetail().getRowCount(); i++) {
            st.getDataSetDetail(0).goToRow(i);
            CopyData(st.getDetail(), saleTrans.getDetail());
        }
        for (int i = 0; i < st.getDataSetDetail(1).getRowCount(); i++) {
            st.getDataSetDetail(1).goToRow(i);
            CopyData(st.getDetail(1), saleTrans.getDetail(1));
        }
    }

    /**
     * Copies by column name, so the target must have columns of the same names. Calculated columns
     * (calcType 1) and null source values are skipped. Only DATE, SHORT, BOOLEAN, BIGDECIMAL and
     * STRING values are copied, and columns of any other data type keep the values the new target
     * row starts with.
     */
    private void CopyData(com.galdenix.lib.dx.BTable asal,
            com.galdenix.lib.dx.BTable tujuan) {
        tujuan.New();
        for (int i = 0; i < asal.getDataSet().getColumnCount(); i++) {

            int dataType = asal.getDataSet().getColumn(i).getDataType();
            String col = asal.getDataSet().getColumn(i).getColumnName();
            if (!(asal.getDataSet().getColumn(i).getCalcType() == 1) && !asal.getDataSet().isNull(i)) {
                if (dataType == Variant.DATE) {
                    tujuan.getDataSet().setDate(col,
                            asal.getDataSet().getDate(col));
                } else if (dataType == Variant.SHORT) {
                    tujuan.getDataSet().setShort(col,
                            asal.getDataSet().getShort(col));
                } else if (dataType == Variant.BOOLEAN) {
                    tujuan.getDataSet().setBoolean(col,
                            asal.getDataSet().getBoolean(col));
                } else if (dataType == Variant.BIGDECIMAL) {
                    tujuan.getDataSet().setBigDecimal(col,
                            asal.getDataSet().getBigDecimal(col));
                } else if (dataType == Variant.STRING) {
                    tujuan.getDataSet().setString(col,
                            asal.getDataSet().getString(col));
                }
            }
        }
    }

    private void initMnemonicJTabedPane() {
    }

    /**
     * Locks or unlocks every editing panel and the save, cancel and void buttons together. The PID
     * panel ignores the argument and follows PID_ENABLED.
     */
    private void initPanel(boolean enabled) {
        BUtil.setEnabledPanel(jPanel4, enabled);
        BUtil.setEnabledPanel(jTotal1, enabled);
        BUtil.setEnabledJTabbedPane(tabMaster, enabled);
        BUtil.setEnabledPanel(panSummary, enabled);
        BUtil.setEnabledJTabbedPane(tabDetail, enabled);
        BUtil.setEnabledPanel(panPID, reg.getValueBooleanDefaultFalse("PID_ENABLED"));

        jBToolbar1.setEnableCancel(enabled);
        jBToolbar1.setEnableSave(enabled);
        jBToolbar1.setEnableVoid(enabled);
        // The sale number can be typed only for a new sale, and only when AUTONO_LOCK is off. An
        // opened sale's number is always read-only here.
        if (state.getState() == BdbState.STATE_NEW) {
            jdbTextField1.setEditable(!Reg.getInstance().getValueBoolean("AUTONO_LOCK"));
        } else {
            jdbTextField1.setEditable(false);
        }

        // Tax-inclusive needs three conditions: editing is on, SALE_TAXINC_RO is false (it
        // defaults to true, so it must be turned off explicitly), and the user holds the TAXINC
        // permission on OBJID.
        setEnableTaxInc(enabled && !Reg.getInstance().getValueBooleanDefaultTrue("SALE_TAXINC_RO")
                && BAuthMgr.getDefault().getAuth(OBJID, "TAXINC"));

    }

    /**
     * Tab mnemonics are set by index, so they depend on the tab order built in initComponents.
     * Master tabs are jPanel17, jPanel12, jPanel4, jPanel10 and jPanel11, and detail tabs are
     * item, bonus and PID; the down-payment tab gets no mnemonic.
     */
    private void initMnemonic() {
        chkIsDraft.setMnemonic(KeyEvent.VK_D);
        tabMaster.setMnemonicAt(0, KeyEvent.VK_M);
        tabMaster.setMnemonicAt(1, KeyEvent.VK_A);
        tabMaster.setMnemonicAt(2, KeyEvent.VK_F);
        tabMaster.setMnemonicAt(3, KeyEvent.VK_Y);
        tabMaster.setMnemonicAt(4, KeyEvent.VK_K);

        tabDetail.setMnemonicAt(0, KeyEvent.VK_I);
        tabDetail.setMnemonicAt(1, KeyEvent.VK_U);
        tabDetail.setMnemonicAt(2, KeyEvent.VK_P);
    }

    private void setVisibleTaxInc(boolean visible) {
        chkTaxInc.setVisible(visible);
    }

    private void setEnableTaxInc(boolean enable) {
        chkTaxInc.setEnabled(enable);
    }

    /**
     * The currency panel is editable only when SALE_EDIT_ENB is set. It is called after a sale is
     * created or opened.
     */
    private void disabledCrc() {
        BUtil.setEnabledPanel(jCurrency1, Reg.getInstance().getValueBoolean("SALE_EDIT_ENB"));
    }

    /**
     * The blanket settings come first and the per-column ones after, so the later lines win. Every
     * item column gets visibility value 0 and the editability of SALE_EDIT_ENB, and then specific
     * columns are overridden.
     */
    private void initTable() {
        jBdbTable1.setAppendFocusColumn(2);
        com.borland.dx.dataset.DataSet ds = saleTrans.getDataSetDetail(0);
        saleTrans.getDataSetSPaid();
        com.borland.dx.dataset.DataSet dsBns = saleTrans.getDataSetDetail(3);
        dsBns.getColumn("pid").setVisible(0);
        for (int i = 0; i < ds.getColumnCount(); i++) {
            ds.getColumn(i).setVisible(0);
            ds.getColumn(i).setEditable(Reg.getInstance().getValueBoolean("SALE_EDIT_ENB"));
        }

        // The itemid, deptid and prjid columns are tied to the item table for lookups, and item
        // columns get the item dialog for SalesForm.
        HashMap<String, javax.swing.JComponent> map = new HashMap<String, javax.swing.JComponent>();
        map.put("itemid", jBdbTable1);
        map.put("deptid", jBdbTable1);
        map.put("prjid", jBdbTable1);
        com.galdenix.bee.ui.UIMgr.setDataSetDetailTrans(ds, map, this, new SaleItemHintFilter());

        DialogFactoryUtil.setColumnItemDialog(ds, SalesForm.class);
        
        // Quantity is locked when SALE_QTY_LOCK is set, even if item editing is otherwise allowed.
        ds.getColumn("qty").setEditable(!Reg.getInstance().getValueBoolean("SALE_QTY_LOCK"));
        ds.getColumn("saledno").setVisible(1);
        ds.getColumn("saledno").setEditable(true);
        ds.getColumn("saledno").setWidth(2);
        // Source-document columns get visibility 1 only when their feature is enabled, and they
        // are never editable, because imports fill them.
        ds.getColumn("sono").setVisible((ObjSO) ? 1 : 0);
        ds.getColumn("sono").setWidth(9);
        ds.getColumn("sono").setEditable(false);
        ds.getColumn("delino").setVisible((ObjDeli) ? 1 : 0);
        ds.getColumn("delino").setWidth(9);
        ds.getColumn("delino").setEditable(false);
        ds.getColumn("consno").setVisible((ObjCons) ? 1 : 0);
        ds.getColumn("consno").setWidth(9);
        ds.getColumn("consno").setEditable(false);
        ds.getColumn("salednote").setVisible(1);
        ds.getColumn("salednote").setWidth(8);
        ds.getColumn("itemdesc").setEditable(ITEMDESC_EDIT);

        // Consignment rows come from the consignment document, so their item and warehouse are
        // read-only.
        if (Mode.equalsIgnoreCase("CONS") || Mode.equalsIgnoreCase("K_CONS")) {
            ds.getColumn("itemid").setEditable(false);
            ds.getColumn("whid").setEditable(false);
        }
        // In canvas modes the warehouse column gets visibility value 0.
        if (Mode.equalsIgnoreCase("CANVAS") || Mode.equalsIgnoreCase("K_CONS")) {
            ds.getColumn("whid").setVisible(0);
        }

        // Price and discount rules apply only in SALE mode. SALE_DISC_LOCK defaults to true, so
        // discounts stay locked unless it is turned off.
        if (Mode.equalsIgnoreCase("sale")) {
            ds.getColumn("listprice").setEditable(PRICE_EDIT);
            ds.getColumn("discexp").setEditable(!Reg.getInstance().getValueBooleanDefaultTrue("SALE_DISC_LOCK"));
        }

        // The payment list is loaded with a null key and its table is set up before the bonus
        // columns are configured.
        saleTrans.LoadSPaid(null);

        saleTrans.initTableSPaid();
        dsBns.getColumn("saleno").setVisible(0);
        dsBns.getColumn("salebnsno").setWidth(2);
        dsBns.getColumn("qtyx").setVisible(0);
        dsBns.getColumn("conv").setVisible(0);
        dsBns.getColumn("cost").setVisible(0);

        UIMgr.setDataSetDetailTrans(dsBns);
        UIMgr.setDataSetDetailTrans(rekap.getDataSet());

    }

    /**
     * Returns false with a message in three cases: the down-payment table already has one row with
     * a non-empty first cell, since only one down payment per sale is allowed here; the term type
     * is C; or the total is above zero while the due amount is zero. For example, total 1,000,000
     * with due 0 is refused, while total 0 with due 0 passes, because the total is not above zero.
     */
    private boolean validateAddDP() {

        if (tblDP.getRowCount() == 1 && tblDP.getValueAt(0, 0) != null && tblDP.getValueAt(0, 0).toString().length() > 0) {
            UIMgr.showMessageDialog(getResourcesUI("msg.onedp"), this);
            return false;
        } else if (saleTrans.getDataSetMaster().getString("termtype").equalsIgnoreCase("C")) {
            UIMgr.showMessageDialog("Termin cash tidak perlu buat DP !", this);
            return false;
        } else if (saleTrans.getDataSetMaster().getBigDecimal("total").compareTo(BigDecimal.ZERO) > 0
                && saleTrans.getDataSetMaster().getBigDecimal("dueamt").compareTo(BigDecimal.ZERO) == 0) {
            UIMgr.showMessageDialog("Penjualan sudah lunas !", this);
            return false;
        }
        return true;
    }

    /**
     * The receipt dialog gets a blank row shaped like the down-payment table, a zero base amount
     * and the chosen customer. A row is added only if the dialog returns a selected ID, so
     * cancelling adds nothing.
     */
    private void generateDownPayment() {
        if (validateAddDP()) {
            DataRow dr = new DataRow(dsDP.getDataSet());
            DlgRcvDP dlgRcvDP = DlgRcvDP.getInstance();
            dlgRcvDP.setBTrans(saleTrans);
            dlgRcvDP.setDataset(dr, false, BigDecimal.ZERO);
            dlgRcvDP.setCustID(pikCust1.getKeyValue());
            dlgRcvDP.setVisible(true);
            if (dlgRcvDP.getSelectedID() != null) {
                generateDPAuto(dlgRcvDP.getDataset());
            }
        }
    }

    /**
     * Builds one down-payment row from the dialog's row. Text fields are copied only when
     * non-empty, the id is set to 0, and both numbers are set to AUTO. Party, branch, currency,
     * date and rates come from the sale header.
     */
    private void generateDPAuto(DataRow dr) {
        DataRow newrow = new DataRow(dsDP.getDataSet());

        if (dr.getString("refno").length() > 0) {
            newrow.setString("refno", dr.getString("refno"));
        }
        if (dr.getString("note").length() > 0) {
            newrow.setString("note", dr.getString("note"));
        }
        if (dr.getString("cashid").length() > 0) {
            newrow.setString("cashid", dr.getString("cashid"));
        }
        if (dr.getString("cbgid").length() > 0) {
            newrow.setString("cbgid", dr.getString("cbgid"));
        }
        if (dr.getString("mtd").length() > 0) {
            newrow.setString("mtd", dr.getString("mtd"));
        }
        newrow.setLong("dpid", BigDecimal.ZERO.longValue());
        newrow.setString("paidno", "AUTO");
        newrow.setString("dppaidno", "AUTO");
        newrow.setString("bpid", saleTrans.getDataSetMaster().getString("custid"));
        newrow.setString("branchid", saleTrans.getDataSetMaster().getString("branchid"));
        newrow.setString("crcid", saleTrans.getDataSetMaster().getString("crcid"));
        newrow.setString("paidcrcid", dr.getString("crcid"));
        newrow.setDate("dpdate", saleTrans.getDataSetMaster().getDate("saledate"));
        newrow.setBigDecimal("excrate", saleTrans.getDataSetMaster().getBigDecimal("excrate"));
        newrow.setBigDecimal("fisrate", saleTrans.getDataSetMaster().getBigDecimal("fisrate"));
        // If the payment currency equals the sale currency, the sale's own rates are used.
        // Otherwise the current rates of the payment currency are read from Crc.
        if (saleTrans.getDataSetMaster().getString("crcid").equalsIgnoreCase(dr.getString("crcid"))) {
            newrow.setBigDecimal("paidexcrate", saleTrans.getDataSetMaster().getBigDecimal("excrate"));
            newrow.setBigDecimal("paidfisrate", saleTrans.getDataSetMaster().getBigDecimal("fisrate"));
        } else {
            newrow.setBigDecimal("paidexcrate", com.galdenix.bee.bl.Crc.getInstance().getExcRate(dr.getString("crcid")));
            newrow.setBigDecimal("paidfisrate", com.galdenix.bee.bl.Crc.getInstance().getFisRate(dr.getString("crcid")));
        }
        // Amounts are converted with the payment rate. For example, paidamt 100 at paidexcrate
        // 15000 gives dpamt and usedamt of 1,500,000, while paidamt stays 100 and the balance is
        // set to 0.
        newrow.setBigDecimal("dpamt", dr.getBigDecimal("paidamt").multiply(newrow.getBigDecimal("paidexcrate")));
        newrow.setBigDecimal("usedamt", dr.getBigDecimal("paidamt").multiply(newrow.getBigDecimal("paidexcrate")));
        newrow.setBigDecimal("paidamt", dr.getBigDecimal("paidamt"));
        newrow.setBigDecimal("dpbal", BigDecimal.ZERO);
        dsDP.getDataSet().addRow(newrow);
    }

    /**
     * Replaces the down-payment table with at most one row, copied from the row ds is positioned
     * on. Any other rows in ds are not copied, and an empty ds leaves the table empty.
     */
    private void generateDP(DataSet ds) {
        dsDP.getDataSet().emptyAllRows();
        if (ds.getRowCount() > 0) {
            DataRow newrow = new DataRow(dsDP.getDataSet());
            if (ds.getString("refno").length() > 0) {
                newrow.setString("refno", ds.getString("refno"));
            }
            if (ds.getString("note").length() > 0) {
                newrow.setString("note", ds.getString("note"));
            }
            if (ds.getString("cashid").length() > 0) {
                newrow.setString("cashid", ds.getString("cashid"));
            }
            if (ds.getString("cbgid").length() > 0) {
                newrow.setString("cbgid", ds.getString("cbgid"));
            }
            if (ds.getString("mtd").length() > 0) {
                newrow.setString("mtd", ds.getString("mtd"));
            }
            // The id is read as a BigDecimal and stored as a long.
            newrow.setLong("dpid", ds.getBigDecimal("dpid").longValue());
            newrow.setString("paidno", ds.getString("paidno"));
            newrow.setString("dppaidno", ds.getString("dppaidno"));
            newrow.setString("bpid", ds.getString("bpid"));
            newrow.setString("branchid", ds.getString("branchid"));
            newrow.setString("crcid", ds.getString("crcid"));
            newrow.setString("paidcrcid", ds.getString("paidcrcid"));
            newrow.setDate("dpdate", ds.getDate("dpdate"));
            newrow.setBigDecimal("dpamt", ds.getBigDecimal("dpamt"));
            newrow.setBigDecimal("usedamt", ds.getBigDecimal("usedamt"));
            newrow.setBigDecimal("dpbal", ds.getBigDecimal("dpbal"));
            newrow.setBigDecimal("paidamt", ds.getBigDecimal("paidamt"));
            newrow.setBigDecimal("excrate", ds.getBigDecimal("excrate"));
            newrow.setBigDecimal("fisrate", ds.getBigDecimal("fisrate"));
            newrow.setBigDecimal("paidexcrate", ds.getBigDecimal("paidexcrate"));
            newrow.setBigDecimal("paidfisrate", ds.getBigDecimal("paidfisrate"));
            newrow.setBoolean("isautogendp", ds.getBoolean("isautogendp"));
            dsDP.getDataSet().addRow(newrow);
        }
    }

    /**
     * Subscribes first, so that when the receipt form posts, onEvent reloads this sale's down
     * payments. The receipt opened is the paidno of the current row of saleTrans.getDPList(), not
     * of the dsDP table.
     */
    private void editDP() {
        org.bushe.swing.event.EventBus.subscribe(PostDPEvent.class, this);
        RcvForm frmRcv = RcvFormFactory.getDefault().createRcvForm(FrmRcv.RCV_MODE.RCV_DP);
        ScreenManager.getMainFrame().addInternalFrame(frmRcv.getFormComponent());
        frmRcv.doEdit(saleTrans.getDPList().getDataSet().getString("paidno"));

    }

    /**
     * Builds and lays out every widget and binds each data-aware control to a column of
     * saleTrans's master or detail datasets, so saleTrans must not be null here.
     */
    private void initComponents() {

        jLabel5 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        btnImportSO = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        chkIsDraft = new com.borland.dbswing.JdbCheckBox();
        jBToolbar1 = new com.galdenix.lib.dbswing.JBToolbar();
        jBStatusbar1 = new com.galdenix.lib.dbswing.JBStatusbar();
        panBody = new javax.swing.JPanel();
        panSummary = new javax.swing.JPanel();
        jNoteBranch1 = new com.galdenix.bee.ui.myswing.JNoteBranch();
        jTotal1 = new com.galdenix.bee.ui.myswing.JTotal();
        tabDetail = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jBdbTable1 = new com.galdenix.lib.dbswing.JBdbTable();
        panBonus = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        jBdbTable6 = new com.galdenix.lib.dbswing.JBdbTable();
        jButton6 = new javax.swing.JButton();
        panPID = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jBdbTable3 = new com.galdenix.lib.dbswing.JBdbTable();
        jPanel3 = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        jScrollPane8 = new javax.swing.JScrollPane();
        jdbTextArea4 = new com.borland.dbswing.JdbTextArea();
        tabDP = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblDP = new com.galdenix.lib.dbswing.JBdbTable();
        jPanel13 = new javax.swing.JPanel();
        btnDP = new javax.swing.JButton();
        btnDeleteDP = new javax.swing.JButton();
        tabMaster = new javax.swing.JTabbedPane();
        jPanel17 = new javax.swing.JPanel();
        jPanel14 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jdbTextField1 = new com.borland.dbswing.JdbTextField();
        jBDatePicker1 = new com.galdenix.lib.dbswing.JBDatePicker();
        jTerm1 = new com.galdenix.bee.ui.myswing.JTerm();
        jdbLabel4 = new com.borland.dbswing.JdbLabel();
        jLabel4 = new javax.swing.JLabel();
        jPanel15 = new javax.swing.JPanel();
        jdbLabel2 = new com.borland.dbswing.JdbLabel();
        jCurrency1 = new com.galdenix.bee.ui.myswing.JCurrency();
        chkTaxInc = new com.borland.dbswing.JdbCheckBox();
        chkIsTaxed = new com.borland.dbswing.JdbCheckBox();
        jLabel11 = new javax.swing.JLabel();
        pikCust1 = new com.galdenix.bee.ui.myswing.PikCust();
        jPanel16 = new javax.swing.JPanel();
        pikSrep1 = new com.galdenix.bee.ui.myswing.PikSrep();
        jLabel22 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        pikRefr1 = new com.galdenix.bee.ui.myswing.PikRefr();
        jdbLabel19 = new com.borland.dbswing.JdbLabel();
        jdbTextField4 = new com.borland.dbswing.JdbTextField();
        jPanel12 = new javax.swing.JPanel();
        jdbLabel15 = new com.borland.dbswing.JdbLabel();
        jdbLabel16 = new com.borland.dbswing.JdbLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel7 = new javax.swing.JLabel();
        jCboCanvas1 = new com.galdenix.bee.ui.myswing.JCboCanvas();
        pikBillto1 = new com.galdenix.bee.ui.myswing.PikBillto();
        pikShipto1 = new com.galdenix.bee.ui.myswing.PikShipto();
        jPanel4 = new javax.swing.JPanel();
        jdbLabel21 = new com.borland.dbswing.JdbLabel();
        jdbTextField5 = new com.borland.dbswing.JdbTextField();
        jdbLabel22 = new com.borland.dbswing.JdbLabel();
        jBDatePicker3 = new com.galdenix.lib.dbswing.JBDatePicker();
        jPanel10 = new javax.swing.JPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        jBdbTable5 = new com.galdenix.lib.dbswing.JBdbTable();
        jdbLabel5 = new com.borland.dbswing.JdbLabel();
        jdbLabel6 = new com.borland.dbswing.JdbLabel();
        jLabel32 = new javax.swing.JLabel();
        jdbLabel7 = new com.borland.dbswing.JdbLabel();
        jPanel11 = new javax.swing.JPanel();
        jdbLabel11 = new com.borland.dbswing.JdbLabel();
        pikAcc3 = new com.galdenix.bee.ui.myswing.PikAcc();
        jdbLabel12 = new com.borland.dbswing.JdbLabel();
        pikAcc4 = new com.galdenix.bee.ui.myswing.PikAcc();
        jLabel20 = new javax.swing.JLabel();

        jLabel5.setText("Kasir :");

        btnImportSO.setFont(new java.awt.Font("Dialog", 1, 11));
        btnImportSO.setText("Import Order Penjualan");
        btnImportSO.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImportSOActionPerformed(evt);
            }
        });

        jButton4.setFont(new java.awt.Font("Dialog", 1, 11));
        jButton4.setText("Import Pengiriman");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jButton7.setFont(new java.awt.Font("Dialog", 1, 11));
        jButton7.setText("Import Konsinyasi");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(btnImportSO)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton4)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 153, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(432, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(40, 40, 40)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnImportSO)
                    .add(jButton4)
                    .add(jButton7))
                .addContainerGap(45, Short.MAX_VALUE))
        );

        chkIsDraft.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkIsDraft.setText("Draft");
        chkIsDraft.setColumnName("isDraft");
        // The draft checkbox edits isDraft on the master. initExpandComponent later moves it into
        // the toolbar.
        chkIsDraft.setDataSet(saleTrans.getDataSetMaster());
        chkIsDraft.setFont(new java.awt.Font("Dialog", 1, 11));
        chkIsDraft.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkIsDraft.setOpaque(false);

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Penjualan");
        setPreferredSize(new java.awt.Dimension(1010, 540));
        // Only closing and closed do anything: closing decides whether the frame may close, and
        // closed disposes the price window.
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosed(evt);
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        jBToolbar1.setEnableChoosePrintMode(true);
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableRefresh(false);
        jBToolbar1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        // Each toolbar event calls the matching do method. Delete does nothing.
        jBToolbar1.addJBToolbarListener(new com.galdenix.lib.dbswing.JBToolbarListener() {
            public void toolbarNewPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
                jBToolbar1ToolbarNewPerformed(evt);
            }
            public void toolbarOpenPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
                jBToolbar1ToolbarOpenPerformed(evt);
            }
            public void toolbarEditPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
                jBToolbar1ToolbarEditPerformed(evt);
            }
            public void toolbarSavePerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
                jBToolbar1ToolbarSavePerformed(evt);
            }
            public void toolbarCancelPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
                jBToolbar1ToolbarCancelPerformed(evt);
            }
            public void toolbarDeletePerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
            }
            public void toolbarVoidPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
                jBToolbar1ToolbarVoidPerformed(evt);
            }
            public void toolbarPrintPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
                jBToolbar1ToolbarPrintPerformed(evt);
            }
            public void toolbarRefreshPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
                jBToolbar1ToolbarRefreshPerformed(evt);
            }
        });

        jBStatusbar1.setDataSet(saleTrans.getDataSetMaster());

        panBody.setBackground(new java.awt.Color(204, 204, 204));
        panBody.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));

        panSummary.setOpaque(false);

        jNoteBranch1.setColumnNameBranch("branchid");
        jNoteBranch1.setColumnNameNote("salenote");
        jNoteBranch1.setDataSet(saleTrans.getDataSetMaster());

        jTotal1.setColumnNameDiscAmt("discamt");
        jTotal1.setColumnNameDiscExp("discexp");
        jTotal1.setColumnNameFreight("freight");
        jTotal1.setColumnNameOthers("others");
        jTotal1.setColumnNameSubTotal("subtotal");
        jTotal1.setColumnNameTaxAmt("taxamt");
        jTotal1.setColumnNameTaxID("taxid");
        jTotal1.setColumnNameTotal("total");
        jTotal1.setDataSet(saleTrans.getDataSetMaster());

        org.jdesktop.layout.GroupLayout panSummaryLayout = new org.jdesktop.layout.GroupLayout(panSummary);
        panSummary.setLayout(panSummaryLayout);
        panSummaryLayout.setHorizontalGroup(
            panSummaryLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panSummaryLayout.createSequentialGroup()
                .add(jNoteBranch1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jTotal1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        panSummaryLayout.setVerticalGroup(
            panSummaryLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panSummaryLayout.createSequentialGroup()
                .add(panSummaryLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jTotal1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, Short.MAX_VALUE)
                    .add(jNoteBranch1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabDetail.setBackground(new java.awt.Color(255, 255, 255));
        tabDetail.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);
        tabDetail.setFont(new java.awt.Font("Dialog", 1, 11));
        tabDetail.setPreferredSize(new java.awt.Dimension(458, 430));

        jScrollPane1.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        // The custom model is set before the dataset so that the dataset's rows go through
        // SaleDTableModel.
        jBdbTable1.setModel(new SaleDTableModel());
        jBdbTable1.setDataSet(saleTrans.getDataSetDetail(0));
        jBdbTable1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        jBdbTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jBdbTable1MouseClicked(evt);
            }
        });
        jBdbTable1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jBdbTable1FocusLost(evt);
            }
        });
        jBdbTable1.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jBdbTable1KeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jBdbTable1KeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jBdbTable1);
        jBdbTable1.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        // Detail tabs are added in this order: item 0, bonus 1, PID recap 2, down payment 3.
        // InitSale and initLang address them by these indexes.
        tabDetail.addTab("Item", jScrollPane1);

        jScrollPane7.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane7.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        // The bonus table shows detail dataset 3 of the transaction.
        jBdbTable6.setDataSet(saleTrans.getDataSetDetail(3));
        jBdbTable6.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jBdbTable6KeyPressed(evt);
            }
        });
        jScrollPane7.setViewportView(jBdbTable6);

        jButton6.setFont(new java.awt.Font("Dialog", 1, 11));
        jButton6.setText("Calc Bonus");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout panBonusLayout = new org.jdesktop.layout.GroupLayout(panBonus);
        panBonus.setLayout(panBonusLayout);
        panBonusLayout.setHorizontalGroup(
            panBonusLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panBonusLayout.createSequentialGroup()
                .add(jButton6)
                .addContainerGap())
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jScrollPane7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 945, Short.MAX_VALUE)
        );
        panBonusLayout.setVerticalGroup(
            panBonusLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panBonusLayout.createSequentialGroup()
                .add(jScrollPane7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton6))
        );

        tabDetail.addTab("Bonus", panBonus);

        jScrollPane4.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane4.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        // The PID recap table and the note area below it show the form's own recap dataset, not a
        // saleTrans dataset.
        jBdbTable3.setDataSet(rekap.getDataSet());
        jScrollPane4.setViewportView(jBdbTable3);

        jPanel3.setBackground(new java.awt.Color(255, 255, 255));
        jPanel3.setOpaque(false);

        jButton3.setFont(new java.awt.Font("Dialog", 1, 11));
        jButton3.setText("Rekap PID");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jdbTextArea4.setColumns(20);
        jdbTextArea4.setRows(5);
        jdbTextArea4.setColumnName("note");
        jdbTextArea4.setDataSet(rekap.getDataSet());
        jScrollPane8.setViewportView(jdbTextArea4);

        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .add(jButton3)
                .add(7, 7, 7)
                .add(jScrollPane8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 846, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jScrollPane8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jButton3)
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout panPIDLayout = new org.jdesktop.layout.GroupLayout(panPID);
        panPID.setLayout(panPIDLayout);
        panPIDLayout.setHorizontalGroup(
            panPIDLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 945, Short.MAX_VALUE)
        );
        panPIDLayout.setVerticalGroup(
            panPIDLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panPIDLayout.createSequentialGroup()
                .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        tabDetail.addTab("PID Rekap", panPID);

        // tblDP is the view that validateAddDP and doSave test for an existing down payment.
        tblDP.setDataSet(dsDP.getDataSet());
        tblDP.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblDPMouseClicked(evt);
            }
        });
        tblDP.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblDPKeyPressed(evt);
            }
        });
        jScrollPane2.setViewportView(tblDP);

        jPanel13.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 3));

        btnDP.setMnemonic('D');
        btnDP.setText("Buat DP");
        btnDP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDPActionPerformed(evt);
            }
        });
        jPanel13.add(btnDP);

        btnDeleteDP.setMnemonic('H');
        btnDeleteDP.setText("Hapus DP");
        btnDeleteDP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteDPActionPerformed(evt);
            }
        });
        jPanel13.add(btnDeleteDP);

        org.jdesktop.layout.GroupLayout tabDPLayout = new org.jdesktop.layout.GroupLayout(tabDP);
        tabDP.setLayout(tabDPLayout);
        tabDPLayout.setHorizontalGroup(
            tabDPLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel13, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 945, Short.MAX_VALUE)
            .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 945, Short.MAX_VALUE)
        );
        tabDPLayout.setVerticalGroup(
            tabDPLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, tabDPLayout.createSequentialGroup()
                .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel13, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        tabDetail.addTab("Uang Muka", tabDP);

        tabMaster.setBackground(new java.awt.Color(255, 255, 255));
        tabMaster.setFont(new java.awt.Font("Dialog", 1, 11));

        jPanel14.setOpaque(false);

        jLabel3.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("No. Penjualan:");

        jdbTextField1.setColumnName("saleno");
        jdbTextField1.setDataSet(saleTrans.getDataSetMaster());
        jdbTextField1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jBDatePicker1.setColumnName("saledate");
        jBDatePicker1.setDataSet(saleTrans.getDataSetMaster());
        jBDatePicker1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jTerm1.setdataset(saleTrans.getDataSetMaster());
        jTerm1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jTerm1.setOpaque(false);

        jdbLabel4.setHorizontalAlignment(4);
        jdbLabel4.setText("Term:");
        jdbLabel4.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        jLabel4.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("Tanggal:");

        org.jdesktop.layout.GroupLayout jPanel14Layout = new org.jdesktop.layout.GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(
            jPanel14Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel14Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel14Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jdbLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel14Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jBDatePicker1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 142, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 142, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jTerm1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );
        jPanel14Layout.setVerticalGroup(
            jPanel14Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel14Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel14Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel3)
                    .add(jdbTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(8, 8, 8)
                .add(jPanel14Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jBDatePicker1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel14Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jTerm1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel15.setOpaque(false);

        jdbLabel2.setText("Mata Uang:");
        jdbLabel2.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jCurrency1.setBackground(new java.awt.Color(255, 255, 255));
        jCurrency1.setDataSet(saleTrans.getDataSetMaster());
        jCurrency1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jCurrency1.setOpaque(false);

        chkTaxInc.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkTaxInc.setMnemonic('H');
        chkTaxInc.setText("Harga Termasuk Pajak");
        chkTaxInc.setColumnName("taxinc");
        chkTaxInc.setDataSet(saleTrans.getDataSetMaster());
        chkTaxInc.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        chkTaxInc.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkTaxInc.setOpaque(false);

        chkIsTaxed.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkIsTaxed.setMnemonic('j');
        chkIsTaxed.setText("Pajak");
        chkIsTaxed.setColumnName("istaxed");
        chkIsTaxed.setDataSet(saleTrans.getDataSetMaster());
        chkIsTaxed.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        chkIsTaxed.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkIsTaxed.setOpaque(false);

        jLabel11.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel11.setText("Customer:");

        pikCust1.setColumnName("custid");
        pikCust1.setDataSet(saleTrans.getDataSetMaster());
        pikCust1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        pikCust1.setOpaque(false);
        pikCust1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pikCust1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel15Layout = new org.jdesktop.layout.GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(
            jPanel15Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel15Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel15Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jLabel11)
                    .add(jdbLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel15Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel15Layout.createSequentialGroup()
                        .add(chkIsTaxed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(chkTaxInc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(pikCust1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jCurrency1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel15Layout.setVerticalGroup(
            jPanel15Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel15Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel15Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel11)
                    .add(pikCust1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel15Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jCurrency1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel15Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(chkIsTaxed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkTaxInc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel16.setOpaque(false);

        pikSrep1.setColumnName("srepid");
        pikSrep1.setDataSet(saleTrans.getDataSetMaster());
        pikSrep1.setOpaque(false);
        pikSrep1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pikSrep1ActionPerformed(evt);
            }
        });

        jLabel22.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel22.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel22.setText("SalesRep:");

        jLabel1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Referer:");

        pikRefr1.setColumnName("refrid");
        pikRefr1.setDataSet(saleTrans.getDataSetMaster());
        pikRefr1.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));
        pikRefr1.setOpaque(false);

        jdbLabel19.setHorizontalAlignment(4);
        jdbLabel19.setText("Ref:");
        jdbLabel19.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        jdbTextField4.setColumnName("docno");
        jdbTextField4.setDataSet(saleTrans.getDataSetMaster());
        jdbTextField4.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel16Layout = new org.jdesktop.layout.GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(
            jPanel16Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel16Layout.createSequentialGroup()
                .add(jPanel16Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(jdbLabel19, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel22, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel16Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(pikSrep1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pikRefr1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jdbTextField4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 84, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        );
        jPanel16Layout.setVerticalGroup(
            jPanel16Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel16Layout.createSequentialGroup()
                .add(12, 12, 12)
                .add(jPanel16Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel22)
                    .add(pikSrep1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel16Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pikRefr1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel16Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jdbTextField4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbLabel19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout jPanel17Layout = new org.jdesktop.layout.GroupLayout(jPanel17);
        jPanel17.setLayout(jPanel17Layout);
        jPanel17Layout.setHorizontalGroup(
            jPanel17Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel17Layout.createSequentialGroup()
                .add(jPanel14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(jPanel15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 38, Short.MAX_VALUE)
                .add(jPanel16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel17Layout.setVerticalGroup(
            jPanel17Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel17Layout.createSequentialGroup()
                .add(jPanel17Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jPanel15, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel14, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(26, 26, 26))
            .add(jPanel17Layout.createSequentialGroup()
                .add(jPanel16, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Master tabs are added as index 0 through 4, and index 4 is the accounting tab that
        // InitSale disables without the ACC module.
        tabMaster.addTab("Master", jPanel17);

        jdbLabel15.setText("Alamat Penagihan:");
        jdbLabel15.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jdbLabel16.setText("Alamat Pengiriman:");
        jdbLabel16.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jLabel7.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Canvas:");

        jCboCanvas1.setColumnName("canvasid");
        jCboCanvas1.setDataSet(saleTrans.getDataSetMaster());
        jCboCanvas1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel5Layout = new org.jdesktop.layout.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .add(101, 101, 101)
                .add(jLabel7)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jCboCanvas1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE)
                .add(103, 103, 103))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel5Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jCboCanvas1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel7))
                .addContainerGap(77, Short.MAX_VALUE))
        );

        pikBillto1.setColumnName("billto");
        pikBillto1.setDataSet(saleTrans.getDataSetMaster());

        pikShipto1.setColumnName("shipto");
        pikShipto1.setDataSet(saleTrans.getDataSetMaster());

        org.jdesktop.layout.GroupLayout jPanel12Layout = new org.jdesktop.layout.GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel12Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jdbLabel16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pikShipto1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel12Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jdbLabel15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pikBillto1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel12Layout.createSequentialGroup()
                .add(jPanel12Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jdbLabel16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbLabel15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel12Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pikShipto1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE)
                    .add(pikBillto1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                .addContainerGap())
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        tabMaster.addTab("Alamat", jPanel12);

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jdbLabel21.setHorizontalAlignment(4);
        jdbLabel21.setText("No.Faktur Pajak:");
        jdbLabel21.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jdbTextField5.setColumnName("taxsaleno");
        jdbTextField5.setDataSet(saleTrans.getDataSetMaster());

        jdbLabel22.setHorizontalAlignment(4);
        jdbLabel22.setText("Tgl.Faktur Pajak:");
        jdbLabel22.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        jBDatePicker3.setColumnName("taxsaledate");
        jBDatePicker3.setDataSet(saleTrans.getDataSetMaster());

        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jdbLabel21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbLabel22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jBDatePicker3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jdbTextField5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 137, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(686, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jdbTextField5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbLabel21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jBDatePicker3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbLabel22, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        tabMaster.addTab("Faktur Pajak", jPanel4);

        jScrollPane6.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPane6.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11));

        // The payment list is read-only. Double-click or Enter opens the selected receipt.
        jBdbTable5.setDataSet(saleTrans.getDataSetSPaid());
        jBdbTable5.setEditable(false);
        jBdbTable5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jBdbTable5MouseClicked(evt);
            }
        });
        jBdbTable5.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jBdbTable5KeyPressed(evt);
            }
        });
        jScrollPane6.setViewportView(jBdbTable5);

        jdbLabel5.setHorizontalAlignment(4);
        jdbLabel5.setText("Terbayar:");
        jdbLabel5.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jdbLabel6.setHorizontalAlignment(4);
        jdbLabel6.setText("999");
        jdbLabel6.setColumnName("paidamt");
        jdbLabel6.setDataSet(saleTrans.getDataSetMaster());
        jdbLabel6.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        jLabel32.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N
        jLabel32.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel32.setText("Sisa:");

        jdbLabel7.setHorizontalAlignment(4);
        jdbLabel7.setText("999");
        jdbLabel7.setColumnName("dueamt");
        jdbLabel7.setDataSet(saleTrans.getDataSetMaster());
        jdbLabel7.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel10Layout = new org.jdesktop.layout.GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel32)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jdbLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(jdbLabel7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jdbLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 46, Short.MAX_VALUE)
                .add(jScrollPane6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 703, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jdbLabel5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jdbLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel10Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel32)
                    .add(jdbLabel7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(63, 63, 63))
            .add(jScrollPane6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );

        tabMaster.addTab("Pembayaran", jPanel10);

        jdbLabel11.setText("Akun Biaya Kirim:");
        jdbLabel11.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        pikAcc3.setColumnName("accfreight");
        pikAcc3.setDataSet(saleTrans.getDataSetMaster());
        pikAcc3.setOpaque(false);

        jdbLabel12.setText("Akun Diskon:");
        jdbLabel12.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 11)); // NOI18N

        pikAcc4.setColumnName("accsdisc");
        pikAcc4.setDataSet(saleTrans.getDataSetMaster());
        pikAcc4.setOpaque(false);

        org.jdesktop.layout.GroupLayout jPanel11Layout = new org.jdesktop.layout.GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel11Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(jdbLabel12, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jdbLabel11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel11Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(pikAcc3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pikAcc4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE))
                .addContainerGap(507, Short.MAX_VALUE))
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel11Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jdbLabel11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pikAcc3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel11Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jdbLabel12, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pikAcc4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(53, Short.MAX_VALUE))
        );

        tabMaster.addTab("Akuntansi", jPanel11);

        org.jdesktop.layout.GroupLayout panBodyLayout = new org.jdesktop.layout.GroupLayout(panBody);
        panBody.setLayout(panBodyLayout);
        panBodyLayout.setHorizontalGroup(
            panBodyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panBodyLayout.createSequentialGroup()
                .addContainerGap()
                .add(panBodyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panSummary, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, tabDetail, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, tabMaster))
                .addContainerGap())
        );
        panBodyLayout.setVerticalGroup(
            panBodyLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panBodyLayout.createSequentialGroup()
                .addContainerGap()
                .add(tabMaster, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 135, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(tabDetail, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panSummary, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        jLabel20.setFont(new java.awt.Font("DejaVu Sans", 1, 12)); // NOI18N
        jLabel20.setForeground(new java.awt.Color(102, 102, 102));
        jLabel20.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel20.setText("PENJUALAN");

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jBStatusbar1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jBToolbar1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panBody, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(jLabel20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 184, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(jBToolbar1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(jLabel20)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panBody, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jBStatusbar1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        // pack sizes the frame to the preferred size; InitSale then sets a fixed size.
        pack();
    }

    /**
     * Enter opens the current down payment in a receipt form.
     */
    private void tblDPKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            editDP();
        }
    }

    /**
     * Only a left-button double-click opens the receipt, and single clicks only select.
     */
    private void tblDPMouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON1) {
            if (evt.getClickCount() == 2) {
                editDP();
            }
        }
    }

    private void btnDPActionPerformed(java.awt.event.ActionEvent evt) {
        generateDownPayment();
    }

    private void btnImportSOActionPerformed(java.awt.event.ActionEvent evt) {
        pilihSO();
    }

    /**
     * This runs on key release, after the table has moved the selection, so the column tested is
     * the one just reached. Up or down onto the price column shows the history window, and any
     * other column hides it.
     */
    private void jBdbTable1KeyReleased(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP || evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (jBdbTable1.getSelectedColumnName().equalsIgnoreCase("harga")) {
                viewLastPrice();
            } else {
                hideLastPrice();
            }
        }
    }

    /**
     * The popup is hidden first so that it does not stay on screen. JInternalFrame applies its
     * close operation after this closing event, so the operation ExitForm sets decides this close.
     */
    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
        hideLastPrice();
        ExitForm();
    }

    /**
     * Does nothing when saleTrans is null.
     */
    private void ExitForm() {
        if (saleTrans != null) {
            // The confirmation appears only when there are item rows and the form is new or open.
            // Yes saves before closing. An empty or idle form just closes.
            if ((saleTrans.getDataSetDetail().getRowCount() > 0) && (state.getState() == BdbState.STATE_NEW || state.getState() == BdbState.STATE_OPEN)) {
                int option = UIMgr.YesNoCancel(this.l.getMessageUI(null, "conf.exitform"));
                if (option == JOptionPane.YES_OPTION) {
                    // The rights checked depend on the state: NEW for an unsaved sale, UPD for an
                    // opened one, against the sale date.
                    String acstype = state.getState() == BdbState.STATE_NEW ? "NEW" : "UPD";
                    DlgAuth dlgAuth = DlgAuth.getInstance();
                    dlgAuth.showAuth(this.l.getMessageUI(null, "obj.edit"),
                            OBJID, acstype, saleTrans.getDataSetMaster().getDate("saledate"));
                    // When the user cancels authorization, the method returns without changing the
                    // close operation.
                    if (dlgAuth.getSelectedID() == null) {
                        return;
                    }
                    doSave();
                } else if (option == JOptionPane.NO_OPTION) {
                    // No discards changes and lets the frame dispose. Cancel sets
                    // DO_NOTHING_ON_CLOSE so that the frame stays open.
                    this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
                } else if (option == JOptionPane.CANCEL_OPTION) {
                    this.setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
                }
            } else {
                this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
            }
        }
    }

    private void jBdbTable1FocusLost(java.awt.event.FocusEvent evt) {
        hideLastPrice();
    }

    private void jBdbTable1MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON1) {
            if (jBdbTable1.getSelectedColumnName().equalsIgnoreCase("harga")) {
                viewLastPrice();
            } else {
                hideLastPrice();
            }
        }
    }

    private void pikSrep1ActionPerformed(java.awt.event.ActionEvent evt) {
        // An empty picker stores null in srepid rather than an empty string.
        if (pikSrep1.getKeyValue() == null || pikSrep1.getKeyValue().length() == 0) {
            saleTrans.getDataSetMaster().setString("srepid", null);
        }
    }

    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        pilihCons();

    }

    /**
     * Needs a customer first, and the dialog lists only that customer's consignments. After a
     * successful import, header fields that come from the source document are locked so they stay
     * matching it.
     */
    private void pilihCons() {
        DlgCons dlgCons = DlgCons.getInstance();
        if (saleTrans.getDataSetMaster().getString("custid") == null) {
            UIMgr.showErrorDialog(getResourcesUI("ex.custempty"));
        } else {
            dlgCons.setCustID(saleTrans.getDataSetMaster().getString("custid"));
            dlgCons.setVisible(true);
            String retval = dlgCons.getSelectedID();
            if (retval != null && retval.length() > 0) {
                try {
                    saleTrans.Import_Cons(retval);
                    enabledUnit();
                    chkIsTaxed.setEnabled(false);
                    chkTaxInc.setEnabled(false);
                    jNoteBranch1.setEnableBranch(false);
                    pikCust1.setEnabled(false);
                    jCurrency1.setEnabled(false);
                } catch (Exception ex) {
                    UIMgr.showErrorDialog(this.getResourcesUI("ex.importcons"), ex, logger);
                }
                // The customer picker is disabled once a selection was made, even if the import
                // threw.
                pikCust1.setEnabled(false);
            }
        }
    }

    /**
     * Needs a customer, although the transfer dialog is filtered only by its CANVAS type. A
     * successful import also locks the item, warehouse and PID columns and the term.
     */
    private void pilihCanvas() {
        com.galdenix.bee.ui.DlgStockTransfer dlgStockTransfer = com.galdenix.bee.ui.DlgStockTransfer.getInstance();
        if (saleTrans.getDataSetMaster().getString("custid") == null) {
            UIMgr.showErrorDialog(getResourcesUI("ex.custempty"));
        } else {
            dlgStockTransfer.setType(com.galdenix.bee.ui.DlgStockTransfer.CANVAS);
            dlgStockTransfer.setVisible(true);
            String retval = dlgStockTransfer.getSelectedID();
            if (retval != null && retval.length() > 0) {
                try {
                    saleTrans.Import_Canvas(retval);
                    setEnabledJTableColumnCanvas(false);
                    enabledUnit();
                    chkIsTaxed.setEnabled(false);
                    chkTaxInc.setEnabled(false);
                    jNoteBranch1.setEnableBranch(false);
                    pikCust1.setEnabled(false);
                    jCurrency1.setEnabled(false);
                } catch (Exception ex) {
                    UIMgr.showErrorDialog(this.getResourcesUI("ex.importcanvas"), ex, logger);
                }
                pikCust1.setEnabled(false);

            }
        }

    }

    private void jBToolbar1ToolbarEditPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
        doEdit();
    }

    /**
     * The price window is a separate top-level window, so it has to be disposed explicitly when
     * the frame closes.
     */
    private void formInternalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
        window.dispose();
    }

    /**
     * Bonus table keys. F1 opens the item dialog and sets the chosen item on the current bonus
     * row; this needs SALE_EDIT_ENB and a master row.
     */
    private void jBdbTable6KeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_F1 && (Reg.getInstance().getValueBoolean("SALE_EDIT_ENB")
                && saleTrans.getDataSetMaster().getRowCount() > 0)) {
            AbstractItemDialog dlg = DialogFactoryUtil.getItemDialog(SalesForm.class);
            if (dlg == null) {
                return;
            }
            dlg.setVisible(true);
            String retval = dlg.getSelectedID();
            if (retval != null) {
                saleTrans.getDataSetDetail(3).setString("itemid", retval);
            }
        }

        // '+' and '-' on the unit column step to the item's next or previous unit. The last column
        // visited and the column selection are saved and restored so the cursor stays on the unit
        // column after the value changes.
        if ((evt.getKeyChar() == '+' || evt.getKeyChar() == '-')
                && jBdbTable6.getSelectedColumnName().equalsIgnoreCase("Satuan")) {
            String itemid = saleTrans.getDataSetDetail(3).getString("itemid");
            if (ItemList.getInstance().isItemValid(itemid)) {
                String cols = saleTrans.getDataSetDetail(3).getLastColumnVisited();
                int kol = jBdbTable6.getSelectedColumn();
                String newunit = com.galdenix.bee.bl.ItemList.getInstance().UnitScroll(itemid, saleTrans.getDataSetDetail(3).getString("unit"), evt.getKeyChar());
                if (newunit != null) {
                    saleTrans.getDataSetDetail(3).setString("unit", newunit);
                }
                saleTrans.getDataSetDetail(3).setLastColumnVisited(cols);
                jBdbTable6.setColumnSelectionInterval(kol, kol);
            }
        }

    }

    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        saleTrans.CalcBns();
    }

    /**
     * Remembers the customer. In consignment modes it also presets it on the shared consignment
     * dialog, which pilihCons sets again before showing.
     */
    private void pikCust1ActionPerformed(java.awt.event.ActionEvent evt) {
        customer = pikCust1.getKeyValue();
        DlgCons dlgCons = DlgCons.getInstance();
        if (Mode.equalsIgnoreCase("CONS") || Mode.equalsIgnoreCase("K_CONS")) {
            dlgCons.setCustID(pikCust1.getKeyValue());
        }
    }

    /**
     * A double-click with any button opens a new receipt form, fills it from the payment row's
     * rcvno and puts it in STATE_OPEN.
     */
    private void jBdbTable5MouseClicked(java.awt.event.MouseEvent evt) {
        if (evt.getClickCount() == 2) {
            if (saleTrans.getDataSetSPaid().getRowCount() > 0) {
                RcvForm form = RcvFormFactory.getDefault().createRcvForm();
                ScreenManager.getMainFrame().addInternalFrame(
                        form.getFormComponent());
                form.getTrans().MasterNewFromSale(saleTrans.getDataSetSPaid().getString("rcvno"));
                form.setTransState(BdbState.STATE_OPEN);
            }
        }
    }

    /**
     * Enter does the same as the double-click handler.
     */
    private void jBdbTable5KeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (saleTrans.getDataSetSPaid().getRowCount() > 0) {
                RcvForm form = RcvFormFactory.getDefault().createRcvForm();
                ScreenManager.getMainFrame().addInternalFrame(
                        form.getFormComponent());
                form.getTrans().MasterNewFromSale(saleTrans.getDataSetSPaid().getString("rcvno"));
                form.setTransState(BdbState.STATE_OPEN);
            }
        }
    }

    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        pilihDeli();
        // The whole jPanel1 is disabled after the attempt, whether the import succeeded, failed or
        // was cancelled.
        BUtil.setEnabledPanel(jPanel1, false);
    }

    /**
     * Needs a customer. The delivery dialog is filtered by customer, delivery type 0 and the taxed
     * flag. On success, setEnableImportDeli locks the form the same way as the browse import.
     */
    private void pilihDeli() {
        if (saleTrans.getDataSetMaster().getString("custid") == null) {
            UIMgr.showErrorDialog(getResourcesUI("ex.custempty"));
        } else {
            DlgDeli dlgDeli = DlgDeli.getInstance();
            dlgDeli.setCustId(saleTrans.getDataSetMaster().getString("custid"));
            dlgDeli.setDeliIType(0);
            dlgDeli.setXT(alwaysTaxed);
            dlgDeli.setVisible(true);
            String retval = dlgDeli.getSelectedID();
            if (retval != null && retval.length() > 0) {
                try {
                    saleTrans.Import_Deli(retval);
                    setEnableImportDeli();
                } catch (Exception ex) {
                    UIMgr.showErrorDialog(this.getResourcesUI("ex.importdeli"), ex);
                }
                pikCust1.setEnabled(false);
            }
        }
    }

    /**
     * Starts a new sale and imports every delivery whose first column is checked and whose delino
     * is non-empty. For rows [checked D1, unchecked D2, checked with empty delino], only D1 is
     * imported. An exception stops the loop with earlier imports kept and skips the locking call.
     */
    public void importDeliFromBrowseDeli(com.borland.dx.dataset.DataSetView dsv) {
        if (dsv.rowCount() > 0) {
            try {
                saleTrans.New();
                state.setState(BdbState.STATE_NEW);
                String delino;
                for (int i = 0; i < dsv.rowCount(); i++) {
                    dsv.goToRow(i);
                    if (dsv.getBoolean(0) == true) {
                        delino = dsv.getString("delino");
                        if (delino != null && delino.length() > 0) {
                            // The browse flag is raised only around each single import, and lowered
                            // even when it fails, so a later import from the dialog runs in normal mode.
                            saleTrans.setFromBrowseDeli(true);
                            try {
                                saleTrans.Import_Deli(delino);
                            } finally {
                                saleTrans.setFromBrowseDeli(false);
                            }
                        }
                    }
                }
                setEnableImportDeli();
            } catch (Exception ex) {
                UIMgr.showErrorDialog(this.getResourcesUI("ex.importdeli"), ex);
            }
        }
    }

    /**
     * setEnabledJTableColumn(false) reads delino on the current item row, so the price and
     * description locks depend on which row is current.
     */
    private void setEnableImportDeli() {
        setEnabledJTableColumn(false);
        enabledUnit();
        this.jNoteBranch1.setEnableBranch(false);
        this.pikCust1.setEnabled(false);
        this.jCurrency1.setEnabled(false);
        this.jTotal1.setEnableDiscExp(false);
        this.chkIsTaxed.setEnabled(false);
        chkTaxInc.setEnabled(false);
    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // Rebuilds the recap from the current item rows.
        rekap.RekapDetail(saleTrans.getDataSetDetail());

    }

    /**
     * Prints any of up to six documents in sequence. A failure in any of them stops the rest and
     * shows one error, and finally resets the print dialog.
     */
    private void ShowPrintDialog() {
        DlgPrintSale dlgPrintSale = DlgPrintSale.getInstance();
        // Returns before the dialog opens if the user lacks print access.
        if (!jBToolbar1.checkPrintAccess()) {
            return;
        }
        // print mode 0 is text, 1 is jasper
        if (jBToolbar1.getPrintMode() == 0) {
            // Text mode offers the recap documents and preselects the recap invoice. Jasper mode
            // hides and deselects them, because only invoice, tax invoice and delivery note have
            // Jasper versions below.
            dlgPrintSale.setVisibleInvoice(true);
            dlgPrintSale.setVisibleFakturPajak(true);
            dlgPrintSale.setVisibleSuratJalan(true);
            dlgPrintSale.setVisibleRekapInvoice(true);
            dlgPrintSale.setSelectedRekap_Invoice(true);
            dlgPrintSale.setVisibleRekapFakturPajak(true);
            dlgPrintSale.setVisibleRekapSuratJalan(true);
        } else {
            dlgPrintSale.setVisibleInvoice(true);
            dlgPrintSale.setVisibleFakturPajak(true);
            dlgPrintSale.setVisibleSuratJalan(true);
            dlgPrintSale.setVisibleRekapInvoice(false);
            dlgPrintSale.setSelectedRekap_Invoice(false);
            dlgPrintSale.setVisibleRekapFakturPajak(false);
            dlgPrintSale.setVisibleRekapSuratJalan(false);
        }
        dlgPrintSale.setDefault();
        dlgPrintSale.setVisible(true);
        boolean prv = dlgPrintSale.getPrv();
        // The recap is rebuilt only when a recap document was chosen, because only those reports
        // read it.
        if (dlgPrintSale.getRekap_FakturPajak() || dlgPrintSale.getRekap_Invoice() || dlgPrintSale.getRekap_SuratJalan()) {
            rekap.RekapDetail(saleTrans.getDataSetDetail());
        }
        String rptSale;
        String rptSaleD;
        boolean isLocal;
        // With local printing, a non-empty local SALE_RPT or SALED_RPT overrides the registry
        // value and an empty one falls back to it. These two names are used only by the invoice
        // report; every other report reads the registry.
        if (dlgPrintSale.getIsLocal()) {
            isLocal = true;
            if (LocalSetting.getInstance().getString("SALE_RPT") != null
                    && LocalSetting.getInstance().getString("SALE_RPT").length() > 0) {
                rptSale = LocalSetting.getInstance().getString("SALE_RPT");
            } else {
                rptSale = reg.getValueString("SALE_RPT");
            }
            if (LocalSetting.getInstance().getString("SALED_RPT") != null
                    && LocalSetting.getInstance().getString("SALED_RPT").length() > 0) {
                rptSaleD = LocalSetting.getInstance().getString("SALED_RPT");
            } else {
                rptSaleD = reg.getValueString("SALED_RPT");
            }
        } else {
            rptSale = reg.getValueString("SALE_RPT");
            rptSaleD = reg.getValueString("SALED_RPT");
            isLocal = false;
        }

        try {
            // Datasets are prepared even when the dialog was closed without printing, because
            // getDoPrint is tested only after this.
            saleTrans.initPrint();
            SaleReportService rptservice = SaleReportService.getDefault();
            rptservice.prepareDataSet(saleTrans);

            RekapReportService rptserviceRekap = RekapReportService.getDefault();
            rptserviceRekap.prepareDataSet(rekap);
            if (dlgPrintSale.getDoPrint()) {
                if (dlgPrintSale.getInvoice()) {
                    if (jBToolbar1.getPrintMode() == 0) {
                        BTextReport btrd;
                        BTextReport btrbns;
                        BTextReport btrp;
                        btrbns = new BTextReport(BDM.getDefault(), "SALEBNS_RPT",
                                reg.getValueString("SALEBNS_RPT"), rptservice.getDataSetDetail(3, saleTrans));
                        if (isLocal) {
                            btrd = new BTextReport(BDM.getDefault(), "SALED_RPT",
                                    rptSaleD, rptservice.getDataSetDetail(0, saleTrans));
                        } else {
                            btrd = new BTextReport(BDM.getDefault(), "SALED_RPT",
                                    reg.getValueString("SALED_RPT"), rptservice.getDataSetDetail(0, saleTrans));
                        }
                        btrp = new BTextReport(BDM.getDefault(), "SALE_RPT",
                                rptSale, rptservice.getDataSetMaster(saleTrans));

                        btrp.addSubReport(btrd);
                        btrp.addSubReport(btrbns);

                        btrp.process();
                        // Output is chosen in order. Preview wins. Otherwise, with PRNTDLG_ENABLED
                        // off, the text goes straight to TextPrinting. Otherwise the report's own
                        // Print is used.
                        if (prv) {
                            btrp.Preview();
                        } else if (!Reg.getInstance().getValueBoolean("PRNTDLG_ENABLED")) {
                            TextPrinting p = new TextPrinting(btrp.getTextString());
                            // Boolean.valueOf gives false for a missing or non-"true" tag. So only
                            // autoprint "true" sends the text to the printer named by the text1
                            // tag without a dialog. For example, invoice plus delivery note, no
                            // preview, PRNTDLG_ENABLED off and autoprint true give two silent
                            // print jobs.
                            if (Boolean.valueOf(ConfMgr.getConfig().getValByTag("autoprint"))) {
                                p.setPrint(ConfMgr.getConfig().getValByTag("text1"));
                                p.setshowPrintDialog(false);
                            }
                            p.print();
                        } else {
                            btrp.Print();
                        }

                    } else if (jBToolbar1.getPrintMode() == 1) {
                        printJasperInvoice();
                    }
                }

                if (dlgPrintSale.getFakturPajak()) {
                    if (jBToolbar1.getPrintMode() == 0) {
                        BTextReport btrd = new BTextReport(BDM.getDefault(), "SALETAXD_RPT",
                                reg.getValueString("SALETAXD_RPT"), rptservice.getDataSetDetail(0, saleTrans));

                        BTextReport btrp = new BTextReport(BDM.getDefault(), "SALETAX_RPT",
                                reg.getValueString("SALETAX_RPT"), rptservice.getDataSetMaster(saleTrans));

                        btrp.addSubReport(btrd);
                        btrp.process();
                        if (prv) {
                            btrp.Preview();
                        } else if (!Reg.getInstance().getValueBoolean("PRNTDLG_ENABLED")) {
                            TextPrinting p = new TextPrinting(btrp.getTextString());
                            if (Boolean.valueOf(ConfMgr.getConfig().getValByTag("autoprint"))) {
                                p.setPrint(ConfMgr.getConfig().getValByTag("text1"));
                                p.setshowPrintDialog(false);
                            }
                            p.print();
                        } else {
                            btrp.Print();
                        }
                    } else if (jBToolbar1.getPrintMode() == 1) {
                        printJasperFakturPajak();
                    }
                }

                if (dlgPrintSale.getSJ()) {
                    if (jBToolbar1.getPrintMode() == 0) {
                        BTextReport btrd = new BTextReport(BDM.getDefault(), "SJD_RPT",
                                reg.getValueString("SJD_RPT"), rptservice.getDataSetDetail(0, saleTrans));

                        BTextReport btrp = new BTextReport(BDM.getDefault(), "SJ_RPT",
                                reg.getValueString("SJ_RPT"), rptservice.getDataSetMaster(saleTrans));

                        btrp.addSubReport(btrd);
                        btrp.process();
                        if (prv) {
                            btrp.Preview();
                        } else if (!Reg.getInstance().getValueBoolean("PRNTDLG_ENABLED")) {
                            TextPrinting p = new TextPrinting(btrp.getTextString());
                            if (Boolean.valueOf(ConfMgr.getConfig().getValByTag("autoprint"))) {
                                p.setPrint(ConfMgr.getConfig().getValByTag("text1"));
                                p.setshowPrintDialog(false);
                            }
                            p.print();
                        } else {
                            btrp.Print();
                        }
                    } else if (jBToolbar1.getPrintMode() == 1) {
                        printJasperSuratJalan();
                    }
                }

                // The recap reports exist only in text mode and combine the sale header with the
                // recap rows instead of the item rows.
                if (jBToolbar1.getPrintMode() == 0 && dlgPrintSale.getRekap_Invoice()) {
                    BTextReport btrd, btrbns, btrp;
                    btrbns = new BTextReport(BDM.getDefault(), "SALEBNS_RPT",
                            reg.getValueString("SALEBNS_RPT"), rptservice.getDataSetDetail(3, saleTrans));
                    btrd = new BTextReport(BDM.getDefault(), "SALED_REKAP_RPT",
                            reg.getValueString("SALED_REKAP_RPT"), rptserviceRekap.getDataSet(rekap));
                    btrp = new BTextReport(BDM.getDefault(), "SALE_REKAP_RPT",
                            reg.getValueString("SALE_REKAP_RPT"), rptservice.getDataSetMaster(saleTrans));
                    btrp.addSubReport(btrd);
                    btrp.addSubReport(btrbns);
                    btrp.process();
                    if (prv) {
                        btrp.Preview();
                    } else if (!Reg.getInstance().getValueBoolean("PRNTDLG_ENABLED")) {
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

                if (jBToolbar1.getPrintMode() == 0 && dlgPrintSale.getRekap_FakturPajak()) {
                    BTextReport btrd = new BTextReport(BDM.getDefault(), "SLD_TAX_RKP_RPT",
                            reg.getValueString("SLD_TAX_RKP_RPT"), rptserviceRekap.getDataSet(rekap));

                    BTextReport btrp = new BTextReport(BDM.getDefault(), "SL_TAX_RKP_RPT",
                            reg.getValueString("SL_TAX_RKP_RPT"), rptservice.getDataSetMaster(saleTrans));

                    btrp.addSubReport(btrd);
                    btrp.process();
                    if (prv) {
                        btrp.Preview();
                    } else if (!Reg.getInstance().getValueBoolean("PRNTDLG_ENABLED")) {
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

                if (jBToolbar1.getPrintMode() == 0 && dlgPrintSale.getRekap_SuratJalan()) {
                    BTextReport btrd = new BTextReport(BDM.getDefault(), "SJD_REKAP_RPT",
                            reg.getValueString("SJD_REKAP_RPT"), rptserviceRekap.getDataSet(rekap));

                    BTextReport btrp = new BTextReport(BDM.getDefault(), "SJ_REKAP_RPT",
                            reg.getValueString("SJ_REKAP_RPT"), rptservice.getDataSetMaster(saleTrans));

                    btrp.addSubReport(btrd);
                    btrp.process();
                    if (prv) {
                        btrp.Preview();
                    } else if (!Reg.getInstance().getValueBoolean("PRNTDLG_ENABLED")) {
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
        } catch (Exception ex) {
            UIMgr.showErrorDialog(this.l.getMessageUI(null, "ex.siapkanreport"), ex, logger);
        } finally {
            dlgPrintSale.reset();
        }
    }

    private void jBToolbar1ToolbarPrintPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
        doPrint();
    }

    /**
     * All function-key and +/- shortcuts are skipped when the current item row has a delivery
     * number, so delivery-imported rows can't be changed through them. The Enter and arrow
     * handling further down runs for every row.
     */
    private void jBdbTable1KeyPressed(java.awt.event.KeyEvent evt) {
        if (saleTrans.getDataSetDetail().getString("delino") == null
                || saleTrans.getDataSetDetail().getString("delino").length() == 0) {
            if (evt.getKeyCode() == KeyEvent.VK_F1 && Reg.getInstance().getValueBoolean("SALE_EDIT_ENB")) {

                // F1 needs a master row. The chosen item is written to the current item row.
                if (saleTrans.getDataSetMaster().getRowCount() > 0) {
                    AbstractItemDialog dlg = DialogFactoryUtil.getItemDialog(SalesForm.class);
                    if (dlg == null) {
                        return;
                    }
                    dlg.setVisible(true);
                    String retval = dlg.getSelectedID();
                    if (retval != null) {
                        saleTrans.getDataSetDetail(0).setString("ItemID", retval);
                    }
                }
            } else if (evt.getKeyCode() == KeyEvent.VK_F2) {
                // F2 in CANVAS mode needs a canvas first. "CONS" matches CONS only, so K_CONS
                // takes the PID entry path below.
                if (Mode.equalsIgnoreCase("CANVAS") && (saleTrans.getDataSetMaster().isNull("canvasid")
                        || saleTrans.getDataSetMaster().getString("canvasid").length() == 0)) {
                    UIMgr.showMessageDialog(getResourcesUI("ex.canvasempty"), this);
                } else if ("CONS".equalsIgnoreCase(Mode)) {
                    DlgFindSellIn dlgFSellin = DlgFindSellIn.getInstance();
                    dlgFSellin.setMode(0);
                    dlgFSellin.setCustID(saleTrans.getDataSetMaster().getString("custid"));
                    dlgFSellin.setVisible(true);
                    // The consignment sell-in finder is filtered by customer. A selected PID is
                    // added through addConsPID, and the dialog is reset whether or not a PID was
                    // chosen.
                    Pid localPID = (Pid) DlgFindSellIn.getInstance().getSelectedObject();
                    if (null != localPID) {
                        try {
                            saleTrans.addConsPID(localPID);
                        } catch (Exception ex) {
                            UIMgr.showErrorDialog(this.getResourcesUI("ex.importitem"), ex, logger);
                        }
                    }
                    dlgFSellin.Reset();
                } else {
                    DlgPidEntryItem dlgPid = DlgPidEntryItem.getInstance();
                    // In CANVAS mode the PID dialog's warehouse is the canvas's warehouse. The
                    // dialog gets this form as its currency source and does not use a default
                    // warehouse.
                    if (Mode.equalsIgnoreCase("CANVAS")) {
                        dlgPid.setWhID(com.galdenix.bee.bl.Canvas.getInstance().getWhID(saleTrans.getDataSetMaster().getString("canvasid")));
                    }
                    dlgPid.setBTrans(saleTrans);
                    dlgPid.setCustid(saleTrans.getDataSetMaster().getString("custid"));
                    dlgPid.setUseDefaWHID(false);
                    dlgPid.setCurrencyGetter(this);
                    dlgPid.setVisible(true);
                    Pid localPID = (Pid) dlgPid.getSelectedObject();
                    if (localPID != null) {
                        try {
                            saleTrans.addBulkPID(localPID);
                        } catch (Exception ex) {
                            UIMgr.showErrorDialog(this.getResourcesUI("ex.importitem"), ex, logger);
                        }
                    }
                    dlgPid.Reset();
                }
            } else if (evt.getKeyCode() == KeyEvent.VK_F3) {

                // F3 opens bulk PID entry for sales over the current item rows. F4 edits PIDs of
                // this sale, and F8 searches PIDs for the current row's item. Each dialog is reset
                // or cleaned after use.
                DlgPIDBulkEntry dlgPidBE = DlgPIDBulkEntry.getInstance();
                dlgPidBE.setType(DlgPIDBulkEntry.TYPE_SALE);
                dlgPidBE.setBTrans(saleTrans);
                dlgPidBE.setDetails(saleTrans.getDataSetDetail());
                dlgPidBE.setVisible(true);
                Pid localPID = (Pid) dlgPidBE.getSelectedObject();
                if (localPID != null) {
                    try {
                        saleTrans.addBulkPID(localPID);
                    } catch (Exception ex) {
                        UIMgr.showErrorDialog(this.l.getMessageUI(null, "ex.importbulkpid"), ex, logger);
                    }
                }
                dlgPidBE.Clean();
            } else if (evt.getKeyCode() == KeyEvent.VK_F4) {
                DlgPIDEdit dlgPIDEdit = DlgPIDEdit.getInstance();
                dlgPIDEdit.setReftype("SALE");
                dlgPIDEdit.setBTrans(saleTrans);
                dlgPIDEdit.setVisible(true);
            } else if (evt.getKeyCode() == KeyEvent.VK_F8) {
                DlgSearchItemPID dlgSearchItemPID = DlgSearchItemPID.getInstance();
                dlgSearchItemPID.setItemid(saleTrans.getDataSetDetail().getString("itemid"));
                dlgSearchItemPID.setBTrans(saleTrans);
                dlgSearchItemPID.setDetails(saleTrans.getDataSetDetail());
                dlgSearchItemPID.setVisible(true);
                Pid localPID = (Pid) dlgSearchItemPID.getSelectedObject();
                if (localPID != null) {
                    try {
                        saleTrans.addBulkPID(localPID);
                    } catch (Exception ex) {
                        UIMgr.showErrorDialog(this.getResourcesUI("ex.importitem"), ex, logger);
                    }
                }
                dlgSearchItemPID.Reset();
            }
            // Unit scrolling works only while the unit flag allows it, which after an import or
            // open depends on SPLIT_UNIT_SALE.
            if (unit && (evt.getKeyChar() == '+' || evt.getKeyChar() == '-')
                    && jBdbTable1.getSelectedColumnName().equalsIgnoreCase("Satuan")) {
                String itemid = saleTrans.getDataSetDetail(0).getString("ItemID");
                if (com.galdenix.bee.bl.ItemList.getInstance().isItemValid(itemid)) {
                    String cols = saleTrans.getDataSetDetail().getLastColumnVisited();
                    int kol = jBdbTable1.getSelectedColumn();
                    String newunit = com.galdenix.bee.bl.ItemList.getInstance().UnitScroll(itemid, saleTrans.getDataSetDetail(0).getString("Unit"), evt.getKeyChar());
                    if (newunit != null) {
                        saleTrans.getDataSetDetail(0).setString("Unit", newunit);
                    }
                    saleTrans.getDataSetDetail().setLastColumnVisited(cols);
                    jBdbTable1.setColumnSelectionInterval(kol, kol);
                }
            }
            // On the tax column of a taxed sale, '+' passes true to setItemTaxID and '-' passes
            // false. The selected column is restored afterwards.
            if ((evt.getKeyChar() == '+' || evt.getKeyChar() == '-')
                    && jBdbTable1.getSelectedColumnName().equalsIgnoreCase("Pajak")
                    && Reg.getInstance().getValueBoolean("SALE_EDIT_ENB")
                    && saleTrans.getDataSetMaster().getBoolean("istaxed") == true) {
                final int kol = jBdbTable1.getSelectedColumn();
                ((SaleD) saleTrans.getDetail()).setItemTaxID(evt.getKeyChar() == '+');
                jBdbTable1.setColumnSelectionInterval(kol, kol);
            }

            // On the warehouse column, '+' and '-' step through warehouses only when WH_PLUSMINUS
            // is also set. A null result from whScroll leaves the warehouse unchanged.
            if ((evt.getKeyChar() == '+' || evt.getKeyChar() == '-')
                    && jBdbTable1.getSelectedColumnName().equalsIgnoreCase("Gd")
                    && Reg.getInstance().getValueBoolean("SALE_EDIT_ENB")
                    && Reg.getInstance().getValueBoolean("WH_PLUSMINUS")) {
                final String cols = saleTrans.getDataSetDetail().getLastColumnVisited();
                final int kol = jBdbTable1.getSelectedColumn();
                final String newwhid = WhList.getInstance().whScroll(saleTrans.getDataSetDetail().getString("whid"), evt.getKeyChar());
                if (newwhid != null) {
                    saleTrans.getDataSetDetail().setString("whid", newwhid);
                }
                saleTrans.getDataSetDetail().setLastColumnVisited(cols);
                jBdbTable1.setColumnSelectionInterval(kol, kol);
            }
        }

        // A key listener runs before the table's own key handling, so the column tested here is
        // the one being left. Enter first decides on the price window, then advances or appends a
        // row and returns to view column 1.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (jBdbTable1.getSelectedColumnName().equalsIgnoreCase("Satuan")) {
                viewLastPrice();
            } else {
                hideLastPrice();
            }
            addNewRow();
            focusOnCol0();
        } else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            // With QTYX_ENABLED, pressing Left while on QtyX shows the history; otherwise the same
            // happens on disc%.
            if (Reg.getInstance().getValueBoolean("QTYX_ENABLED")) {
                if (jBdbTable1.getSelectedColumnName().equalsIgnoreCase("QtyX")) {
                    viewLastPrice();
                } else {
                    hideLastPrice();
                }
            } else {
                if (jBdbTable1.getSelectedColumnName().equalsIgnoreCase("disc%")) {
                    viewLastPrice();
                } else {
                    hideLastPrice();
                }
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (jBdbTable1.getSelectedColumnName().equalsIgnoreCase("Satuan")) {
                viewLastPrice();
            } else {
                hideLastPrice();
            }
        }
    }

    /**
     * Advances the row for Enter. When the table and dataset allow inserting, no new row is being
     * edited and the dataset is not read-only, a row is inserted at the last row and the cursor
     * moves down on any other row. For example, with 3 rows, Enter on row 3 adds row 4 and Enter
     * on row 1 moves to row 2. If inserting is not allowed, the cursor only moves down, and only
     * if it is not on the last row.
     */
    public void addNewRow() {
        if (jBdbTable1.isEditable() && jBdbTable1.getDataSet() != null
                && jBdbTable1.getDataSet().isEnableInsert()
                && !jBdbTable1.getDataSet().isEditingNewRow()
                && jBdbTable1.getDataSet().isEditable()) {
            boolean readOnly = false;
            if (jBdbTable1.getDataSet() instanceof StorageDataSet) {
                readOnly = ((StorageDataSet) jBdbTable1.getDataSet()).isReadOnly();
            }
            if (!readOnly) {
                try {
                    if (jBdbTable1.getDataSet().atLast()) {
                        jBdbTable1.getDataSet().insertRow(false);
                    } else {
                        jBdbTable1.getDataSet().next();
                    }
                } catch (DataSetException ex) {
                    // A failed insert or move goes to the shared dataset exception handler instead
                    // of propagating out of the key event.
                    BDBExceptionHandler.handleException(jBdbTable1.getDataSet(), jBdbTable1, ex);
                }
            }
        } else if (!jBdbTable1.getDataSet().atLast()) {
            jBdbTable1.getDataSet().next();
        }
    }

    private void focusOnCol0() {
        // Selects view column 1 of the current row without extending the selection, then takes
        // focus back.
        jBdbTable1.changeSelection(jBdbTable1.getSelectedRow(), 1, false, false);
        jBdbTable1.requestFocus();
    }

    private void enabledUnit() {
        unit = Reg.getInstance().getValueBoolean("SPLIT_UNIT_SALE");

    }

    /**
     * Needs a customer. The sales-order dialog shows totals and is filtered by customer and the
     * taxed flag. On success it locks the same header fields as the consignment import.
     */
    private void pilihSO() {
        if (saleTrans.getDataSetMaster().getString("custid") == null) {
            UIMgr.showErrorDialog(getResourcesUI("ex.custempty"));
        } else {
            DlgSO dlgSO = DlgSO.getInstance();
            dlgSO.setTotalVisible(true);
            dlgSO.setCustID(saleTrans.getDataSetMaster().getString("custid"));
            dlgSO.setXT(alwaysTaxed);
            dlgSO.setVisible(true);
            String retval = dlgSO.getSelectedID();
            if (retval != null && retval.length() > 0) {
                try {
                    saleTrans.Import_SO(retval);
                    enabledUnit();
                    chkIsTaxed.setEnabled(false);
                    chkTaxInc.setEnabled(false);
                    jNoteBranch1.setEnableBranch(false);
                    pikCust1.setEnabled(false);
                    jCurrency1.setEnabled(false);
                } catch (Exception ex) {
                    UIMgr.showErrorDialog(this.getResourcesUI("ex.importso"), ex, logger);
                }
                pikCust1.setEnabled(false);
            }
        }
    }

    /**
     * Starts a new sale and hands the whole view to ImportSOFromBrowseSO. One exception shows an
     * error and leaves the locks unset.
     */
    public void importSOFromBrowseSO(com.borland.dx.dataset.DataSetView dsv) {
        if (dsv.getRowCount() > 0) {
            try {
                saleTrans.New();
                state.setState(BdbState.STATE_NEW);
                saleTrans.ImportSOFromBrowseSO(dsv);
                enabledUnit();
                chkIsTaxed.setEnabled(false);
                chkTaxInc.setEnabled(false);
                jNoteBranch1.setEnableBranch(false);
                pikCust1.setEnabled(false);
                jCurrency1.setEnabled(false);
            } catch (Exception ex) {
                UIMgr.showErrorDialog(this.getResourcesUI("ex.importso"), ex, logger);
            }
        }
    }

    private void jBToolbar1ToolbarRefreshPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
        doRefresh();
    }

    private void jBToolbar1ToolbarCancelPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
        doCancel();
    }

    private void jBToolbar1ToolbarVoidPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
        doVoid();
    }

    private void jBToolbar1ToolbarOpenPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
        doOpen();
    }

    /**
     * Loads the header separately first, so that authorization can check the sale's own date
     * before anything replaces the form's data. A declined authorization returns early and leaves
     * the form as it was. A null or empty number, as from a cancelled dialog, returns the form to
     * state 0.
     */
    public void OpenSale(String retval) {
        Sale h = BTableProvider.createTable(Sale.class);
        if (retval != null && retval.length() > 0) {
            try {
                h.LoadID(retval);
                DlgAuth dlgAuth = DlgAuth.getInstance();
                dlgAuth.showAuth(getResourcesUI("open"), OBJID,
                        "OPN", h.getDataSet().getDate("saledate"));
                if (dlgAuth.getSelectedID() == null) {
                    return;
                }
                // Load, down-payment rebuild and STATE_OPEN happen in that order, so
                // propertyChange already sees the loaded header.
                saleTrans.LoadID(retval);
                generateDP(saleTrans.getDPTransList().getDataSet());
                state.setState(BdbState.STATE_OPEN);
                disabledCrc();
                if (jBdbTable1.getModel() instanceof SaleDTableModel) {
                   // The saved detail rows are reloaded with the sale number quoted by
                   // BHelp.QuoteSingle, and separate views go to the table model and SaleD.
                   clone.Load(String.format("saleno=%s", BHelp.QuoteSingle(retval)));
                    ((SaleDTableModel) jBdbTable1.getModel()).setCloneDataSet(clone.getDataSet().cloneDataSetView());
                    ((SaleD) saleTrans.getBTableDetail(0)).setCloneDataSet(clone.getDataSet().cloneDataSetView());
                }
                setEnableQty();
                if (saleTrans.getDataSetDetail().getString("sono").length() > 0
                        || saleTrans.getDataSetDetail().getString("delino").length() > 0) {
                    jNoteBranch1.setEnableBranch(false);
                    pikCust1.setEnabled(false);
                    jCurrency1.setEnabled(false);
                }
            } catch (Exception ex) {
                // A failed load is only logged. The lines after the catch still run on whatever
                // the datasets hold.
                logger.error("", ex);
            }
            setEnableQty();
            if (saleTrans.getDataSetDetail().getString("sono").length() > 0
                    || saleTrans.getDataSetDetail().getString("delino").length() > 0) {
                jNoteBranch1.setEnableBranch(false);
                pikCust1.setEnabled(false);
                jCurrency1.setEnabled(false);
            }
            // The discount expression in the totals is locked when SALE_DISC_LOCK is set, which is
            // its default.
            jTotal1.setEnableDiscExp(!Reg.getInstance().getValueBooleanDefaultTrue("SALE_DISC_LOCK"));
        } else {
            state.setState(0);
        }
        // PID and recap rows of the previous sale are cleared at the end of every open, including
        // a cancelled one.
        emptyOtherDataSetRows();
        initMnemonicJTabedPane();
        tabDetail.requestFocus();
    }

    /**
     * Only the current item row is checked, in this order: delino, then sono, then consno, then
     * the header's canvasid. A row with both delino D1 and sono S1 takes only the delivery branch
     * and gets its columns locked. A row with only sono refreshes the unit flag and leaves column
     * locks as they were.
     */
    private void setEnableQty() {

        if (saleTrans.getDataSetDetail().getString("delino") != null
                && saleTrans.getDataSetDetail().getString("delino").length() > 0) {
            setEnabledJTableColumn(false);
            enabledUnit();
        } else if (saleTrans.getDataSetDetail().getString("sono") != null
                && saleTrans.getDataSetDetail().getString("sono").length() > 0) {
            enabledUnit();
        } else if (saleTrans.getDataSetDetail().getString("consno") != null
                && saleTrans.getDataSetDetail().getString("consno").length() > 0) {
            enabledUnit();
        } else if (saleTrans.getDataSetMaster().getString("canvasid") != null
                && saleTrans.getDataSetMaster().getString("canvasid").length() > 0) {
            enabledUnit();
            setEnabledJTableColumnCanvas(false);
        }
    }

    /**
     * The rule here is that delivery rows never get price or description edits. Other rows fall
     * back to the user's permissions. The mode checks after that override b for consignment and
     * canvas, and on unlocking restore the SALE mode price and discount rules.
     */
    private void setEnabledJTableColumn(boolean b) {
        if (saleTrans.getDataSetDetail().getString("delino") != null
                && saleTrans.getDataSetDetail().getString("delino").length() > 0) {
            this.saleTrans.getDataSetDetail(0).getColumn("listprice").setEditable(b);
            this.saleTrans.getDataSetDetail(0).getColumn("itemdesc").setEditable(b);
        } else {
            this.saleTrans.getDataSetDetail(0).getColumn("listprice").setEditable(PRICE_EDIT);
            this.saleTrans.getDataSetDetail(0).getColumn("itemdesc").setEditable(ITEMDESC_EDIT);
        }
        // Discount, quantity, item and warehouse follow b directly, before the mode rules below
        // adjust them.
        this.saleTrans.getDataSetDetail(0).getColumn("discexp").setEditable(b);
        this.saleTrans.getDataSetDetail(0).getColumn("qty").setEditable(b);
        this.saleTrans.getDataSetDetail(0).getColumn("itemid").setEditable(b);
        this.saleTrans.getDataSetDetail(0).getColumn("whid").setEditable(b);

        if (Mode.equalsIgnoreCase("CONS") || Mode.equalsIgnoreCase("K_CONS")) {
            this.saleTrans.getDataSetDetail(0).getColumn("itemid").setEditable(false);
            this.saleTrans.getDataSetDetail(0).getColumn("whid").setEditable(false);
        }
        if (Mode.equalsIgnoreCase("CANVAS") || Mode.equalsIgnoreCase("K_CONS")) {
            this.saleTrans.getDataSetDetail(0).getColumn("whid").setVisible(0);
        }

        // When unlocking in SALE mode, discount editability is taken from SALE_DISC_LOCK rather
        // than from b.
        if (Mode.equalsIgnoreCase("sale") && b) {
            this.saleTrans.getDataSetDetail(0).getColumn("listprice").setEditable(PRICE_EDIT);
            this.saleTrans.getDataSetDetail(0).getColumn("discexp").setEditable(!Reg.getInstance().getValueBooleanDefaultTrue("SALE_DISC_LOCK"));
        }

        this.saleTrans.getDataSetDetail(0).getColumn("pid").setEditable(b);
        saleTrans.getDataSetDetail(0).getColumn("deptid").setEditable(b);
        saleTrans.getDataSetDetail(0).getColumn("prjid").setEditable(b);
        // Row deletion, the popup menu and row appending follow b whatever the mode, and
        // updateModel refreshes the table after the column changes.
        this.jBdbTable1.setEnableDeleteAction(b);
        this.jBdbTable1.setPopupMenuEnabled(b);
        jBdbTable1.updateModel();
        jBdbTable1.setEnabledAppendRow(b);
    }

    /**
     * When locking, price and description keep their current editability. Only unlocking restores
     * them from the permissions. The term field follows b as well.
     */
    private void setEnabledJTableColumnCanvas(boolean b) {

        if (b) {
            saleTrans.getDataSetDetail(0).getColumn("listprice").setEditable(PRICE_EDIT);
            saleTrans.getDataSetDetail(0).getColumn("itemdesc").setEditable(ITEMDESC_EDIT);
        }
        saleTrans.getDataSetDetail(0).getColumn("itemid").setEditable(b);
        saleTrans.getDataSetDetail(0).getColumn("whid").setEditable(b);
        saleTrans.getDataSetDetail(0).getColumn("pid").setEditable(b);
        this.jBdbTable1.setEnableDeleteAction(b);
        jBdbTable1.updateModel();
        jBdbTable1.setEnabledAppendRow(b);
        jTerm1.setEnable(b);
    }

    private void jBToolbar1ToolbarSavePerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
        doSave();
    }

    /**
     * The lock check comes first. Consignment modes run validate_cons before the general
     * validation, and then the sale is saved.
     */
    public void doSave() {
        boolean saved = false;
        initLockTrans();
        if (saleTrans.checkIsLocked()) {
            try {
                if (Mode.equalsIgnoreCase("CONS") || Mode.equalsIgnoreCase("K_CONS")) {
                    saleTrans.validate_cons();
                }

                saleTrans.validate_Sale();
                saleTrans.Save();

                // Down-payment records are written only after the sale itself is saved, and only
                // when tblDP holds exactly one row with a non-empty first cell.
                if (tblDP.getRowCount() == 1 && tblDP.getValueAt(0, 0) != null
                        && tblDP.getValueAt(0, 0).toString().length() > 0) {
                    doSaveDP();
                    doSaveDPPaid();
                }

                // The state returns to 0 only after the down-payment saves, because doSaveDP and
                // doSaveDPPaid read it to choose NEW or UPD. An exception at any step skips the
                // success message, the reset and the print prompt.
                saved = true;
                UIMgr.showMessageDialog(this.l.getMessageUI(null, "ok.save"), this);
                state.setState(0);
            } catch (Exception ex) {
                UIMgr.showErrorDialog(this.l.getMessageUI(null, "ex.save"), ex, logger);
            }
        } else {
            UIMgr.showErrorDialog(this.l.getMessageUI(null, "ex.locktrans"));
        }

        // The print prompt appears only after a successful save.
        if (saved) {
            if (UIMgr.YesNo(this.getResourcesUI("conf.print")) == JOptionPane.YES_OPTION) {
                ShowPrintDialog();
            }
        }
    }

    /**
     * Asks for authorization on OBJID_DP. If it is declined, the down payment is not saved and no
     * error is raised, so doSave still reports success.
     */
    private void doSaveDP() throws Exception {

        String acstype = state.getState() == BdbState.STATE_NEW ? "NEW" : "UPD";
        DlgAuth.getInstance().showAuth("Save Transaksi DP",
                OBJID_DP, acstype, saleTrans.getDataSetMaster().getDate("saledate"));
        if (DlgAuth.getInstance().getSelectedID() == null) {
            return;
        }
        RcvTrans rcvTrans = new RcvTrans();
        setDPValuesBeforeSave();
        // The record is generated from the down-payment table for this sale number with reference
        // type SALE, then stored by its own RcvTrans.
        rcvTrans.generateDP(dsDP.getDataSet(), saleTrans.getDataSetMaster().getString("saleno"), "SALE");
        rcvTrans.Save();

    }

    /**
     * Like doSaveDP, but authorized against OBJID_RCV and generated with generateDP_Paid from the
     * same down-payment rows.
     */
    private void doSaveDPPaid() throws Exception {

        String acstype = state.getState() == BdbState.STATE_NEW ? "NEW" : "UPD";
        DlgAuth.getInstance().showAuth("Save Transaksi Penerimaan Pembayaran",
                OBJID_RCV, acstype, saleTrans.getDataSetMaster().getDate("saledate"));
        if (DlgAuth.getInstance().getSelectedID() == null) {
            return;
        }
        RcvTrans rcvTrans = new RcvTrans();
        setDPValuesBeforeSave();
        rcvTrans.generateDP_Paid(dsDP.getDataSet(), saleTrans.getDataSetMaster().getString("saleno"), "SALE");
        rcvTrans.Save();

    }

    /**
     * Party, branch and header rates are copied into dsDP again at save time, so a header rate
     * changed after the down payment was entered is what gets stored. The amounts computed earlier
     * from paidexcrate are not recalculated.
     */
    private void setDPValuesBeforeSave() {
        dsDP.setString("bpid", saleTrans.getDataSetMaster().getString("custid"));
        dsDP.setString("branchid", saleTrans.getDataSetMaster().getString("branchid"));
        dsDP.setBigDecimal("excrate", saleTrans.getDataSetMaster().getBigDecimal("excrate"));
        dsDP.setBigDecimal("fisrate", saleTrans.getDataSetMaster().getBigDecimal("fisrate"));
    }

    private void emptyOtherDataSetRows() {
        pid.getDataSet().emptyAllRows();
        rekap.getDataSet().emptyAllRows();
    }

    private void jBToolbar1ToolbarNewPerformed(com.galdenix.lib.dbswing.JBToolbarEvent evt) {
        doNew();
    }

    /**
     * The whole table is cleared only when the current row is flagged isautogendp. A non-flagged
     * row produces an error, and an empty table does nothing.
     */
    private void btnDeleteDPActionPerformed(java.awt.event.ActionEvent evt) {
        if (dsDP.getDataSet() != null
                && dsDP.getDataSet().getBoolean("isautogendp")) {
            dsDP.getDataSet().emptyAllRows();
        } else if (dsDP.getDataSet().getRowCount() > 0) {
            UIMgr.showErrorDialog(this.l.getMessageUI(null, "ex.dpnotauto"));
        }
    }

    public void propertyChange(java.beans.PropertyChangeEvent propertyChangeEvent) {

        if (propertyChangeEvent.getPropertyName().equalsIgnoreCase("state")) {
            // While editing, panels are unlocked and Edit is off. Print is on only for an opened
            // sale, and a new sale also has Void off and gets its bill-to and ship-to pickers
            // pointed at the current customer.
            if (state.getState() == BdbState.STATE_NEW || state.getState() == BdbState.STATE_OPEN) {
                this.initPanel(true);
                jBToolbar1.setEnablePrint(true);
                if (state.getState() == BdbState.STATE_NEW) {
                    jBToolbar1.setEnableVoid(false);
                    jBToolbar1.setEnablePrint(false);
                }
                jBToolbar1.setEnableDelete(false);
                jBToolbar1.setEnableEdit(false);
                if (state.getState() == BdbState.STATE_NEW) {
                    setBilltoShipto(saleTrans.getDataSetMaster().getString("custid"));
                }
            } else {
                this.initPanel(false);
                // Outside editing, Edit and Print become available only when a sale number is
                // shown.
                if (jdbTextField1.getText().length() > 0) {
                    jBToolbar1.setEnableEdit(true);
                    jBToolbar1.setEnablePrint(true);
                }
            }
            hideLastPrice();
            // && binds tighter than ||, so the draft box is enabled for a new sale, or for an
            // opened sale that is still a draft. An opened non-draft sale cannot be set back to
            // draft here.
            this.chkIsDraft.setEnabled(state.getState() == BdbState.STATE_NEW || state.getState() == BdbState.STATE_OPEN && saleTrans.getDataSetMaster().getBoolean("isdraft"));
            // Ship-to and bill-to are editable only in NEW or OPEN and only with the matching
            // permission on OBJID.
            pikShipto1.setEnabled((state.getState() == BdbState.STATE_NEW) && BAuthMgr.getDefault().getAuth(OBJID, "SHIPTO_EDIT") || (state.getState() == BdbState.STATE_OPEN) && BAuthMgr.getDefault().getAuth(OBJID, "SHIPTO_EDIT"));
            pikBillto1.setEnabled((state.getState() == BdbState.STATE_NEW) && BAuthMgr.getDefault().getAuth(OBJID, "BILLTO_EDIT") || (state.getState() == BdbState.STATE_OPEN) && BAuthMgr.getDefault().getAuth(OBJID, "BILLTO_EDIT"));
            // The import drop-down at index 0, when present, is usable only while editing. K_CONS
            // has none to update.
            if (Mode.equalsIgnoreCase("SALE")) {
                if ((ObjSO || ObjDeli) && jBToolbar1.getExpandDropDownButton(0) != null) {
                    jBToolbar1.getExpandDropDownButton(0).setEnabled((state.getState() == BdbState.STATE_NEW) || (state.getState() == BdbState.STATE_OPEN));
                }
            } else if (Mode.equalsIgnoreCase("CONS")) {
                if (ObjCons && jBToolbar1.getExpandDropDownButton(0) != null) {
                    jBToolbar1.getExpandDropDownButton(0).setEnabled((state.getState() == BdbState.STATE_NEW) || (state.getState() == BdbState.STATE_OPEN));
                }
            } else if (Mode.equalsIgnoreCase("CANVAS")) {
                if (ObjCanvas && jBToolbar1.getExpandDropDownButton(0) != null) {
                    jBToolbar1.getExpandDropDownButton(0).setEnabled((state.getState() == BdbState.STATE_NEW) || (state.getState() == BdbState.STATE_OPEN));
                }
            }

        } else if ((propertyChangeEvent.getPropertyName().equalsIgnoreCase("pickerkey"))) {
            // A customer picked in pikCust1 repoints both address pickers. A null key leaves them
            // unchanged.
            if (propertyChangeEvent.getNewValue() != null) {
                setBilltoShipto(propertyChangeEvent.getNewValue().toString());
            }
        }
    }

    private void setBilltoShipto(String id) {
        pikBillto1.setBPID(id);
        pikShipto1.setBPID(id);
    }

    public void navigated(NavigationEvent navigationEvent) {

    }

    /**
     * Shows the window only when SHOW_HISTORY is on and the current row's item is valid. The panel
     * is filtered by customer, the row's warehouse and the item, and refreshed before it appears.
     */
    private void viewLastPrice() {
        if (!SHOW_HISTORY) {
            return;
        }
        String itemid = saleTrans.getDataSetDetail().getString("itemid");
        if (ItemList.getInstance().isItemValid(itemid)) {
            panel.setCustID(saleTrans.getDataSetMaster().getString("custid"));
            panel.setWHID(saleTrans.getDataSetDetail().getString("whid"));
            panel.setItemID(itemid);
            panel.refresh();
            window.setVisible(true);
        }
    }

    private void hideLastPrice() {
        window.setVisible(false);
    }

    public void checkDateAccess() {
        // Passes the sale date to the permission manager so date-based access rules use this
        // sale's date.
        BAuthMgr.getDefault().setTransDate(saleTrans.getDataSetMaster().getDate("saledate"));
    }

    /**
     * Asks for a blank-row count when config_rowprint is set. For example, with default 5, typing
     * 3 gives 3 blank rows and cancelling gives 5, while non-numeric input throws
     * NumberFormatException, which ends in the report error dialog with nothing shown.
     */
    private void printJasperInvoice() {
        try {
            int emptyrow;
            // This system property is JVM-wide, so it selects the SAX parser factory for every
            // later JAXP lookup, not only for this report.
            System.setProperty("javax.xml.parsers.SAXParserFactory", "org.apache.xerces.jaxp.SAXParserFactoryImpl");
            StringBuilder sql = new StringBuilder();
           String rowPrint;
            if (config_rowprint) {
                rowPrint = JOptionPane.showInputDialog("Input baris kosong ", default_rowprint);
                if (rowPrint != null) {
                    emptyrow = Integer.parseInt(rowPrint);
                } else {
                    emptyrow = default_rowprint;
                }
            } else {
                emptyrow = default_rowprint;
            }

            jasperDesign = JRXmlLoader.load(FileInfo.getInstance().createReportPath("Penjualan", "Penjualan", "InvoicePenjualan.jrxml"));
            JRDesignQuery sqlqueryku = new JRDesignQuery();
            sql.append("select qty,itemid,itemdesc,unit,listprice,saled.taxid,saled.discexp,saled.taxid,saled.subtotal as subtotald,fqtyztoqty1(itemid,qty,unit) as qty1,duedays,s.saleno,"
                    + "saledate,bpname,branchname,total,s.subtotal,freight,others,s.discamt,s.taxamt,crcname,crcsymbol,crtby,billto from sale s left join bp on bp.bpid=s.custid left join branch on branch.branchid=s.branchid join crc on crc.crcid=s.crcid join saled on saled.saleno=s.saleno "
                    + "where s.saleno=").append(BHelp.QuoteSingle(saleTrans.getDataSetMaster().getString("saleno")));        
           sqlqueryku.setText(sql.toString());
            jasperDesign.setQuery(sqlqueryku);
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
            BDM.getDefault().getDatabase().getJdbcConnection();
            HashMap parameterMap = new HashMap();
            parameterMap.put("image", imageMgr.getInstance().getFile().toString());
            // The report is filled from a map data source built from the master and item datasets
            // with the chosen number of blank rows, and is shown in the viewer.
            JRMapCollectionDataSource dataSource =
                    new JRMapCollectionDataSource(MapSourceFactory.createDataSource(
                    saleTrans.getDataSetMaster(), saleTrans.getDataSetDetail(), 1, emptyrow));
            jasperPrint = JasperFillManager.fillReport(jasperReport, parameterMap, dataSource);
            BJasperViewer.viewReport(jasperPrint, false);
        } catch (Exception ex) {
            UIMgr.showReportErrorDialog(0, ex, logger);
        }
    }

    /**
     * Same row-count prompt as the invoice. The tax invoice gets the company and customer tax
     * fields as parameters, and its data source is built with kind 3.
     */
    private void printJasperFakturPajak() {
        try {
            System.setProperty("javax.xml.parsers.SAXParserFactory", "org.apache.xerces.jaxp.SAXParserFactoryImpl");
            int emptyrow;
            if (config_rowprint) {
                String rowPrint = JOptionPane.showInputDialog("Input baris kosong ", default_rowprint);
                if (rowPrint != null) {
                    emptyrow = Integer.parseInt(rowPrint);
                } else {
                    emptyrow = default_rowprint;
                }
            } else {
                emptyrow = default_rowprint;
            }

            jasperDesign = JRXmlLoader.load(FileInfo.getInstance().createReportPath("Penjualan", "Penjualan", "FakturPajak.jrxml"));
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
            HashMap parameterMap = new HashMap();
            parameterMap.put("image", imageMgr.getInstance().getFile().toString());
            parameterMap.put("taxserial", saleTrans.getDataSetMaster().getString("formserno"));
            parameterMap.put("cmpname", saleTrans.getDataSetMaster().getString("cmpname"));
            parameterMap.put("cmpaddr", saleTrans.getDataSetMaster().getString("cmpaddr"));
            parameterMap.put("cmpcity", saleTrans.getDataSetMaster().getString("cmpcity"));
            parameterMap.put("cmptaxregno", saleTrans.getDataSetMaster().getString("cmptaxregno"));
            parameterMap.put("taxregno", saleTrans.getDataSetMaster().getString("taxregno"));
            JRMapCollectionDataSource dataSource =
                    new JRMapCollectionDataSource(MapSourceFactory.createDataSource(
                    saleTrans.getDataSetMaster(), saleTrans.getDataSetDetail(), 3, emptyrow));
            jasperPrint = JasperFillManager.fillReport(jasperReport, parameterMap, dataSource);
            BJasperViewer.viewReport(jasperPrint, false);
        } catch (Exception ex) {
            UIMgr.showReportErrorDialog(0, ex, logger);
        }
    }

    /**
     * Same as the tax invoice method, but with the delivery-note design, and its data source is
     * built with kind 1 like the invoice.
     */
    private void printJasperSuratJalan() {
        try {
            System.setProperty("javax.xml.parsers.SAXParserFactory", "org.apache.xerces.jaxp.SAXParserFactoryImpl");
            int emptyrow;
            if (config_rowprint) {
                String rowPrint = JOptionPane.showInputDialog("Input baris kosong ", default_rowprint);
                if (rowPrint != null) {
                    emptyrow = Integer.parseInt(rowPrint);
                } else {
                    emptyrow = default_rowprint;
                }
            } else {
                emptyrow = default_rowprint;
            } 

            jasperDesign = JRXmlLoader.load(FileInfo.getInstance().createReportPath("Penjualan", "Penjualan", "SuratJalan.jrxml"));
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);
            //    Mapping Data Jasper
            HashMap parameterMap = new HashMap();
            parameterMap.put("image", imageMgr.getInstance().getFile().toString());
            parameterMap.put("taxserial", saleTrans.getDataSetMaster().getString("formserno"));
            parameterMap.put("cmpname", saleTrans.getDataSetMaster().getString("cmpname"));
            parameterMap.put("cmpaddr", saleTrans.getDataSetMaster().getString("cmpaddr"));
            parameterMap.put("cmpcity", saleTrans.getDataSetMaster().getString("cmpcity"));
            parameterMap.put("cmptaxregno", saleTrans.getDataSetMaster().getString("cmptaxregno"));
            parameterMap.put("taxregno", saleTrans.getDataSetMaster().getString("taxregno"));
            JRMapCollectionDataSource dataSource =
                    new JRMapCollectionDataSource(MapSourceFactory.createDataSource(
                    saleTrans.getDataSetMaster(), saleTrans.getDataSetDetail(), 1, emptyrow));
            jasperPrint = JasperFillManager.fillReport(jasperReport, parameterMap, dataSource);
            BJasperViewer.viewReport(jasperPrint, false);
        } catch (Exception ex) {
            UIMgr.showReportErrorDialog(0, ex, logger);
        }
    }

    // remembers the warehouse chosen in the warehouse cell editor
    @Override
    public void actionPerformed(ActionEvent e) {
        // The first event's source is kept, so all later events read that same editor. The source
        // must be a JCboWh or the cast throws. The chosen warehouse is handed to saleTrans as its
        // last warehouse.
        if (whCellEditor == null) {
            whCellEditor = (JCboWh) e.getSource();
        }
        if (whCellEditor != null) {
            saleTrans.setLastWHID(whCellEditor.getKeyValue());
        }
    }

    /**
     * Each call subscribes the handler again. The handler removes itself after the first
     * successful recurring post, so a later run needs another call.
     */
    public void interceptRecurring() {
        org.bushe.swing.event.EventBus.subscribe(PostRecurringEvent.class, handler);
    }

    @Override
    public void setTransState(int state) {
        this.state.setState(state);
    }

    @Override
    public JInternalFrame getFormComponent() {
        return this;
    }

    /**
     * Answers limit queries from the ITEMDESC_EDIT permission captured when it is built. Any other
     * key returns false.
     */
    class SaleDLimitValidator implements BLLimitValidator {

        HashMap<String, Boolean> map = new HashMap();

        public SaleDLimitValidator() {
            map.put("ITEMDESC_EDIT", ITEMDESC_EDIT);
        }

        public boolean isLimited(String limitKey) {
            if (map.containsKey(limitKey)) {
                return map.get(limitKey);
            } else {
                return false;
            }
        }
    }

    /**
     * Titles depend on Mode. Tab titles are set by index, so they must follow the tab order built
     * in initComponents.
     */
    private void initLang() {
        if (Mode.equalsIgnoreCase("SALE")) {
            this.setTitle(getResourcesUI("sale.title"));
            this.jLabel20.setText(getResourcesUI("sale.jLabel20.text"));
        } else if (Mode.equalsIgnoreCase("CANVAS")) {
            this.setTitle(getResourcesUI("canvas.title"));
            this.jLabel20.setText(getResourcesUI("canvas.jLabel20.text"));
        } else if (Mode.equalsIgnoreCase("CONS")) {
            this.setTitle(getResourcesUI("cons.title"));
            this.jLabel20.setText(getResourcesUI("cons.jLabel20.text"));
        } else if (Mode.equalsIgnoreCase("K_CONS")) {
            this.setTitle(getResourcesUI("k_cons.title"));
            this.jLabel20.setText(getResourcesUI("k_cons.jLabel20.text"));
        }

        jLabel3.setText(getResourcesUI("jLabel3.text"));
        jLabel4.setText(getResourcesUI("jLabel4.text"));
        jdbLabel4.setText(getResourcesUI("jdbLabel4.text"));
        jLabel11.setText(getResourcesUI("jLabel11.text"));
        jdbLabel2.setText(getResourcesUI("jdbLabel2.text"));
        jLabel22.setText(getResourcesUI("jLabel22.text"));
        jLabel1.setText(getResourcesUI("jLabel1.text"));
        jdbLabel19.setText(getResourcesUI("jdbLabel19.text"));
        jdbLabel16.setText(getResourcesUI("jdbLabel16.text"));
        jdbLabel15.setText(getResourcesUI("jdbLabel15.text"));
        jLabel7.setText(getResourcesUI("jLabel7.text"));
        jdbLabel21.setText(getResourcesUI("jdbLabel21.text"));
        jdbLabel22.setText(getResourcesUI("jdbLabel22.text"));
        jdbLabel5.setText(getResourcesUI("jdbLabel5.text"));
        jLabel32.setText(getResourcesUI("jLabel32.text"));
        jdbLabel11.setText(getResourcesUI("jdbLabel11.text"));
        jdbLabel12.setText(getResourcesUI("jdbLabel12.text"));

        chkIsTaxed.setText(getResourcesUI("chkIsTaxed.text"));
        chkTaxInc.setText(getResourcesUI("chkTaxInc.text"));
        jButton6.setText(getResourcesUI("jButton6.text"));
        jButton3.setText(getResourcesUI("jButton3.text"));
        chkIsDraft.setText(getResourcesUI("chkIsDraft.text"));
        chkIsDraft.setToolTipText(getResourcesUI("chkIsDraft.toolTipText"));

        tabMaster.setTitleAt(0, getResourcesUI("jPanel17.TabTitle"));
        tabMaster.setTitleAt(1, getResourcesUI("jPanel12.TabTitle"));
        tabMaster.setTitleAt(2, getResourcesUI("jPanel4.TabTitle"));
        tabMaster.setTitleAt(3, getResourcesUI("jPanel10.TabTitle"));
        tabMaster.setTitleAt(4, getResourcesUI("jPanel11.TabTitle"));

        tabDetail.setTitleAt(0, getResourcesUI("jScrollPane1.TabTitle"));
        tabDetail.setTitleAt(1, getResourcesUI("panBonus.TabTitle"));
        tabDetail.setTitleAt(2, getResourcesUI("panPID.TabTitle"));
        tabDetail.setTitleAt(3, getResourcesUI("tabDP.TabTitle"));

        btnDP.setText(getResourcesUI("btnDP.text"));
        btnDP.setToolTipText(getResourcesUI("btnDP.tooltipText"));
    }

    /**
     * All three lookups use FrmSale.class as the key, so this form reads FrmSale's message bundle.
     */
    public String getResourcesUI(String key) {
        return l.getMessageUI(FrmSale.class, key);
    }

    public String getResourcesBL(String key) {
        return l.getMessageBL(FrmSale.class, key);
    }

    public String getResourcesLib(String key) {
        return l.getMessageLib(FrmSale.class, key);
    }

    /**
     * Uses the customer's receivable due days, and treats 0 as unset. For example, a customer with
     * 14 gives 14, and a customer with 0 under DUEDAYS 30 gives 30.
     */
    public short getDueDays() {
        short dueDays = BPAccList.getInstance().getARDueDays(saleTrans.getDataSetMaster().getString("custid"));
        if (dueDays == 0) {
            dueDays = defDueDays;
        }
        return dueDays;
    }

    public void doNew() {
        try {
            ScreenManager.setCursorThinking(this);
            // Old rows are cleared before New so nothing from the previous sale carries over. The
            // payment dataset is emptied only if it exists and is open.
            saleTrans.emptyAllRows();
            if (saleTrans.getDataSetSPaid() != null && saleTrans.getDataSetSPaid().isOpen()) {
                saleTrans.getDataSetSPaid().emptyAllRows();
            }
            this.emptyOtherDataSetRows();
            saleTrans.New();
            // The down-payment list is reloaded for the new header's sale number and the table
            // rebuilt from it, which replaces any rows left from the previous sale.
            saleTrans.getDPTransList().loadID(saleTrans.getDataSetMaster().getString("saleno"), "SALE");
            generateDP(saleTrans.getDPTransList().getDataSet());
            state.setState(BdbState.STATE_NEW);
            jdbTextField1.requestFocus();
            disabledCrc();
            // New rows start in the item-code column, and no saved rows exist to compare against,
            // so both clone views are cleared.
            jBdbTable1.setAppendFocusColumn(jBdbTable1.getColumnIndex("Kode"));
            if (jBdbTable1.getModel() instanceof SaleDTableModel) {
                ((SaleDTableModel) jBdbTable1.getModel()).setCloneDataSet(null);
                ((SaleD) saleTrans.getBTableDetail(0)).setCloneDataSet(null);
            }
            // Both unlock calls undo locks left by an earlier import or open, and the unit flag is
            // reset so unit scrolling works again.
            this.setEnabledJTableColumnCanvas(true);
            this.setEnabledJTableColumn(true);
            unit = true;
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Transaksi baru gagal dibuat.", ex, logger);
        } finally {
            ScreenManager.setCursorDefault(this);
        }
    }

    public void doOpen() {
        // Returns without action when the factory supplies no dialog. The dialog is filtered by
        // saleType, and a cancelled choice reaches OpenSale as null, which returns the form to
        // state 0.
        DlgSale dlg = (DlgSale) AbstractDialogFactoryMgr.getFactory(DialogFactoryType.SALE_DIALOG).getDialog(SalesForm.class);
        if (dlg == null) {
            return;
        }
        dlg.setTipe(saleType);
        dlg.setVisible(true);
        String retval = dlg.getSelectedID();
        try {
            ScreenManager.setCursorThinking(this);
            OpenSale(retval);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Transaksi gagal dibuka.", ex, logger);
        } finally {
            ScreenManager.setCursorDefault(this);
        }
    }

    /**
     * Edits the sale whose number the form shows.
     */
    public void doEdit() {
        doEdit(this.jdbTextField1.getText());
    }

    /**
     * Same steps as OpenSale, wrapped with the busy cursor and an outer error dialog. It also
     * locks the two tax checkboxes for rows from sales orders or deliveries. A declined
     * authorization returns through finally, so the cursor is restored.
     */
    @Override
    public void doEdit(String retval) {
        try {
            ScreenManager.setCursorThinking(this);
            Sale h = BTableProvider.createTable(Sale.class);
            if (retval != null && retval.length() > 0) {
                try {
                    h.LoadID(retval);
                    DlgAuth dlgAuth = DlgAuth.getInstance();
                    dlgAuth.showAuth(getResourcesUI("open"), OBJID,
                            "OPN", h.getDataSet().getDate("saledate"));
                    if (dlgAuth.getSelectedID() == null) {
                        return;
                    }
                    saleTrans.LoadID(retval);
                    generateDP(saleTrans.getDPTransList().getDataSet());
                    state.setState(BdbState.STATE_OPEN);
                    disabledCrc();
                    if (jBdbTable1.getModel() instanceof SaleDTableModel) {
                       clone.Load(String.format("saleno=%s", BHelp.QuoteSingle(retval)));
                        ((SaleDTableModel) jBdbTable1.getModel()).setCloneDataSet(clone.getDataSet().cloneDataSetView());
                        ((SaleD) saleTrans.getBTableDetail(0)).setCloneDataSet(clone.getDataSet().cloneDataSetView());
                    }
                    setEnableQty();
                    if (saleTrans.getDataSetDetail().getString("sono").length() > 0
                            || saleTrans.getDataSetDetail().getString("delino").length() > 0) {
                        chkIsTaxed.setEnabled(false);
                        chkTaxInc.setEnabled(false);
                        jNoteBranch1.setEnableBranch(false);
                        pikCust1.setEnabled(false);
                        jCurrency1.setEnabled(false);
                    }
                } catch (Exception ex) {
                    logger.error("", ex);
                }
                setEnableQty();
                if (saleTrans.getDataSetDetail().getString("sono").length() > 0
                        || saleTrans.getDataSetDetail().getString("delino").length() > 0) {
                    chkIsTaxed.setEnabled(false);
                    chkTaxInc.setEnabled(false);
                    jNoteBranch1.setEnableBranch(false);
                    pikCust1.setEnabled(false);
                    jCurrency1.setEnabled(false);
                }
                jTotal1.setEnableDiscExp(!Reg.getInstance().getValueBooleanDefaultTrue("SALE_DISC_LOCK"));
            } else {
                state.setState(0);
            }
            emptyOtherDataSetRows();
            initMnemonicJTabedPane();
            tabDetail.requestFocus();
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Transaksi gagal dibuka.", ex, logger);
        } finally {
            ScreenManager.setCursorDefault(this);
        }
    }

    /**
     * Copies a stored sale into a new one for a recurring run. The number becomes AUTO, the date
     * is replaced, the recurring and memorized flags are cleared, the recurrence and its detail
     * number are recorded, and the transaction is marked new before STATE_NEW. Errors are only
     * logged.
     */
    public void doEditAsNew(String saleNo, Date saleDate, String recurNo, short recurDNo) {
        try {
            ScreenManager.setCursorThinking(this);
            saleTrans.LoadID(saleNo);
            saleTrans.getDataSetMaster().setString("saleno", "AUTO");
            saleTrans.getDataSetMaster().setDate("saledate", saleDate);
            saleTrans.getDataSetMaster().setBoolean("isrecurring", false);
            saleTrans.getDataSetMaster().setBoolean("ismemorized", false);
            saleTrans.getDataSetMaster().setString("recurno", recurNo);
            saleTrans.getDataSetMaster().setShort("recurdno", recurDNo);
            saleTrans.setIsNew(true);
            state.setState(BdbState.STATE_NEW);
        } catch (Exception ex) {
            logger.error("", ex);
        } finally {
            ScreenManager.setCursorDefault(this);
        }
    }

    public void doCancel() {
        try {
            ScreenManager.setCursorThinking(this);
            // The down-payment table is emptied too, because it lives outside the transaction's
            // own datasets.
            saleTrans.Cancel();
            dsDP.getDataSet().emptyAllRows();
            state.setState(0);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Transaksi gagal dibatalkan.", ex, logger);
        } finally {
            ScreenManager.setCursorDefault(this);
        }
    }

    public void doDelete() {
    }

    public void doVoid() {
        // Void needs the same lock check as save. On success the rows are emptied and the form
        // returns to state 0.
        initLockTrans();
        DlgAuth dlgAuth = DlgAuth.getInstance();
        dlgAuth.getUsr();
        if (saleTrans.checkIsLocked()) {
            try {
                ScreenManager.setCursorThinking(this);
                saleTrans.Void();
                UIMgr.showMessageDialog(this.l.getMessageUI(null, "ok.void"), this);
                saleTrans.emptyAllRows();
                state.setState(0);
            } catch (Exception e) {
                UIMgr.showErrorDialog(this.l.getMessageUI(null, "ex.void"), e, logger);
            } finally {
                ScreenManager.setCursorDefault(this);
            }
        } else {
            UIMgr.showErrorDialog(this.l.getMessageUI(null, "ex.locktrans"));
        }
    }

    public void doPrint() {
        ShowPrintDialog();
    }

    public void doRefresh() {
        try {
            ScreenManager.setCursorThinking(this);
            // Reloads the sale by its current number without changing the state or rebuilding the
            // down-payment table.
            saleTrans.LoadID(saleTrans.getDataSetMaster().getString("saleno"));
        } catch (Exception ex) {
            logger.error("", ex);
        } finally {
            ScreenManager.setCursorDefault(this);
        }
    }

    @Override
    public void onEvent(PostDPEvent event) {
        if (event.isSuccess()) {
            try {
                // Only a successful post reloads the transaction's DP list and rebuilds the DP table
                // from it. A failed post keeps the current rows.
                saleTrans.getDPTransList().loadID(saleTrans.getDataSetMaster().getString("saleno"), "SALE");
                generateDP(saleTrans.getDPTransList().getDataSet());
            } catch (Exception ex) {
                logger.error("", ex);
            }
        }
        System.out.println("sale");
    }

    class PostRecuringHandler implements EventSubscriber<PostRecurringEvent> {

        /**
         * After a successful recurring post the form is cancelled, and the handler unsubscribes in
         * finally so it stops receiving posts even if the cancel throws.
         */
        public void onEvent(PostRecurringEvent event) {
            if (event.isSuccess()) {
                try {
                    FrmSaleService.this.doCancel();
                } finally {
                    org.bushe.swing.event.EventBus.unsubscribe(PostRecurringEvent.class, this);
                }
            }
        }
    }

    /**
     * Reads the currency from whichever master column the currency widget is bound to. The PID
     * entry dialog gets it through setCurrencyGetter.
     */
    public String getCrcId() {
        return saleTrans.getDataSetMaster().getString(this.jCurrency1.getCrcColumnName());
    }

    private javax.swing.JButton btnDP;
    private javax.swing.JButton btnDeleteDP;
    private javax.swing.JButton btnImportSO;
    private com.borland.dbswing.JdbCheckBox chkIsDraft;
    private com.borland.dbswing.JdbCheckBox chkIsTaxed;
    private com.borland.dbswing.JdbCheckBox chkTaxInc;
    private com.galdenix.lib.dbswing.JBDatePicker jBDatePicker1;
    private com.galdenix.lib.dbswing.JBDatePicker jBDatePicker3;
    private com.galdenix.lib.dbswing.JBStatusbar jBStatusbar1;
    private com.galdenix.lib.dbswing.JBToolbar jBToolbar1;
    private com.galdenix.lib.dbswing.JBdbTable jBdbTable1;
    private com.galdenix.lib.dbswing.JBdbTable jBdbTable3;
    private com.galdenix.lib.dbswing.JBdbTable jBdbTable5;
    private com.galdenix.lib.dbswing.JBdbTable jBdbTable6;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private com.galdenix.bee.ui.myswing.JCboCanvas jCboCanvas1;
    private com.galdenix.bee.ui.myswing.JCurrency jCurrency1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel32;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel7;
    private com.galdenix.bee.ui.myswing.JNoteBranch jNoteBranch1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel10;
    private javax.swing.JPanel jPanel11;
    private javax.swing.JPanel jPanel12;
    private javax.swing.JPanel jPanel13;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private javax.swing.JPanel jPanel16;
    private javax.swing.JPanel jPanel17;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private com.galdenix.bee.ui.myswing.JTerm jTerm1;
    private com.galdenix.bee.ui.myswing.JTotal jTotal1;
    private com.borland.dbswing.JdbLabel jdbLabel11;
    private com.borland.dbswing.JdbLabel jdbLabel12;
    private com.borland.dbswing.JdbLabel jdbLabel15;
    private com.borland.dbswing.JdbLabel jdbLabel16;
    private com.borland.dbswing.JdbLabel jdbLabel19;
    private com.borland.dbswing.JdbLabel jdbLabel2;
    private com.borland.dbswing.JdbLabel jdbLabel21;
    private com.borland.dbswing.JdbLabel jdbLabel22;
    private com.borland.dbswing.JdbLabel jdbLabel4;
    private com.borland.dbswing.JdbLabel jdbLabel5;
    private com.borland.dbswing.JdbLabel jdbLabel6;
    private com.borland.dbswing.JdbLabel jdbLabel7;
    private com.borland.dbswing.JdbTextArea jdbTextArea4;
    private com.borland.dbswing.JdbTextField jdbTextField1;
    private com.borland.dbswing.JdbTextField jdbTextField4;
    private com.borland.dbswing.JdbTextField jdbTextField5;
    private javax.swing.JPanel panBody;
    private javax.swing.JPanel panBonus;
    private javax.swing.JPanel panPID;
    private javax.swing.JPanel panSummary;
    private com.galdenix.bee.ui.myswing.PikAcc pikAcc3;
    private com.galdenix.bee.ui.myswing.PikAcc pikAcc4;
    private com.galdenix.bee.ui.myswing.PikBillto pikBillto1;
    private com.galdenix.bee.ui.myswing.PikCust pikCust1;
    private com.galdenix.bee.ui.myswing.PikRefr pikRefr1;
    private com.galdenix.bee.ui.myswing.PikShipto pikShipto1;
    private com.galdenix.bee.ui.myswing.PikSrep pikSrep1;
    private javax.swing.JPanel tabDP;
    private javax.swing.JTabbedPane tabDetail;
    private javax.swing.JTabbedPane tabMaster;
    /**
     * Its row count and first cell are how validateAddDP and doSave tell whether a down payment
     * exists.
     */
    private com.galdenix.lib.dbswing.JBdbTable tblDP;

}
