/*
 * Common contract for these forms: listener setup, new, edit, save, cancel and void operations,
 * property change events, and one internal frame to display.
 */
package com.galdenix.service.abstraction;

import java.beans.PropertyChangeListener;

import javax.swing.JInternalFrame;

public interface IServiceUi extends PropertyChangeListener {
    void initListener();
    void doNew();
    void doNew(String bpid);
    void doEdit(String id);
    void doSave();
    void doCancel();
    void doVoid();
    JInternalFrame getFrame();
}
