package com.galdenix.service.swing;

/**
 * Status combo of the work progress (statuswip) codes, svcstatus.ststipe 2.
 */
public class JcboStsWip extends JcboStatus {

    public JcboStsWip() {
        // Kind 2 in svcstatus.ststipe.
        super(2);
    }
}
