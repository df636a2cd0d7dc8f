/*
 * Dialog with a hidden title, a message shown from HTML, and confirm/cancel buttons from the
 * dialog_tool layout. Every show overload and alias ends in display, which sets the texts and
 * shows the dialog. The two show forms with button texts first set whether the cancel button and
 * divider are visible. One listener, which may be null, is shared by both buttons and can be
 * replaced at any time.
 */
package org.dalvonia.utilslibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.dalvonia.utilslibrary.R;

/**
 * A message (HTML allowed) with a confirm button and, unless shown with one button, a cancel
 * button. Either button closes the dialog and tells the listener. A blank button text keeps the
 * default 确定/取消.
 */
public class ConfirmDialog extends Dialog {

  /**
   * Adds nothing to ConfirmDialogListener, so either nested name, or the top-level interface, can
   * be passed.
   */
  public interface ConfirmDialogListener
      extends org.dalvonia.utilslibrary.dialog.ConfirmDialogListener {
  }

  public interface OnButtonClickListener
      extends org.dalvonia.utilslibrary.dialog.ConfirmDialogListener {
  }

  /**
   * May be null; the buttons then just close the dialog.
   */
  private org.dalvonia.utilslibrary.dialog.ConfirmDialogListener listener;
  private final TextView titleText;
  private final TextView contentText;
  private final Button cancelButton;
  private final Button confirmButton;
  private final View buttonDivider;

  public ConfirmDialog(Context context) {
    this(context, null);
  }

  public ConfirmDialog(Context context,
      org.dalvonia.utilslibrary.dialog.ConfirmDialogListener listener) {
    super(context);
    this.listener = listener;
    // Must come before setContentView, as Dialog requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_tool);
    Window window = getWindow();
    if (window != null) {
      // A transparent window background leaves only the layout's own background showing.
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    titleText = (TextView) findViewById(R.id.tv_title);
    contentText = (TextView) findViewById(R.id.content);
    cancelButton = (Button) findViewById(R.id.cancle);
    confirmButton = (Button) findViewById(R.id.confirm);
    buttonDivider = findViewById(R.id.dialog_view);
    titleText.setVisibility(View.GONE);
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The dialog is closed before the listener runs, in both buttons.
        dismiss();
        if (ConfirmDialog.this.listener != null) {
          ConfirmDialog.this.listener.onConfirm();
        }
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
        if (ConfirmDialog.this.listener != null) {
          ConfirmDialog.this.listener.onCancel();
        }
      }
    });
  }

  public void setListener(org.dalvonia.utilslibrary.dialog.ConfirmDialogListener listener) {
    this.listener = listener;
  }

  public void setOnButtonClickListener(
      org.dalvonia.utilslibrary.dialog.ConfirmDialogListener listener) {
    setListener(listener);
  }

  /**
   * Both buttons are shown, with their default texts.
   */
  public void show(String message) {
    show(message, null, null);
  }

  /**
   * One button only.
   */
  public void show(String message, String confirmText) {
    // The cancel button and divider are hidden here and made visible again in the three-argument
    // show, because the same instance may be reused in either mode.
    cancelButton.setVisibility(View.GONE);
    buttonDivider.setVisibility(View.GONE);
    display(message, confirmText, null);
  }

  public void show(String message, String confirmText, String cancelText) {
    cancelButton.setVisibility(View.VISIBLE);
    buttonDivider.setVisibility(View.VISIBLE);
    display(message, confirmText, cancelText);
  }

  public void showMessage(String message) {
    show(message);
  }

  public void showMessage(String message, String confirmText) {
    show(message, confirmText);
  }

  /**
   * Takes cancel before confirm and swaps them for show.
   */
  public void showDialog(String message, String cancelText, String confirmText) {
    show(message, confirmText, cancelText);
  }

  public void showWithButtons(String message, String cancelText, String confirmText) {
    show(message, confirmText, cancelText);
  }

  /**
   * Shows the dialog as well as setting the text.
   */
  public void setMessage(String message) {
    show(message);
  }

  public void setMessage(String message, String confirmText, String cancelText) {
    show(message, confirmText, cancelText);
  }

  private void display(String message, String confirmText, String cancelText) {
    // A null message shows as empty; otherwise the text is parsed as HTML.
    contentText.setText(message == null ? "" : Html.fromHtml(message));
    // An empty or null text falls back to the string resource.
    if (!TextUtils.isEmpty(confirmText)) {
      confirmButton.setText(confirmText);
    } else {
      confirmButton.setText(R.string.confirm);
    }
    if (!TextUtils.isEmpty(cancelText)) {
      cancelButton.setText(cancelText);
    } else {
      cancelButton.setText(R.string.cancle);
    }
    show();
  }
}
