/*
 * Robolectric tests of the shop dashboard, its stats web page, and the company home page with its
 * menu, contact card and album, run against the test backend. Some tests log in as the owner and
 * others as a second user, so owner-only controls and a visitor's favourite toggle can both be
 * checked. Screens open by route name through AppScreens, and the activity a tap starts is read
 * from the recorded started intents.
 */
package org.dalvonia.merchantmodule;

import static org.dalvonia.merchantmodule.MerchantUi.await;
import static org.dalvonia.merchantmodule.MerchantUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.fyp.routeapi.RouteManager;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.activity.ActivityApplyCompany;
import org.dalvonia.merchantmodule.activity.ActivityCompanyContactMy;
import org.dalvonia.merchantmodule.activity.ActivityCompanyPhoto;
import org.dalvonia.merchantmodule.activity.ActivityMyShopWithdrawal;
import org.dalvonia.merchantmodule.activity.ActivityOrderManager;
import org.dalvonia.merchantmodule.activity.ActivityProductManageComment;
import org.dalvonia.merchantmodule.activity.ActivityProductManageGroupSetting;
import org.dalvonia.merchantmodule.activity.ActivityProductManageNew;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shop dashboard, its stats page and the company home page. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

  /**
   * Only the backend starts here; each test logs in as the user it needs.
   */
  @Before public void started() {
    TestBackend.start();
  }

  @Test public void dashboardShowsTheShopAndEachGridCellOpensItsScreen() {
    MerchantUi.loginAs(MerchantUi.OWNER);
    Activity dashboard = AppScreens.open("ACTIVITY_SHOP_MANAGEMENT");
    RecyclerView grid = dashboard.findViewById(R.id.rv_view);
    // The grid must hold exactly 8 cells before any is tapped.
    TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);
    assertEquals("小李的水果铺", ((TextView) dashboard.findViewById(R.id.tv_username)).getText().toString());
    List<String> opened = new ArrayList<>();
    for (int i = 0; i < 8; i++) {
      // Each tap starts one activity; its class is taken from the application's next started
      // intent, in grid order.
      AppScreens.tapLater(AppScreens.row(grid, i));
      opened.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
    // The company home class is looked up through the router by its route name.
    Class<?> home = RouteManager.getInstance(dashboard).getRouteClass("ACTIVITY_COMPANY_HOME");
    // The expected classes follow the order of the eight cells.
    assertEquals(String.join(",", ActivityProductManageNew.class.getName(), ActivityOrderManager.class.getName(),
        ActivityMyShopWithdrawal.class.getName(), ActivityProductManageComment.class.getName(), home.getName(),
        ActivityApplyCompany.class.getName(), ActivityProductManageGroupSetting.class.getName(), ActivityWeb.class.getName()),
        String.join(",", opened));
  }

  private static String fetch(String url) throws java.io.IOException {
    // Reads the whole response as UTF-8, to fetch the pages the web view was asked to load.
    try (java.io.InputStream in = new java.net.URL(url).openStream()) {
      return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
  }

  @Test public void statsTileOpensThePageOfTheShopsPaidOrdersOnceTheLinkBringsTheToken() throws Exception {
    MerchantUi.loginAs(MerchantUi.OWNER);
    Activity dashboard = AppScreens.open("ACTIVITY_SHOP_MANAGEMENT");
    RecyclerView grid = dashboard.findViewById(R.id.rv_view);
    TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8);
    // Cell 7, the last one, opens the web screen, whose WebView is the first child of the webView
    // container.
    AppScreens.tapLater(AppScreens.row(grid, 7));
    WebView web = (WebView) ((ViewGroup) Screens.next().findViewById(R.id.webView)).getChildAt(0);
    // The first loaded page must carry a link, and its href is taken with a regex.
    java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]+)\"").matcher(fetch(shadowOf(web).getLastLoadedUrl()));
    assertTrue(link.find());
    // Passing the link to the web view client makes the web view load the stats page, whose URL is
    // then fetched.
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
    String page = fetch(shadowOf(web).getLastLoadedUrl());
    // The page must show the shop name, one day's row and the total row; the page text is the
    // failure message.
    assertTrue(page, page.contains("<h1>小李的水果铺</h1>") && page.contains("<tr><td>2024-05-07</td><td>1</td><td>31.60</td></tr>")
        && page.contains("<tr><td>合计</td><td>4</td><td>146.20</td></tr>"));
  }

  @Test public void companyHomeShowsTheShopItsCouponsAndGoodsAndTheFavouriteToggles() {
    // A second user, not the owner, so the shop can be added to and removed from favourites.
    MerchantUi.loginAs("13800000002");
    Activity home = AppScreens.open("ACTIVITY_COMPANY_HOME", "id", "1");
    TextView collect = home.findViewById(R.id.tv_collect);
    await(home, "小李的水果铺");
    await(home, "新鲜红富士苹果 5斤装");
    assertTrue(texts(home), texts(home).contains("产地直采的新鲜水果"));
    RecyclerView coupons = home.findViewById(R.id.rv_discount_coupon);
    TestBackend.waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() == 2);
    // The first tap must change this text, add one shop favourite of user 2 for shop 1, and the
    // second tap must restore it.
    String before = collect.getText().toString();
    AppScreens.tapLater(collect);
    TestBackend.waitFor(() -> !collect.getText().toString().equals(before));
    assertEquals("已收藏", collect.getText().toString());
    assertEquals(1, Store.current().where("favorites", "user_id", "2").stream().filter(f -> "1".equals(f.getString("target_id")) && "shop".equals(f.getString("type"))).count());
    AppScreens.tapLater(collect);
    TestBackend.waitFor(() -> collect.getText().toString().equals(before));
  }

  /** The company menu's contact card or album (extras as PopupwindowCompanyHomeNewAdapter sends them), once loaded. */
  private static View editButton(Class<? extends Activity> screen) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "1").putExtra("url", "");
    Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
    RecyclerView photos = shown.findViewById(R.id.rvPhoto);
    // The album has a photo list and counts as loaded at two photos; the contact card has no such
    // list and counts as loaded once its address shows.
    TestBackend.waitFor(() -> photos != null ? photos.getAdapter().getItemCount() == 2 : texts(shown).contains("南京东路1号"));
    return shown.findViewById(R.id.toButton);
  }

  @Test public void onlyTheOwnerSeesTheEditButtonOfTheContactCardAndAlbum() {
    MerchantUi.loginAs("13800000002");
    // For the second user the edit button is gone on both screens; for the owner it shows the edit
    // label on the card and is shown on the album.
    assertEquals(View.GONE, editButton(ActivityCompanyContactMy.class).getVisibility());
    assertEquals(View.GONE, editButton(ActivityCompanyPhoto.class).getVisibility());
    MerchantUi.loginAs(MerchantUi.OWNER);
    assertEquals("编辑", ((TextView) editButton(ActivityCompanyContactMy.class)).getText().toString());
    assertTrue(editButton(ActivityCompanyPhoto.class).isShown());
  }

  @Test public void companyHomeTopBarMenuOpensTheContactCard() {
    MerchantUi.loginAs("13800000002");
    Activity home = AppScreens.open("ACTIVITY_COMPANY_HOME", "id", "1");
    await(home, "小李的水果铺");
    home.findViewById(R.id.img_more).performClick();
    // The menu is the latest popup window the application recorded.
    PopupWindow menu = shadowOf(home.getApplication()).getLatestPopupWindow();
    TestBackend.waitFor(() -> AppScreens.texts(menu.getContentView()).contains("联系我们"));
    MerchantUi.tap(menu.getContentView(), "联系我们");
    // Tapping the item must close the menu before the contact card opens.
    assertFalse(menu.isShowing());
    Activity card = Robolectric.buildActivity(ActivityCompanyContactMy.class, shadowOf(home).getNextStartedActivity()).setup().get();
    await(card, "南京东路1号");
  }
}
