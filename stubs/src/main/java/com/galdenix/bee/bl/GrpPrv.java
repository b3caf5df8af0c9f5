/*
 * Stand-in for the host's GrpPrv: the group privileges of table grpprv, each access type described
 * in the calculated column acstypedesc from the bundle com/galdenix/lang/bl/MessageBundle.
 */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.CalcFieldsListener;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ReadRow;
import com.borland.dx.dataset.Variant;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.lib.dx.Column;
import com.galdenix.lib.dx.JBSQL;

import java.util.ResourceBundle;
import java.util.TooManyListenersException;

public class GrpPrv extends BTable implements CalcFieldsListener {

    private final ResourceBundle bundle = ResourceBundle.getBundle("com/galdenix/lang/bl/MessageBundle");

    public GrpPrv() {
        super(BDM.getDefault(), "grpprv", "grpid, objid, acstype");
        Column desc = new Column("acstypedesc", "Keterangan", Variant.STRING);
        JBSQL.setCalc(desc);
        Column[] cols = new Column[]{
            new Column("grpid", "Grup", Variant.STRING),
            new Column("objid", "Objek", Variant.STRING),
            new Column("acstype", "Akses", Variant.STRING),
            desc
        };
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        try {
            dataset.addCalcFieldsListener(this);
        } catch (TooManyListenersException e) {
            throw new DataSetException(e.getMessage(), e);
        }
    }

    /** The description of the access type; the type itself when the bundle has none. */
    @Override
    public void calcFields(ReadRow readrow, DataRow datarow, boolean flag) {
        String acstype = readrow.getString("acstype");
        String key = "grpprv.acstype." + acstype;
        datarow.setString("acstypedesc", acstype != null && bundle.containsKey(key) ? bundle.getString(key) : acstype);
    }
}
