/*
 * Robolectric tests drive the keeper module's commission screens against the test backend, which
 * is started before each test with the saved token of one phone number. Each screen is opened by
 * route name or built directly. The next screen is followed through Screens.next or the shadow
 * application's started intents, and results are read from view texts and list rows. Expected
 * figures come from the backend's seed data plus rows a test inserts into its store, so they tie
 * together across tests: the 36.20 that can be withdrawn reappears in the withdrawal hint, the
 * 10.38 rest on the pending screen, and the 1.58 loss on the total earnings screen.
 */
package org.dalvonia.hdmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSON;
import com.fyp.routeapi.RouteManager;

import org.dalvonia.hdmodule.activity.ActivityMyPaymentDetails;
import org.dalvonia.hdmodule.activity.ActivityMyWithdrawalsLogs;
import org.dalvonia.hdmodule.activity.HomeStoreNoActivity;
import org.dalvonia.hdmodule.activity.SaleRecordActivity;
import org.dalvonia.hdmodule.activity.TotalEarningsActivity;
import org.dalvonia.hdmodule.activity.WaitEnterAccountActivity;
import org.dalvonia.hdmodule.activity.WaitEnterAccountHelpActivity;
import org.dalvonia.hdmodule.activity.WithdrawActivity;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.ThirdLoginActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Commission, its details, withdrawal and records, the upgrade store; earnings. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest {
  private final android.app.Application app = RuntimeEnvironment.getApplication();
  private BackendServer backend;

  @Before public void setUp() {
    backend = TestBackend.start();
    // The token is saved before any screen opens, so screens load as this user. Rows the tests
    // insert with user_id 1 appear on this user's screens.
    DisplayUtils.saveToken(app, Store.tokenFor("13800000001"));
  }

  /**
   * The cast is unchecked, so an id whose view is not a TextView fails with a ClassCastException
   * instead of an assertion message.
   */
  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static int rows(RecyclerView list) {
    // -1 stands for a list whose adapter is not set yet, so a wait for an expected count of 0
    // cannot pass before any data is bound.
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  /** The screen's list once it holds count rows; the texts of its rows, in order. */
  private static String listed(Activity screen, int count) {
    // The condition is an exact count, so a list that grows past count never meets it. Each row's
    // texts are followed by a newline, which is why every expected listing ends in \n.
    RecyclerView list = screen.findViewById(R.id.list);
    TestBackend.waitFor(() -> rows(list) == count);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < count; i++) {
      out.append(AppScreens.texts(AppScreens.row(list, i))).append("\n");
    }
    return out.toString();
  }

  private static Activity commission() {
    Activity screen = AppScreens.open("ACTIVITY_MINE_COMMISSION");
    // The unwithdrawn amount reaching ¥ 36.20 is taken as the sign that the commission data has
    // loaded, so every test built on this helper depends on that seeded balance.
    TestBackend.waitFor(() -> text(screen, R.id.tv_commission_unwithdrawals).equals("¥ 36.20"));
    return screen;
  }

  @Test public void commissionShowsItsAmountsAndItsDetailsListTheSettledEntries() {
    Activity screen = commission();
    // The four amounts are joined into one string, so a single failure shows all of them. The rest
    // of 10.38 matches the pending screen's total, and the loss of 1.58 matches the expired order
    // on the total earnings screen.
    assertEquals("¥  9.68|¥ 0.00|¥ 10.38|¥ 1.58", text(screen, R.id.tv_commission_withdraw) + "|" + text(screen, R.id.tv_commission_transfer)
        + "|" + text(screen, R.id.tv_commission_rest) + "|" + text(screen, R.id.tv_commission_loss));
    AppScreens.tapLater(screen.findViewById(R.id.tv_payment_details));
    Activity details = Screens.next();
    assertEquals(ActivityMyPaymentDetails.class, details.getClass());
    // Only the two settled entries are listed, newest first. Their 5.98 and 39.90 are the
    // commissions of the 59.80 and 399.00 sales on the monthly sales screen.
    assertEquals("销售佣金 | +5.98 | 2024-05-04 10:00:00 | 小王 | \n销售佣金 | +39.90 | 2024-04-12 12:00:00 | 小张 | \n", listed(details, 2));
  }

  @Test public void weChatWithdrawalAfterAuthorizingIsListedInTheRecordsUnderReview() {
    Activity screen = commission();
    AppScreens.tapLater(screen.findViewById(R.id.tv_withdraw));
    Activity withdraw = Screens.next();
    assertEquals(WithdrawActivity.class, withdraw.getClass());
    // The hint names the same 36.20 that the commission screen shows. Waiting for it also makes
    // sure the amount field exists before the clicks below.
    TestBackend.waitFor(() -> withdraw.findViewById(R.id.et_amount) != null
        && "本次最多提现36.20元".equals(String.valueOf(((TextView) withdraw.findViewById(R.id.et_amount)).getHint())));
    withdraw.findViewById(R.id.tv_authorize).performClick();
    // The authorize click starts the third-party login for a result. The test answers that request
    // itself with RESULT_OK and a "data" extra holding an openid, so no login screen actually
    // runs.
    Intent signIn = shadowOf(withdraw).getNextStartedActivityForResult().intent;
    assertEquals(ThirdLoginActivity.class.getName(), signIn.getComponent().getClassName());
    shadowOf(withdraw).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("data", "{\"openid\":\"wx-1\"}"));
    // The authorize button turning GONE shows the answer was accepted. Withdrawing before that
    // point is refused, as the unauthorized test below shows.
    TestBackend.waitFor(() -> withdraw.findViewById(R.id.tv_authorize).getVisibility() == View.GONE);
    // Withdraw all copies the full 36.20 into the field. The test then overwrites it with 20, so
    // the new record's amount can be told apart from the existing 9.68 one.
    withdraw.findViewById(R.id.tv_withdraw_all).performClick();
    assertEquals("36.20", text(withdraw, R.id.et_amount));
    ((TextView) withdraw.findViewById(R.id.et_amount)).setText("20");
    withdraw.findViewById(R.id.tv_withdraw).performClick();
    // The withdrawal screen finishing after submit is the success signal, and the toast text is
    // checked with it.
    TestBackend.waitFor(withdraw::isFinishing);
    assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

    AppScreens.tapLater(screen.findViewById(R.id.tv_withdrawals_log));
    Activity records = Screens.next();
    assertEquals(ActivityMyWithdrawalsLogs.class, records.getClass());
    String rows = listed(records, 2);
    // The new 20.00 row only has to be present, while the settled 9.68 row must be last, so the
    // new request is expected above it.
    assertTrue(rows, rows.contains("¥20.00 | 审核中 | \n") && rows.endsWith("¥9.68 | 已到账 | \n"));
    // Here the first amount equals the settled 9.68 row and the second the 20.00 under review. In
    // the shop-records test, one row under review and none settled give 0.00 and 50.00.
    assertEquals("9.68 20.00", text(records, R.id.tv_first_amount) + " " + text(records, R.id.tv_second_amount));
  }

  @Test public void withdrawalShowsItsRulePageAndToAnUnauthorizedWeChatIsRefused() {
    // The screen is built directly rather than reached from the commission screen, and WeChat is
    // never authorized.
    Activity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
    // the rule link and the authorize button work once the withdrawal info has loaded (its description shows)
    TestBackend.waitFor(() -> withdraw.findViewById(R.id.tv_description) != null
        && ((TextView) withdraw.findViewById(R.id.tv_description)).length() > 0
        && withdraw.findViewById(R.id.tv_authorize).getVisibility() == View.VISIBLE);
    withdraw.findViewById(R.id.tv_withdraw_info).performClick();
    Intent rule = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivityWeb.class.getName(), rule.getComponent().getClassName());
    // The rule page's URL is the backend's base URL plus page/withdrawRule, handed to ActivityWeb
    // in its "url" extra.
    assertEquals(backend.baseUrl() + "page/withdrawRule", rule.getStringExtra("url"));
    ((TextView) withdraw.findViewById(R.id.et_amount)).setText("10");
    withdraw.findViewById(R.id.tv_withdraw).performClick();
    // The refusal arrives as a toast, and the screen stays open.
    TestBackend.waitFor(() -> "请先授权微信".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(withdraw.isFinishing());
    // The withdrawals table still holding one row shows that the refused submit stored nothing.
    assertEquals(1, backend.store().table("withdrawals").size());
  }

  @Test public void shopWithdrawalRecordsAsTheMerchantScreensOpenThemListOnlyShopWithdrawals() {
    // The inserted row is a shop withdrawal for user 1. The records screen opened with urlshop set
    // to 2 lists it alone, even though the table also holds the user's seeded withdrawal seen in
    // the WeChat test.
    backend.store().insert("withdrawals", JSON.parseObject("{\"user_id\":\"1\",\"kind\":\"shop\",\"commission\":\"50.00\","
        + "\"withdrawal_type\":\"2\",\"status\":\"审核中\",\"remark\":\"\",\"created_at\":\"2024-05-10 09:00:00\"}"));
    Activity records = AppScreens.open("ACTIVITY_MY_WITHDRAW_LOGS", "urlshop", "2");
    assertEquals("2024-05-10 09:00:00 | ¥50.00 | 审核中 | \n", listed(records, 1));
    // No settled shop withdrawal gives a first amount of 0.00, and the single 50.00 row under
    // review gives the second.
    assertEquals("0.00 50.00", text(records, R.id.tv_first_amount) + " " + text(records, R.id.tv_second_amount));
  }

  @Test public void aRejectedWithdrawalShowsTheReasonTheBackendGives() {
    backend.store().insert("withdrawals", JSON.parseObject("{\"user_id\":\"1\",\"kind\":\"shop\",\"commission\":\"50.00\","
        + "\"withdrawal_type\":\"2\",\"status\":\"已驳回\",\"remark\":\"银行卡号有误\",\"created_at\":\"2024-05-10 09:00:00\"}"));
    Activity records = AppScreens.open("ACTIVITY_MY_WITHDRAW_LOGS", "urlshop", "2");
    // A rejected row shows a fourth text after its status: the remark stored on the row.
    assertEquals("2024-05-10 09:00:00 | ¥50.00 | 已驳回 | 银行卡号有误 | \n", listed(records, 1));
  }

  @Test public void frozenKeeperIsSentToTheUpgradeStoreWithItsGoodsRuleAndUpgradeEntry() {
    // A refunded order of goods 107 for this user, inserted before the commission screen opens,
    // makes that screen raise a ConfirmDialog. Goods 107 is the same id the upgrade entry opens at
    // the end of this test.
    backend.store().insert("orders", JSON.parseObject("{\"user_id\":\"1\",\"shop_id\":\"1\",\"status\":\"refunded\",\"pay_status\":\"1\","
        + "\"total\":\"399.00\",\"created_at\":\"2024-05-09 10:00:00\",\"goods\":[{\"goods_id\":\"107\",\"num\":\"1\",\"price\":\"399.00\"}]}"));
    AppScreens.open("ACTIVITY_MINE_COMMISSION");
    TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    Activity store = Screens.next();
    assertEquals(HomeStoreNoActivity.class, store.getClass());
    TestBackend.waitFor(() -> text(store, R.id.tv_username).equals("小李"));
    // The upgrade store is checked for three goods rows and a visible floating entry once the
    // keeper's name has loaded.
    assertEquals(3, rows(store.findViewById(R.id.rv_goods)));
    assertEquals(View.VISIBLE, store.findViewById(R.id.iv_floating).getVisibility());

    store.findViewById(R.id.tv_rule).performClick();
    Intent rule = shadowOf(app).getNextStartedActivity();
    assertEquals(ActivityWeb.class.getName(), rule.getComponent().getClassName());
    // The keeper rule page is the base URL plus page/keeperRule.
    assertEquals(backend.baseUrl() + "page/keeperRule", rule.getStringExtra("url"));
    AppScreens.tapLater(store.findViewById(R.id.iv_product_entry));
    Intent upgrade = shadowOf(app).getNextStartedActivity();
    // The upgrade entry starts whatever class the router has registered under
    // ACTIVITY_PRODUCT_DETAIL, with id 107, the goods of the inserted refunded order.
    assertEquals(RouteManager.getInstance(app).getRouteClass("ACTIVITY_PRODUCT_DETAIL").getName(), upgrade.getComponent().getClassName());
    assertEquals("107", upgrade.getStringExtra("id"));
  }

  @Test public void monthlySalesListTheInvitedUsersOrders() {
    Activity sales = Robolectric.buildActivity(SaleRecordActivity.class).setup().get();
    // Each sale's commission is a tenth of its amount: 24.90 gives 2.49, 49.00 gives 4.90, 59.80
    // gives 5.98 and 399.00 gives 39.90. Rows run newest first.
    assertEquals("2024-05-08 10:00:00 | 24.90 | 2.49 | \n2024-05-05 11:00:00 | 49.00 | 4.90 | \n"
        + "2024-05-04 10:00:00 | 59.80 | 5.98 | \n2024-04-12 12:00:00 | 399.00 | 39.90 | \n", listed(sales, 4));
  }

  @Test public void totalEarningsListEveryOrderWithItsStageAndGoods() {
    Activity earnings = Robolectric.buildActivity(TotalEarningsActivity.class).setup().get();
    // Splitting on \n turns the six rows into an array, of which only rows 1 and 3 are checked.
    String[] rows = listed(earnings, 6).split("\n");
    assertEquals("2024-05-06 12:00:00 | 已失效 | 海南香蕉 3斤 | ¥15.80 | x1 | 1.58 | 共1件商品 实付¥15.80 佣金¥1.58 | ", rows[1]);
    // Row 3 has quantity 2 at ¥29.90, which gives the paid ¥59.80 and the commission ¥5.98 in its
    // summary. Row 1 is the expired 15.80 order behind the 1.58 loss.
    assertEquals("2024-05-04 10:00:00 | 已入账 | 新鲜红富士苹果 5斤装 | ¥29.90 | x2 | 5.98 | 共2件商品 实付¥59.80 佣金¥5.98 | ", rows[3]);
  }

  @Test public void pendingEarningsShowTheirTotalAndTheHelpText() {
    Activity pending = Robolectric.buildActivity(WaitEnterAccountActivity.class).setup().get();
    // Splitting on the status text and subtracting one counts its occurrences: three rows with it
    // once each give four pieces, minus one is three. The listing ends in a newline, so no
    // trailing empty piece is dropped.
    assertEquals(3, listed(pending, 3).split("待入账").length - 1);
    // 10.38 is the same total that the commission screen shows as its rest amount.
    assertEquals("10.38", text(pending, R.id.tv_wait_amount));
    pending.findViewById(R.id.tv_help).performClick();
    Activity help = Screens.next();
    assertEquals(WaitEnterAccountHelpActivity.class, help.getClass());
    assertEquals("粉丝订单确认收货后，佣金转入可提现佣金；订单退款则佣金失效。", text(help, R.id.tv_help_content));
  }
}
