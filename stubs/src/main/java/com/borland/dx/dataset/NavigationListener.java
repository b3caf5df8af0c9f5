/* Stand-in for the dataset library's NavigationListener. */
package com.borland.dx.dataset;

public interface NavigationListener extends java.util.EventListener {

    void navigated(NavigationEvent event);
}
