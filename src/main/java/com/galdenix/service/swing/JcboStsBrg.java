package com.galdenix.service.swing;

/**
 * Status combo of the item condition (statusbrg) codes, svcstatus.ststipe 1.
 */
public class JcboStsBrg extends JcboStatus {

    public JcboStsBrg() {
        // Kind 1 in svcstatus.ststipe.
        super(1);
    }
}
