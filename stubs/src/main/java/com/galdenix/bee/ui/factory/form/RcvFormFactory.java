/* Stand-in for the host's RcvFormFactory: creates the receipt form; the host's own creates FrmRcv, and a module may register another through org.openide.util.Lookup. */
package com.galdenix.bee.ui.factory.form;

import com.galdenix.bee.bl.RcvTrans;
import com.galdenix.bee.ui.FrmRcv;
import com.galdenix.bee.ui.abstraction.RcvForm;

import org.openide.util.Lookup;

public class RcvFormFactory {

    public static RcvFormFactory getDefault() {
        RcvFormFactory f = Lookup.getDefault().lookup(RcvFormFactory.class);
        return f != null ? f : new RcvFormFactory();
    }

    public RcvForm createRcvForm() {
        return new FrmRcv(FrmRcv.RCV_MODE.RCV, new RcvTrans());
    }

    public RcvForm createRcvForm(FrmRcv.RCV_MODE mode) {
        return new FrmRcv(mode, new RcvTrans());
    }

    /** A form on a receipt already built (e.g. from a service's billing rows). */
    public RcvForm createRcvForm(RcvTrans rcvTrans) {
        return new FrmRcv(FrmRcv.RCV_MODE.RCV, rcvTrans);
    }
}
