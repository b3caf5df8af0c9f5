/* Stand-in for the host's PikShipto: a picker of the ship-to address of a sale, one of the customer's contacts, as PikBillto lists them. */
package com.galdenix.bee.ui.myswing;

public class PikShipto extends PikBillto {
}
