/* Stand-in for the host's Canvas: the canvas (van sales) units of table canvas and their warehouses. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;

public class Canvas extends HostTable {

    private static Canvas instance;

    public Canvas() {
        super("canvas", "canvasid", col("canvasid", Variant.STRING), col("canvasname", Variant.STRING),
                col("whid", Variant.STRING));
    }

    public static synchronized Canvas getInstance() {
        if (instance == null) {
            instance = new Canvas();
        }
        return instance;
    }

    public String getWhID(String canvasid) {
        return value("canvasid", canvasid, "whid");
    }
}
