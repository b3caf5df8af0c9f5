/*
 * Stand-in for the framework's JBToolbar: the New/Open/Edit/Save/Cancel/Delete/Void/Print/Refresh
 * buttons of a form, enabled by the form's BdbState and by the form's own switches; the print
 * mode (0 text, 1 Jasper) the user chooses; extra components and drop-down buttons; the print
 * right of the form's object id.
 */
package com.galdenix.lib.dbswing;

import com.galdenix.lib.security.BAuthMgr;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public class JBToolbar extends JToolBar {

    private static final int NEW = 0, OPEN = 1, EDIT = 2, SAVE = 3, CANCEL = 4, DELETE = 5, VOID = 6,
            PRINT = 7, REFRESH = 8;
    private static final String[] TEXTS = {"New", "Open", "Edit", "Save", "Cancel", "Delete", "Void",
        "Print", "Refresh"};

    private final JButton[] buttons = new JButton[TEXTS.length];
    private final boolean[] allowed = new boolean[TEXTS.length];
    private final JComboBox<String> printMode = new JComboBox<>(new String[]{"Text", "Jasper"});
    private final List<JBToolbarListener> listeners = new ArrayList<>();
    private final List<JButton> dropDownButtons = new ArrayList<>();
    private BdbState state;
    private JBToolbarMediator mediator;
    private BAuthMgr authMgr;
    private String objid;

    public JBToolbar() {
        setFloatable(false);
        for (int i = 0; i < buttons.length; i++) {
            final int which = i;
            buttons[i] = new JButton(TEXTS[i]);
            buttons[i].setFocusable(false);
            buttons[i].addActionListener(e -> fire(which));
            allowed[i] = true;
            add(buttons[i]);
        }
        printMode.setToolTipText("Print mode");
        printMode.setMaximumSize(printMode.getPreferredSize());
        printMode.setVisible(false);
        add(printMode);
        addSeparator();
        updateButtons();
    }

    private void fire(int which) {
        JBToolbarEvent evt = new JBToolbarEvent(this);
        if (listeners.isEmpty() && mediator != null) {
            Runnable[] calls = {mediator::doNew, mediator::doOpen, mediator::doEdit, mediator::doSave,
                mediator::doCancel, mediator::doDelete, mediator::doVoid, mediator::doPrint, mediator::doRefresh};
            calls[which].run();
            return;
        }
        List<BiConsumer<JBToolbarListener, JBToolbarEvent>> calls = List.of(
                JBToolbarListener::toolbarNewPerformed, JBToolbarListener::toolbarOpenPerformed,
                JBToolbarListener::toolbarEditPerformed, JBToolbarListener::toolbarSavePerformed,
                JBToolbarListener::toolbarCancelPerformed, JBToolbarListener::toolbarDeletePerformed,
                JBToolbarListener::toolbarVoidPerformed, JBToolbarListener::toolbarPrintPerformed,
                JBToolbarListener::toolbarRefreshPerformed);
        for (JBToolbarListener l : new ArrayList<>(listeners)) {
            calls.get(which).accept(l, evt);
        }
    }

    /** New and Open are offered only while browsing, Save and Cancel only in new or open state. */
    private boolean stateAllows(int which) {
        int s = state == null ? BdbState.STATE_BROWSE : state.getState();
        boolean editing = s == BdbState.STATE_NEW || s == BdbState.STATE_OPEN;
        if (which == NEW || which == OPEN) {
            return !editing;
        }
        if (which == SAVE || which == CANCEL) {
            return editing;
        }
        return true;
    }

    private void updateButtons() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setEnabled(allowed[i] && stateAllows(i));
        }
    }

    private void allow(int which, boolean enable) {
        allowed[which] = enable;
        buttons[which].setEnabled(enable && stateAllows(which));
    }

    public void addJBToolbarListener(JBToolbarListener l) {
        listeners.add(l);
    }

    public void setMediator(JBToolbarMediator mediator) {
        this.mediator = mediator;
    }

    /** Follows the form's state: the buttons are re-enabled on every state change. */
    public void setState(BdbState state) {
        if (this.state == state) {
            updateButtons();
            return;
        }
        this.state = state;
        if (state != null) {
            state.addPropertyChangeListener("state", e -> updateButtons());
        }
        updateButtons();
    }

    public void setObjid(String objid) {
        this.objid = objid;
    }

    public void setAuthMgr(BAuthMgr authMgr) {
        this.authMgr = authMgr;
    }

    /** True when the user may print on this form's object id (access type PRN); otherwise says so. */
    public boolean checkPrintAccess() {
        BAuthMgr mgr = authMgr != null ? authMgr : BAuthMgr.getDefault();
        if (objid != null && mgr.getAuth(objid, "PRN")) {
            return true;
        }
        JOptionPane.showMessageDialog(this, "User " + mgr.getUserID() + " has no print access on " + objid,
                "Print", JOptionPane.WARNING_MESSAGE);
        return false;
    }

    /** Shows the print mode chooser; without it the mode is 0 (text). */
    public void setEnableChoosePrintMode(boolean enable) {
        printMode.setVisible(enable);
        if (!enable) {
            printMode.setSelectedIndex(0);
        }
    }

    /** 0 text, 1 Jasper. */
    public int getPrintMode() {
        return printMode.getSelectedIndex();
    }

    public JButton getBtnNew() {
        return buttons[NEW];
    }

    public void setEnableEdit(boolean enable) {
        allow(EDIT, enable);
    }

    public void setEnableSave(boolean enable) {
        allow(SAVE, enable);
    }

    public void setEnableCancel(boolean enable) {
        allow(CANCEL, enable);
    }

    public void setEnableDelete(boolean enable) {
        allow(DELETE, enable);
    }

    public void setEnableVoid(boolean enable) {
        allow(VOID, enable);
    }

    public void setEnablePrint(boolean enable) {
        allow(PRINT, enable);
    }

    public void setEnableRefresh(boolean enable) {
        allow(REFRESH, enable);
    }

    /** Adds a component after the standard buttons. */
    public void addExpandComponent(JComponent c) {
        add(c);
        revalidate();
    }

    /** Adds a button that opens the menu below itself. */
    public void addExpandDropDownButton(String text, ImageIcon icon, JPopupMenu menu) {
        JButton b = new JButton(text, icon);
        b.setFocusable(false);
        b.addActionListener(e -> menu.show(b, 0, b.getHeight()));
        dropDownButtons.add(b);
        addExpandComponent(b);
    }

    /** The index-th drop-down button added, or null when there is none. */
    public JButton getExpandDropDownButton(int index) {
        return index >= 0 && index < dropDownButtons.size() ? dropDownButtons.get(index) : null;
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        for (Component c : getComponents()) {
            c.setFont(font);
        }
    }
}
