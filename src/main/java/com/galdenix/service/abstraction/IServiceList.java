/*
 * Marks list forms; it adds nothing to the shared form contract.
 */
package com.galdenix.service.abstraction;

public interface IServiceList extends IServiceUi {
}
