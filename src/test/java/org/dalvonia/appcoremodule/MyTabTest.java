/*
 * Robolectric tests that drive the member ("my") tab of main home, its settings screen, logout,
 * the QR dialog, the rating prompt and the message centre against the in-process TestBackend.
 * setUp starts the backend and saves a token for KEEPER, so every screen loads as that logged-in
 * member; only the rejected-token test overwrites it. myTab() builds main home and switches to the
 * tab, settings() goes on from the header's gear, and item() reaches an entry inside a section's
 * nested list. Results are checked through the intents the shadow application records (started())
 * or through Store state, with TestBackend.waitFor polling until asynchronous responses have been
 * applied.
 */
package org.dalvonia.appcoremodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.fyp.routeapi.RouteManager;

import java.io.File;
import java.io.IOException;

import org.dalvonia.appcoremodule.activity.ActivityMainHome;
import org.dalvonia.appcoremodule.activity.ActivityMyMessage;
import org.dalvonia.appcoremodule.activity.ChampionsListActivity;
import org.dalvonia.appcoremodule.activity.ComMsgActivity;
import org.dalvonia.appcoremodule.activity.LoginSelectActivity;
import org.dalvonia.appcoremodule.activity.MyPersonalInfoSettingActivity;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.testing.TestViews;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.SimpleSwitchButton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "my" tab, its items, the settings screen and logout, the message centre. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
  /**
   * Phone number Store uses as the member key: tokenFor turns it into the saved token, while
   * unreadMessages and nearSwitch read that member's state.
   */
  private static final String KEEPER = "13800000001";
  private final Application app = RuntimeEnvironment.getApplication();

  @Before public void setUp() {
    TestBackend.start();
    // Both location permissions are granted before any screen is built, so a permission check made
    // while main home starts finds them already held.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    // With this token saved, requests from the screens run as member KEEPER instead of reaching
    // the login choice.
    DisplayUtils.saveToken(app, Store.tokenFor(KEEPER));
  }

  /** The sections of the "my" tab, reached through main home's bottom bar. */
  private static RecyclerView myTab() {
    ActivityMainHome home = Robolectric.buildActivity(ActivityMainHome.class).setup().get();
    // Position 2 of the bottom bar is the member tab; the fragment it shows is later found by its
    // tag.
    TestViews.tap((RecyclerView) home.findViewById(R.id.rv_view), 2);
    // Blocks until the tab's orders label is among the screen texts, so the "mine" fragment exists
    // and has a view before it is looked up below.
    TestBackend.waitFor(() -> Screens.texts(home).contains("我的订单"));
    return home.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.list);
  }

  private static View item(RecyclerView sections, int section, int item) {
    // Each section row holds its own rv_view list, so two lookups are needed: for example
    // item(mine, 1, 0) is the first entry of section 1, the entry holding the wait-pay count.
    return AppScreens.row((RecyclerView) AppScreens.row(sections, section).findViewById(R.id.rv_view), item);
  }

  private static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  private static RecyclerView settings() {
    // The settings screen opens from the img_setting icon in the header row, which is row 0 of the
    // tab's list.
    AppScreens.row(myTab(), 0).findViewById(R.id.img_setting).performClick();
    Activity settings = Screens.next();
    // Failing here, before any row lookup, shows at once that the gear opened some other screen.
    assertEquals(MyPersonalInfoSettingActivity.class, settings.getClass());
    return settings.findViewById(R.id.list);
  }

  private Intent started() {
    Intent intent = shadowOf(app).getNextStartedActivity();
    // Pops the next intent the shadow application recorded; when nothing was started an empty
    // Intent is returned, so extra lookups such as getIntExtra fall back to their defaults.
    return intent == null ? new Intent() : intent;
  }

  @Test public void myTabShowsTheMemberAndOpensItemsByHref() {
    RecyclerView mine = myTab();
    View header = AppScreens.row(mine, 0);
    assertEquals("小李", text(header, R.id.tv_username));
    assertTrue(text(header, R.id.tv_invite_code).endsWith("A10001"));
    // A null category asks Store for the member's unread total, which the header badge must show.
    assertEquals(String.valueOf(Store.unreadMessages(KEEPER, null)), text(header, R.id.TvNum));
    // The expected badge is counted straight from the orders table (user_id 1, status wait_pay),
    // so it follows whatever the seeded data holds.
    long waitPay = Store.current().where("orders", "user_id", "1").stream().filter(o -> "wait_pay".equals(o.getString("status"))).count();
    View waitPayItem = item(mine, 1, 0);
    assertEquals(String.valueOf(waitPay), text(waitPayItem, R.id.tv_wait_num));

    waitPayItem.performClick();
    Intent orders = started();
    // Order screens are reached through RouteManager, so the expected class comes from the route
    // named ACTIVITY_ORDER rather than from a direct class reference.
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_ORDER").getName(), orders.getComponent().getClassName());
    // The wait-pay entry passes index 1; -1 would mean the extra is missing.
    assertEquals(1, orders.getIntExtra("index", -1));
    AppScreens.tapLater(item(mine, 3, 4));
    assertEquals(ChampionsListActivity.class.getName(), started().getComponent().getClassName());
    header.findViewById(R.id.rl_message).performClick();
    assertEquals(ActivityMyMessage.class.getName(), started().getComponent().getClassName());
  }

  @Test public void nearSwitchInSettingsIsSaved() {
    View row = item(settings(), 2, 0);
    assertEquals("推广邀请码", text(row, R.id.tv));
    assertEquals("1", Store.nearSwitch(KEEPER));
    row.findViewById(R.id.sw).performClick();
    // The switch change is sent to the backend asynchronously, so Store is polled until the
    // member's value turns from "1" to "0".
    TestBackend.waitFor(() -> "0".equals(Store.nearSwitch(KEEPER)));
    TestBackend.waitFor(() -> "已关闭推广邀请码".equals(ShadowToast.getTextOfLatestToast()));
  }

  @Test public void nearSwitchStaysOffWhenItsRowIsBoundAgain() {
    RecyclerView items = AppScreens.row(settings(), 2).findViewById(R.id.rv_view);
    AppScreens.row(items, 0).findViewById(R.id.sw).performClick();
    TestBackend.waitFor(() -> "已关闭推广邀请码".equals(ShadowToast.getTextOfLatestToast()));
    // Marking row 0 changed makes the adapter bind it again; the measure and layout below, at the
    // list's current size, run that pass at once.
    items.getAdapter().notifyItemChanged(0);
    items.measure(View.MeasureSpec.makeMeasureSpec(items.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(items.getHeight(), View.MeasureSpec.EXACTLY));
    items.layout(items.getLeft(), items.getTop(), items.getRight(), items.getBottom());
    // The switch must show off, so the rebinding has to take its state from the saved value rather
    // than the initial "1".
    assertFalse(((SimpleSwitchButton) AppScreens.row(items, 0).findViewById(R.id.sw)).isChecked());
  }

  /** Binds the row at position again into the holder now showing position from, as a recycled row is. */
  @SuppressWarnings("unchecked")
  private static View rebind(RecyclerView list, int from, int position) {
    // Takes the holder now showing position from; the cast lets onBindViewHolder be called with
    // another position, as happens when a scrolled-out row is reused.
    RecyclerView.ViewHolder holder = list.getChildViewHolder(AppScreens.row(list, from));
    ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, position);
    // Returns the holder's own view, so later lookups see exactly what the bind left in it.
    return holder.itemView;
  }

  @Test public void theMemberRowBoundAgainShowsTheInviteCodeOnce() {
    // Binding row 0 again into the holder already showing it: if the bind added to the old label,
    // the invite-code prefix would appear twice.
    View header = rebind(myTab(), 0, 0);
    assertEquals("邀请码：A10001", text(header, R.id.tv_invite_code));
  }

  @Test public void aSettingsRowRecycledFromTheUntitledInviteSectionShowsItsTitle() {
    // Section 2, the invite section, has no title; binding position 0 into its holder must make
    // the title and item area visible again.
    View row = rebind(settings(), 2, 0);
    assertEquals("账户设置", text(row, R.id.tv_title));
    assertEquals(View.VISIBLE, row.findViewById(R.id.tv_title).getVisibility());
    assertEquals(View.VISIBLE, row.findViewById(R.id.ll_item).getVisibility());
  }

  @Test public void clearCacheInSettingsEmptiesTheCache() throws IOException {
    File cached = new File(app.getCacheDir(), "page.tmp");
    // A file is placed in the app cache first so emptying the cache can be seen as that file
    // disappearing.
    assertTrue(cached.createNewFile());
    View clear = item(settings(), 1, 0);
    assertEquals("清除缓存", text(clear, R.id.item_title));
    AppScreens.tapLater(clear);
    // The file must be gone and the success toast shown after the clear entry is tapped.
    assertFalse(cached.exists());
    assertEquals(app.getString(R.string.tips_clear_cache_success), ShadowToast.getTextOfLatestToast());
  }

  @Test public void logoutClearsTheTokenAndReturnsToTheLoginChoice() {
    RecyclerView list = settings();
    Activity settings = (Activity) list.getContext();
    settings.findViewById(R.id.tv_quit).performClick();
    // Logout asks first; only the positive button of the latest alert dialog carries out the
    // logout.
    AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(LoginSelectActivity.class, Screens.next().getClass());
    assertFalse(DisplayUtils.isLoggedIn(app));
    // The settings screen finishes as well, so going back does not return to a logged-out settings
    // page.
    assertTrue(settings.isFinishing());
  }

  @Test public void officialAccountQrIsSavedAndHandedToWeChat() {
    // The QR icon in the header row opens a dialog; the title check confirms it is the
    // official-account one.
    AppScreens.row(myTab(), 0).findViewById(R.id.img_scan_qr).performClick();
    Dialog qr = ShadowDialog.getLatestDialog();
    assertEquals("关注公众号，优惠早知道", ((TextView) qr.findViewById(R.id.tv_title)).getText().toString());
    qr.findViewById(R.id.iv_download).performClick();
    // Download saves the image under the package name inside the public pictures directory; a
    // length above 0 means bytes were written.
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app.getPackageName() + "/brightmart_wx_official_account.png");
    assertTrue(saved.length() > 0);
    qr.findViewById(R.id.iv_weixin).performClick();
    // The share button writes its copy of the image into the external cache directory before
    // handing it on, so the test waits for that directory to hold a file.
    TestBackend.waitFor(() -> app.getExternalCacheDir().list().length > 0);
  }

  @Test public void ratingPromptOpensTheAppMarket() {
    // Setting comment_status to "1" in the backend config before the tab loads is what makes the
    // rating prompt appear.
    Store.current().config().put("comment_status", "1");
    myTab();
    // Other dialogs can be open, so the prompt is picked out as the shown dialog holding an iv_ok
    // button.
    Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.iv_ok) != null).findFirst().get();
    prompt.findViewById(R.id.iv_ok).performClick();
    Intent market = started();
    // Confirming opens the app store page for this package and closes the prompt.
    assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
    assertFalse(prompt.isShowing());
  }

  @Test public void aRejectedTokenLogsOutToTheLoginChoice() {
    // A token the backend does not accept: loading the member tab must log out rather than show an
    // empty tab.
    DisplayUtils.saveToken(app, "expired");
    ActivityMainHome home = Robolectric.buildActivity(ActivityMainHome.class).setup().get();
    TestViews.tap((RecyclerView) home.findViewById(R.id.rv_view), 2);
    assertEquals(LoginSelectActivity.class, Screens.next().getClass());
    assertFalse(DisplayUtils.isLoggedIn(app));
  }

  @Test public void messageCentreCountsUnreadAndACategoryMarksItRead() {
    ActivityController<ActivityMyMessage> controller = Robolectric.buildActivity(ActivityMyMessage.class).setup();
    ActivityMyMessage centre = controller.get();
    // The logistics count comes from the backend, so the test waits for "2"; the system badge
    // stays GONE because that category has no unread messages.
    TestBackend.waitFor(() -> "2".equals(text(centre.getWindow().getDecorView(), R.id.tv_logistics)));
    assertEquals(View.GONE, centre.findViewById(R.id.tv_system).getVisibility());
    centre.findViewById(R.id.rl_logistics).performClick();
    Activity category = Screens.next();
    assertEquals(ComMsgActivity.class, category.getClass());
    TestBackend.waitFor(() -> Screens.texts(category).contains("订单待付款"));
    assertTrue(Screens.texts(category).contains("交易物流"));
    // Opening a category marks all its messages read in Store, so the logistics unread count drops
    // to 0.
    assertEquals(0, Store.unreadMessages(KEEPER, "logistics"));
    AppScreens.row((RecyclerView) category.findViewById(R.id.rv_list), 0).performClick();
    Intent detail = started();
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_ORDER_DETAILS").getName(), detail.getComponent().getClassName());
    // Each message row opens the order-detail route with the order id of that message, here
    // "1002".
    assertEquals("1002", detail.getStringExtra("id"));

    // Pausing and resuming the centre makes it reload its counts; the logistics badge then hides
    // because nothing there is unread.
    controller.pause().resume();
    TestBackend.waitFor(() -> centre.findViewById(R.id.tv_logistics).getVisibility() == View.GONE);
  }
}
