/*
 * Drives the coupon and points screens under Robolectric against a local test backend: each test
 * opens a screen by route name, waits for its lists to fill from the server, acts on rows and
 * checks both the views and the backend's store. Before each test the backend is started and a
 * token for a seeded account is saved, so requests run as that user unless a test clears it.
 */
package org.dalvonia.activityentrancemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import java.io.IOException;
import java.net.ServerSocket;

import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.other.ApiConfig;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Claiming a shop's coupon, my coupons, my points. */
@RunWith(RobolectricTestRunner.class)
public class CouponAndScoreTest {
  private BackendServer backend;

  @Before public void setUp() {
    backend = TestBackend.start();
    // Saving the token before any screen opens makes every request carry that account.
    DisplayUtils.saveToken(RuntimeEnvironment.getApplication(), Store.tokenFor("13800000001"));
  }

  private static int rows(RecyclerView list) {
    // -1 for a missing list or adapter keeps waitFor polling, so "not loaded yet" is told apart
    // from an empty list.
    return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  /** The list of the tab whose fragment has argument key = value, once it holds count rows. */
  private static RecyclerView tab(FragmentActivity screen, String key, String value, int listId, int count) {
    RecyclerView[] list = new RecyclerView[1];
    // Fragments are scanned again on each poll because pager pages and their views appear later;
    // if several fragments match, the last one's list is used.
    TestBackend.waitFor(() -> {
      for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
        if (page.getArguments() != null && value.equals(page.getArguments().getString(key)) && page.getView() != null) {
          list[0] = page.getView().findViewById(listId);
        }
      }
      return rows(list[0]) == count;
    });
    return list[0];
  }

  @Test public void claimedShopCouponIsListedUnderUnusedCoupons() {
    Activity shop = AppScreens.open("ACTIVITY_DISCOUNT_COUPON", "company_id", "1");
    RecyclerView coupons = shop.findViewById(R.id.recycler_view);
    TestBackend.waitFor(() -> rows(coupons) == 2);
    View first = AppScreens.row(coupons, 0);
    // The shop's second coupon shows no claim button, so only the first can be claimed.
    assertEquals(View.GONE, AppScreens.row(coupons, 1).findViewById(R.id.btn_get).getVisibility());
    first.findViewById(R.id.btn_get).performClick();
    TestBackend.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    // After the claim the same row's button shows the claimed label in place of the claim action.
    assertEquals("已领取", ((TextView) first.findViewById(R.id.btn_get)).getText().toString());

    FragmentActivity mine = AppScreens.open("ACTIVITY_MY_COUPON");
    // The claimed coupon appears first in the my-coupons tab whose fragment has type 1, which must
    // hold two rows.
    String row = AppScreens.texts(AppScreens.row(tab(mine, "type", "1", R.id.list, 2), 0));
    assertTrue(row, row.contains("全店满30减3") && row.contains("满30元可用"));
  }

  @SuppressWarnings("unchecked")
  @Test public void aClaimedCouponScrolledBackIntoViewCannotBeClaimedAgain() {
    Activity shop = AppScreens.open("ACTIVITY_DISCOUNT_COUPON", "company_id", "1");
    RecyclerView coupons = shop.findViewById(R.id.recycler_view);
    TestBackend.waitFor(() -> rows(coupons) == 2);
    AppScreens.row(coupons, 0).findViewById(R.id.btn_get).performClick();
    TestBackend.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
    RecyclerView.ViewHolder holder = coupons.findViewHolderForAdapterPosition(0);
    ((RecyclerView.Adapter<RecyclerView.ViewHolder>) coupons.getAdapter()).onBindViewHolder(holder, 0);
    assertFalse(holder.itemView.findViewById(R.id.btn_get).isClickable());
  }

  @Test public void pointsShowTheTotalAndEachTabListsItsRecords() {
    FragmentActivity score = AppScreens.open("ACTIVITY_MY_SCORE");
    // Waits for the total from the server before checking the tabs.
    TestBackend.waitFor(() -> "320".equals(((TextView) score.findViewById(R.id.tv_score)).getText().toString()));
    assertEquals("积分抵扣 | -30 | ", AppScreens.texts(AppScreens.row(tab(score, "id", "0", R.id.recycler_view, 4), 0)));
    ((ViewPager) score.findViewById(R.id.view_pager)).setCurrentItem(1);
    assertEquals("评价奖励 | +50 | ", AppScreens.texts(AppScreens.row(tab(score, "id", "1", R.id.recycler_view, 3), 0)));
  }

  @Test public void pointsTabsAnsweredWithoutALoginStopTheirSpinnerWithoutCrashing() {
    // Without saved login info the tabs get the server's not-logged-in answer; the test waits for
    // an empty list, the refresh spinner to stop and no open dialog.
    DisplayUtils.clearUserInfo(RuntimeEnvironment.getApplication());
    FragmentActivity score = AppScreens.open("ACTIVITY_MY_SCORE");
    RecyclerView records = tab(score, "id", "0", R.id.recycler_view, 0);
    TestBackend.waitFor(() -> !((RefreshLayout) records.getParent()).isRefreshing());
    TestBackend.settle();
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test public void pointsScreenThatCannotReachTheServerTakesItsProgressDown() throws IOException {
    // The socket takes a free port and is closed at once, so every request to that port is refused
    // and the screen takes its failure path.
    try (ServerSocket closed = new ServerSocket(0)) {
      ApiConfig.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
    }
    AppScreens.open("ACTIVITY_MY_SCORE");
    // The progress dialog must close after the failed request; settle lets pending work finish so
    // a crash would surface in this test.
    TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    TestBackend.settle();
  }

  @Test public void couponThatRanOutBeforeTheTapIsShownUsedUpAndNotClaimed() {
    Activity shop = AppScreens.open("ACTIVITY_DISCOUNT_COUPON", "company_id", "2");
    RecyclerView coupons = shop.findViewById(R.id.recycler_view);
    TestBackend.waitFor(() -> rows(coupons) == 1);
    // Marks coupon 3 as fully received after the list has loaded, so the row still offers a claim
    // that the server will refuse.
    backend.store().find("shop_coupons", "id", "3").put("received", "50");
    View row = AppScreens.row(coupons, 0);
    row.findViewById(R.id.btn_get).performClick();
    TestBackend.waitFor(() -> "优惠券已抢光".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(View.GONE, row.findViewById(R.id.btn_get).getVisibility());
    assertEquals(View.VISIBLE, row.findViewById(R.id.rl_img).getVisibility());
    // The coupons table still holds the two rows it had, so the refused claim stored nothing.
    assertEquals(2, backend.store().table("coupons").size());
  }
}
