/*
 * Stand-in for the framework's JBToolbarMediator: a form that a JBToolbar drives directly; its
 * methods run on a button press when the toolbar has no JBToolbarListener.
 */
package com.galdenix.lib.dbswing;

public interface JBToolbarMediator {

    void doNew();

    void doOpen();

    void doEdit();

    void doDelete();

    void doSave();

    void doCancel();

    void doVoid();

    void doPrint();

    void doRefresh();
}
