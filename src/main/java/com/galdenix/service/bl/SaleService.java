/*
 * Sale model that appends a resolvable string column named svcrefno after the parent's columns.
 */
package com.galdenix.service.bl;

import com.galdenix.bee.bl.Sale;
import com.galdenix.lib.dx.Column;
import com.borland.dx.dataset.Variant;

public class SaleService extends Sale {

    protected Column[] addAdditionalColumn(Column[] cols) {
        Column col1 = new Column("svcrefno", "svcrefno", Variant.STRING); //Resolvable sale.svcrefno
        col1.setResolvable(true);
        Column[] colscustom = new Column[] {
            col1,};
        // Parent columns are copied first and the custom one after, so svcrefno always ends last;
        // for example, 12 inputs give 13 columns.
        Column[] concat = new Column[cols.length + colscustom.length];
        System.arraycopy(cols, 0, concat, 0, cols.length);
        System.arraycopy(colscustom, 0, concat, cols.length, colscustom.length);
        return concat;
    }

   }
