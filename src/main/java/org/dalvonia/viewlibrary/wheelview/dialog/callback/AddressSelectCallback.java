package org.dalvonia.viewlibrary.wheelview.dialog.callback;

/**
 * Same callback as listener.AddressSelectCallback, in the package some screens import.
 */
public interface AddressSelectCallback
    extends org.dalvonia.viewlibrary.wheelview.dialog.listener.AddressSelectCallback {
}
