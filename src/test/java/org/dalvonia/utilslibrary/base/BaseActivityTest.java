/*
 * Drives the toolbar's overflow menu on an ActivityWeb screen, where setupToolbarWithMenu binds
 * the menu to the img_share view. A single test walks the items in order, because the login state
 * and the queue of started activities carry over from one step to the next.
 */
package org.dalvonia.utilslibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

  @Test public void moreMenuCallsCustomerServiceOpensMessagesWhenLoggedInAndGoesHome() {
    ActivityWeb screen = Robolectric.buildActivity(ActivityWeb.class, new Intent().putExtra("url", "about:blank")).setup().get();
    PreferenceHelper.getInstance(screen).putString("company_phone", "400-800-1000");
    ImageView more = screen.findViewById(R.id.img_share);
    more.setVisibility(View.VISIBLE);
    screen.setupToolbarWithMenu((Toolbar) screen.findViewById(R.id.toolbar), "", more);
    more.performClick();
    PopupWindow menu = shadowOf(screen.getApplication()).getLatestPopupWindow();
    assertTrue(menu.isShowing());

    // No token has been saved yet, so the message item starts nothing and the menu stays open.
    menu.getContentView().findViewById(R.id.ll_message).performClick();
    assertNull(shadowOf(screen).getNextStartedActivity());
    assertTrue(menu.isShowing());

    // The ll_kefu item asks for confirmation first. Only its positive button leads to an
    // ACTION_DIAL intent built from the saved company_phone value. The main looper is idled so
    // that the intent has been started before it is read.
    menu.getContentView().findViewById(R.id.ll_kefu).performClick();
    AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent dial = shadowOf(screen).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:400-800-1000", dial.getDataString());

    // Once a token is saved, the same message item opens the messages screen, named by class. The
    // home item then starts the home screen with index 0 and finishes this screen.
    DisplayUtils.saveToken(screen, "tok");
    menu.getContentView().findViewById(R.id.ll_message).performClick();
    assertEquals("org.dalvonia.appcoremodule.activity.ActivityMyMessage", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    menu.getContentView().findViewById(R.id.ll_home).performClick();
    Intent home = shadowOf(screen).getNextStartedActivity();
    assertEquals("org.dalvonia.appcoremodule.activity.ActivityMainHome", home.getComponent().getClassName());
    assertEquals(0, home.getIntExtra("index", -1));
    assertTrue(screen.isFinishing());
  }
}
