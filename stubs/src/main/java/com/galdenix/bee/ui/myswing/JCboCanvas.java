/* Stand-in for the host's JCboCanvas: a combo of the canvas (mobile sales) units (table canvas), bound to a dataset column. */
package com.galdenix.bee.ui.myswing;

public class JCboCanvas extends KeyCombo {

    public JCboCanvas() {
        super("select canvasid, canvasname from canvas order by canvasid");
    }
}
