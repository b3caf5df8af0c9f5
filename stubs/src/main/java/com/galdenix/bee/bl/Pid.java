/* Stand-in for the host's Pid: product ids (serial numbers) of items, table pid; the rows picked in the PID dialogs. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;

public class Pid extends HostTable {

    public Pid() {
        super("pid", "pid", col("pid", Variant.STRING), col("itemid", Variant.STRING), col("whid", Variant.STRING));
    }
}
