/*
 * Builds a BProcSimple on the default BDM with the name spsale_voidservice and saleno, then runs
 * initParams.
 */
package com.galdenix.service.bl.BProc;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class SpSale_VoidService extends BProcSimple{

    public SpSale_VoidService() {
        super(BDM.getDefault(), "spsale_voidservice", "saleno");
        initParams();
    }
    
    
}
