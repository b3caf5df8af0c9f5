/* Stand-in for the host's RecurringInterceptor: a form told just before its transaction is made recurring, so it can listen for the PostRecurringEvent. */
package com.galdenix.bee.ui.factory.recurring;

public interface RecurringInterceptor {

    void interceptRecurring();
}
