/*
 * Tests main home's bottom bar and home tab against a fresh backend, with location permissions
 * granted and the KEEPER user logged in. home() builds the activity and waits until the home feed
 * is shown. started() reads the next started intent, and feed() finds a home page's list among
 * nested fragments. Tests check tab switches, an EventBus reply, the unread badge, the location
 * upload, feed links and two popups. The one-time event popup keeps its state in a static field,
 * so that test resets it by reflection before building a screen. tearDown clears the device
 * location fix that one test sets.
 */
package org.dalvonia.appcoremodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Store;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.fyp.routeapi.RouteManager;

import org.dalvonia.appcoremodule.activity.ActivityClassifyProduct;
import org.dalvonia.appcoremodule.activity.ActivityMainHome;
import org.dalvonia.appcoremodule.activity.ActivityMyMessage;
import org.dalvonia.appcoremodule.activity.ActivityWelcome;
import org.dalvonia.appcoremodule.activity.NavigationGoodsListActivity;
import org.dalvonia.appcoremodule.fragment.HomeFragment;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.testing.TestViews;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Main home's bottom bar, the home tab's navigation, feed, popups and links. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
  private static final String KEEPER = "13800000001";
  private final Application app = RuntimeEnvironment.getApplication();

  @Before public void setUp() {
    TestBackend.start();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    DisplayUtils.saveToken(app, Store.tokenFor(KEEPER));
  }

  @After public void tearDown() {
    // Clears the location fix so a fix set in one test does not reach the next.
    AMapLocationClient.setDeviceFix(null);
  }

  private static ActivityController<ActivityMainHome> home() {
    ActivityController<ActivityMainHome> home = Robolectric.buildActivity(ActivityMainHome.class).setup();
    TestBackend.waitFor(() -> Screens.texts(home.get()).contains("今日推荐"));
    return home;
  }

  private Intent started() {
    Intent intent = shadowOf(app).getNextStartedActivity();
    // An empty intent in place of null lets getIntExtra and getStringExtra fall back to their
    // defaults instead of throwing.
    return intent == null ? new Intent() : intent;
  }

  private String productDetail() {
    return RouteManager.getInstance(app).getRouteClass("ACTIVITY_PRODUCT_DETAIL").getName();
  }

  @Test public void bottomBarShowsTheCartAndAGoHomeReplyReturnsToTheHomeTab() {
    ActivityController<ActivityMainHome> controller = home();
    ActivityMainHome home = controller.get();
    // Item 1 of the bottom bar shows the cart, so its goods appear and the home feed text is gone.
    TestViews.tap((RecyclerView) home.findViewById(R.id.rv_view), 1);
    TestBackend.waitFor(() -> Screens.texts(home).contains("海南香蕉 3斤"));
    assertFalse(Screens.texts(home).contains("今日推荐"));

    // Posting a "gotohome" pair starts main home again with "index" 0. Passing that intent back
    // through newIntent must return to the home tab.
    EventBus.getDefault().post(new StringPair("gotohome", ""));
    Intent back = started();
    assertEquals(0, back.getIntExtra("index", -1));
    controller.newIntent(back);
    TestBackend.waitFor(() -> Screens.texts(home).contains("今日推荐"));
    assertFalse(Screens.texts(home).contains("海南香蕉 3斤"));
  }

  @Test public void homeTabShowsNavigationUnreadBadgeAndUploadsTheLocation() {
    // An unread message is added first, so the badge has a count to show. The expected count is
    // read back from the store, not fixed.
    Store.addMessage(KEEPER, "system", "上新提醒", "新品已上架", "home", "");
    AMapLocation fix = new AMapLocation("gps");
    fix.setLatitude(31.5);
    fix.setLongitude(121.5);
    // The fix must be set before main home is built, so the location it gets is 31.5 / 121.5. The
    // upload is confirmed when the user's "lat" reads "31.5".
    AMapLocationClient.setDeviceFix(fix);
    ActivityMainHome home = home().get();
    assertTrue(Screens.texts(home).contains("推荐 | 家居"));
    assertEquals(String.valueOf(Store.unreadMessages(KEEPER, null)), ((TextView) home.findViewById(R.id.tv_message_count)).getText().toString());
    TestBackend.waitFor(() -> "31.5".equals(Store.current().find("users", "mobile", KEEPER).getString("lat")));

    home.findViewById(R.id.fl_message).performClick();
    assertEquals(ActivityMyMessage.class.getName(), started().getComponent().getClassName());
    AppScreens.tapLater(home.findViewById(R.id.iv_classify));
    assertEquals(ActivityClassifyProduct.class.getName(), started().getComponent().getClassName());
  }

  @Test public void feedRowsOpenTheirProductOrTopicThroughTheRouter() {
    RecyclerView feed = home().get().findViewById(R.id.list);
    // Each row is scrolled into place before the tap, because only laid-out rows can be tapped.
    // Row 7 opens product 101, and row 2 opens the navigation goods list with nav_id "1".
    feed.scrollToPosition(7);
    TestViews.tap(feed, 7);
    Intent product = started();
    assertEquals(productDetail(), product.getComponent().getClassName());
    assertEquals("101", product.getStringExtra("id"));

    feed.scrollToPosition(2);
    TestViews.tap(feed, 2);
    Intent topic = started();
    assertEquals(NavigationGoodsListActivity.class.getName(), topic.getComponent().getClassName());
    assertEquals("1", topic.getStringExtra("nav_id"));
  }

  @Test public void homeEventPopupFromTheStartConfigOpensItsProduct() throws ReflectiveOperationException {
    // shown at most once per process until a main home is destroyed; earlier tests' ones never are
    java.lang.reflect.Field shown = HomeFragment.class.getDeclaredField("eventShown");
    shown.setAccessible(true);
    shown.setBoolean(null, false);
    // The start config's home event is switched on through its "sataus" key. With the ad off, the
    // welcome screen goes straight to main home.
    Store.current().config().getJSONObject("home_event").put("sataus", 1);
    Store.setAdOn(false);
    Robolectric.buildActivity(ActivityWelcome.class).setup();
    Activity home = Screens.next();
    Dialog[] event = new Dialog[1];
    // Scans all shown dialogs for one still showing that has an image view. That dialog is the
    // event popup.
    TestBackend.waitFor(() -> {
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        if (dialog.isShowing() && dialog.findViewById(R.id.image) != null) event[0] = dialog;
      }
      return event[0] != null;
    });
    event[0].findViewById(R.id.image).performClick();
    Intent product = started();
    assertEquals(productDetail(), product.getComponent().getClassName());
    assertEquals("101", product.getStringExtra("id"));
    assertEquals(ActivityMainHome.class, home.getClass());
  }

  /** The feed of the home tab's page for the navigation item, once it is on screen. */
  private static RecyclerView feed(FragmentManager fragments, String navId) {
    // Searches depth first: a home page with a view and a matching "id" argument returns its list.
    // Otherwise each added fragment's child fragments are searched, and null means the page is not
    // on screen yet.
    for (Fragment f : fragments.getFragments()) {
      if (f instanceof HomeFragment && f.getView() != null && navId.equals(f.getArguments().getString("id"))) return f.getView().findViewById(R.id.list);
      RecyclerView inner = f.isAdded() ? feed(f.getChildFragmentManager(), navId) : null;
      if (inner != null) return inner;
    }
    return null;
  }

  @Test public void theSuperShopkeeperNoticePopsUpOnceAndAnActivityTabDropsItsSectionGaps() {
    // Replaces the token from setUp with user 13800000003, who gets the super shopkeeper notice.
    DisplayUtils.saveToken(app, Store.tokenFor("13800000003"));
    ActivityMainHome home = home().get();
    Dialog[] notice = new Dialog[1];
    TestBackend.waitFor(() -> {
      for (Dialog dialog : ShadowDialog.getShownDialogs()) {
        if (dialog.isShowing() && dialog.findViewById(R.id.iv_home_shut_down) != null) notice[0] = dialog;
      }
      return notice[0] != null;
    });
    notice[0].findViewById(R.id.iv_home_shut_down).performClick();
    assertFalse(notice[0].isShowing());
    // Closing the notice must also store "0" in the user's superstorekeeper_hints, so it is not
    // shown again.
    assertEquals("told once", "0", Store.current().find("users", "mobile", "13800000003").getString("superstorekeeper_hints"));

    ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
    TestBackend.waitFor(() -> Screens.texts(home).contains("不粘炒锅 30cm"));
    // row 1 of both tabs is the gap under the carousel: the "家居" tab has the twelve-activity style
    assertTrue(AppScreens.row(feed(home.getSupportFragmentManager(), "1"), 1).getLayoutParams().height > 0);
    // Row 1 of the page with navigation id "1" keeps a gap of positive height, while the page with
    // id "2" sets it to zero.
    assertEquals(0, AppScreens.row(feed(home.getSupportFragmentManager(), "2"), 1).getLayoutParams().height);
  }
}
