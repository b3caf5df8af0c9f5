/* Stand-in for the host's Price: one price found for an item (from table prc). */
package com.galdenix.bee.bl;

import java.math.BigDecimal;

public class Price {

    private final BigDecimal listPrice;

    public Price(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }
}
