/* Stand-in for the host's City: the cities of table city. */
package com.galdenix.bee.bl;

import com.borland.dx.dataset.Variant;

public class City extends HostTable {

    private static City instance;

    public City() {
        super("city", "cityid", col("cityid", Variant.STRING), col("cityname", Variant.STRING));
    }

    public static synchronized City getInstance() {
        if (instance == null) {
            instance = new City();
        }
        return instance;
    }

    public String getCityName(String cityid) {
        return value("cityid", cityid, "cityname");
    }
}
