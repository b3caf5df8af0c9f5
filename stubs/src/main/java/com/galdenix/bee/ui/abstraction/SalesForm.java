/* Stand-in for the host's SalesForm: a sales form that the sales form factory creates, that can open a sale for editing and be added to the main window. */
package com.galdenix.bee.ui.abstraction;

import javax.swing.JInternalFrame;

public interface SalesForm {

    void doEdit(String saleno);

    void setTransState(int state);

    JInternalFrame getFormComponent();
}
