/*
 * Builds a BProcSimple on the default BDM with the name spserviceorder_new and svcrcvno, then runs
 * initParams.
 */
package com.galdenix.service.bl.BProc;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class SpServiceOrder_New extends BProcSimple {

    public SpServiceOrder_New() {
        super(BDM.getDefault(), "spserviceorder_new","svcrcvno");
        initParams();
    }
}
