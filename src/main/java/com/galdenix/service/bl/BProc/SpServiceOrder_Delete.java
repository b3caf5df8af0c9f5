/*
 * Builds a BProcSimple on the default BDM with the name spserviceorder_delete and svcrcvno, then
 * runs initParams.
 */
package com.galdenix.service.bl.BProc;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class SpServiceOrder_Delete extends BProcSimple {

    public SpServiceOrder_Delete() {
        super(BDM.getDefault(), "spserviceorder_delete", "svcrcvno");
        initParams();
    }
}
