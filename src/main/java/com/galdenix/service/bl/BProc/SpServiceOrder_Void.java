/*
 * Builds a BProcSimple on the default BDM with the name spserviceorder_void and svcrcvno, then
 * runs initParams.
 */
package com.galdenix.service.bl.BProc;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class SpServiceOrder_Void extends BProcSimple {

    public SpServiceOrder_Void() {
        super(BDM.getDefault(), "spserviceorder_void", "svcrcvno");
        initParams();
    }

}
