package org.dalvonia.viewlibrary.wheelview.dialog.listener;

/**
 * Same callback as AddressSelectCallback, under the name some screens use.
 */
public interface AddressSelectListener extends AddressSelectCallback {
}
