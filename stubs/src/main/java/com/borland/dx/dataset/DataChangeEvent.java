/* Stand-in for the dataset library's DataChangeEvent. */
package com.borland.dx.dataset;

import java.util.EventObject;

public class DataChangeEvent extends EventObject {

    public static final int ROW_ADDED = 1;
    public static final int ROW_DELETED = 2;
    public static final int ROW_CHANGED = 3;
    public static final int DATA_CHANGED = 4;

    private final int id;

    public DataChangeEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
