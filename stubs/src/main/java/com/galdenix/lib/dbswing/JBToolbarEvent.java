/* Stand-in for the framework's JBToolbarEvent: a press of one of a JBToolbar's buttons. */
package com.galdenix.lib.dbswing;

import java.util.EventObject;

public class JBToolbarEvent extends EventObject {

    public JBToolbarEvent(JBToolbar source) {
        super(source);
    }
}
