/*
 * Lets a goods list report an action code and affected row position.
 */
package org.dalvonia.merchantmodule.callback2;

public interface GoodsChangeCallback {

  void onItemChanged(int action, int position);
}
