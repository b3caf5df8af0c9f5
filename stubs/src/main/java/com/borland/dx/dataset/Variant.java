/* Stand-in for the dataset library's Variant: the type codes of columns and a value holder. */
package com.borland.dx.dataset;

import java.math.BigDecimal;

public class Variant {

    public static final int SHORT = 3;
    public static final int INT = 4;
    public static final int LONG = 5;
    public static final int DOUBLE = 7;
    public static final int BIGDECIMAL = 10;
    public static final int BOOLEAN = 11;
    public static final int DATE = 13;
    public static final int TIMESTAMP = 15;
    public static final int STRING = 16;
    public static final int OBJECT = 17;

    private final Object value;

    public Variant(Object value) {
        this.value = value;
    }

    public Object getAsObject() {
        return value;
    }

    /**
     * Any non-null value gives its text here, while the library's Variant throws when the value
     * held is of another type.
     */
    public String getString() {
        return value == null ? null : value.toString();
    }

    /**
     * A value that is not a Boolean gives false here, where the library's Variant throws on the
     * type mismatch.
     */
    public boolean getBoolean() {
        return value instanceof Boolean && (Boolean) value;
    }

    public BigDecimal getBigDecimal() {
        return (BigDecimal) convert(value, BIGDECIMAL);
    }

    /** Converts a value to the Java class of a column type. */
    public static Object convert(Object v, int type) {
        if (v == null) {
            return null;
        }
        switch (type) {
            case SHORT:
                return v instanceof Number ? ((Number) v).shortValue() : Short.valueOf(v.toString().trim());
            case INT:
                return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(v.toString().trim());
            case LONG:
                return v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString().trim());
            case DOUBLE:
                return v instanceof Number ? ((Number) v).doubleValue() : Double.valueOf(v.toString().trim());
            case BIGDECIMAL:
                if (v instanceof BigDecimal) {
                    return v;
                }
                return v instanceof Number ? new BigDecimal(v.toString()) : new BigDecimal(v.toString().trim());
            case BOOLEAN:
                return v instanceof Boolean ? v : Boolean.valueOf("true".equalsIgnoreCase(v.toString()) || "t".equalsIgnoreCase(v.toString()));
            case DATE:
                if (v instanceof java.sql.Date) {
                    return v;
                }
                return v instanceof java.util.Date ? new java.sql.Date(((java.util.Date) v).getTime()) : java.sql.Date.valueOf(v.toString().trim());
            case TIMESTAMP:
                if (v instanceof java.sql.Timestamp) {
                    return v;
                }
                return v instanceof java.util.Date ? new java.sql.Timestamp(((java.util.Date) v).getTime()) : java.sql.Timestamp.valueOf(v.toString().trim());
            case STRING:
                return v.toString();
            default:
                return v;
        }
    }

    /** Column type for a JDBC type. */
    public static int fromSqlType(int sqlType) {
        switch (sqlType) {
            case java.sql.Types.SMALLINT:
            case java.sql.Types.TINYINT:
                return SHORT;
            case java.sql.Types.INTEGER:
                return INT;
            case java.sql.Types.BIGINT:
                return LONG;
            case java.sql.Types.REAL:
            case java.sql.Types.FLOAT:
            case java.sql.Types.DOUBLE:
                return DOUBLE;
            case java.sql.Types.NUMERIC:
            case java.sql.Types.DECIMAL:
                return BIGDECIMAL;
            case java.sql.Types.BIT:
            case java.sql.Types.BOOLEAN:
                return BOOLEAN;
            case java.sql.Types.DATE:
                return DATE;
            case java.sql.Types.TIMESTAMP:
            case java.sql.Types.TIMESTAMP_WITH_TIMEZONE:
                return TIMESTAMP;
            // Other JDBC types, TIME among them, become STRING columns here, while the library has
            // its own TIME type.
            default:
                return STRING;
        }
    }
}
