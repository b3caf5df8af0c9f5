/* Stand-in for the dataset library's NavigationEvent. */
package com.borland.dx.dataset;

import java.util.EventObject;

public class NavigationEvent extends EventObject {

    public NavigationEvent(Object source) {
        super(source);
    }
}
