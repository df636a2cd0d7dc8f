/*
 * Drives the group-buy detail, flash-sale list and group-buy list screens under Robolectric
 * against a backend started fresh for each test, then checks what the screens show, which activity
 * they start and what the backend store holds afterwards. Each test polls with TestBackend.waitFor
 * before reading views, because lists and detail fields fill in only after their responses arrive.
 * The helpers text, rows and sale read views by id and count adapter rows. Several tests change
 * the store before or while a screen is open, to reach an expired group, a failed page load and
 * rows recycled from sold-out goods.
 */
package org.dalvonia.activityentrancemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fyp.routeapi.RouteManager;

import java.time.Duration;

import org.dalvonia.activityentrancemodule.activity.SeckillProductListActivity;
import org.dalvonia.activityentrancemodule.activity.SpellGroupListActivity;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.http.NetworkHelper;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The group-buy detail, flash sales, group-buy goods. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyAndFlashSaleTest {
  /**
   * The application is used to read the next started activity through its shadow and to resolve
   * colors and routes.
   */
  private final android.app.Application app = RuntimeEnvironment.getApplication();
  private BackendServer backend;

  /**
   * Every screen here loads as the user whose token is saved for this phone number.
   */
  @Before public void setUp() {
    backend = TestBackend.start();
    DisplayUtils.saveToken(app, Store.tokenFor("13800000001"));
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /**
   * Returning -1 for a missing list or adapter keeps a wait condition false until both exist, and
   * tells "not built yet" apart from an empty list of 0.
   */
  private static int rows(RecyclerView list) {
    return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  @Test public void openGroupShowsItsMembersCountdownAndLetsAnotherUserJoin() {
    Activity detail = AppScreens.open("GROUP_DETAIL_ACTIVITY", "id", "1009");
    View page = detail.getWindow().getDecorView();
    // The operation button is looked up only after the detail has been bound, so the reads below
    // never see an unfilled page.
    TestBackend.waitFor(() -> page.findViewById(R.id.tv_center_operation) != null);
    // Joining two labels with a space lets one assertion check the goods title and the group size
    // together.
    assertEquals("新鲜红富士苹果 5斤装 3人团", text(page, R.id.tv_goods_title) + " " + text(page, R.id.tv_group_num));
    assertEquals("拼团中，还差 2 人拼团成功", text(page, R.id.tv_center_status_left) + " " + text(page, R.id.tv_center_status)
        + " " + text(page, R.id.tv_center_status_right));
    // The avatar list has three rows for this three-person group even though two places are still
    // open.
    assertEquals(3, rows(page.findViewById(R.id.rv_head_list)));
    long left = ((CountdownView) page.findViewById(R.id.ct_time)).getRemainTime();
    // The remaining time must lie in the 23rd hour: above 22 × 3,600,000 = 79,200,000 ms and at
    // most 82,800,000 ms. The value itself is the failure message, so a miss shows how far off it
    // was.
    assertTrue(String.valueOf(left), left > 22 * 3600_000L && left <= 23 * 3600_000L);
    TextView join = page.findViewById(R.id.tv_center_operation);
    assertEquals("一键参团", join.getText().toString());
    AppScreens.tapLater(join);
    // Joining does not happen on this page: the tap starts the product detail, and the extras
    // carry what that screen needs to join.
    Intent product = shadowOf(app).getNextStartedActivity();
    // The expected class comes from the route registry, so the check follows whatever class is
    // registered under that route name.
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_PRODUCT_DETAIL").getName(), product.getComponent().getClassName());
    // The product id is 101 and group_id is 1, which is not the 1009 the detail was opened with.
    assertEquals("101 1", product.getStringExtra("id") + " " + product.getStringExtra("group_id"));
  }

  /** The goods list of the flash-sale tab with this "status", once it holds count rows. */
  private static RecyclerView sale(FragmentActivity screen, String status, int count) {
    // A lambda can only capture effectively final locals, so a one-slot array carries the found
    // list out of the wait condition.
    RecyclerView[] list = new RecyclerView[1];
    TestBackend.waitFor(() -> {
      // Each poll scans all fragments again, because the tab pages and their views may not exist
      // yet. The page whose "status" argument matches and that has a view supplies the list.
      for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
        if (page.getArguments() != null && status.equals(page.getArguments().getString("status")) && page.getView() != null) {
          list[0] = page.getView().findViewById(R.id.recycler_view);
        }
      }
      // Waiting for the exact count, not just for a list, keeps callers from reading rows before
      // the load has finished.
      return rows(list[0]) == count;
    });
    return list[0];
  }

  @Test public void flashSalesListTheRunningSaleAndARemindCanBeSetForTheNextOne() {
    // setup() takes the activity through create, start and resume, so the first tab begins loading
    // at once.
    FragmentActivity sales = Robolectric.buildActivity(SeckillProductListActivity.class).setup().get();
    // The running-sale tab (status "1") must hold two rows, and row 1 is the goods checked here.
    View running = AppScreens.row(sale(sales, "1", 2), 1);
    assertEquals("竹制砧板 ¥15.00 抢光了", text(running, R.id.title) + " " + text(running, R.id.tvmPrice) + " " + text(running, R.id.tv_btn));
    ((ViewPager) sales.findViewById(R.id.view_pager)).setCurrentItem(1);
    // The reminder row is read from the status "0" tab, which holds one row, after the pager has
    // moved to it.
    TextView remind = AppScreens.row(sale(sales, "0", 1), 0).findViewById(R.id.tv_btn);
    assertEquals("提醒我", remind.getText().toString());
    AppScreens.tapLater(remind);
    // The button text and the stored reminder are checked only after the success toast appears,
    // because both change when the response arrives.
    TestBackend.waitFor(() -> "设置成功，开抢前将提醒您".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("取消提醒", remind.getText().toString());
    // One row in seckill_reminders shows that the tap reached the backend and was not only a label
    // change.
    assertEquals(1, backend.store().table("seckill_reminders").size());
  }

  @Test public void groupBuyGoodsAreListedWithTheRuleLink() {
    Activity groups = Robolectric.buildActivity(SpellGroupListActivity.class).setup().get();
    RecyclerView list = groups.findViewById(R.id.recycler_view);
    // Three rows: row 0 holds the rule link and rows 1 and 2 are goods.
    TestBackend.waitFor(() -> rows(list) == 3);
    // texts gathers every label of the row, so contains checks title, price and sold count without
    // knowing their view ids.
    String first = AppScreens.texts(AppScreens.row(list, 1));
    assertTrue(first, first.contains("新鲜红富士苹果 5斤装") && first.contains("¥24.90") && first.contains("已拼12件"));
    assertEquals("抢光了", text(AppScreens.row(list, 2), R.id.tv_right));
    AppScreens.row(list, 0).findViewById(R.id.tv_rule).performClick();
    Intent rule = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivityWeb.class.getName(), rule.getComponent().getClassName());
    // The rule page address is built from the backend's base URL, so it follows whichever server
    // the test started.
    assertEquals(backend.baseUrl() + "page/groupRule", rule.getStringExtra("url"));
  }

  @Test public void theOpenGroupsPageIsBuiltOnceMoreWhenItsCountdownEnds() {
    Activity detail = AppScreens.open("GROUP_DETAIL_ACTIVITY", "id", "1009");
    TestBackend.waitFor(() -> detail.findViewById(R.id.tv_center_operation) != null);
    // the group's time runs out while the page is open
    Store.current().table("group_records").getJSONObject(0).put("expire_at", System.currentTimeMillis() / 1000);
    // The clock moves past the countdown's remaining time plus one second, so the countdown
    // finishes and the page loads again.
    ShadowSystemClock.advanceBy(Duration.ofMillis(((CountdownView) detail.findViewById(R.id.ct_time)).getRemainTime() + 1000));
    TestBackend.waitFor(() -> Screens.texts(detail).contains("拼团失败，款项将原路退回"));
    // Three children after the reload show that the sections were replaced, not added a second
    // time.
    assertEquals(3, ((ViewGroup) detail.findViewById(R.id.ll_content)).getChildCount());
    TestBackend.settle();
  }

  @Test public void aGroupBuyPageWhoseLoadFailedIsAskedForAgainAndItsRowsAreShown() {
    // Nine more group activities on top of the two seeded goods give eleven goods. The first page
    // fills 11 rows (the rule header and ten goods), and page 2 must bring the twelfth row.
    for (int i = 0; i < 9; i++) {
      Store.current().insert("group_activities", new JSONObject().fluentPut("goods_id", "106").fluentPut("price", "35.00")
          .fluentPut("group_num", "2").fluentPut("hours", "24").fluentPut("stock", "10").fluentPut("sales", "0"));
    }
    Activity groups = Robolectric.buildActivity(SpellGroupListActivity.class).setup().get();
    RecyclerView list = groups.findViewById(R.id.recycler_view);
    RefreshLayout refresh = groups.findViewById(R.id.refresh_layout);
    TestBackend.waitFor(() -> rows(list) == 11);
    // While the store's lock is held, the scroll to the bottom starts loading page 2. cancelAll on
    // the shared HTTP client's dispatcher then cancels that call, so the load fails.
    synchronized (backend.store()) { // the connection drops before the stand-in answers page 2
      list.scrollBy(0, 100_000);
      assertTrue(refresh.isLoading());
      NetworkHelper.getClient().dispatcher().cancelAll();
    }
    // After the failed load, loading stops and the list keeps its 11 rows with nothing added.
    TestBackend.waitFor(() -> !refresh.isLoading());
    assertEquals(11, rows(list));
    // Scrolling up a little and then back to the bottom triggers loading more again. This time the
    // request goes through and adds the twelfth row.
    list.scrollBy(0, -100);
    list.scrollBy(0, 100_000);
    TestBackend.waitFor(() -> !refresh.isLoading());
    assertEquals(12, rows(list));
    TestBackend.settle();
  }

  @Test public void buyButtonsScrolledIntoRowsThatShowedSoldOutGoodsAreNotGrey() {
    // six sold-out goods before the sale's own two, and two more on sale after them
    JSONArray goods = Store.current().table("seckill_activities").getJSONObject(0).getJSONArray("goods");
    // Rows with i below 6 go to index 0, each in front of the last, and all have stock "0". Rows 6
    // and 7 go to the end with stock "5". That makes 2 + 8 = 10 goods, and the last two are at
    // positions 8 and 9.
    for (int i = 0; i < 8; i++) {
      JSONObject row = new JSONObject().fluentPut("id", "9" + i).fluentPut("goods_id", "106").fluentPut("price", "19.90")
          .fluentPut("stock", i < 6 ? "0" : "5").fluentPut("sale_num", "3");
      goods.add(i < 6 ? 0 : goods.size(), row);
    }
    FragmentActivity sales = Robolectric.buildActivity(SeckillProductListActivity.class).setup().get();
    RecyclerView list = sale(sales, "1", 10);
    // Scrolling to the end binds positions 8 and 9 into row views that first showed sold-out
    // goods. So their label and background must be reset, not carried over.
    list.scrollBy(0, 100_000);
    for (int position = 8; position <= 9; position++) {
      TextView buy = AppScreens.row(list, position).findViewById(R.id.tv_btn);
      assertEquals("赚1.99", buy.getText().toString());
      // The button background must be the app's home color, the color of a button still on sale.
      assertEquals(app.getColor(R.color.app_home_color), ((GradientDrawable) buy.getBackground()).getColor().getDefaultColor());
    }
    TestBackend.settle();
  }
}
