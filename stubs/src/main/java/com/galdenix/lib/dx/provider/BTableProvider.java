/*
 * Stand-in for the framework's BTableProvider: creates a table class, or the subclass of it that a
 * module registers in the default Lookup (e.g. with @ServiceProvider).
 */
package com.galdenix.lib.dx.provider;

import org.openide.util.Lookup;

public class BTableProvider {

    public static <T> T createTable(Class<T> type) {
        try {
            for (Class<? extends T> c : Lookup.getDefault().lookupResult(type).allClasses()) {
                if (c != type && type.isAssignableFrom(c)) {
                    return c.getDeclaredConstructor().newInstance();
                }
            }
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }
}
