/* Stand-in for the host's MemorizedEnum: the kinds of transaction that can be memorized, with their table and key column. */
package com.galdenix.bee.ui.factory.memorized;

public enum MemorizedEnum {
    MODE_SALE("sale", "saleno");

    private final String table;
    private final String keyColumn;

    MemorizedEnum(String table, String keyColumn) {
        this.table = table;
        this.keyColumn = keyColumn;
    }

    public String getTable() {
        return table;
    }

    public String getKeyColumn() {
        return keyColumn;
    }
}
