package com.galdenix.service.swing;

import com.galdenix.lib.dbswing.JBdbComboBox;
import com.galdenix.service.bl.IsOutSource;
import com.borland.dx.dataset.DataSet;

/**
 * Yes/No combo for the isoutsrc column, with the choices of IsOutSource.
 */
public class JCboIsOutsource extends JBdbComboBox {

    /**
     * The items are the isoutsource values of the IsOutSource rows, in row order; whatever text is
     * picked is what the bound column receives.
     */
    public JCboIsOutsource() {
        DataSet ds = new IsOutSource().getDataSet();
        String[] items = new String[ds.rowCount()];
        // Every row is visited through goToRow, so the list has exactly rowCount() entries, and
        // none when the data set is empty.
        for (int i = 0; i < items.length; i++) {
            ds.goToRow(i);
            items[i] = ds.getString("isoutsource");
        }
        setItems(items);
    }
}
