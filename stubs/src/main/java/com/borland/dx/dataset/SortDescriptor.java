/* Stand-in for the dataset library's SortDescriptor: sort keys and their directions. */
package com.borland.dx.dataset;

public class SortDescriptor {

    private final String[] keys;
    private final boolean[] descending;
    private final boolean caseInsensitive;

    public SortDescriptor(String name, String[] keys, boolean[] descending, boolean caseInsensitive,
                          boolean unique, String locale) {
        // Name, unique and locale are dropped here; the library's SortDescriptor keeps them.
        this.keys = keys;
        this.descending = descending;
        this.caseInsensitive = caseInsensitive;
    }

    public SortDescriptor(String[] keys) {
        this("", keys, new boolean[keys.length], true, false, null);
    }

    public String[] getKeys() {
        return keys;
    }

    public boolean isDescending(int i) {
        return descending != null && i < descending.length && descending[i];
    }

    public boolean isCaseInsensitive() {
        return caseInsensitive;
    }
}
