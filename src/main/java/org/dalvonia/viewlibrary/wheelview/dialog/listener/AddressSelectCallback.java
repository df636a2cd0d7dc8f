package org.dalvonia.viewlibrary.wheelview.dialog.listener;

import org.dalvonia.viewlibrary.wheelview.dialog.entity.Address;

/**
 * Told the region the user picked, or that the picker was cancelled.
 */
public interface AddressSelectCallback {
  void onAddressSelected(Address address);

  void onCancel();
}
