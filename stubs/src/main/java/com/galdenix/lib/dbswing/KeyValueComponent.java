/*
 * Part of the stand-in for the framework's dbswing: a picker or combo box whose value is a key
 * string, so that BCellEditor can use it as a table cell editor.
 */
package com.galdenix.lib.dbswing;

public interface KeyValueComponent {

    String getKeyValue();

    void setKeyValue(String key);
}
