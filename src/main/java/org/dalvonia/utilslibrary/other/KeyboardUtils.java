/*
 * Hides and shows the soft keyboard through InputMethodManager. Hiding needs a view's window
 * token, and showing needs a focused view, falling back to the window's soft-input mode when none
 * is focused.
 */
package org.dalvonia.utilslibrary.other;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

  public static void hideKeyboard(View view) {
    // A null view or a missing service makes the call do nothing.
    if (view == null) {
      return;
    }
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  public static void hideKeyboard(Activity activity) {
    View view = activity.getCurrentFocus();
    // The decor view supplies a window token when nothing in the activity has focus.
    hideKeyboard(view != null ? view : activity.getWindow().getDecorView());
  }

  public static void hideSoftInput(View view) {
    hideKeyboard(view);
  }

  public static void showKeyboard(Activity activity) {
    View view = activity.getCurrentFocus();
    InputMethodManager imm =
        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (view != null && imm != null) {
      imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    } else {
      // With no focused view, the window is asked to show the keyboard through its soft-input
      // state instead.
      activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
  }
}
