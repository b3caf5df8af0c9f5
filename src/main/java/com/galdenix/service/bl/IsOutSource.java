/*
 * Provides a fixed two-row lookup dataset keyed on isoutsource, with No and Yes as both value and
 * description.
 */
package com.galdenix.service.bl;

import com.galdenix.lib.dx.BSimpleData;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.Variant;

public class IsOutSource extends BSimpleData{

    public IsOutSource() {
        super("isoutsource", "isoutsource");       
        Column[] cols = new Column[] {
            new Column("isoutsource", "isoutsource", Variant.STRING),
            new Column("isoutsourcedesc", "isoutsourcedesc", Variant.STRING)
        };
        createDataSet(cols);
        dataset.open();
        // Rows are added only after the dataset is opened above.
        initData();
    }

     private void initData(){
        // One DataRow is reused: addRow takes its current values, so overwriting it for the Yes
        // row leaves the No row as added.
        DataRow dr = new DataRow(dataset);        
        dr.setString("isoutsource", "No");
        dr.setString("isoutsourcedesc", "No");
        dataset.addRow(dr);
        dr.setString("isoutsource", "Yes");
        dr.setString("isoutsourcedesc", "Yes");
        dataset.addRow(dr);

    }
}
