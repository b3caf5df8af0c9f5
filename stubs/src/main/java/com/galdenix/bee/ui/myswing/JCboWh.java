/* Stand-in for the host's JCboWh: a combo of the warehouses (table wh); getKeyValue() is the warehouse picked, and picking fires an action event. */
package com.galdenix.bee.ui.myswing;

public class JCboWh extends KeyCombo {

    public JCboWh() {
        super("select whid, whname from wh order by whid");
    }
}
