/*
 * Walks the launch flow once against a fresh backend: welcome, ad, login choice, SMS-code phone
 * login, then the home and "my" tabs of main home. At each step show prints the screen's text and
 * asserts which activity opened. The login uses the code the backend stored for the phone, so no
 * code is typed by hand.
 */
package org.dalvonia.appcoremodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import org.dalvonia.appcoremodule.activity.ActivityAdvertisement;
import org.dalvonia.appcoremodule.activity.ActivityLogin;
import org.dalvonia.appcoremodule.activity.ActivityMainHome;
import org.dalvonia.appcoremodule.activity.ActivityWelcome;
import org.dalvonia.appcoremodule.activity.LoginSelectActivity;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app from its launcher: the start config and ad, the login choice, phone login with the SMS
 * code the backend stand-in sent, then main home's home and "my" tabs. Prints what each screen
 * shows (README: how to start the app).
 */
@RunWith(RobolectricTestRunner.class)
public class AppTourTest {
  private static final String PHONE = "13800000001";

  /**
   * Prints the simple class name and all texts of the screen, then fails unless the activity has
   * the expected class, and returns it cast to that class.
   */
  private static <T extends Activity> T show(Activity activity, Class<T> expected) {
    System.out.println("[" + activity.getClass().getSimpleName() + "] " + Screens.texts(activity));
    assertEquals(expected, activity.getClass());
    return expected.cast(activity);
  }

  @Test public void newUserLogsInAndSeesHomeAndMyTab() {
    TestBackend.start();
    Robolectric.buildActivity(ActivityWelcome.class).setup();
    Activity ad = show(Screens.next(), ActivityAdvertisement.class);
    ad.findViewById(R.id.tv_skip).performClick();
    LoginSelectActivity choice = show(Screens.next(), LoginSelectActivity.class);
    // Calls the login choice handler directly with a null argument instead of tapping a view.
    choice.mobileLogin(null);
    ActivityLogin login = show(Screens.next(), ActivityLogin.class);
    ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
    login.findViewById(R.id.tv_get_verify_code).performClick();
    // The stored code exists only after the get-code request has been handled, so it is waited for
    // before it is typed.
    TestBackend.waitFor(() -> Store.lastSmsCode(PHONE) != null);
    ((TextView) login.findViewById(R.id.et_verify_code)).setText(Store.lastSmsCode(PHONE));
    login.findViewById(R.id.tv_login).performClick();
    ActivityMainHome home = show(Screens.next(), ActivityMainHome.class);
    // A saved non-empty token shows that the login stored its credentials.
    assertFalse(DisplayUtils.getToken(home).isEmpty());
    TestBackend.waitFor(() -> Screens.texts(home).contains("推荐"));
    show(home, ActivityMainHome.class);
    // Child 2 of the bottom bar list is the "my" tab. Its content appears only after its own load,
    // hence the wait below.
    View myTab = ((android.support.v7.widget.RecyclerView) home.findViewById(R.id.rv_view)).getChildAt(2);
    myTab.performClick();
    TestBackend.waitFor(() -> Screens.texts(home).contains("我的订单"));
    assertTrue(show(home, ActivityMainHome.class) != null);
  }
}
