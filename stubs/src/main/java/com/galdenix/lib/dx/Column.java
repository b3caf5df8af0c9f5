/* Stand-in for the framework's Column: a dataset column declared by a table class. */
package com.galdenix.lib.dx;

public class Column extends com.borland.dx.dataset.Column {

    public Column(String columnName, String caption, int dataType) {
        super(columnName, caption, dataType);
    }
}
