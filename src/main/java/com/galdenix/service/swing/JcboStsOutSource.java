package com.galdenix.service.swing;

/**
 * Status combo of the outsource progress (statusots) codes, svcstatus.ststipe 3.
 */
public class JcboStsOutSource extends JcboStatus {

    public JcboStsOutSource() {
        // Kind 3 in svcstatus.ststipe.
        super(3);
    }
}
