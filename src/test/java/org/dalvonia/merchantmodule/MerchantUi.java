/*
 * Helpers shared by the merchant tests: log a user in by saving the token the Store gives for a
 * phone number, read and wait on what a screen shows, type into fields, and find lists, dialogs
 * and views to tap. The waiting helpers pass a condition to TestBackend.waitFor. tap and
 * dialogWith idle the main looper, so work posted by a click or a dialog has run before the caller
 * looks.
 */
package org.dalvonia.merchantmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop owner's session and what the merchant screens show. */
final class MerchantUi {
  static final String OWNER = "13800000001";

  private MerchantUi() {
  }

  static void loginAs(String phone) {
    DisplayUtils.saveToken(RuntimeEnvironment.getApplication(), Store.tokenFor(phone));
  }

  static String texts(Activity screen) {
    return AppScreens.texts(screen.getWindow().getDecorView());
  }

  static void await(Activity screen, String text) {
    // Matches a substring anywhere in the window's texts, and rereads those texts on each check.
    TestBackend.waitFor(() -> texts(screen).contains(text));
  }

  static void awaitToast(String text) {
    TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }

  static void type(Activity screen, int id, String text) {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  /** The list of the tab page whose "id" argument is id, once it has count rows. */
  static RecyclerView tab(Activity screen, String id, int list, int count) {
    // One-element array because the lambda cannot reassign a captured local variable.
    RecyclerView[] found = new RecyclerView[1];
    TestBackend.waitFor(() -> {
      for (Fragment page : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
        // Pages without arguments, or without a view yet, are skipped; if several pages match, the
        // last one listed wins.
        if (page.getArguments() != null && id.equals(page.getArguments().getString("id")) && page.getView() != null) {
          found[0] = page.getView().findViewById(list);
        }
      }
      // Exactly count rows are required, so a list with more or fewer rows keeps the wait going.
      return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == count;
    });
    return found[0];
  }

  /** Taps the view in root that shows exactly text, or its nearest ancestor that takes taps. */
  static void tap(View root, String text) {
    View view = find(root, text);
    if (view == null) {
      throw new AssertionError("no \"" + text + "\" in " + AppScreens.texts(root));
    }
    // Climbs from the matched text to the first ancestor with a click listener, so tapping a label
    // reaches its row.
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The newest showing dialog that holds a view with this id. */
  static Dialog dialogWith(int id) {
    shadowOf(Looper.getMainLooper()).idle();
    // Searches newest first, so of several dialogs holding this view, the latest one still showing
    // is returned.
    for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
      Dialog dialog = ShadowDialog.getShownDialogs().get(i);
      if (dialog.isShowing() && dialog.findViewById(id) != null) {
        return dialog;
      }
    }
    throw new AssertionError("no dialog with that view");
  }

  private static View find(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    // Matches the whole text, not a substring; the search is depth first in child order, skips
    // hidden subtrees and returns the first hit.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
      View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
