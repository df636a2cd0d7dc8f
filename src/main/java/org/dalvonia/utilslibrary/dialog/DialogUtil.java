/*
 * Thin chaining wrapper around AlertDialog.Builder for a message with a positive and a negative
 * button.
 */
package org.dalvonia.utilslibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

  /**
   * A message with a confirm and a cancel button.
   */
  public static class DialogBuilder {
    /**
     * Every setter forwards to this builder and returns the wrapper.
     */
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
      builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder setMessage(String message) {
      builder.setMessage(message);
      return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
      builder.setPositiveButton(text, listener);
      return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
      builder.setNegativeButton(text, listener);
      return this;
    }

    /**
     * Each call builds a new Dialog from the builder's current settings.
     */
    public Dialog create() {
      return builder.create();
    }

    /**
     * Same as create.
     */
    public Dialog build() {
      return create();
    }
  }
}
