/*
 * Holds svcpart rows and fills in item details by itself when an item id is entered. The class
 * listens to its own dataset: a change to itemid posts the row, then sets itemdesc, qty 1, unit
 * from ItemList and pricelist from PrcList. The price lookup uses the currency of the business
 * partner held in BPID, so setBPID should be called before rows are edited.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.bee.bl.BPAccList;
import com.galdenix.bee.bl.ItemList;
import com.galdenix.bee.bl.PrcList;
import com.galdenix.bee.bl.Price;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.util.TooManyListenersException;

public class ServicePart extends BTable implements ColumnChangeListener{

    /**
     * Business partner id used for the currency and price lookups; null until setBPID is called.
     */
    private String BPID = null;
    
    public ServicePart() {
        super(BDM.getDefault(), "svcpart", "svcrcvno, svcpartno");
        Column[] cols = new Column[13];
        cols[0] = new Column("svcrcvno", "svcrcvno", Variant.STRING);
        cols[1] = new Column("svcpartno", "svcpartno", Variant.SHORT);
        cols[2] = new Column("whid", "whid", Variant.STRING);
        cols[3] = new Column("itemid", "itemid", Variant.STRING);
        cols[4] = new Column("itemdesc", "itemdesc", Variant.STRING);
        cols[5] = new Column("pid", "pid", Variant.STRING);
        cols[6] = new Column("qty", "qty", Variant.BIGDECIMAL);
        cols[7] = new Column("unit", "unit", Variant.STRING);
        cols[8] = new Column("conv", "conv", Variant.BIGDECIMAL);
        cols[9] = new Column("pricelist", "pricelist", Variant.BIGDECIMAL);
        cols[10] = new Column("empid", "empid", Variant.STRING);
        cols[11] = new Column("isgenerated", "isgenerated", Variant.BOOLEAN);
        cols[12] = new Column("refno", "refno", Variant.STRING);
 
        BLUtil.setDataPreferredOrdinal(cols);
        createDataSet(cols);
        // Registration failures are only printed, so the dataset still opens but item changes
        // would then fill nothing.
        try {
            dataset.addColumnChangeListener(this);
        } catch (DataSetException ex) {
            ex.printStackTrace();
        } catch (TooManyListenersException ex) {
            ex.printStackTrace();
        }
        dataset.open();
    }

    public void setBPID(String BPID) {
        this.BPID = BPID;
    }

    public String getBPID() {
        return BPID;
    }

    
    /**
     * Accepts every value; no column is checked before a change goes through.
     */
    @Override
    public void validate(DataSet ds, Column column, Variant variant) throws Exception, DataSetException {
        
    }

    @Override
    public void changed(DataSet ds, Column column, Variant variant) {
        // Currency is looked up for BPID on every column change, whichever column changed.
        String crcid = BPAccList.getInstance().getCrcID(getBPID());
        
        if ("itemid".equalsIgnoreCase(column.getColumnName()))
            ds.post();
                
        // A null or empty itemid stops here, leaving itemdesc, qty, unit and pricelist as they
        // were.
        if ("itemid".equalsIgnoreCase(column.getColumnName()) && ds.getString("itemid")!=null && ds.getString("itemid").length()>0){
            ds.setString("itemdesc", ItemList.getInstance().getItemDesc(ds.getString("itemid")));
            // Quantity is reset to one before pricing, so the list price is fetched for one unit
            // of the item's first unit.
            ds.setBigDecimal("qty", BigDecimal.ONE);
            ds.setString("unit", ItemList.getInstance().getUnit1(ds.getString("itemid")));
         
            // Price is chosen from the currency, the item, the qty and unit just set, and BPID;
            // only its list price is stored.
            Price price = PrcList.getInstance().getPrice_BP(crcid, 
                    ds.getString("itemid"), ds.getBigDecimal("qty"), ds.getString("unit"), getBPID());
            
           ds.setBigDecimal("pricelist",  price.getListPrice());
        }
    }
}
