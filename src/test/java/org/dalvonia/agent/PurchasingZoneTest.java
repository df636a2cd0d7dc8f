/*
 * Exercises the agent purchasing zone against a backend started fresh for each test and logged in
 * as the user with phone 13800000001. Screens are the goods list, the fund balance, the top-up and
 * the account records. Assertions check both screen text and the backend tables agent_accounts,
 * agent_goods and agent_records. The helpers chain: goods() opens the zone through zone(), which
 * waits for an exact balance text, then taps through to the goods screen. settle() confirms the
 * order through its dialog, and fund() reads the stored balance. A caller must pass zone and goods
 * the balance the store holds at that moment, or their wait never matches.
 */
package org.dalvonia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSONArray;
import com.fyp.routeapi.RouteManager;

import org.dalvonia.agent.activity.AccountDetailActivity;
import org.dalvonia.agent.activity.ChargeActivity;
import org.dalvonia.agent.activity.MyBalanceActivity;
import org.dalvonia.agent.activity.PurchasingGoodsActivity;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The purchasing zone, buying goods from the purchase fund, the fund and its top-up, the records. */
@RunWith(RobolectricTestRunner.class)
public class PurchasingZoneTest {
  private BackendServer backend;

  @Before public void setUp() {
    backend = TestBackend.start();
    DisplayUtils.saveToken(RuntimeEnvironment.getApplication(), Store.tokenFor("13800000001"));
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  /**
   * Reads a view from an activity through its decor view, so one lookup works for both screens and
   * rows.
   */
  private static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static int rows(RecyclerView list) {
    return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  /**
   * Reads the stored balance of user_id "1". Assertions on it check what the backend debited or
   * credited, not what a screen displays.
   */
  private String fund() {
    return backend.store().find("agent_accounts", "user_id", "1").getString("balance");
  }

  private static Activity zone(String balance) {
    Activity zone = AppScreens.open("PURCHASING_ZONE_ACTIVITY");
    TestBackend.waitFor(() -> text(zone, R.id.tv_balance).equals(balance));
    return zone;
  }

  /** The goods screen as the zone opens it, once its three goods (after the address header) are listed. */
  private static Activity goods(String balance) {
    AppScreens.tapLater(zone(balance).findViewById(R.id.btn_purchasing_goods));
    Activity goods = Screens.next();
    assertEquals(PurchasingGoodsActivity.class, goods.getClass());
    // Four rows means the address header plus three goods, so goods rows start at position 1.
    TestBackend.waitFor(() -> rows(goods.findViewById(R.id.recycler_view)) == 4);
    return goods;
  }

  private static View row(Activity goods, int position) {
    return AppScreens.row(goods.findViewById(R.id.recycler_view), position);
  }

  /**
   * Must follow selections on the goods screen. The latest dialog is the one the settle button
   * just opened, and its confirm button sends the order.
   */
  private static void settle(Activity goods) {
    goods.findViewById(R.id.btn_settle).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
  }

  @Test public void agentOrderIsPaidFromThePurchaseFund() {
    Activity goods = goods("500.00");
    // With nothing selected, the button shows the minimum order amount of 50.00 instead of the
    // checkout label.
    assertEquals("满50.00元起订", text(goods, R.id.btn_settle));
    // Selecting sets the row to 1 and two plus taps raise it to 3. The total of 60.00 gives a unit
    // price of 20.00, and the fund drops from 500.00 to 440.00.
    row(goods, 1).findViewById(R.id.cb_select).performClick();
    row(goods, 1).findViewById(R.id.tv_plus).performClick();
    row(goods, 1).findViewById(R.id.tv_plus).performClick();
    assertEquals("3", text(row(goods, 1), R.id.tv_num));
    assertEquals("¥60.00 去结算", text(goods, R.id.tv_total_price) + " " + text(goods, R.id.btn_settle));
    settle(goods);
    // The goods screen finishes only after a successful order, so waiting for it orders the toast
    // and next-screen checks after the response.
    TestBackend.waitFor(goods::isFinishing);
    assertEquals("下单成功，已从采购金支付", ShadowToast.getTextOfLatestToast());
    assertEquals(RouteManager.getInstance(goods).getRouteClass("ACTIVITY_ORDER"), Screens.next().getClass());
    assertEquals("440.00", fund());
  }

  @Test public void orderOverTheStockIsRefusedAndTheRowShowsWhatIsLeft() {
    Activity goods = goods("500.00");
    row(goods, 2).findViewById(R.id.cb_select).performClick();
    for (int i = 0; i < 5; i++) {
      row(goods, 2).findViewById(R.id.tv_plus).performClick();
    }
    assertEquals("5", text(row(goods, 2), R.id.tv_num));
    // The stock is lowered in the store after the row already asks for 5, so only the server's
    // check at checkout can refuse the order.
    backend.store().find("agent_goods", "id", "2").put("stock", "2");
    settle(goods);
    TestBackend.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
    // After the refusal the row shows the 2 pieces left and its quantity is cut to 2. The screen
    // stays open and the fund is untouched.
    assertEquals("库存仅剩2件 2", text(row(goods, 2), R.id.tv_mes) + " " + text(row(goods, 2), R.id.tv_num));
    assertFalse(goods.isFinishing());
    assertEquals("500.00", fund());
  }

  @Test public void weChatTopUpStaysUnpaidUntilThePaymentIsConfirmed() {
    AppScreens.tapLater(zone("500.00").findViewById(R.id.btn_my_balance));
    Activity balance = Screens.next();
    assertEquals(MyBalanceActivity.class, balance.getClass());
    TestBackend.waitFor(() -> text(balance, R.id.tv_balance).equals("500.00"));
    AppScreens.tapLater(balance.findViewById(R.id.btn_charge));
    Activity charge = Screens.next();
    assertEquals(ChargeActivity.class, charge.getClass());
    // Two payment ways must be listed before the amount is entered.
    TestBackend.waitFor(() -> rows(charge.findViewById(R.id.rv_pay_way)) == 2);
    assertEquals("最低充值100元", String.valueOf(((TextView) charge.findViewById(R.id.et_amount)).getHint()));
    ((TextView) charge.findViewById(R.id.et_amount)).setText("200");
    // Without a confirmed payment the top-up fails and the balance stays at 500.00. The latest
    // agent record is the unpaid one this attempt created.
    charge.findViewById(R.id.btn_charge).performClick();
    TestBackend.waitFor(() -> "充值失败！".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(charge.isFinishing());
    assertEquals("500.00", fund());

    JSONArray records = backend.store().table("agent_records");
    // Marking that record paid through the store must succeed, and reopening the zone then shows
    // 500.00 + 200.00 = 700.00.
    assertTrue(Store.markAgentRechargePaid(records.getJSONObject(records.size() - 1).getString("id")));
    zone("700.00");
  }

  @Test public void accountRecordsShowTotalsAndThePaidRecordsNewestFirst() {
    // Adds a paid expense of 60.00 (type "2") next to the seeded top-up record of 500.00.
    backend.store().insert("agent_records", com.alibaba.fastjson.JSON.parseObject("{\"user_id\":\"1\",\"type\":\"2\",\"title\":\"采购订单 1020\","
        + "\"money\":\"60.00\",\"time\":\"2024-05-02 10:00:00\",\"pay_status\":\"1\"}"));
    Activity balance = org.robolectric.Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
    AppScreens.tapLater(balance.findViewById(R.id.btn_account_detail));
    Activity records = Screens.next();
    assertEquals(AccountDetailActivity.class, records.getClass());
    RecyclerView list = records.findViewById(R.id.recycler_view);
    TestBackend.waitFor(() -> rows(list) == 2);
    // The totals add top-ups and expenses separately: 500.00 recharged and 60.00 spent.
    assertEquals("500.00 60.00", text(records, R.id.tv_recharge) + " " + text(records, R.id.tv_expenditure));
    // The newer record is row 0. Expenses show with a minus sign and top-ups with a plus sign, and
    // texts joins the labels with " | ".
    assertEquals("采购订单 1020 | 2024-05-02 10:00:00 | -60.00 | ", AppScreens.texts(AppScreens.row(list, 0)));
    assertEquals("微信充值 | 2024-05-01 09:00:00 | +500.00 | ", AppScreens.texts(AppScreens.row(list, 1)));
  }

  @Test public void orderBeyondThePurchaseFundIsRefused() {
    // A fund of 50.00 is below the 3 × 20.00 = 60.00 order, so the order must be refused.
    backend.store().find("agent_accounts", "user_id", "1").put("balance", "50.00");
    Activity goods = goods("50.00");
    row(goods, 1).findViewById(R.id.cb_select).performClick();
    row(goods, 1).findViewById(R.id.tv_plus).performClick();
    row(goods, 1).findViewById(R.id.tv_plus).performClick();
    settle(goods);
    TestBackend.waitFor(() -> "采购金余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(goods.isFinishing());
    // The stock of goods "1" staying at 100 shows the refused order left the stock unchanged.
    assertEquals("50.00 100", fund() + " " + backend.store().find("agent_goods", "id", "1").getString("stock"));
  }

  @Test public void topUpBelowTheMinimumIsRefusedWithoutARecord() {
    Activity charge = org.robolectric.Robolectric.buildActivity(ChargeActivity.class).setup().get();
    TestBackend.waitFor(() -> rows(charge.findViewById(R.id.rv_pay_way)) == 2);
    ((TextView) charge.findViewById(R.id.et_amount)).setText("50");
    charge.findViewById(R.id.btn_charge).performClick();
    TestBackend.waitFor(() -> "最低充值100元".equals(ShadowToast.getTextOfLatestToast()));
    // Only the one seeded record remains, so an amount below 100 is refused before any record is
    // written.
    assertEquals(1, backend.store().table("agent_records").size());
  }
}
