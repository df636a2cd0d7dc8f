/*
 * Tells a listener that an order-list action request has succeeded.
 */
package org.dalvonia.merchantmodule.callback2;

public interface OrderListCallback {

  void onOrderListChanged();
}
