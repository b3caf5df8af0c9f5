/* Stand-in for the framework's BHelp: small helpers for SQL text and the current date and time. */
package com.galdenix.lib;

public class BHelp {

    /** The value as an SQL string literal, quotes doubled; NULL for null. */
    public static String QuoteSingle(String value) {
        if (value == null) {
            return "NULL";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    public static java.sql.Date getCurrentDate_SQL() {
        return java.sql.Date.valueOf(java.time.LocalDate.now());
    }

    public static java.sql.Timestamp getCurrentDateTime() {
        return new java.sql.Timestamp(System.currentTimeMillis());
    }
}
