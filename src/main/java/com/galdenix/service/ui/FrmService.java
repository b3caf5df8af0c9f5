/*
 * A Swing internal frame for receiving items in for service and then tracking each service record
 * through progress updates, outsource progress, parts and labour, billing and pickup. All data
 * goes through one ServiceTransOrder held in tt: a master dataset, detail datasets numbered 0 to 5
 * (item, completeness list, complaints, progress history, outsource history, parts) and a billing
 * dataset, with each widget bound to one of them by column name. A BdbState shared by tt and the
 * toolbar drives the screen: every state change reaches propertyChange, which locks the whole form
 * or unlocks the tabs allowed by permission flags read at construction. The constructor must run
 * init before initComponents, because widgets bind to tt's datasets as they are built, and
 * initForm after it, because it needs the GroupLayouts built there. Toolbar and button handlers
 * call the do* methods, which save through tt and may open sales or payment forms or print
 * reports.
 */
package com.galdenix.service.ui;

import com.galdenix.bee.bl.Cmp;
import com.galdenix.bee.bl.Reg;
import com.galdenix.bee.confui.FileInfo;
import com.galdenix.bee.ui.ScreenManager;
import com.galdenix.bee.ui.UIMgr;
import com.galdenix.bee.ui.abstraction.RcvForm;
import com.galdenix.bee.ui.abstraction.SalesForm;
import com.galdenix.bee.ui.abstraction.dlg.AbstractItemDialog;
import com.galdenix.bee.ui.factory.dlg.AbstractItemDialogFactory;
import com.galdenix.bee.ui.factory.form.RcvFormFactory;
import com.galdenix.bee.ui.factory.form.SalesFormFactory;
import com.galdenix.bee.ui.imageMgr;
import com.galdenix.bee.ui.listener.SaleItemHintFilter;
import com.galdenix.bee.ui.myswing.BtnRefresh;
import com.galdenix.bee.ui.myswing.JCboWh;
import com.galdenix.bee.ui.myswing.JFormBackgroundPanel;
import com.galdenix.bee.ui.myswing.JFormLabel;
import com.galdenix.bee.ui.myswing.JNoteBranch;
import com.galdenix.bee.ui.myswing.PikCust;
import com.galdenix.bee.ui.myswing.PikEmp;
import com.galdenix.bee.ui.myswing.PikItem;
import com.galdenix.bee.ui.myswing.SPikItem;
import com.galdenix.lib.BHelp;
import com.galdenix.lib.BUtil;
import com.galdenix.lib.dbswing.BCellEditor;
import com.galdenix.lib.dbswing.BdbState;
import com.galdenix.lib.dbswing.JBDatePicker;
import com.galdenix.lib.dbswing.JBToolbar;
import com.galdenix.lib.dbswing.JBToolbarEvent;
import com.galdenix.lib.dbswing.JBToolbarListener;
import com.galdenix.lib.dbswing.JBdbComboBox;
import com.galdenix.lib.dbswing.JBdbTable;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.JBSQL;
import com.galdenix.lib.report.BTextReport;
import com.galdenix.lib.security.BAuthMgr;
import com.galdenix.service.abstraction.IServiceOrder;
import com.galdenix.service.bl.ServiceTransOrder;
import com.galdenix.service.help.EmpRenderer;
import com.galdenix.service.help.FakturRefnoRenderer;
import com.galdenix.service.help.ZHelp;
import com.galdenix.service.swing.JCboIsOutsource;
import com.galdenix.service.swing.JcboStsBrg;
import com.galdenix.service.swing.JcboStsOutSource;
import com.galdenix.service.swing.JcboStsWip;
import com.galdenix.service.swing.SpikEmp;
import com.borland.dbswing.JdbTextArea;
import com.borland.dbswing.JdbTextField;
import com.borland.dx.dataset.DataSet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.sql.Connection;
import java.sql.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.openide.util.Exceptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the service order screen for IServiceOrder, and as an ActionListener that is
 * registered only on the warehouse cell editor. Because it is passed to addPropertyChangeListener,
 * its propertyChange handler receives both the "state" changes and the customer picker's
 * "pickerkey" changes.
 */
public class FrmService extends JInternalFrame implements IServiceOrder,ActionListener {
    
    /**
     * Owns every dataset the form shows. It is created in init() and must be non-null before
     * initComponents runs, since nearly every bound widget calls tt.getDataSetMaster() or
     * tt.getDataSetDetail(n) while it is being built.
     */
    private ServiceTransOrder tt=null;
    /**
     * Shared with tt in init and with the toolbar in initListener, so all three act on the same
     * state value. Each state change is reported to propertyChange, which decides what is enabled.
     */
    private BdbState state = null;
    /**
     * Reported through getFlagStatus. Within this class it is set to false only on the locking
     * branch of propertyChange; otherwise it changes only when a caller uses setFlagStatus.
     */
    private boolean flagSts;
    private static Logger logger = LoggerFactory.getLogger(FrmService.class);
    /**
     * Registry singleton that doPrint asks for the template names of the text receipt and
     * work-order reports.
     */
    private Reg reg = Reg.getInstance();
    /**
     * These three hold the most recent Jasper print job and are overwritten on each
     * PrintRcvServiceJasper or PrintWOJasper call.
     */
    private JasperPrint jasperPrint;
    private JasperDesign jasperDesign;
    private JasperViewer jasperViewer;
    /**
     * Editor for the warehouse column of the parts table. This frame listens to it in
     * initListener, and actionPerformed copies its selected key into tt as the last warehouse.
     */
    private JCboWh whCellEditor=new JCboWh();
    /**
     * Layouts of BackPanelPro and BackPanelOts, captured in initForm. setmainPanelProgress and
     * setmainPanelOutSource use them to swap the table view and the input view into a single slot.
     */
    private GroupLayout gl;
    private GroupLayout glOts;
    
    /**
     * Object id used for every permission lookup below and handed to the toolbar in initForm, so
     * that the toolbar checks its own buttons against the same object.
     */
    private static final String OBJID = "990001";
    /**
     * Permission flags, each read once when the frame is created. In the new and open states each
     * one enables its own tab: progress, outsource, parts, billing and pickup. ISEDIT decides
     * whether the header panels of an opened record can be edited. A change in a user's rights
     * therefore only shows on a newly created frame.
     */
    private boolean PROGRESS = BAuthMgr.getDefault().getAuth(OBJID, "SERV_PROGRESS");
    private boolean OUTSOURCE = BAuthMgr.getDefault().getAuth(OBJID, "SERV_OUTSOURCE");
    private boolean INPUT_PART = BAuthMgr.getDefault().getAuth(OBJID, "SERV_PART");
    private boolean BILLING = BAuthMgr.getDefault().getAuth(OBJID, "SERV_BIL");
    private boolean PICKED = BAuthMgr.getDefault().getAuth(OBJID, "SERV_PICK");
    private boolean ISEDIT = BAuthMgr.getDefault().getAuth(OBJID, "UPD");
    
    /**
     * Holds the "Internal" and "Out Source" choices. Both the New button's mouse press and the
     * toolbar's new event only show this menu; a record is created only once a choice is clicked.
     */
    private JPopupMenu popUpMenu = new JPopupMenu();

    /**
     * The steps must run in this order. init creates tt and state; initComponents binds widgets to
     * tt; initListener hooks up state; initForm configures dataset columns and reads layouts built
     * by initComponents; initPopUpToolbar attaches to the toolbar's New button.
     */
    public FrmService() {
        // If this ran after initComponents, the first tt.getDataSetDetail call made during widget
        // binding would throw a NullPointerException.
        init();
        initComponents();
        // Registers this frame for state changes before forcing state 0, so that the locking
        // branch of propertyChange can disable the form from the start.
        initListener();
        initStroke();
        initLang();
        // Must follow initComponents: it casts BackPanelPro's layout to GroupLayout and replaces
        // mainPanel, both of which are created there.
        initForm();
        initPopUpToolbar();
    }

    /**
     * Sets up captions, widths and editors on the detail datasets, captures the two swap layouts,
     * puts the history tables into their slots, and gives the toolbar its permission source.
     */
    private void initForm() {
        initTablePartService();
        initTableBilling();
        initTableKelengkapan();
        initTableKeluhan();        
        // This cast holds only because initComponents gave BackPanelPro a GroupLayout; any other
        // layout manager would make it throw ClassCastException.
        gl=(GroupLayout) BackPanelPro.getLayout();
        glOts=(GroupLayout) BackPanelOts.getLayout();
        // Overrides the setVisibleClear(true) applied in initComponents, because this call comes
        // later.
        txtcustid.setVisibleClear(false);
        // Each change of the customer picker's key reaches propertyChange, which makes the name
        // field editable only for the CASH customer.
        txtcustid.addPropertyChangeListener("pickerkey", this);
        // Both tab slots start on the history tables rather than the input panels, which takes out
        // the empty placeholder panels built in initComponents.
        setmainPanelProgress(PanelTableProg);
        setmainPanelOutSource(PanelTableOts);
        jBToolbar1.setObjid(OBJID);
        jBToolbar1.setAuthMgr(BAuthMgr.getDefault());
        // Pre-fills the progress entry date with today's date. The field is not bound to a
        // dataset, so doUpdateSts reads the value directly.
        dtbuat2.setDate(BHelp.getCurrentDate_SQL());
    }

    /**
     * Builds the New choice menu. The strings passed to doNew must match the two values that
     * doNew(String) compares against, ignoring case.
     */
    private void initPopUpToolbar() {
        JMenuItem menuInternal = new JMenuItem("Internal");
        menuInternal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Creates an in-house service record, with outsourcing turned off.
                doNew("Internal");
            }

        });
        popUpMenu.add(menuInternal);
        
        JMenuItem menuOutSource = new JMenuItem("Out Source");
        menuOutSource.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Creates a record that is flagged for outsourcing.
                doNew("OutSource");
            }

        });
        popUpMenu.add(menuOutSource);
        
        // The menu opens on mouse press as well as through the toolbar event. Its x position is
        // the button's x inside the toolbar plus half the button's width, for example 40 + 30/2 =
        // 55 pixels from the invoker's left edge, and it sits at y = button height, just below the
        // button.
        jBToolbar1.getBtnNew().addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popUpMenu.show(e.getComponent(),
                        jBToolbar1.getBtnNew().getX() + jBToolbar1.getBtnNew().getWidth() / 2,
                        jBToolbar1.getBtnNew().getHeight());
            }
        });
    }
        
    /**
     * Runs after initComponents, so this title replaces the one set there.
     */
    private void initLang() {
        setTitle("Penerimaan Service | Service");
    }
    /**
     * Builds the widget tree, binds each data widget to a column of tt's master or detail
     * datasets, and wires button and toolbar events to the handlers below. It requires tt to
     * exist.
     */
    private void initComponents() {

        PanelProgress = new JPanel();
        cbwipprogress = new JcboStsWip();
        jLabel12 = new JLabel();
        pikteknisi = new PikEmp();
        jLabel16 = new JLabel();
        jLabel15 = new JLabel();
        jScrollPane4 = new JScrollPane();
        txtprogressket = new JdbTextArea();
        btnupdateprogress = new JButton();
        btnupdateprogress2 = new JButton();
        jLabel24 = new JLabel();
        dtbuat2 = new JBDatePicker();
        PanelTableProg = new JPanel();
        jScrollPane5 = new JScrollPane();
        jBdbTable1 = new JBdbTable();
        jButton7 = new JButton();
        PanelOutSource = new JPanel();
        jLabel17 = new JLabel();
        OutSrcProgress = new JcboStsOutSource();
        jLabel18 = new JLabel();
        jScrollPane6 = new JScrollPane();
        OutSourceNote = new JdbTextArea();
        btnupdateprogress1 = new JButton();
        btnupdateprogress3 = new JButton();
        PanelTableOts = new JPanel();
        jScrollPane7 = new JScrollPane();
        jBdbTable2 = new JBdbTable();
        jButton8 = new JButton();
        jBToolbar1 = new JBToolbar();
        jPanel1 = new JPanel();
        jFormBackgroundPanel1 = new JFormBackgroundPanel();
        jPanel2 = new JPanel();
        txtno = new JdbTextField();
        jLabel4 = new JLabel();
        jLabel1 = new JLabel();
        dtbuat = new JBDatePicker();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        cbbarang = new JcboStsBrg();
        cbwip = new JcboStsWip();
        jLabel9 = new JLabel();
        isoutsrc = new JCboIsOutsource();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        txtcustname = new JdbTextField();
        txtcusthp = new JdbTextField();
        jLabel3 = new JLabel();
        jLabel5 = new JLabel();
        txtcustid = new PikCust();
        jPanel5 = new JPanel();
        jLabel8 = new JLabel();
        pikItem1 = new PikItem();
        jLabel10 = new JLabel();
        txtpid = new JdbTextField();
        jScrollPane11 = new JScrollPane();
        jdbTextArea2 = new JdbTextArea();
        jLabel23 = new JLabel();
        tabProgress = new JTabbedPane();
        jplengkap = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblkelengkapan = new JBdbTable();
        jpkeluh = new JPanel();
        jScrollPane2 = new JScrollPane();
        tblkeluhan = new JBdbTable();
        jpprogres = new JPanel();
        BackPanelPro = new JPanel();
        mainPanel = new JPanel();
        jpOutSource = new JPanel();
        BackPanelOts = new JPanel();
        MainPanelOts = new JPanel();
        jpPart = new JPanel();
        jScrollPane8 = new JScrollPane();
        jBdbTable3 = new JBdbTable();
        jButton1 = new JButton();
        btnRefresh1 = new BtnRefresh();
        jBilling = new JPanel();
        jScrollPane9 = new JScrollPane();
        jBdbTable4 = new JBdbTable();
        jPanel11 = new JPanel();
        BtnPrint = new JButton();
        BtnSelect = new JButton();
        BtnClear = new JButton();
        BtnRefresh = new BtnRefresh();
        BtnBayar = new JButton();
        jPicked = new JPanel();
        jPanel13 = new JPanel();
        jLabel19 = new JLabel();
        dtbuat1 = new JBDatePicker();
        jLabel20 = new JLabel();
        txtcustname1 = new JdbTextField();
        jLabel21 = new JLabel();
        pikPickedEmp = new PikEmp();
        jButton6 = new JButton();
        jScrollPane10 = new JScrollPane();
        TextAreaPickedNote = new JdbTextArea();
        jLabel22 = new JLabel();
        jPanel9 = new JPanel();
        txtpengantar = new JdbTextField();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        pikEmp1 = new PikEmp();
        jPanel6 = new JPanel();
        jNoteBranch1 = new JNoteBranch();
        jFormLabel2 = new JFormLabel();

        // In these Font calls, style 0 is Font.PLAIN, 1 is Font.BOLD, and 11 is the point size.
        jLabel12.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel12.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel12.setText("Progress :");

        pikteknisi.setOpaque(false);

        jLabel16.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel16.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel16.setText("Teknisi :");

        jLabel15.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel15.setText("Tanggal:");

        txtprogressket.setColumns(20);
        txtprogressket.setRows(3);
        jScrollPane4.setViewportView(txtprogressket);

        btnupdateprogress.setText("Update");
        btnupdateprogress.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnupdateprogressActionPerformed(evt);
            }
        });

        btnupdateprogress2.setText("Cancel");
        btnupdateprogress2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnupdateprogress2ActionPerformed(evt);
            }
        });

        jLabel24.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel24.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel24.setText("Keterangan :");

        // Input panel used to add a progress entry. It is not placed in any container here;
        // setmainPanelProgress swaps it into the progress tab when the Add button is pressed.
        GroupLayout PanelProgressLayout = new GroupLayout(PanelProgress);
        PanelProgress.setLayout(PanelProgressLayout);
        PanelProgressLayout.setHorizontalGroup(
            PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelProgressLayout.createSequentialGroup()
                .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(PanelProgressLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel15, GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel16, GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel12, GroupLayout.Alignment.TRAILING))
                            .addComponent(jLabel24))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cbwipprogress, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addComponent(pikteknisi, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dtbuat2, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(PanelProgressLayout.createSequentialGroup()
                        .addGap(97, 97, 97)
                        .addComponent(btnupdateprogress)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnupdateprogress2)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        PanelProgressLayout.setVerticalGroup(
            PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelProgressLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cbwipprogress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel12))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel16)
                    .addComponent(pikteknisi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel15)
                    .addComponent(dtbuat2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(PanelProgressLayout.createSequentialGroup()
                        .addComponent(jLabel24)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PanelProgressLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnupdateprogress)
                    .addComponent(btnupdateprogress2))
            )
        );

        jBdbTable1.setColumnSortEnabled(false);
        // Detail 3 is the read-only progress history. Rows are added only through doUpdateSts,
        // never by typing into this table.
        jBdbTable1.setDataSet(tt.getDataSetDetail(3));
        jBdbTable1.setEditable(false);
        jScrollPane5.setViewportView(jBdbTable1);

        jButton7.setText("Add");
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        // Holds the progress history table and its Add button, which swaps this panel out for
        // PanelProgress.
        GroupLayout PanelTableProgLayout = new GroupLayout(PanelTableProg);
        PanelTableProg.setLayout(PanelTableProgLayout);
        PanelTableProgLayout.setHorizontalGroup(
            PanelTableProgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelTableProgLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelTableProgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 805, Short.MAX_VALUE)
                    .addGroup(PanelTableProgLayout.createSequentialGroup()
                        .addComponent(jButton7, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
            )
        );
        PanelTableProgLayout.setVerticalGroup(
            PanelTableProgLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelTableProgLayout.createSequentialGroup()
                .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton7)
                .addGap(4, 4, 4))
        );

        jLabel17.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel17.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel17.setText("Progress :");

        jLabel18.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel18.setText("Keterangan:");

        OutSourceNote.setColumns(20);
        OutSourceNote.setRows(5);
        jScrollPane6.setViewportView(OutSourceNote);

        btnupdateprogress1.setText("Update");
        btnupdateprogress1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnupdateprogress1ActionPerformed(evt);
            }
        });

        btnupdateprogress3.setText("Cancel");
        btnupdateprogress3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnupdateprogress3ActionPerformed(evt);
            }
        });

        // Input panel used to add an outsource progress entry, shown only after it is swapped in
        // by jButton8.
        GroupLayout PanelOutSourceLayout = new GroupLayout(PanelOutSource);
        PanelOutSource.setLayout(PanelOutSourceLayout);
        PanelOutSourceLayout.setHorizontalGroup(
            PanelOutSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelOutSourceLayout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(PanelOutSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel17, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel18, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(PanelOutSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(OutSrcProgress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(PanelOutSourceLayout.createSequentialGroup()
                        .addComponent(btnupdateprogress1, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnupdateprogress3, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        PanelOutSourceLayout.setVerticalGroup(
            PanelOutSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelOutSourceLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelOutSourceLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel17)
                    .addComponent(OutSrcProgress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PanelOutSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(PanelOutSourceLayout.createSequentialGroup()
                        .addComponent(jLabel18)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(PanelOutSourceLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnupdateprogress1)
                    .addComponent(btnupdateprogress3))
            )
        );

        jBdbTable2.setColumnSortEnabled(false);
        // Detail 4 is the read-only outsource history. doUpdateOutSrc adds its entries.
        jBdbTable2.setDataSet(tt.getDataSetDetail(4));
        jBdbTable2.setEditable(false);
        jScrollPane7.setViewportView(jBdbTable2);

        jButton8.setText("Add");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        // Holds the outsource history table and its Add button.
        GroupLayout PanelTableOtsLayout = new GroupLayout(PanelTableOts);
        PanelTableOts.setLayout(PanelTableOtsLayout);
        PanelTableOtsLayout.setHorizontalGroup(
            PanelTableOtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelTableOtsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelTableOtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 793, Short.MAX_VALUE)
                    .addGroup(PanelTableOtsLayout.createSequentialGroup()
                        .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        PanelTableOtsLayout.setVerticalGroup(
            PanelTableOtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelTableOtsLayout.createSequentialGroup()
                .addComponent(jScrollPane7, GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton8))
        );

        // The frame can be closed, iconified, maximized and resized inside the main desktop.
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Penerimaan Service");

        // Delete and refresh start disabled and their events below do nothing. Print starts
        // disabled until propertyChange enables it for a loaded record.
        jBToolbar1.setEnableChoosePrintMode(true);
        jBToolbar1.setEnableDelete(false);
        jBToolbar1.setEnableEdit(true);
        jBToolbar1.setEnablePrint(false);
        jBToolbar1.setEnableRefresh(false);
        // Forwards each toolbar action to its do* method. The delete and refresh events are
        // ignored.
        jBToolbar1.addJBToolbarListener(new JBToolbarListener() {
            public void toolbarNewPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarNewPerformed(evt);
            }
            public void toolbarOpenPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarOpenPerformed(evt);
            }
            public void toolbarEditPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarEditPerformed(evt);
            }
            public void toolbarDeletePerformed(JBToolbarEvent evt) {
            }
            public void toolbarSavePerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarSavePerformed(evt);
            }
            public void toolbarCancelPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarCancelPerformed(evt);
            }
            public void toolbarVoidPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarVoidPerformed(evt);
            }
            public void toolbarPrintPerformed(JBToolbarEvent evt) {
                jBToolbar1ToolbarPrintPerformed(evt);
            }
            public void toolbarRefreshPerformed(JBToolbarEvent evt) {
            }
        });

        jFormBackgroundPanel1.setBorder(BorderFactory.createEtchedBorder(0));

        jPanel2.setOpaque(false);

        // Shows the record number. propertyChange tests whether this text is empty to decide if a
        // record is loaded, and the Edit action reloads the number shown here.
        txtno.setColumnName("svcrcvno");
        txtno.setDataSet(tt.getDataSetMaster());

        jLabel4.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("Tanggal :");

        jLabel1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("No.Service :");

        // Receive date, bound to the master dataset's svcrcvdate column.
        dtbuat.setColumnName("svcrcvdate");
        dtbuat.setDataSet(tt.getDataSetMaster());

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(txtno, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dtbuat, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE))
                .addGap(21, 21, 21))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(txtno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(dtbuat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jPanel3.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel3.setOpaque(false);

        jLabel6.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("Barang :");

        jLabel7.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("Progress :");

        // The header combos are all bound to the master row, so they show and edit the current
        // record's values.
        cbbarang.setColumnName("statusBrg");
        cbbarang.setDataSet(tt.getDataSetMaster());

        cbwip.setColumnName("statusWip");
        cbwip.setDataSet(tt.getDataSetMaster());
        // The work-in-progress status is changed only through doUpdateSts. propertyChange disables
        // this combo again after each panel-wide enable.
        cbwip.setEnabled(false);

        jLabel9.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel9.setText("Outsource :");

        // Bound to the master's isoutsrc column with the items Yes and No, and kept disabled. The
        // type is fixed by the New menu choice, and propertyChange disables this combo again after
        // unlocking.
        isoutsrc.setColumnName("isoutsrc");
        isoutsrc.setDataSet(tt.getDataSetMaster());
        isoutsrc.setEnabled(false);
        isoutsrc.setItems(new String[]{"Yes","No"});

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel7, GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel6, GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(cbwip, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addComponent(cbbarang, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addComponent(isoutsrc, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6)
                    .addComponent(cbbarang, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(cbwip, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(isoutsrc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
            )
        );

        jPanel4.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel4.setOpaque(false);

        jLabel2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("Name :");

        txtcustname.setColumnName("bpname");
        txtcustname.setDataSet(tt.getDataSetMaster());

        txtcusthp.setColumnName("phone");
        txtcusthp.setDataSet(tt.getDataSetMaster());

        jLabel3.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("HP :");

        jLabel5.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel5.setText("Customer:");

        // Customer picker bound to bpid. Picking a customer fires "pickerkey", which decides
        // whether txtcustname can be edited.
        txtcustid.setColumnName("bpid");
        txtcustid.setDataSet(tt.getDataSetMaster());
        txtcustid.setOpaque(false);
        txtcustid.setVisibleClear(true);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtcustid, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtcustname, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtcusthp, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5)
                    .addComponent(txtcustid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(txtcustname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(txtcusthp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        // The item block is bound to the current row of detail 0, so only one item row is visible
        // and editable here.
        jPanel5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(238, 238, 238)), "Item :", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 11))); // NOI18N
        jPanel5.setOpaque(false);

        jLabel8.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel8.setText("Item :");

        // Item code of the received item, bound to detail 0's itemid column.
        pikItem1.setColumnName("itemid");
        pikItem1.setDataSet(tt.getDataSetDetail(0));
        pikItem1.setOpaque(false);
        pikItem1.setPreferredSize(new Dimension(180, 25));

        jLabel10.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel10.setText("PID:");

        txtpid.setColumnName("pid");
        txtpid.setDataSet(tt.getDataSetDetail(0));

        jdbTextArea2.setColumns(20);
        jdbTextArea2.setRows(2);
        // Free-text condition of the received item, bound to detail 0.
        jdbTextArea2.setColumnName("condition");
        jdbTextArea2.setDataSet(tt.getDataSetDetail(0));
        jScrollPane11.setViewportView(jdbTextArea2);

        jLabel23.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel23.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel23.setText("Kondisi :");

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(45, 45, 45)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel10, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, 288, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtpid, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel23)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane11, GroupLayout.PREFERRED_SIZE, 286, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane11)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addComponent(pikItem1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel23))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(txtpid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );

        // Detail 1 is the completeness list. Its "no" column is made read-only in
        // initTableKelengkapan.
        tblkelengkapan.setDataSet(tt.getDataSetDetail(1));
        tblkelengkapan.setOpaque(false);
        jScrollPane1.setViewportView(tblkelengkapan);
        GroupLayout jplengkapLayout = new GroupLayout(jplengkap);
        jplengkap.setLayout(jplengkapLayout);
        jplengkapLayout.setHorizontalGroup(
            jplengkapLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 902, Short.MAX_VALUE)
        );
        jplengkapLayout.setVerticalGroup(
            jplengkapLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
        );

        tabProgress.addTab("Kelengkapan", jplengkap);

        // Detail 2 is the complaint list. Its task id column is made read-only in
        // initTableKeluhan.
        tblkeluhan.setDataSet(tt.getDataSetDetail(2));
        tblkeluhan.setOpaque(false);
        jScrollPane2.setViewportView(tblkeluhan);

        GroupLayout jpkeluhLayout = new GroupLayout(jpkeluh);
        jpkeluh.setLayout(jpkeluhLayout);
        jpkeluhLayout.setHorizontalGroup(
            jpkeluhLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 902, Short.MAX_VALUE)
        );
        jpkeluhLayout.setVerticalGroup(
            jpkeluhLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
        );

        tabProgress.addTab("Keluhan", jpkeluh);

        jpprogres.setOpaque(false);

        // Empty placeholder with a preferred size of 878 by 196. It occupies the BackPanelPro slot
        // until initForm replaces it.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 878, Short.MAX_VALUE)
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 196, Short.MAX_VALUE)
        );

        // mainPanel is the only component in this layout, so replacing it through gl changes
        // everything the progress tab shows.
        GroupLayout BackPanelProLayout = new GroupLayout(BackPanelPro);
        BackPanelPro.setLayout(BackPanelProLayout);
        BackPanelProLayout.setHorizontalGroup(
            BackPanelProLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(BackPanelProLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        BackPanelProLayout.setVerticalGroup(
            BackPanelProLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(BackPanelProLayout.createSequentialGroup()
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout jpprogresLayout = new GroupLayout(jpprogres);
        jpprogres.setLayout(jpprogresLayout);
        jpprogresLayout.setHorizontalGroup(
            jpprogresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(BackPanelPro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jpprogresLayout.setVerticalGroup(
            jpprogresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(BackPanelPro, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        tabProgress.addTab("Progress", jpprogres);

        // Placeholder for the outsource slot, replaced in initForm through glOts.
        GroupLayout MainPanelOtsLayout = new GroupLayout(MainPanelOts);
        MainPanelOts.setLayout(MainPanelOtsLayout);
        MainPanelOtsLayout.setHorizontalGroup(
            MainPanelOtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 878, Short.MAX_VALUE)
        );
        MainPanelOtsLayout.setVerticalGroup(
            MainPanelOtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 196, Short.MAX_VALUE)
        );

        GroupLayout BackPanelOtsLayout = new GroupLayout(BackPanelOts);
        BackPanelOts.setLayout(BackPanelOtsLayout);
        BackPanelOtsLayout.setHorizontalGroup(
            BackPanelOtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(MainPanelOts, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        BackPanelOtsLayout.setVerticalGroup(
            BackPanelOtsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(MainPanelOts, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        GroupLayout jpOutSourceLayout = new GroupLayout(jpOutSource);
        jpOutSource.setLayout(jpOutSourceLayout);
        jpOutSourceLayout.setHorizontalGroup(
            jpOutSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpOutSourceLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(BackPanelOts, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jpOutSourceLayout.setVerticalGroup(
            jpOutSourceLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpOutSourceLayout.createSequentialGroup()
                .addComponent(BackPanelOts, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        tabProgress.addTab("Out Source", jpOutSource);

        // The empty model is replaced by the bound dataset on the next line.
        jBdbTable3.setModel(new DefaultTableModel(
        new Object [][] {

        },
        new String [] {

        }
        ));
        // Detail 5 holds the parts and labour lines. A double click opens the linked sale, and F1
        // opens the item picker for the current row.
        jBdbTable3.setDataSet(tt.getDataSetDetail(5));
        jBdbTable3.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jBdbTable3MouseClicked(evt);
            }
        });
        jBdbTable3.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                jBdbTable3KeyPressed(evt);
            }
        });
        jScrollPane8.setViewportView(jBdbTable3);
        // Allows a single column interval to be selected, which makes the isColumnSelected(10)
        // test in jBdbTable3MouseClicked meaningful.
        jBdbTable3.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        jButton1.setFont(new Font("Dialog", 1, 11)); // NOI18N
        jButton1.setIcon(new ImageIcon(getClass().getResource("/com/galdenix/service/icon/rrp_faktur.png"))); // NOI18N
        jButton1.setText("Gen Invoice");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Reloads the parts detail from the database for the current record.
        btnRefresh1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRefresh1ActionPerformed(evt);
            }
        });

        GroupLayout jpPartLayout = new GroupLayout(jpPart);
        jpPart.setLayout(jpPartLayout);
        jpPartLayout.setHorizontalGroup(
            jpPartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpPartLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpPartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane8, GroupLayout.DEFAULT_SIZE, 878, Short.MAX_VALUE)
                    .addGroup(jpPartLayout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnRefresh1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Gives the Gen Invoice and refresh buttons the same width.
        jpPartLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {btnRefresh1, jButton1});

        jpPartLayout.setVerticalGroup(
            jpPartLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpPartLayout.createSequentialGroup()
                .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpPartLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(btnRefresh1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 3, Short.MAX_VALUE))
        );

        // Tab order in tabProgress is: completeness, complaints, progress, outsource, parts,
        // billing, pickup. propertyChange selects index 0, the completeness tab, on unlock.
        tabProgress.addTab("Part + Jasa", jpPart);

        // Billing rows come from tt's billing dataset. Their ispay ticks feed doBillingPayment,
        // and their paystatus values feed the unpaid check in doPicked.
        jBdbTable4.setDataSet(tt.getBillingDataSet());
        jBdbTable4.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jBdbTable4MouseClicked(evt);
            }
        });
        jScrollPane9.setViewportView(jBdbTable4);

        BtnPrint.setFont(new Font("Dialog", 1, 11)); // NOI18N
        BtnPrint.setIcon(new ImageIcon(getClass().getResource("/com/galdenix/service/icon/print.png"))); // NOI18N
        BtnPrint.setText("Cetak");
        BtnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnPrintActionPerformed(evt);
            }
        });

        BtnSelect.setFont(new Font("Dialog", 1, 11)); // NOI18N
        BtnSelect.setIcon(new ImageIcon(getClass().getResource("/com/galdenix/service/icon/ok.png"))); // NOI18N
        BtnSelect.setText("Select All");
        BtnSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnSelectActionPerformed(evt);
            }
        });

        BtnClear.setFont(new Font("Dialog", 1, 11)); // NOI18N
        BtnClear.setIcon(new ImageIcon(getClass().getResource("/com/galdenix/service/icon/cancel1.png"))); // NOI18N
        BtnClear.setText("Clear All");
        BtnClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnClearActionPerformed(evt);
            }
        });

        BtnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnRefreshActionPerformed(evt);
            }
        });

        BtnBayar.setFont(new Font("Dialog", 1, 11)); // NOI18N
        BtnBayar.setIcon(new ImageIcon(getClass().getResource("/com/galdenix/service/icon/receive_pay.png"))); // NOI18N
        BtnBayar.setText("Bayar");
        BtnBayar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnBayarActionPerformed(evt);
            }
        });

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addComponent(BtnPrint, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(BtnSelect, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(BtnClear, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(BtnRefresh, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(BtnBayar, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 274, Short.MAX_VALUE))
        );

        // The five billing buttons share one width, and below they also share one height.
        jPanel11Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {BtnBayar, BtnClear, BtnPrint, BtnRefresh, BtnSelect});

        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(BtnPrint)
                    .addComponent(BtnSelect)
                    .addComponent(BtnClear)
                    .addComponent(BtnRefresh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(BtnBayar))
                .addGap(0, 3, Short.MAX_VALUE))
        );

        jPanel11Layout.linkSize(SwingConstants.VERTICAL, new Component[] {BtnBayar, BtnClear, BtnPrint, BtnRefresh, BtnSelect});

        GroupLayout jBillingLayout = new GroupLayout(jBilling);
        jBilling.setLayout(jBillingLayout);
        jBillingLayout.setHorizontalGroup(
            jBillingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jBillingLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jBillingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane9)
                    .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        jBillingLayout.setVerticalGroup(
            jBillingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jBillingLayout.createSequentialGroup()
                .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 173, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabProgress.addTab("Billing", jBilling);

        jLabel19.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel19.setText("Tanggal :");

        // The pickup fields are bound to the master row. doPicked reads them back from the widgets
        // and passes them to tt.pickedItemService.
        dtbuat1.setColumnName("pickeddate");
        dtbuat1.setDataSet(tt.getDataSetMaster());

        jLabel20.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel20.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel20.setText("Pengambil :");

        txtcustname1.setColumnName("pickedby");
        txtcustname1.setDataSet(tt.getDataSetMaster());

        jLabel21.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel21.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel21.setText("Pegawai :");

        pikPickedEmp.setColumnName("pickedstaff");
        pikPickedEmp.setDataSet(tt.getDataSetMaster());
        pikPickedEmp.setOpaque(false);

        // Confirms and records the pickup through doPicked.
        jButton6.setText("Ambil");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        TextAreaPickedNote.setColumns(20);
        TextAreaPickedNote.setRows(3);
        TextAreaPickedNote.setColumnName("pickednote");
        TextAreaPickedNote.setDataSet(tt.getDataSetMaster());
        jScrollPane10.setViewportView(TextAreaPickedNote);

        jLabel22.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel22.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel22.setText("Keterangan :");

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel20, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel19, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel21, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel22, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtcustname1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pikPickedEmp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel13Layout.createSequentialGroup()
                        .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jButton6, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                            .addComponent(dtbuat1, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap(29, Short.MAX_VALUE))
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel13Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dtbuat1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel20)
                    .addComponent(txtcustname1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel21)
                    .addComponent(pikPickedEmp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel22)
                    .addComponent(jScrollPane10, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton6)
                .addGap(30, 30, 30))
        );

        GroupLayout jPickedLayout = new GroupLayout(jPicked);
        jPicked.setLayout(jPickedLayout);
        jPickedLayout.setHorizontalGroup(
            jPickedLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPickedLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(537, Short.MAX_VALUE))
        );
        jPickedLayout.setVerticalGroup(
            jPickedLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPickedLayout.createSequentialGroup()
                .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                .addContainerGap())
        );

        tabProgress.addTab("Ambil", jPicked);

        jPanel9.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel9.setOpaque(false);

        // Delivered-by and received-by fields of the master record.
        txtpengantar.setColumnName("pengantar");
        txtpengantar.setDataSet(tt.getDataSetMaster());

        jLabel13.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel13.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel13.setText("Penerima :");

        jLabel14.setFont(new Font("Dialog", 0, 11)); // NOI18N
        jLabel14.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel14.setText("Pengantar :");

        pikEmp1.setColumnName("penerima");
        pikEmp1.setDataSet(tt.getDataSetMaster());
        pikEmp1.setOpaque(false);

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel14, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel13, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addComponent(txtpengantar, GroupLayout.PREFERRED_SIZE, 198, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 25, Short.MAX_VALUE))
                    .addComponent(pikEmp1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel14)
                    .addComponent(txtpengantar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel13)
                    .addComponent(pikEmp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jPanel6.setOpaque(false);

        // Branch and note columns of the master record, shown in one combined widget.
        jNoteBranch1.setColumnNameBranch("branchid");
        jNoteBranch1.setColumnNameNote("keterangan");
        jNoteBranch1.setDataSet(tt.getDataSetMaster());

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jNoteBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 20, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jNoteBranch1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 3, Short.MAX_VALUE))
        );

        // Stacks the header row (number and date, customer, status), then the item block, the tab
        // pane at a fixed height of 235, and finally the branch note and delivery panels.
        GroupLayout jFormBackgroundPanel1Layout = new GroupLayout(jFormBackgroundPanel1);
        jFormBackgroundPanel1.setLayout(jFormBackgroundPanel1Layout);
        jFormBackgroundPanel1Layout.setHorizontalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(16, 16, 16))
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(tabProgress)
                    .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jFormBackgroundPanel1Layout.setVerticalGroup(
            jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jFormBackgroundPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabProgress, GroupLayout.PREFERRED_SIZE, 235, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jFormBackgroundPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jFormBackgroundPanel1Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            )
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jFormBackgroundPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Heading label placed between the toolbar and the form body.
        jFormLabel2.setText("PENERIMAAN SERVICE");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jBToolbar1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jFormLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The toolbar has a fixed height of 25 and the form body takes the remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jBToolbar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jFormLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred sizes computed by the layouts above.
        pack();
    }

    /**
     * Shows the same choice menu as the mouse press on the New button; the record is created only
     * when a menu item is picked.
     */
    private void jBToolbar1ToolbarNewPerformed(JBToolbarEvent evt) {
        popUpMenu.show(jBToolbar1.getBtnNew(),
                jBToolbar1.getBtnNew().getX() + jBToolbar1.getBtnNew().getWidth() / 2,
                jBToolbar1.getBtnNew().getHeight());
    }

    private void jBToolbar1ToolbarSavePerformed(JBToolbarEvent evt) {
        doSave();
    }

    private void jBToolbar1ToolbarCancelPerformed(JBToolbarEvent evt) {
        doCancel();
    }

    private void jBToolbar1ToolbarOpenPerformed(JBToolbarEvent evt) {
        doOpen();
    }

    private void jBToolbar1ToolbarVoidPerformed(JBToolbarEvent evt) {
        doVoid();
    }

    private void jBToolbar1ToolbarEditPerformed(JBToolbarEvent evt) {
        // Reloads whatever record number txtno currently shows, which moves the form into the open
        // state.
        doEdit(txtno.getText());
    }

    /**
     * Adds a progress entry and saves it.
     */
    private void btnupdateprogressActionPerformed(ActionEvent evt) {
        doUpdateSts();
    }

    private void jBToolbar1ToolbarPrintPerformed(JBToolbarEvent evt) {
        doPrint();
    }

    private void btnupdateprogress1ActionPerformed(ActionEvent evt) {
        doUpdateOutSrc();
    }

    /**
     * Saves the record, then generates the invoice.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        doGenerateInvoice();
    }

    /**
     * Opens the sale linked to a part line. The refno is read from detail 5's current row before
     * the click is checked.
     */
    private void jBdbTable3MouseClicked(MouseEvent evt) {
        String refno = tt.getDataSetDetail(5).getString("refno");
        // Acts only on a double click with column 10 selected and a non-empty refno. For example,
        // a single click, or a double click on a row with an empty refno, does nothing.
        if (evt.getClickCount() == 2 && jBdbTable3.isColumnSelected(10) && refno != null
                && refno.length() > 0) {
            //get factory 
            SalesForm frmSales = SalesFormFactory.getDefault()
                    .createSalesForm(tt.getServiceSaleTrans());
            // Loads the existing sale into a new sales form before the form is added to the main
            // frame.
            frmSales.doEdit(refno);
            ScreenManager.getMainFrame().addInternalFrame(frmSales.getFormComponent());
        }
    }

    private void jBdbTable4MouseClicked(MouseEvent evt) {
    }

    /**
     * Requeries the billing rows, for example after a payment made in another form.
     */
    private void BtnRefreshActionPerformed(ActionEvent evt) {
        tt.refreshBillingDataSet();
    }

    private void BtnSelectActionPerformed(ActionEvent evt) {
        doSelectBillingAll();
    }

    private void BtnClearActionPerformed(ActionEvent evt) {
        doDeSelectBillingAll();
    }

    /**
     * Add swaps the input panel in; Cancel swaps the history table back. Cancel does not clear the
     * inputs; they are cleared by ResetForm on the next unlock.
     */
    private void jButton7ActionPerformed(ActionEvent evt) {
        setmainPanelProgress(PanelProgress);
    }

    private void btnupdateprogress2ActionPerformed(ActionEvent evt) {
        setmainPanelProgress(PanelTableProg);
    }

    /**
     * The same swap pair for the outsource tab.
     */
    private void jButton8ActionPerformed(ActionEvent evt) {
        setmainPanelOutSource(PanelOutSource);
    }

    private void btnupdateprogress3ActionPerformed(ActionEvent evt) {
        setmainPanelOutSource(PanelTableOts);
    }

    /**
     * Only the F1 key reacts. All other keys are left to the table.
     */
    private void jBdbTable3KeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_F1)
        {
            F1Action();
        }
    }

    private void BtnBayarActionPerformed(ActionEvent evt) {
        doBillingPayment();
    }

    private void jButton6ActionPerformed(ActionEvent evt) {
        doPicked();
    }

    /**
     * Reloads detail 5 for the number in the master row. A failure is printed to the log, and no
     * dialog is shown.
     */
    private void btnRefresh1ActionPerformed(ActionEvent evt) {
        try {
            tt.getDetail(5).LoadID(tt.getDataSetMaster().getString("svcrcvno"));
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Prints every invoice in preview or direct mode, as chosen in a dialog.
     */
    private void BtnPrintActionPerformed(ActionEvent evt) {
        doPrintAllFaktur();
    }
    private JPanel BackPanelOts;
    private JPanel BackPanelPro;
    private JButton BtnBayar;
    private JButton BtnClear;
    private JButton BtnPrint;
    private BtnRefresh BtnRefresh;
    private JButton BtnSelect;
    /**
     * Reassigned by setmainPanelOutSource, so it always names whichever panel currently fills the
     * outsource slot, not necessarily the placeholder.
     */
    private JPanel MainPanelOts;
    private JdbTextArea OutSourceNote;
    private JcboStsOutSource OutSrcProgress;
    private JPanel PanelOutSource;
    private JPanel PanelProgress;
    private JPanel PanelTableOts;
    private JPanel PanelTableProg;
    private JdbTextArea TextAreaPickedNote;
    private BtnRefresh btnRefresh1;
    private JButton btnupdateprogress;
    private JButton btnupdateprogress1;
    private JButton btnupdateprogress2;
    private JButton btnupdateprogress3;
    private JcboStsBrg cbbarang;
    private JcboStsWip cbwip;
    private JcboStsWip cbwipprogress;
    private JBDatePicker dtbuat;
    private JBDatePicker dtbuat1;
    private JBDatePicker dtbuat2;
    private JBdbComboBox isoutsrc;
    private JBToolbar jBToolbar1;
    private JBdbTable jBdbTable1;
    private JBdbTable jBdbTable2;
    private JBdbTable jBdbTable3;
    private JBdbTable jBdbTable4;
    private JPanel jBilling;
    private JButton jButton1;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JFormBackgroundPanel jFormBackgroundPanel1;
    private JFormLabel jFormLabel2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JNoteBranch jNoteBranch1;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel13;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel9;
    private JPanel jPicked;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private JdbTextArea jdbTextArea2;
    private JPanel jpOutSource;
    private JPanel jpPart;
    private JPanel jpkeluh;
    private JPanel jplengkap;
    private JPanel jpprogres;
    /**
     * Reassigned by setmainPanelProgress, so it always names the panel currently in the progress
     * slot.
     */
    private JPanel mainPanel;
    private PikEmp pikEmp1;
    private PikItem pikItem1;
    private PikEmp pikPickedEmp;
    private PikEmp pikteknisi;
    private JTabbedPane tabProgress;
    private JBdbTable tblkelengkapan;
    private JBdbTable tblkeluhan;
    private JdbTextField txtcusthp;
    private PikCust txtcustid;
    private JdbTextField txtcustname;
    private JdbTextField txtcustname1;
    private JdbTextField txtno;
    private JdbTextField txtpengantar;
    private JdbTextField txtpid;
    private JdbTextArea txtprogressket;

    /**
     * Creates the shared state and the transaction and links them, so that tt can see the form's
     * state.
     */
    private void init() {
        state = new BdbState();
        tt = new ServiceTransOrder();
        tt.setState(state);
    }

    /**
     * Connects the toolbar to the shared state and listens for "state" changes. Setting 0 puts the
     * form in the locked view.
     */
    public void initListener() {
        jBToolbar1.setState(state);
        state.addPropertyChangeListener("state", this);
        state.setState(0);

        // Routes warehouse selections from the parts table to actionPerformed.
        whCellEditor.addActionListener(this);
    }

    /**
     * Configures the parts detail: captions, widths and read-only flags, plus picker editors for
     * the warehouse, item and technician columns.
     */
    private void initTablePartService()
    {
        DataSet ds=tt.getDataSetDetail(5);
        // setVisible(0) hides svcrcvno, which links each part line to the master row. The conv
        // column is hidden the same way further down.
        ds.getColumn("svcrcvno").setVisible(0);

        ds.getColumn("svcpartno").setCaption("No.");
        ds.getColumn("svcpartno").setWidth(3);
        ds.getColumn("svcpartno").setEditable(false);

        ds.getColumn("whid").setWidth(5);
        ds.getColumn("whid").setCaption("Gudang");
        // Wraps the shared whCellEditor so that every warehouse cell edit also reaches
        // actionPerformed.
        ds.getColumn("whid").setItemEditor(new BCellEditor(whCellEditor));

        ds.getColumn("itemid").setCaption("Kode Item");
        ds.getColumn("itemid").setWidth(8);
        ds.getColumn("itemid").setItemEditor(new BCellEditor(new SPikItem()));

        ds.getColumn("itemdesc").setCaption("Nama Item");
        ds.getColumn("itemdesc").setWidth(25);

        ds.getColumn("pid").setCaption("PID");
        ds.getColumn("pid").setWidth(8);

        ds.getColumn("qty").setCaption("Qty");
        ds.getColumn("qty").setWidth(3);

        ds.getColumn("unit").setCaption("Satuan");
        ds.getColumn("unit").setWidth(8);

        ds.getColumn("pricelist").setCaption("Harga");
        ds.getColumn("pricelist").setWidth(10);

        ds.getColumn("empid").setCaption("Teknisi");
        ds.getColumn("empid").setWidth(14);
        // The technician column is edited with an employee picker and drawn by EmpRenderer.
        ds.getColumn("empid").setItemEditor(new BCellEditor(new SpikEmp()));
        ds.getColumn("empid").setItemPainter(new EmpRenderer());

        ds.getColumn("isgenerated").setCaption("Gen Invoice");
        ds.getColumn("isgenerated").setWidth(8);
        ds.getColumn("isgenerated").setEditable(false);

        ds.getColumn("conv").setVisible(0);

        ds.getColumn("refno").setCaption("No. Faktur");
        ds.getColumn("refno").setEditable(false);
        ds.getColumn("refno").setWidth(12);
        // The invoice number cell is read-only and drawn by FakturRefnoRenderer. It is the refno
        // that a double click uses to open the sale.
        ds.getColumn("refno").setItemPainter(new FakturRefnoRenderer());

        //link field dalam detail
        //list field yg mau di link dalam map
        HashMap<String, JComponent> map=new HashMap<String, JComponent>();
        map.put("itemid", jBdbTable3);
        // Registers the parts dataset with UIMgr, passing this frame, the map that links itemid to
        // jBdbTable3, and a SaleItemHintFilter.
        UIMgr.setDataSetDetailTrans(ds, map, this, new SaleItemHintFilter());
    }

    /**
     * Of the billing columns configured here, ispay is the only one left editable, so the Bayar
     * tick is the one value the user changes. The currency id is hidden.
     */
    private void initTableBilling()
    {
        DataSet ds=tt.getBillingDataSet();
        ds.getColumn("refno").setEditable(false);
        ds.getColumn("refno").setCaption("No. Faktur");

        ds.getColumn("total").setEditable(false);
        ds.getColumn("total").setCaption("Total");

        ds.getColumn("paystatus").setEditable(false);
        ds.getColumn("paystatus").setCaption("Pay Status");

        ds.getColumn("sisa").setEditable(false);
        ds.getColumn("sisa").setCaption("Sisa");

        ds.getColumn("crcsymbol").setCaption("MU");
        ds.getColumn("crcsymbol").setEditable(false);
        ds.getColumn("crcsymbol").setWidth(3);

        ds.getColumn("crcid").setVisible(0);

        ds.getColumn("ispay").setCaption("Bayar");
    }
    
    /**
     * The numbering column of the completeness list can't be edited.
     */
    private void initTableKelengkapan()
    {
        DataSet ds=tt.getDataSetDetail(1);
        ds.getColumn("no").setEditable(false);
    }
    
    /**
     * The task id column of the complaint list can't be edited.
     */
    private void initTableKeluhan()
    {
        DataSet ds=tt.getDataSetDetail(2);
        ds.getColumn("svcrcvdtaskid").setEditable(false);
    }

    /**
     * Sets up tab traversal keys for the tab pane through the ZHelp helper.
     */
    private void initStroke() {
        ZHelp.setupTabTraversalKeys(tabProgress);
    }

    //fungsi untuk action event F1: pilih item dari dialog item
    private void F1Action() {
        // A null dialog from the factory ends the action quietly.
        AbstractItemDialog dlgx = AbstractItemDialogFactory.getDefault().getDialog();
        if (dlgx == null) {
            return;
        }

        dlgx.setVisible(true);

        // The selected id is read right after setVisible returns. A null id leaves the row
        // unchanged.
        String retval = dlgx.getSelectedID();

        if (retval != null) {
            // Writes the chosen item code into the current row of detail 5.
            tt.getDataSetDetail(5).setString("itemid", retval);
        }
    }
    
    public void doNew()
    {
        // Creates the record before switching to the new state, so the panels are set for new
        // entry from the new record's outsource flag.
        tt.New();
        state.setState(BdbState.STATE_NEW);
    }

    /**
     * Compares the type ignoring case. Any value other than "Internal" or "OutSource" does nothing
     * and creates no record.
     */
    public void doNew(String tipe)
    {        
        if("Internal".equalsIgnoreCase(tipe))
        {
            tt.setNewOutSource(false);
            doNew();
        }else if("OutSource".equalsIgnoreCase(tipe))
        {
            tt.setNewOutSource(true);
            doNew();
        }
    }
    
    /**
     * Loads a record by its number and opens it. Any exception is printed to the log and leaves
     * the state as it was.
     */
    public void doEdit(String ID)
    {
        try {
            // The busy cursor is restored in the finally block, even when loading fails.
            ScreenManager.setCursorThinking(this);
            tt.LoadID(ID);
            // Moving to the open state runs the unlock branch of propertyChange, which uses the
            // values just loaded, such as isoutsource.
            state.setState(BdbState.STATE_OPEN);
            // Only the CASH customer, matched ignoring case, lets the name be typed. For any other
            // bpid the name comes with the customer.
            if (!"CASH".equalsIgnoreCase(tt.getDataSetMaster().getString("bpid"))) {
                txtcustname.setEnabled(false);
            } else {
                txtcustname.setEnabled(true);
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }finally{
            ScreenManager.setCursorDefault(this);
        }
    }
    
    /**
     * Saves through tt, offers to print the receipt for a new record, and then locks the form. On
     * failure it shows an error and leaves the state unchanged, which is how doGenerateInvoice
     * detects a failed save.
     */
    public void doSave()
    {
        try {
            tt.Save();
            UIMgr.showMessageDialog("Saved OK ",this);
            // Checked after Save, so the print offer depends on the master still reporting itself
            // as new at that point.
            if (tt.getMaster().isIsNew()) {
                if (UIMgr.YesNo("Cetak Tanda Terima") == JOptionPane.YES_OPTION) {
                    doPrint();
                }
            }
            // Returning to state 0 locks the form. Edit and print stay enabled because txtno now
            // holds a number.
            state.setState(0);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Save Gagal", ex, this, logger);
        }
    }

    /**
     * Discards the pending changes in tt and locks the form.
     */
    public void doCancel()
    {
        tt.Cancel();
        state.setState(0);
    }

    /**
     * On success the form is locked before the message is shown. On failure the error dialog is
     * shown without this frame as its parent, and the state does not change.
     */
    public void doVoid() {
        try {
            tt.Void();
            state.setState(0);
            UIMgr.showMessageDialog("Void OK ",this);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Void Gagal ", ex, logger);
        }
    }

    /**
     * Prints the receipt and/or the work order, chosen through a shared dialog. Print mode 0
     * builds text reports; mode 1 uses the Jasper methods.
     */
    private void doPrint() {
        DlgPrintRcvService dlg = DlgPrintRcvService.getInstance();
        // The work-order checkbox is available only when the parts detail has at least one row.
        if (tt.getDataSetDetail(5).rowCount() <= 0) {
            dlg.setEnabledcbWO(false);
        } else {
            dlg.setEnabledcbWO(true);
        }
        dlg.setVisible(true);

        // The dialog's value decides the output: 1 previews and 2 prints. Any other value still
        // processes the text reports but sends them nowhere.
        int choose = dlg.getValue();

        if (jBToolbar1.getPrintMode() == 0) {
            if (dlg.getPrintRcv()) {
                //tanda terima
                String rptRcvSvc = reg.getValueString("RCVSRVC_RPT");
                // Each template name is read from the registry under the same key that is passed
                // to BTextReport.
                String rptRcvSvcDI = reg.getValueString("RCVSRVCDI_RPT");
                String rptRcvSvcDL = reg.getValueString("RCVSRVCDL_RPT");
                String rptRcvSvcDK = reg.getValueString("RCVSRVCDK_RPT");

                // Prepares tt's datasets for printing before the reports read them.
                tt.initPrint();
                BTextReport brrp = new BTextReport(BDM.getDefault(), "RCVSRVC_RPT", rptRcvSvc, tt.getDataSetMaster());
                BTextReport brrpItem = new BTextReport(BDM.getDefault(), "RCVSRVCDI_RPT", rptRcvSvcDI, tt.getDataSetDetail(0));//item
                BTextReport brrpKelengkapan = new BTextReport(BDM.getDefault(), "RCVSRVCDL_RPT", rptRcvSvcDL, tt.getDataSetDetail(1));//kelengkapan
                BTextReport brrpKeluhan = new BTextReport(BDM.getDefault(), "RCVSRVCDK_RPT", rptRcvSvcDK, tt.getDataSetDetail(2));//keluhan
                // Subreports are added in the order item, completeness, complaint.
                brrp.addSubReport(brrpItem);
                brrp.addSubReport(brrpKelengkapan);
                brrp.addSubReport(brrpKeluhan);
                brrp.process();
                if (choose == 1) {
                    brrp.Preview();
                } else if (choose == 2) {
                    brrp.Print();
                }
            }
            if (dlg.getPrintWO()) {
                String rptSvcWO = reg.getValueString("SRVCWO_RPT");
                String rptSvcWOItem = reg.getValueString("SRVCWOITEM_RPT");
                String rptSvcWOPart = reg.getValueString("SRVCWOPART_RPT");
                String rptSvcWOJasa = reg.getValueString("SRVCWOJASA_RPT");
                String rptSvcWOProblem = reg.getValueString("SRVCWOPROBLEM_RPT");

                // The work order needs the receipt preparation and also initPrintWO, which
                // supplies the labour and part datasets used below.
                tt.initPrint();
                tt.initPrintWO();

                BTextReport brrpWO = new BTextReport(BDM.getDefault(), "SRVCWO_RPT", rptSvcWO, tt.getDataSetMaster());
                BTextReport brrpitemwo = new BTextReport(BDM.getDefault(), "SRVCWOITEM_RPT", rptSvcWOItem, tt.getDataSetDetail(0));//item
                BTextReport brrpProblem = new BTextReport(BDM.getDefault(), "SRVCWOPROBLEM_RPT", rptSvcWOProblem, tt.getDataSetDetail(2));//keluhan
                BTextReport brrpserv = new BTextReport(BDM.getDefault(), "SRVCWOJASA_RPT", rptSvcWOJasa, tt.DataSetJasa());//service
                BTextReport brrppart = new BTextReport(BDM.getDefault(), "SRVCWOPART_RPT", rptSvcWOPart, tt.DataSetPart());//part
                brrpWO.addSubReport(brrpitemwo);
                brrpWO.addSubReport(brrpProblem);
                brrpWO.addSubReport(brrpserv);
                brrpWO.addSubReport(brrppart);
                brrpWO.process();
                if (choose == 1) {
                    brrpWO.Preview();
                } else if (choose == 2) {
                    brrpWO.Print();
                }
            }
        } else if (jBToolbar1.getPrintMode() == 1) {
            // In Jasper mode, a value of 0 means the dialog was dismissed, and nothing is printed.
            if (dlg.getValue() > 0) {
                if (dlg.getPrintRcv()) {
                    //tanda terima pakai jasper
                    PrintRcvServiceJasper();
                }

                if (dlg.getPrintWO()) {
                    //wo pakai jasper
                    PrintWOJasper();
                }
            }
        }
        // Resets the shared dialog so that the next print starts with value 0.
        dlg.setValue(0);
    }

    /**
     * Swaps the panel shown in the progress slot. The field must follow each replace, because
     * GroupLayout.replace throws IllegalArgumentException if the component passed as the existing
     * one is not managed by the layout.
     */
    private void setmainPanelProgress(final JPanel pnl)
    {
       gl.replace(mainPanel , pnl);
       mainPanel = pnl;
    }
    /**
     * The same swap for the outsource slot, using glOts and MainPanelOts.
     */
    private void setmainPanelOutSource(final JPanel pnl)
    {
       glOts.replace(MainPanelOts , pnl);
       MainPanelOts = pnl;
    }
    
    /**
     * Clears the progress and outsource input widgets. None of them is bound to a dataset, so this
     * changes only what is on screen.
     */
    private void ResetForm()
    {
        cbwipprogress.setKeyValue(null);
        pikteknisi.setKeyValue(null);
        txtprogressket.setText(null);
        
        OutSrcProgress.setKeyValue(null);
        OutSourceNote.setText(null);
    }

    /**
     * Reacts to two properties: "state" from the shared BdbState, and "pickerkey" from the
     * customer picker.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        if ("state".equalsIgnoreCase(property)) {
            // State 0 or any state other than new or open (edit) locks the whole form.
            if (!(state.getState() == BdbState.STATE_NEW ||
                    state.getState() == BdbState.STATE_OPEN)) {
                // Disables every widget in the form body, and then switches off each toolbar
                // action that depends on a record.
                BUtil.setEnabledPanel(jPanel1, false);
                cbwip.setEnabled(false);
                isoutsrc.setEnabled(false);
                jBToolbar1.setEnableVoid(false);
                jBToolbar1.setEnablePrint(false);

                jBToolbar1.setEnableEdit(false);
                // Edit and print come back only when a record number is shown. For example, after
                // a save txtno has a number and both are enabled; after cancelling an unsaved new
                // record both stay off.
                if (txtno.getText().length() > 0) {
                    jBToolbar1.setEnablePrint(true);
                    jBToolbar1.setEnableEdit(true);
                }
                setFlagStatus(false);
            } else {

                // Unlocking first enables the whole body and then narrows it. Enabling jPanel1
                // after the per-tab calls would undo the permission checks.
                jBToolbar1.setEnableEdit(false);
                jBToolbar1.setEnableVoid(true);
                jBToolbar1.setEnablePrint(true);
                BUtil.setEnabledPanel(jPanel1, true);
                // Each unlock shows the first tab and the two history tables, not any input panel
                // left open earlier.
                tabProgress.setSelectedIndex(0);
                setmainPanelProgress(PanelTableProg);
                setmainPanelOutSource(PanelTableOts);
                //setAktif
                BUtil.setEnabledPanel(jpprogres, PROGRESS);
                // The remaining tabs follow the outsource, part, billing and pickup permissions
                // read at construction.
                BUtil.setEnabledPanel(jpOutSource, OUTSOURCE);
                BUtil.setEnabledPanel(jpPart, INPUT_PART);
                BUtil.setEnabledPanel(jBilling, BILLING);
                BUtil.setEnabledPanel(jPicked, PICKED);
                
                // A new record cannot void or print, and it has no progress or pickup to record
                // yet.
                if (state.getState() == BdbState.STATE_NEW) {
                    jBToolbar1.setEnableVoid(false);
                    jBToolbar1.setEnablePrint(false);
                    BUtil.setEnabledPanel(jpprogres, false);
                    BUtil.setEnabledPanel(jPicked, false);
                } else if (state.getState() == BdbState.STATE_OPEN) {
                    // Without update permission, an opened record's header, item, delivery and
                    // branch panels stay read-only, while the tabs keep their own permissions.
                    if (!ISEDIT) {
                        BUtil.setEnabledPanel(jPanel2, false);
                        BUtil.setEnabledPanel(jPanel4, false);
                        BUtil.setEnabledPanel(jPanel3, false);
                        BUtil.setEnabledPanel(jPanel5, false);
                        BUtil.setEnabledPanel(jPanel9, false);
                        BUtil.setEnabledPanel(jPanel6, false);
                    } else {
                        BUtil.setEnabledPanel(jPanel2, true);
                        BUtil.setEnabledPanel(jPanel4, true);
                        BUtil.setEnabledPanel(jPanel3, true);
                        BUtil.setEnabledPanel(jPanel5, true);
                        BUtil.setEnabledPanel(jPanel9, true);
                        BUtil.setEnabledPanel(jPanel6, true);
                    }
                }
                // Clears any leftover input from the previous record.
                ResetForm();
                cbwip.setEnabled(false);
                isoutsrc.setEnabled(false);
                // Runs after the permission step, so a record that is not outsourced keeps the
                // outsource tab disabled even when OUTSOURCE is granted.
                if (!tt.getDataSetMaster().getBoolean("isoutsource")) {
                    BUtil.setEnabledPanel(jpOutSource, false);
                }
            }
        }

        // Re-evaluates the CASH rule whenever the customer picker changes its key.
        if (property.equalsIgnoreCase("pickerkey")) {
            if (!"CASH".equalsIgnoreCase(tt.getDataSetMaster().getString("bpid"))) {
                txtcustname.setEnabled(false);
            } else {
                txtcustname.setEnabled(true);
            }
        }
    }

    /**
     * Returns this frame so callers can add it to the desktop.
     */
    @Override
    public  JInternalFrame getFrame() {
       return this;
    }

    @Override
    public boolean getFlagStatus() {
        return  flagSts;

    }

    @Override
    public void setFlagStatus(boolean sts) {
        flagSts=sts;
    }

    /**
     * Chooses a record from the list dialog and opens it. A null or empty id is ignored.
     */
    private void doOpen()
    {
            DlgFrmListService  dlglistservice= DlgFrmListService.getInstance();
            dlglistservice.setVisible(true);

            //dapatkan id dari dialog
            String retval = dlglistservice.getSelectedID();
            // Only a non-empty id reaches doEdit.
            if (null != retval && retval.length() > 0) {
                doEdit(retval);
            }
    }
    
    /**
     * After a Yes confirmation, adds a progress history entry from the unbound input widgets,
     * mirrors its status onto the master, and saves. Any exception is shown as a save error.
     */
    private void doUpdateSts()
    {
        try {
            // Anything other than YES leaves the record untouched.
            int st=UIMgr.YesNo("Apakah Status Item service diubah?");
            if(st==JOptionPane.YES_OPTION)
            {
                String status=cbwipprogress.getKeyValue();
                String empid=pikteknisi.getKeyValue();
                String note=txtprogressket.getText();
                // Converts the picked date into a java.sql.Date with the same millisecond value.
                Date date=new Date(dtbuat2.getDate().getTime());
                // The master status is set once the new history entry was accepted, and doSave()
                // writes both.
                tt.setNewStatus(status, empid, note,date);
                tt.getDataSetMaster().setString("statuswip", status);
                // doSave handles its own errors, so this method reports nothing extra when the
                // save fails.
                doSave();
            }
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Save Gagal", ex, this, logger);
        }
    }

    /**
     * The outsource version of doUpdateSts. It confirms, adds an outsource history entry with its
     * status and note, mirrors the status onto the master, and saves.
     */
    private void doUpdateOutSrc()
    {
        try {
            int st=UIMgr.YesNo("Apakah Progress outsource diubah?");
            if(st==JOptionPane.YES_OPTION)
            {
                String status=OutSrcProgress.getKeyValue();
                String note=OutSourceNote.getText();
                // The outsource status is kept in step on the master once the history entry was
                // accepted, and both are saved.
                tt.setNewOutSrcStatus(status, note);
                // Kept in step with the entry that was just added.
                tt.getDataSetMaster().setString("statusots", status);
                doSave();
            }
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Save Gagal", ex, this, logger);
        }
    }
    
    /**
     * Records the pickup and saves. If any billing row is unpaid, a second confirmation is needed
     * first.
     */
    private void doPicked()
    {
        try {
            int st=UIMgr.YesNo("Simpan transaksi dan lakukan pengambilan?");
            if(st==JOptionPane.YES_OPTION)
            {
                //cek apakah semua sudah lunas/belum?
                int notpaid=0;
                // Counts the rows whose paystatus is false. For example, three rows with one
                // unpaid give notpaid = 1 and trigger the warning. The loop leaves the billing
                // cursor on the last row.
                for(int i=0;i<tt.getBillingDataSet().rowCount();i++)
                {
                    tt.getBillingDataSet().goToRow(i);
                    if(!tt.getBillingDataSet().getBoolean("paystatus"))
                    {
                        notpaid++;
                    }
                }
                if(notpaid>0)
                {
                    // Answering No here stops the pickup without saving anything.
                    int ch = UIMgr.YesNo("Peringatan", "Masih ada nota yang belum lunas !\nTetap lakukan pengambilan?");
                    if (ch == JOptionPane.YES_OPTION) {
                        String empid = pikPickedEmp.getKeyValue();
                        String note = TextAreaPickedNote.getText();
                        Date date = new Date(dtbuat1.getDate().getTime());
                        // Both branches record the pickup the same way; the only difference is the
                        // extra warning.
                        tt.pickedItemService(empid, note, date);
                        doSave();
                    }
                }else{
                    String empid=pikPickedEmp.getKeyValue();
                    String note=TextAreaPickedNote.getText();
                    Date date=new Date(dtbuat1.getDate().getTime());
                    tt.pickedItemService(empid, note, date);
                    doSave();
                }
            }
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Pengambilan Gagal", ex, this, logger);
        }
    }
    
    
    /**
     * Ticks ispay on every billing row. An empty dataset does nothing, and the cursor ends on the
     * last row.
     */
    private void doSelectBillingAll()
    {
        for(int i=0;i<tt.getBillingDataSet().rowCount();i++)
        {
            tt.getBillingDataSet().goToRow(i);
            tt.getBillingDataSet().setBoolean("ispay", true);
        }
    }
    
    /**
     * Clears ispay on every billing row in the same way.
     */
    private void doDeSelectBillingAll()
    {
        for(int i=0;i<tt.getBillingDataSet().rowCount();i++)
        {
            tt.getBillingDataSet().goToRow(i);
            tt.getBillingDataSet().setBoolean("ispay", false);
        }
    }

    //print tanda terima pakai jasper
    public void PrintRcvServiceJasper() {
        // Builds, fills and shows the Jasper receipt for the current record. Any failure in
        // loading, compiling or filling is shown through the report error dialog.
        try {
            // Sets the SAX parser factory for the whole JVM before JRXmlLoader parses the report
            // designs.
            System.setProperty("javax.xml.parsers.SAXParserFactory", "org.apache.xerces.jaxp.SAXParserFactoryImpl");
            JRDesignQuery jrQuery = new JRDesignQuery();
            StringBuffer sql = new StringBuffer();
            StringBuffer filter = new StringBuffer();

            // fempname turns the receiver's employee id into a name for the report.
            sql.append("Select m.svcrcvno, m.svcrcvdate, m.bpname, m.bpid, m.pengantar, m.penerima, fempname(m.penerima) as namapenerima FROM svcrcv m ");
            // The record number is quoted by BHelp.QuoteSingle and ANDed into the filter, which
            // setWHERE then appends as the WHERE clause.
            JBSQL.ANDFilter(filter, "svcrcvno=" + BHelp.QuoteSingle(tt.getDataSetMaster().getString("svcrcvno")));
            JBSQL.setWHERE(sql, filter);
            jrQuery.setText(sql.toString());

            // Report designs are loaded from the ReportService folder under the plugins path. A
            // missing file ends up in the catch block.
            jasperDesign = JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/RptTandaTerimaService.jrxml");
            jasperDesign.setQuery(jrQuery);

            // Compile the Master report
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);

            // The report is filled directly through the JDBC connection of the default data
            // manager.
            Connection conn = BDM.getDefault().getDatabase().getJdbcConnection();

            // Compile the SubReport
            JasperDesign subdetailpath = JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/SubItem.jrxml");
            JasperReport subreport = JasperCompileManager.compileReport(subdetailpath);

            JasperDesign subdetailpath1 = JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/subKelengkapan.jrxml");
            JasperReport subreport1 = JasperCompileManager.compileReport(subdetailpath1);

            JasperDesign subdetailpath2 = JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/subKeluhan.jrxml");
            JasperReport subreport2 = JasperCompileManager.compileReport(subdetailpath2);

            //// Parameter
            HashMap parameter = new HashMap();
            // The logo path, the company name and the three compiled subreports are passed as
            // parameters. The report designs refer to them as Sub, Sub1 and Sub2.
            parameter.put("image", imageMgr.getInstance().getFile().toString());
            parameter.put("CMPNAME", Cmp.getInstance().getCmpName());
            parameter.put("Sub", subreport);
            parameter.put("Sub1", subreport1);
            parameter.put("Sub2", subreport2);

            // Generate JasperPrint
            jasperPrint = JasperFillManager.fillReport(jasperReport, parameter, conn);

            jasperViewer = new JasperViewer(jasperPrint, false);
            jasperViewer.toFront();
            // false keeps the JVM running when the viewer window is closed.
            JasperViewer.viewReport(jasperPrint, false);
        } catch (Exception e) {
            UIMgr.showReportErrorDialog(0, e, logger);

        }
    }
    
    /**
     * Same flow as PrintRcvServiceJasper, for the work-order report. It passes no company-name
     * parameter.
     */
    public void PrintWOJasper() {
        try {
            System.setProperty("javax.xml.parsers.SAXParserFactory", "org.apache.xerces.jaxp.SAXParserFactoryImpl");
            JRDesignQuery jrQuery = new JRDesignQuery();
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT s.svcrcvno, s.svcrcvdate,bpname,phone,pengantar,fempname(penerima) as penerima FROM svcrcv s");
            // The WHERE clause is appended directly here instead of being built through JBSQL.
            sql.append(" WHERE s.svcrcvno=" + BHelp.QuoteSingle(tt.getDataSetMaster().getString("svcrcvno")));
            jrQuery.setText(sql.toString());

            jasperDesign = JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/WorkOrder.jrxml");
            jasperDesign.setQuery(jrQuery);

            // Compile the Master report
            JasperReport jasperReport = JasperCompileManager.compileReport(jasperDesign);

            // The work-order subreports take their data from this connection as well.
            Connection conn = BDM.getDefault().getDatabase().getJdbcConnection();

            // Compile the SubReport
            JasperDesign subdetailpath = JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/WorkOrderSub.jrxml");
            JasperReport subreport = JasperCompileManager.compileReport(subdetailpath);

            JasperDesign subdetailpath1 = JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/WorkOrderSub1.jrxml");
            JasperReport subreport1 = JasperCompileManager.compileReport(subdetailpath1);

            JasperDesign subdetailpath2 = JRXmlLoader.load(FileInfo.getInstance().getPluginsPath() + "/ReportService/WorkOrderKeluhan.jrxml");
            JasperReport subreport2 = JasperCompileManager.compileReport(subdetailpath2);

            //// Parameter
            HashMap parameter = new HashMap();
            parameter.put("image", imageMgr.getInstance().getFile().toString());

            // Sub, Sub1 and Sub2 here are the work-order subreports, not the receipt ones.
            parameter.put("Sub", subreport);
            parameter.put("Sub1", subreport1);
            parameter.put("Sub2", subreport2);
            // Generate JasperPrint
            jasperPrint = JasperFillManager.fillReport(jasperReport, parameter, conn);

            jasperViewer = new JasperViewer(jasperPrint, false);
            jasperViewer.toFront();
            JasperViewer.viewReport(jasperPrint, false);
        } catch (Exception e) {
            UIMgr.showReportErrorDialog(0, e, logger);

        }
    }
    
    private void doGenerateInvoice()
    {
        try {
            //save dahulu sebelum proses
            int pilih=UIMgr.YesNo("Simpan Penerimaan Service dan Generate Invoice?");            
            // Only a YES answer saves and generates. Any other answer leaves everything as it is.
            if(pilih==JOptionPane.YES_OPTION)
            {
                // The record is saved before invoice generation, and the generated sale is then
                // opened in a new sales form in the new state. A failed save leaves the form in its
                // state and generates nothing.
                doSave();
                // A successful doSave sets state 0; any other value means the save failed, and its
                // error has already been shown.
                if (state.getState() != 0) {
                    return;
                }
                // Creates the sale in tt; getServiceSaleTrans then hands it to the new sales form.
                tt.GenerateInvoice();                
                //buat form dari transaksi yang baru dibuat
                SalesForm frmSales=SalesFormFactory.getDefault().createSalesForm(tt.getServiceSaleTrans());
                ScreenManager.getMainFrame().addInternalFrame(frmSales.getFormComponent());
                // The state is set after the form is added to the main frame.
                frmSales.setTransState(BdbState.STATE_NEW);
            }
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Generate Invoice Gagal", ex, this, logger);
        }
    }
    
    /**
     * Asks for preview or print, then prints all invoices through tt.
     */
    private void doPrintAllFaktur()
    {
        try {
            DlgPrintNotaService dlg =DlgPrintNotaService.getInstance();
            dlg.setVisible(true);
            int choose = dlg.getValue();
             // Preview is the default. Value 2 switches to direct printing, and any other value, 0
             // for example, still previews.
             boolean prev = true;
            if(choose== 1) {
                 prev= true;
            }else if(choose== 2)
            {
                 prev = false;
            }
            tt.PrintAllFaktur(prev);
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Print Invoice Gagal", ex, this, logger);
        }
    }
    
    /**
     * Any failure while building the payment or opening the receipt form is shown as a payment
     * error.
     */
    private void doBillingPayment()
    {
        try {
            // Builds the payment from the billing rows, then opens it in a receipt form in the new
            // state for the user to finish.
            tt.generateRcvPayment();
                
            // Wraps tt's receipt transaction in a receipt form and adds it to the main frame's
            // desktop.
            RcvForm frmRcv = RcvFormFactory.getDefault().createRcvForm(tt.getRcvTrans());                
            ScreenManager.getMainFrame().addInternalFrame(frmRcv.getFormComponent());
            frmRcv.setTransState(BdbState.STATE_NEW);            
        } catch (Exception ex) {
            UIMgr.showErrorDialog("Pembayaran Gagal", ex, this, logger);
        }
    }

    /**
     * Called for actions of the warehouse cell editor. It stores the editor's current key in tt as
     * the last warehouse used.
     */
    public void actionPerformed(ActionEvent e) {
        // The field is set when it is declared, so the source is taken from the event only if the
        // field is null.
        if(this.whCellEditor==null)
            this.whCellEditor=(JCboWh) e.getSource();
        
        if(this.whCellEditor!=null)
            tt.setLastWHID(this.whCellEditor.getKeyValue());
        
    }
   
    
}
