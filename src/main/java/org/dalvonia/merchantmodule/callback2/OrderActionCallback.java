/*
 * Tells a listener that an order action request has succeeded.
 */
package org.dalvonia.merchantmodule.callback2;

public interface OrderActionCallback {

  void onOrderActionSuccess();
}
