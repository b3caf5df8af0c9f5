/* Stand-in for the host's PostRecurringEvent: published on the org.bushe EventBus when a recurring transaction was posted (or failed to post). */
package com.galdenix.bee.ui.listener;

public class PostRecurringEvent {

    private final boolean success;

    public PostRecurringEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
