/*
 * Receives product action results by code and row, and toggles edit mode.
 */
package org.dalvonia.merchantmodule.callback2;

public interface ProductManageCallback {

  void onItemAction(int action, int position);

  void setEditMode(boolean show);
}
