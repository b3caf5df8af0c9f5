/*
 * Service order form contract: the shared form operations plus one boolean status flag.
 */
package com.galdenix.service.abstraction;

public interface IServiceOrder extends IServiceUi {
    boolean getFlagStatus();
    void setFlagStatus(boolean flag);
}
