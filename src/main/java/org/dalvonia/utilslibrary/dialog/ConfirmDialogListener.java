/*
 * Callbacks for a dialog's confirm and cancel buttons.
 */
package org.dalvonia.utilslibrary.dialog;

public interface ConfirmDialogListener {
  void onConfirm();

  void onCancel();
}
