/* Stand-in for the framework's BdbState: a form's state (0 browse, 1 new, 2 open for edit), told to listeners. */
package com.galdenix.lib.dbswing;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class BdbState {

    public static final int STATE_BROWSE = 0;
    public static final int STATE_NEW = 1;
    public static final int STATE_OPEN = 2;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private int state = -1;

    public int getState() {
        return state;
    }

    /** Listeners hear every call, even one that keeps the same state. */
    public void setState(int state) {
        int old = this.state;
        this.state = state;
        java.beans.PropertyChangeEvent e = new java.beans.PropertyChangeEvent(this, "state", old, state);
        for (PropertyChangeListener l : pcs.getPropertyChangeListeners("state")) {
            l.propertyChange(e);
        }
        for (PropertyChangeListener l : pcs.getPropertyChangeListeners()) {
            if (!(l instanceof java.beans.PropertyChangeListenerProxy)) {
                l.propertyChange(e);
            }
        }
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener l) {
        pcs.addPropertyChangeListener(property, l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }
}
