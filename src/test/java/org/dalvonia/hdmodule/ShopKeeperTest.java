/*
 * Robolectric tests cover the keeper's own shop screens: awards, the shop's goods with share, top
 * and offline actions, profile editing, fans, sub-keepers and the invite web page. Each test runs
 * against the test backend started in setUp with the saved token of one phone number. Results are
 * read from view texts, list rows, the latest toast or dialog, started intents and the backend's
 * store tables. Tabbed screens are reached through their fragments' "type" arguments. Results of
 * child screens are handed back to their callers by hand through receiveResult.
 */
package org.dalvonia.hdmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.fyp.routeapi.RouteManager;

import org.dalvonia.hdmodule.activity.AwardActivity;
import org.dalvonia.hdmodule.activity.DistributeGoodsActivity;
import org.dalvonia.hdmodule.activity.EditShopInfoActivity;
import org.dalvonia.hdmodule.activity.EditShopInfoSettingActivity;
import org.dalvonia.hdmodule.activity.FansDetailActivity;
import org.dalvonia.hdmodule.activity.InviteShopWebActivity;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Awards, my shop and its editing, fans, shop keepers, the invite page. */
@RunWith(RobolectricTestRunner.class)
public class ShopKeeperTest {
  private final android.app.Application app = RuntimeEnvironment.getApplication();
  private BackendServer backend;

  @Before public void setUp() {
    backend = TestBackend.start();
    DisplayUtils.saveToken(app, Store.tokenFor("13800000001"));
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static int rows(RecyclerView list) {
    // A null list also gives -1, so tab can check a fragment whose list has not been found yet.
    return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  private static String row(RecyclerView list, int position) {
    return AppScreens.texts(AppScreens.row(list, position));
  }

  /** The list of the tab whose fragment has this "type" argument, once it holds count rows. */
  private static RecyclerView tab(FragmentActivity screen, int type, int count) {
    // A one-element array lets the lambda keep the list it finds, since a captured local must be
    // effectively final.
    RecyclerView[] list = new RecyclerView[1];
    TestBackend.waitFor(() -> {
      // The fragments are scanned again on every check because a tab's view may only exist later.
      // If two fragments carry the same type, the last one scanned wins.
      for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
        if (page.getArguments() != null && page.getArguments().getInt("type") == type && page.getView() != null) {
          list[0] = page.getView().findViewById(R.id.list);
        }
      }
      return rows(list[0]) == count;
    });
    return list[0];
  }

  private static RecyclerView listed(Activity screen, int count) {
    RecyclerView list = screen.findViewById(R.id.list);
    TestBackend.waitFor(() -> rows(list) == count);
    return list;
  }

  private static String[] titles(RecyclerView list) {
    // Reads each row's tv_title in list order. The tests call it again after each change to see
    // the new order.
    String[] titles = new String[rows(list)];
    for (int i = 0; i < titles.length; i++) {
      titles[i] = ((TextView) AppScreens.row(list, i).findViewById(R.id.tv_title)).getText().toString();
    }
    return titles;
  }

  @Test public void awardsListRunningAndEndedActivitiesWithTheRewardReachedAndOpenTheirPage() {
    FragmentActivity awards = Robolectric.buildActivity(AwardActivity.class).setup().get();
    RecyclerView running = tab(awards, 1, 1);
    // The running award's countdown moves with the clock, so its row is matched by a pattern with
    // escaped pipes and open days and seconds.
    assertTrue(row(running, 0), row(running, 0).matches("五月销售冲刺 \\| 进行中 \\| 距离活动结束\\d+天.*秒 \\| 50.00 \\| 销售满100元奖励 \\| "));
    RecyclerView ended = tab(awards, 2, 1);
    assertEquals("春季开店奖励 | 已结束 | 当前活动，获得活动奖励 | 20.00 | 销售满50元奖励 | ", row(ended, 0));
    // Clicking the running award opens ActivityWeb on the award's page under the backend's base
    // URL.
    AppScreens.row(running, 0).performClick();
    Intent page = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivityWeb.class.getName(), page.getComponent().getClassName());
    assertEquals(backend.baseUrl() + "page/award1", page.getStringExtra("url"));
  }

  @Test public void myShopListsItsGoodsSharesOnePutsOneOnTopAndTakesOneOffline() {
    Activity shop = Robolectric.buildActivity(DistributeGoodsActivity.class).setup().get();
    RecyclerView goods = listed(shop, 3);
    assertEquals("小李的优选小店", text(shop, R.id.tv_shop_name));
    assertEquals("不粘炒锅 30cm,蓝莓 4盒装,新鲜红富士苹果 5斤装", String.join(",", titles(goods)));
    // The second goods row's top action is already disabled before any change is made.
    assertFalse(AppScreens.row(goods, 1).findViewById(R.id.tv_make_top).isEnabled());
    AppScreens.row(goods, 2).findViewById(R.id.tv_share).performClick();
    // Sharing the third goods opens a dialog naming 2.99 in its title, with four rows in its
    // rv_view list.
    assertEquals("分享好友下单 2.99元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    assertEquals(4, rows(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view)));

    AppScreens.row(goods, 2).findViewById(R.id.tv_make_top).performClick();
    // Putting row 2 on top only reorders the list and leaves three rows. The wait is therefore on
    // the new first title, not on a count.
    TestBackend.waitFor(() -> titles(goods)[0].equals("新鲜红富士苹果 5斤装"));
    assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
    // After the move, row 0 is the apple box, so taking it offline leaves the other two goods in
    // their former order.
    AppScreens.row(goods, 0).findViewById(R.id.tv_off_line).performClick();
    TestBackend.waitFor(() -> rows(goods) == 2);
    assertEquals("已下架", ShadowToast.getTextOfLatestToast());
    assertEquals("不粘炒锅 30cm,蓝莓 4盒装", String.join(",", titles(goods)));
  }

  /** The shop info screen as my shop opens it, once loaded. */
  private static Activity editShop() {
    Activity shop = Robolectric.buildActivity(DistributeGoodsActivity.class).setup().get();
    // The edit tap is made only once the shop name has loaded.
    TestBackend.waitFor(() -> text(shop, R.id.tv_shop_name).length() > 0);
    shop.findViewById(R.id.tv_edit_shop).performClick();
    Activity edit = Screens.next();
    assertEquals(EditShopInfoActivity.class, edit.getClass());
    TestBackend.waitFor(() -> Screens.texts(edit).contains("小李的优选小店"));
    return edit;
  }

  /** Edits the shop name on its own screen and brings it back as that screen's result. */
  private static void editName(Activity edit, String name) {
    edit.findViewById(R.id.rel_shop_name).performClick();
    Activity field = Screens.next();
    assertEquals(EditShopInfoSettingActivity.class, field.getClass());
    // Below, the new name is typed and the save control is taken as child 3 of the field's parent.
    // A change to that layout's child order breaks this helper.
    assertEquals("店名 小李的优选小店", text(field, R.id.tv_title) + " " + text(field, R.id.et_content));
    ((TextView) field.findViewById(R.id.et_content)).setText(name);
    ((ViewGroup) field.findViewById(R.id.et_content).getParent()).getChildAt(3).performClick();
    assertTrue(field.isFinishing());
    // The finished field screen's result code and intent are passed to the edit screen with
    // receiveResult, since Robolectric does not carry a result back on its own.
    shadowOf(edit).receiveResult(field.getIntent(), shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());
  }

  @Test public void shopNameEditedOnItsOwnScreenAndANewHeadImageAreSaved() {
    Activity edit = editShop();
    editName(edit, "小李鲜果铺");
    assertTrue(Screens.texts(edit).contains("小李鲜果铺"));
    // pickPicture supplies a new head image through the head row before the profile is submitted.
    AppScreens.pickPicture(edit, edit.findViewById(R.id.rel_shop_head));
    edit.findViewById(R.id.tv_submit).performClick();
    TestBackend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
    JSONObject store = backend.store().find("keeper_stores", "user_id", "1");
    // After saving, the store row has the new title and an upload path as headimgurl, while
    // introduce and logo hold the values expected here.
    assertEquals("小李鲜果铺|每天新鲜水果|upload/u1.png|seed/qr1.png", store.getString("title") + "|" + store.getString("introduce")
        + "|" + store.getString("headimgurl") + "|" + store.getString("logo"));
  }

  @Test public void emptyShopNameIsRefused() {
    Activity edit = editShop();
    // An empty name still comes back from the field screen. The refusal happens only on submit,
    // and the stored title keeps its old value.
    editName(edit, "");
    edit.findViewById(R.id.tv_submit).performClick();
    TestBackend.waitFor(() -> "店名须为1-20个字".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("小李的优选小店", backend.store().find("keeper_stores", "user_id", "1").getString("title"));
  }

  @Test public void fansShowTheInviteCodeAndBothKindsOfFansAndOpenAFansDetail() {
    Activity fans = AppScreens.open("FANS_MANAGER_ACTIVITY");
    RecyclerView list = listed(fans, 2);
    // The fan count of 2 matches the two rows listed below it.
    assertEquals("A10001 粉丝列表(2)", text(fans, R.id.tv_invite_code) + " " + text(fans, R.id.tv_fans_count));
    // Row 0's buy count 3 and contribution 8.47 reappear on the fan's detail screen, which lists
    // three rows.
    assertEquals("小王 | 专属粉丝 | 2024-04-10 10:00:00 | 3 | 8.47 | ", row(list, 0));
    assertEquals("小赵 | 普通粉丝 | 2024-04-20 15:00:00 | 1 | 0.00 | ", row(list, 1));
    fans.findViewById(R.id.tv_copy).performClick();
    ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    // The copy button puts the invite code as the first item of the primary clip.
    assertEquals("A10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    AppScreens.row(list, 0).performClick();
    Activity detail = Screens.next();
    assertEquals(FansDetailActivity.class, detail.getClass());
    listed(detail, 3);
    assertEquals("粉丝详情", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
    assertEquals("小王 3 8.47", text(detail, R.id.tv_name) + " " + text(detail, R.id.tv_buy_num) + " " + text(detail, R.id.tv_contribute_num));
  }

  @Test public void detailOfSomeoneWhoIsNotYourFanIsRefused() {
    // Id 1 is the logged-in keeper's own id, since the keeper_stores row this user edits has
    // user_id 1. The detail is refused with a toast, and the name stays empty.
    Activity detail = Robolectric.buildActivity(FansDetailActivity.class, new Intent().putExtra("id", "1").putExtra("title", "粉丝详情")).setup().get();
    TestBackend.waitFor(() -> "该用户不是您的粉丝".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("", text(detail, R.id.tv_name));
  }

  @Test public void shopKeepersShowOneOrTwoTiersAndOpenAKeepersDetail() {
    Activity single = AppScreens.open("SHOP_KEEPER_MANAGER_ACTIVITY", "is_super_shop", "1");
    // A count of 1 with is_super_shop set to 1 hides the tier indicator.
    TestBackend.waitFor(() -> text(single, R.id.tv_shop_keeper_count).equals("店主数量1"));
    assertEquals(View.GONE, single.findViewById(R.id.magic_indicator).getVisibility());

    FragmentActivity tiers = AppScreens.open("SHOP_KEEPER_MANAGER_ACTIVITY", "is_super_shop", "2");
    // With is_super_shop set to 2, the screen has tier tabs. Tab type 1 holds the single
    // first-tier keeper, and the tab titles carry the counts 1 and 0.
    RecyclerView first = tab(tiers, 1, 1);
    assertEquals("A10001", text(tiers, R.id.tv_invite_code));
    assertTrue(Screens.texts(tiers), Screens.texts(tiers).contains("一级店主(1) | 二级店主(0)"));
    assertEquals("小张 | 2024-04-12 11:00:00 | 44.80 | ", row(first, 0));
    AppScreens.row(first, 0).performClick();
    Activity detail = Screens.next();
    assertEquals("店主详情", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
    // The keeper detail is taken as loaded once it lists two rows.
    listed(detail, 2);
    assertEquals("小张", text(detail, R.id.tv_name));
  }

  @Test public void invitePageLoadsSharesItsPosterToWeChatAndOpensGoods() {
    String url = backend.baseUrl() + "page/storeShare";
    Activity invite = Robolectric.buildActivity(InviteShopWebActivity.class, new Intent().putExtra("url", url)).setup().get();
    // The WebView is the first child of the webView container, not the container itself.
    WebView web = (WebView) ((ViewGroup) invite.findViewById(R.id.webView)).getChildAt(0);
    assertEquals(url, shadowOf(web).getLastLoadedUrl());
    // The rules button turning visible is the sign that the page has loaded.
    TestBackend.waitFor(() -> invite.findViewById(R.id.btn_rules).getVisibility() == View.VISIBLE);

    // The client's link handler is called directly with crafted URLs, where true means the app
    // handles the link itself. A URL holding invitActionShare opens a share dialog with two rows,
    // and one with goodsId=101 starts the product detail for id 101.
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?a=1&invitActionShare"));
    assertEquals(2, rows(ShadowDialog.getLatestDialog().findViewById(R.id.rv_view)));
    assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "?goodsId=101"));
    Intent goods = shadowOf(app).getNextStartedActivity();
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_PRODUCT_DETAIL").getName(), goods.getComponent().getClassName());
    assertEquals("101", goods.getStringExtra("id"));
  }
}
