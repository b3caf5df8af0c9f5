/* Stand-in for the host's Crc: the currencies of table crc and their rates. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;

public class Crc extends HostTable {

    private static Crc instance;

    public Crc() {
        super("crc", "crcid", col("crcid", Variant.STRING), col("crcname", Variant.STRING),
                col("crcsymbol", Variant.STRING), col("excrate", Variant.BIGDECIMAL), col("fisrate", Variant.BIGDECIMAL));
    }

    public static synchronized Crc getInstance() {
        if (instance == null) {
            instance = new Crc();
        }
        return instance;
    }

    public synchronized BigDecimal getExcRate(String crcid) {
        DataSet ds = row("crcid", crcid);
        return ds == null ? null : ds.getBigDecimal("excrate");
    }

    /** The fiscal rate; the exchange rate when the currency has none. */
    public synchronized BigDecimal getFisRate(String crcid) {
        DataSet ds = row("crcid", crcid);
        if (ds == null) {
            return null;
        }
        return ds.isNull("fisrate") ? ds.getBigDecimal("excrate") : ds.getBigDecimal("fisrate");
    }
}
