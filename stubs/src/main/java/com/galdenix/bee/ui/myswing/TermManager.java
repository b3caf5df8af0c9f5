/* Stand-in for the host's TermManager: the form that tells a term widget how many days a credit term runs. */
package com.galdenix.bee.ui.myswing;

public interface TermManager {

    short getDueDays();
}
