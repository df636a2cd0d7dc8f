/*
 * Tells a listener that an order status action request has succeeded.
 */
package org.dalvonia.merchantmodule.callback2;

public interface OrderStatusCallback {

  void onOrderStatusChanged();
}
