package org.dalvonia.orderprocessmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the order screens as a user: opens them as their callers do, taps what shows a text, reads what shows. */
final class OrderUi {
  /** User 1 of the seed: a keeper with orders, a cart row, coupons and an address. */
  static final String KEEPER = "13800000001";

  private OrderUi() {
  }

  /** The backend stand-in with a fresh store and the phone's user logged in. */
  static void loginAs(String phone) {
    TestBackend.start();
    DisplayUtils.saveToken(RuntimeEnvironment.getApplication(), Store.tokenFor(phone));
  }

  /** Starts a screen with string extras, as the app's callers put them in a Bundle. */
  static <T extends Activity> T open(Class<T> screen, String... extras) {
    Intent intent = new Intent();
    for (int i = 0; i < extras.length; i += 2) {
      intent.putExtra(extras[i], extras[i + 1]);
    }
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  static View root(Activity activity) {
    return activity.getWindow().getDecorView();
  }

  /** Waits until the view shows the text. */
  static void await(View root, String text) {
    TestBackend.waitFor(() -> texts(root).contains(text));
  }

  static void await(Activity activity, String text) {
    await(root(activity), text);
  }

  /** Waits for a toast with the text. */
  static void awaitToast(String text) {
    TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  /** Taps the view that shows exactly this text, or the nearest ancestor that takes taps. */
  static void tap(View root, String text) {
    View view = find(root, text);
    if (view == null) {
      throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void tap(Activity activity, String text) {
    tap(root(activity), text);
  }

  static void type(View root, int id, String text) {
    ((TextView) root.findViewById(id)).setText(text);
  }

  static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /** The newest shown dialog that holds a view with this id. */
  static Dialog dialogWith(int id) {
    shadowOf(Looper.getMainLooper()).idle();
    for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
      Dialog dialog = ShadowDialog.getShownDialogs().get(i);
      if (dialog.isShowing() && dialog.findViewById(id) != null) {
        return dialog;
      }
    }
    throw new AssertionError("no dialog with that view");
  }

  /** The texts of the visible text views, in layout order. */
  static String texts(View view) {
    StringBuilder out = new StringBuilder();
    collect(view, out);
    return out.toString();
  }

  private static void collect(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(((TextView) view).getText()).append(" | ");
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  private static View find(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
