/*
 * Builds a BProcSimple on the default BDM with the name spsale_newservice and saleno, then runs
 * initParams.
 */
package com.galdenix.service.bl.BProc;

import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BProcSimple;

public class SpSale_NewService extends BProcSimple{

    public SpSale_NewService() {
        super(BDM.getDefault(), "spsale_newservice", "saleno");
        initParams();
    }
    
    
}
