/* Stand-in for the host's RcvForm: a receipt form that the receipt form factory creates. */
package com.galdenix.bee.ui.abstraction;

import com.galdenix.bee.bl.RcvTrans;

import javax.swing.JInternalFrame;

public interface RcvForm {

    void doEdit(String rcvno);

    void setTransState(int state);

    RcvTrans getTrans();

    JInternalFrame getFormComponent();
}
