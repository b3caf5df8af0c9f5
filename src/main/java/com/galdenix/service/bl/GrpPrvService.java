/*
 * Registered through the NetBeans lookup as a GrpPrv provider. It gives the SERV_PROGRESS access
 * type its own description and hands every other access type to the parent's calculated fields.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.GrpPrv;
import com.galdenix.lib.i18n.LocaleInstance;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.ReadRow;

import java.util.ResourceBundle;

import org.openide.util.lookup.ServiceProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ServiceProvider(service = GrpPrv.class)
public class GrpPrvService extends GrpPrv {

    private LocaleInstance l = new LocaleInstance();
    private static Logger logger =
        LoggerFactory.getLogger(GrpPrv.class);
    private ResourceBundle messagesBL = java.util.ResourceBundle.getBundle("com/galdenix/lang/bl/MessageBundle");

    @Override
    public void calcFields(ReadRow readrow, DataRow datarow, boolean flag) {
        // The comparison starts from the constant and ignores case, so a null acstype reaches the
        // parent instead of throwing.
        if("SERV_PROGRESS" .equalsIgnoreCase(readrow.getString("acstype"))){
            datarow.setString("acstypedesc", "Input Progress Service");
        }
        else{
            super.calcFields(readrow, datarow, flag);
        }

    }

}
