/* Stand-in for the framework's JBToolbarListener: told which JBToolbar button was pressed. */
package com.galdenix.lib.dbswing;

import java.util.EventListener;

public interface JBToolbarListener extends EventListener {

    void toolbarNewPerformed(JBToolbarEvent evt);

    void toolbarOpenPerformed(JBToolbarEvent evt);

    void toolbarEditPerformed(JBToolbarEvent evt);

    void toolbarDeletePerformed(JBToolbarEvent evt);

    void toolbarSavePerformed(JBToolbarEvent evt);

    void toolbarCancelPerformed(JBToolbarEvent evt);

    void toolbarVoidPerformed(JBToolbarEvent evt);

    void toolbarPrintPerformed(JBToolbarEvent evt);

    void toolbarRefreshPerformed(JBToolbarEvent evt);
}
