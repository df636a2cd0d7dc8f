/*
 * Robolectric tests for the start sequence and sign-in: the welcome screen and its ad countdown,
 * phone login with SMS codes, registration through the invite-code step, the nearby-users map that
 * fills in an invite code, WeChat sign-in with phone binding, and the hidden developer screen that
 * picks the backend. setUp starts TestBackend and grants location, but saves no token, so each
 * test starts logged out unless it saves one; tearDown clears the AMap device fix that location
 * tests set. Screens.next() follows each started activity, and Store supplies the SMS codes and
 * user records that the flows create.
 */
package org.dalvonia.appcoremodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.fyp.routeapi.RouteManager;

import java.time.Duration;
import java.util.List;

import org.dalvonia.appcoremodule.activity.ActivityAdvertisement;
import org.dalvonia.appcoremodule.activity.ActivityLogin;
import org.dalvonia.appcoremodule.activity.ActivityMainHome;
import org.dalvonia.appcoremodule.activity.ActivityWelcome;
import org.dalvonia.appcoremodule.activity.FindNearInviteCodeActivity;
import org.dalvonia.appcoremodule.activity.InputInviteCodeActivity;
import org.dalvonia.appcoremodule.activity.LoginSelectActivity;
import org.dalvonia.appcoremodule.activity.Test3Activity;
import org.dalvonia.merchantmodule.activity.ActivityAddBankcard;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.ApiConfig;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.utilslibrary.other.ThirdLoginActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher, the ad, the login choice, phone / WeChat / invite-code login. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
  /**
   * Phone number of the seeded member whose codes and token the tests use.
   */
  private static final String KEEPER = "13800000001";
  private final android.app.Application app = RuntimeEnvironment.getApplication();

  @Before public void setUp() {
    TestBackend.start();
    // Location is granted here because the invite-code map reads the device position.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
  }

  @After public void tearDown() {
    // The AMap device fix is a static setting, so it is cleared after each test and a fix set by
    // one test does not reach the next.
    AMapLocationClient.setDeviceFix(null);
  }

  private static void type(Activity screen, int id, String text) {
    ((TextView) screen.findViewById(id)).setText(text);
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  /**
   * Requests a code for phone and waits until Store has one recorded, so the caller can type it at
   * once; the returned screen still needs the code and a login tap.
   */
  private static ActivityLogin askCode(String phone) {
    ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
    type(login, R.id.et_phone, phone);
    login.findViewById(R.id.tv_get_verify_code).performClick();
    TestBackend.waitFor(() -> Store.lastSmsCode(phone) != null);
    return login;
  }

  @Test public void loggedInStartShowsTheAdWhoseCountdownEndsInMainHome() {
    DisplayUtils.saveToken(app, Store.tokenFor(KEEPER));
    Robolectric.buildActivity(ActivityWelcome.class).setup();
    Activity ad = Screens.next();
    assertEquals(ActivityAdvertisement.class, ad.getClass());
    // The countdown starts at 3 and drops by one each second: after 2 seconds it reads 1, and
    // after 3 more the ad has given way to main home.
    assertEquals("3跳过", text(ad, R.id.tv_skip));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals("1跳过", text(ad, R.id.tv_skip));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(ActivityMainHome.class, Screens.next().getClass());
    assertTrue(ad.isFinishing());
    // Starting also stores the company phone from the backend config in preferences.
    assertEquals("400-800-1000", PreferenceHelper.getInstance(app).getString("company_phone"));
  }

  @Test public void adWithZeroSecondsStillEndsInMainHome() {
    // A zero-second ad must still move on to main home, not wait forever or skip the ad screen.
    Store.current().config().getJSONObject("ad").put("time", 0);
    DisplayUtils.saveToken(app, Store.tokenFor(KEEPER));
    Robolectric.buildActivity(ActivityWelcome.class).setup();
    Activity ad = Screens.next();
    assertEquals(ActivityAdvertisement.class, ad.getClass());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(ActivityMainHome.class, Screens.next().getClass());
    assertTrue(ad.isFinishing());
    // Lets remaining backend work finish before the test ends.
    TestBackend.settle();
  }

  @Test public void loggedInStartWithoutAdGoesStraightToMainHome() {
    // With the ad turned off, a logged-in start opens main home with no ad screen in between.
    Store.setAdOn(false);
    DisplayUtils.saveToken(app, Store.tokenFor(KEEPER));
    Robolectric.buildActivity(ActivityWelcome.class).setup();
    assertEquals(ActivityMainHome.class, Screens.next().getClass());
  }

  @Test public void tappingTheAdOpensItsProductOverMainHome() {
    // No token is saved, yet the ad still shows; tapping it opens the product.
    Robolectric.buildActivity(ActivityWelcome.class).setup();
    Activity ad = Screens.next();
    ad.findViewById(R.id.img_advertisement).performClick();
    // Main home is started first and the product over it, so Screens.next takes home and the
    // product intent is the next one left.
    Activity home = Screens.next();
    assertEquals(ActivityMainHome.class, home.getClass());
    Intent product = shadowOf(app).getNextStartedActivity();
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_PRODUCT_DETAIL").getName(), product.getComponent().getClassName());
    assertEquals("101", product.getStringExtra("id"));
  }

  @Test public void wrongSmsCodeShowsTheStandInsHintAndStays() {
    ActivityLogin login = askCode(KEEPER);
    // The typed code is chosen to differ from the one sent: "111111" if the real code is "000000",
    // otherwise "000000".
    type(login, R.id.et_verify_code, "000000".equals(Store.lastSmsCode(KEEPER)) ? "111111" : "000000");
    login.findViewById(R.id.tv_login).performClick();
    TestBackend.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(login.isFinishing());
    // A wrong code starts no screen and leaves the user logged out.
    assertNull(shadowOf(app).getNextStartedActivity());
    assertFalse(DisplayUtils.isLoggedIn(app));
  }

  @Test public void aBankCardAddedAfterPhoneLoginHasItsSmsCodeSentToThatPhone() {
    ActivityLogin login = askCode(KEEPER);
    type(login, R.id.et_verify_code, Store.lastSmsCode(KEEPER));
    login.findViewById(R.id.tv_login).performClick();
    assertEquals(ActivityMainHome.class, Screens.next().getClass());
    // The add-card screen, in another module, sends its code to the phone used to log in.
    Robolectric.buildActivity(ActivityAddBankcard.class).setup().get().findViewById(R.id.btn_code).performClick();
    TestBackend.waitFor(() -> Store.lastSmsCode(KEEPER) != null);
  }

  @Test public void newPhoneRegistersThroughTheInviteCodeStep() {
    String phone = "13900000009";
    ActivityLogin login = askCode(phone);
    type(login, R.id.et_verify_code, Store.lastSmsCode(phone));
    login.findViewById(R.id.tv_login).performClick();
    // A phone with no account goes to the invite-code step before main home.
    Activity invite = Screens.next();
    assertEquals(InputInviteCodeActivity.class, invite.getClass());
    TextView sure = invite.findViewById(R.id.tv_sure);
    type(invite, R.id.et_invite_code, "A9");
    // A code as short as "A9" keeps the confirm button disabled; a well-formed but unknown code
    // reaches the backend and is refused.
    assertFalse(sure.isEnabled());
    type(invite, R.id.et_invite_code, "B99999");
    sure.performClick();
    TestBackend.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
    type(invite, R.id.et_invite_code, "A10001");
    sure.performClick();
    assertEquals(ActivityMainHome.class, Screens.next().getClass());
    assertTrue(DisplayUtils.isLoggedIn(app));
    // The new account records the inviter found by code A10001, user id "1".
    assertEquals("1", Store.current().find("users", "mobile", phone).getString("inviter_id"));
  }

  @Test public void nearbyUsersMapFillsInTheInviteCode() {
    AMapLocation fix = new AMapLocation("gps");
    fix.setLatitude(31.23);
    fix.setLongitude(121.47);
    fix.setCity("上海市");
    // The fixed position becomes the device's location for the map screen.
    AMapLocationClient.setDeviceFix(fix);
    Intent start = new Intent(app, InputInviteCodeActivity.class).putExtra("mobile", "13900000008").putExtra("code", "1");
    InputInviteCodeActivity invite = Robolectric.buildActivity(InputInviteCodeActivity.class, start).setup().get();
    invite.findViewById(R.id.ll_find_near).performClick();
    // The map is started for a result, and only once the location step has run, so the test polls
    // for it.
    TestBackend.waitFor(() -> shadowOf(invite).peekNextStartedActivityForResult() != null);
    Intent mapIntent = shadowOf(invite).getNextStartedActivityForResult().intent;
    FindNearInviteCodeActivity map = Robolectric.buildActivity(FindNearInviteCodeActivity.class, mapIntent).setup().get();
    // Two markers are expected; the second one carries the nearby user's invite code as its title.
    TestBackend.waitFor(() -> markers(map).size() == 2);
    assertEquals("上海市", text(map, R.id.tv_cur_address));
    Marker near = markers(map).get(1);
    assertEquals("A10001", near.getTitle());
    map.onMarkerClick(near);
    // Confirming the dialog opened by the marker sets the result and finishes the map.
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    assertTrue(map.isFinishing());
    // Delivers the map's result back to the invite screen as the system would, which fills in the
    // code field.
    shadowOf(invite).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    assertEquals("A10001", text(invite, R.id.et_invite_code));
  }

  @Test public void aNearbyUserWhoseAvatarFailsToLoadIsStillOnTheMap() {
    // Points the nearby user's avatar at a file that cannot load; the user's marker must still be
    // placed.
    Store.current().find("users", "invite_code", "A10001").put("avatar", "uploads/missing.png");
    AMapLocation fix = new AMapLocation("gps");
    fix.setLatitude(31.23);
    fix.setLongitude(121.47);
    AMapLocationClient.setDeviceFix(fix);
    FindNearInviteCodeActivity map = Robolectric.buildActivity(FindNearInviteCodeActivity.class).setup().get();
    TestBackend.waitFor(() -> markers(map).size() == 2);
    assertEquals("A10001", markers(map).get(1).getTitle());
  }

  @Test public void nearbyUsersMapStopsWaitingWhenTheFixFails() {
    AMapLocation fix = new AMapLocation("gps");
    // A nonzero AMapLocation error code marks the fix as failed.
    fix.setErrorCode(12);
    AMapLocationClient.setDeviceFix(fix);
    Robolectric.buildActivity(FindNearInviteCodeActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    // After the failed fix the loading dialog must be closed, not left showing.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  /** The markers on the screen's map, as the user sees them. */
  private static List<Marker> markers(FindNearInviteCodeActivity map) {
    // The map container's first child is the MapView; its markers are read as shown on screen.
    return ((MapView) ((ViewGroup) map.findViewById(R.id.map_container)).getChildAt(0)).getMap().getMapScreenMarkers();
  }

  @Test public void weChatSignInWithoutAPhoneBindsOneAndLogsIn() {
    LoginSelectActivity choice = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
    // wxLogin starts ThirdLoginActivity, whose result carries the sign-in data as JSON with an
    // openid and a name.
    choice.wxLogin(null);
    Intent signIn = shadowOf(app).getNextStartedActivity();
    assertEquals(ThirdLoginActivity.class.getName(), signIn.getComponent().getClassName());
    shadowOf(choice).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("data", "{\"openid\":\"wx-7\",\"name\":\"阿七\"}"));
    // That openid belongs to no account with a phone, so the login screen opens to bind one.
    Activity bind = Screens.next();
    assertEquals(ActivityLogin.class, bind.getClass());
    type(bind, R.id.et_phone, "13800000002");
    bind.findViewById(R.id.tv_get_verify_code).performClick();
    TestBackend.waitFor(() -> Store.lastSmsCode("13800000002") != null);
    type(bind, R.id.et_verify_code, Store.lastSmsCode("13800000002"));
    AppScreens.tapLater(bind.findViewById(R.id.tv_login));
    assertEquals(ActivityMainHome.class, Screens.next().getClass());
    // The bound phone's account now stores the openid as wx_id.
    assertEquals("wx-7", Store.current().find("users", "mobile", "13800000002").getString("wx_id"));
  }

  @Test public void tenthLogoTapOpensTheDeveloperSwitchWhoseStoredBackendTheNextStartUses() {
    LoginSelectActivity choice = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
    // Nine taps on the logo start nothing; only the tenth opens the developer screen.
    for (int i = 0; i < 9; i++) choice.findViewById(R.id.img_logo).performClick();
    assertNull(shadowOf(app).getNextStartedActivity());
    choice.findViewById(R.id.img_logo).performClick();
    Activity test = Screens.next();
    assertEquals(Test3Activity.class, test.getClass());
    // Screens.texts lists the screen's switch buttons in order, each followed by " | ".
    assertEquals("内网 | 正式 | 测试 | 局域网 | zyh | 自定义 | 发布 | 内网修复 | 测试机 | 测试页面 |", Screens.texts(test));
    // what a switch button stores, pointed at the stand-in; the next process starts from the default
    String standIn = ApiConfig.baseUrl;
    PreferenceHelper.getInstance(app).put("app_base_url", standIn);
    // The live value is overwritten so that onCreate has to restore it from the preference saved
    // above.
    ApiConfig.baseUrl = "http://127.0.0.1:8080/";
    app.onCreate();
    // app.onCreate reads app_base_url back into ApiConfig.baseUrl, as the next process start
    // would.
    assertEquals(standIn, ApiConfig.baseUrl);
    Robolectric.buildActivity(ActivityWelcome.class).setup();
    // Starting again with the restored base URL still reaches the ad, so requests go to the stored
    // backend.
    assertEquals(ActivityAdvertisement.class, Screens.next().getClass());
  }
}
