/* Stand-in for the dataset library's DataChangeListener: rows added, changed, deleted or posted. */
package com.borland.dx.dataset;

public interface DataChangeListener extends java.util.EventListener {

    void dataChanged(DataChangeEvent event);

    void postRow(DataChangeEvent event) throws Exception;
}
