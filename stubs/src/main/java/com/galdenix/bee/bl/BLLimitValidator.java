/* Stand-in for the host's BLLimitValidator: tells whether a limited action (by key) is restricted. */
package com.galdenix.bee.bl;

public interface BLLimitValidator {

    boolean isLimited(String limitKey);
}
