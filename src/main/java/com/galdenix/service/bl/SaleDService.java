/*
 * Sale detail model that appends a resolvable SHORT column named svcpartno after the parent's
 * columns.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.SaleD;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.Variant;

public class SaleDService extends SaleD {

    protected Column[] addAdditionalColumn(Column[] cols) {
        Column col1 = new Column("svcpartno", "svcpartno", Variant.SHORT);
        col1.setResolvable(true);
        Column[] colscustom = new Column[] {
            col1,};
        // Parent columns are copied first and the custom one after, so svcpartno always ends last;
        // for example, 10 inputs give 11 columns.
        Column[] concat = new Column[cols.length + colscustom.length];
        System.arraycopy(cols, 0, concat, 0, cols.length);
        System.arraycopy(colscustom, 0, concat, cols.length, colscustom.length);
        return concat;

    }

}
