/* Stand-in for the host's Reg: the registry settings by key, read from table reg. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;

public class Reg extends HostTable {

    private static Reg instance;

    public Reg() {
        super("reg", "regid", col("regid", Variant.STRING), col("value", Variant.STRING));
    }

    public static synchronized Reg getInstance() {
        if (instance == null) {
            instance = new Reg();
        }
        return instance;
    }

    /** The value of the key, or null when the registry has no such key. */
    public synchronized String getValueString(String key) {
        try {
            Load("regid = ?", null, key);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read registry key " + key + ": " + e.getMessage(), e);
        }
        return dataset.rowCount() > 0 ? dataset.getString("value") : null;
    }

    public boolean getValueBoolean(String key) {
        return Boolean.parseBoolean(trim(getValueString(key)));
    }

    public boolean getValueBooleanDefaultFalse(String key) {
        return getValueBoolean(key);
    }

    public boolean getValueBooleanDefaultTrue(String key) {
        String v = trim(getValueString(key));
        return v == null || v.isEmpty() || Boolean.parseBoolean(v);
    }

    public int getValueInt(String key) {
        String v = trim(getValueString(key));
        return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
    }

    public short getValueShort(String key) {
        return (short) getValueInt(key);
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
