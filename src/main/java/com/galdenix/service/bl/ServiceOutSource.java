/*
 * Defines the svcoutsource BTable on the default BDM with seven columns. The constructor sets
 * which columns are shown, with their widths and captions, then creates and opens the dataset, so
 * a new instance is already open.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.BLUtil;
import com.galdenix.lib.dx.BDM;
import com.galdenix.lib.dx.BTable;
import com.galdenix.service.help.StatusRenderer;
import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;

public class ServiceOutSource extends BTable {

    public ServiceOutSource() {
        super(BDM.getDefault(), "svcoutsource", "svcrcvno, svcoutsourceno");
       Column[] colsv = new Column[7];
       colsv[0] = new Column("svcrcvno","svcrcvno", Variant.STRING);
       colsv[1] = new Column("svcoutsourceno", "svcoutsourceno", Variant.SHORT);
       colsv[2] = new Column("status", "status", Variant.STRING);
       colsv[3] = new Column("assign_at", "assign_date", Variant.DATE);
       colsv[4] = new Column("outsrcdesc", "outsrcdesc", Variant.STRING);
       colsv[5] = new Column("modified_at", "modified_at", Variant.TIMESTAMP);
       colsv[6] = new Column("modified_by", "modified_by", Variant.STRING);
        
       colsv[0].setVisible(0);
       colsv[1].setVisible(0);
       colsv[1].setWidth(3);
       colsv[1].setCaption("No.");
       colsv[2].setWidth(16);
       colsv[2].setCaption("Progress");
       // Status codes are displayed through StatusRenderer, which looks each code up in
       // ServiceStatus and shows its statdesc.
       colsv[2].setItemPainter(new StatusRenderer());       
       colsv[3].setCaption("Tanggal");
       colsv[3].setWidth(10);
       colsv[4].setCaption("Keterangan");
       colsv[4].setWidth(35);
       colsv[5].setVisible(0);
       colsv[6].setVisible(0);
        // Ordinals are set and every column is configured before createDataSet receives the array,
        // and the dataset is opened last.
        BLUtil.setDataPreferredOrdinal(colsv);
        createDataSet(colsv);
        dataset.open();
    }
    
}
