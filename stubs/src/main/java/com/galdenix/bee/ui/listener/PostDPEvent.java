/* Stand-in for the host's PostDPEvent: published on the org.bushe EventBus when a down payment was posted (or failed to post) by the receipt form. */
package com.galdenix.bee.ui.listener;

public class PostDPEvent {

    private final boolean success;

    public PostDPEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
