/*
 * Robolectric tests for the wallet screen, the recharge screen and the wallet records, run against
 * a fresh test backend with the keeper's token saved in setUp. wallet() and charge() open those
 * screens and wait for values loaded from the backend, so a test can start from a ready screen.
 * Recharges are checked both on screen and in the store's wallet_records and users rows. The
 * payment stub's paid flag is static and is cleared after every test, so a test that sets it
 * cannot affect later ones.
 */
package org.dalvonia.appextramodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import org.dalvonia.appextramodule.activity.ChargeWalletActivity;
import org.dalvonia.appextramodule.activity.WalletDetailActivity;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.other.ApiConfig;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.pay.ThirdPartyPay;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet, a recharge, the wallet records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
  private static final String KEEPER = "13800000001";
  private BackendServer backend;

  @Before public void setUp() {
    backend = TestBackend.start();
    DisplayUtils.saveToken(RuntimeEnvironment.getApplication(), Store.tokenFor(KEEPER));
  }

  @After public void tearDown() {
    // ThirdPartyPay keeps the paid flag in static state, so it must be reset after each test.
    ThirdPartyPay.setPaid(false);
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  private static String text(Activity screen, int id) {
    return text(screen.getWindow().getDecorView(), id);
  }

  private static Activity wallet() {
    Activity wallet = AppScreens.open("ACTIVITY_MY_WALLET");
    // The seeded balance arriving shows the wallet has finished loading.
    TestBackend.waitFor(() -> text(wallet, R.id.tv_money).equals("128.50"));
    return wallet;
  }

  /** The recharge screen as the wallet opens it, with the highest bonus rule chosen for the user. */
  private static Activity charge(Activity wallet) {
    wallet.findViewById(R.id.rel_charge).performClick();
    Activity charge = Screens.next();
    // The preset amount arrives with the bonus rules, so waiting for it also means the real-money
    // figure below is computed from loaded rules.
    TestBackend.waitFor(() -> text(charge, R.id.et_money).equals("300"));
    return charge;
  }

  private JSONObject lastRecord() {
    JSONArray records = backend.store().table("wallet_records");
    // The newest recharge is the last row; this throws if the table is empty.
    return records.getJSONObject(records.size() - 1);
  }

  /** The list of the records tab (0 recharges, 1 spending). */
  private static RecyclerView records(FragmentActivity detail, int tab) {
    for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
      // The pos argument counts tabs from 1, hence tab + 1; a fragment without a view is skipped,
      // so null is returned until the tab's page is built and rows then gives -1.
      if (page.getArguments().getInt("pos") == tab + 1 && page.getView() != null) {
        return page.getView().findViewById(R.id.rv);
      }
    }
    return null;
  }

  private static int rows(RecyclerView list) {
    // Unlike the news tests, this counts every adapter item.
    return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  @Test public void walletShowsBalanceAndBonusRuleExplainsTheBalanceAndOpensRecords() {
    Activity wallet = wallet();
    assertEquals("充值满100元送10元，满300元送40元", text(wallet, R.id.tv_activity_give_money));
    wallet.findViewById(R.id.image_balance_tips).performClick();
    assertEquals("余额不能提现， 只能用于商城的商品或者服务购买。", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
    wallet.findViewById(R.id.tv_detail).performClick();
    assertEquals(WalletDetailActivity.class, Screens.next().getClass());
  }

  @Test public void weChatRechargeStaysUnpaidAndTheBalanceUnchanged() {
    Activity charge = charge(wallet());
    // 300 meets the 300 rule, which adds 40, giving 340; 100 meets the 100 rule, which adds 10,
    // giving 110.
    assertEquals("340", text(charge, R.id.tv_real_money));
    ((TextView) charge.findViewById(R.id.et_money)).setText("100");
    assertEquals("110", text(charge, R.id.tv_real_money));
    charge.findViewById(R.id.tv_sure).performClick();
    // Without setPaid the payment is not reported as paid: the record is still stored with payment
    // type 1 and pay status 0, and the balance stays 128.50.
    TestBackend.waitFor(() -> ShadowToast.shownToastCount() == 1);
    assertFalse(charge.isFinishing());
    JSONObject record = lastRecord();
    assertEquals("100.00|10.00|1|0", record.getString("recharge_money") + "|" + record.getString("give_money")
        + "|" + record.getString("payment_type") + "|" + record.getString("pay_status"));
    assertEquals("128.50", backend.store().find("users", "mobile", KEEPER).getString("balance"));
  }

  @Test public void paidRechargeReturnsToTheWalletWhichShowsTheNewBalance() {
    // Set before the screens open, so the recharge is reported as paid.
    ThirdPartyPay.setPaid(true);
    Activity wallet = wallet();
    Activity charge = charge(wallet);
    charge.findViewById(R.id.tv_sure).performClick();
    TestBackend.waitFor(charge::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(charge).getResultCode());
    // The stored record is marked paid before the result reaches the wallet, so the balance it
    // reloads includes the recharge.
    assertTrue(Store.markRechargePaid(lastRecord().getString("id")));
    // Delivers the recharge result to the wallet by hand; the wallet then reloads, and 128.50 +
    // 300 + 40 bonus gives 468.50.
    shadowOf(wallet).receiveResult(charge.getIntent(), Activity.RESULT_OK, null);
    assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    TestBackend.waitFor(() -> text(wallet, R.id.tv_money).equals("468.50"));
  }

  @Test public void amountOverTheLimitIsCutToTheLimitWithTheTip() {
    Activity charge = Robolectric.buildActivity(ChargeWalletActivity.class).setup().get();
    TestBackend.waitFor(() -> text(charge, R.id.et_money).equals("300"));
    ((TextView) charge.findViewById(R.id.et_money)).setText("6000");
    // Idling 60 ms lets the delayed amount check run; 6000 is cut to 5000, and the 300 rule adds
    // 40, so the real money is 5040.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    assertEquals("5000", text(charge, R.id.et_money));
    assertEquals("单次充值不超过5000元", ShadowToast.getTextOfLatestToast());
    assertEquals("5040", text(charge, R.id.tv_real_money));
  }

  @Test public void anAmountEditedInsideIsCheckedAsItReadsAndALoneDotIsNoAmount() {
    Activity charge = Robolectric.buildActivity(ChargeWalletActivity.class).setup().get();
    TestBackend.waitFor(() -> text(charge, R.id.et_money).equals("300"));
    EditText money = charge.findViewById(R.id.et_money);
    money.setText("1.25");
    // Inserting at the start of the text is checked like typing, and 21.25 is a valid amount, so
    // it is kept.
    money.getText().insert(0, "2");
    assertEquals("21.25", text(charge, R.id.et_money));
    money.setText(".");
    // A lone dot counts as no amount, so it stays in the field and the real-money row is hidden.
    money.getText().delete(0, 1);
    assertEquals(".", text(charge, R.id.et_money));
    assertEquals(View.GONE, charge.findViewById(R.id.ll_real_money).getVisibility());
  }

  @Test public void aRechargeScreenThatCannotReachTheServerSaysSo() throws IOException {
    // A free port is bound and then closed, so it likely has no listener, and pointing the base
    // URL there makes the screen's requests fail.
    try (ServerSocket closed = new ServerSocket(0)) {
      ApiConfig.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
    }
    Robolectric.buildActivity(ChargeWalletActivity.class).setup();
    TestBackend.waitFor(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    // The loading dialog is dismissed once the request has failed.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    // Lets the failed request's remaining work finish before the next test starts.
    TestBackend.settle();
  }

  @Test public void recordsOpenOnTheSpendingTabAndTheOtherTabShowsRecharges() {
    // Index 1 opens the records on the spending tab.
    FragmentActivity detail = AppScreens.open("WALLET_DETAIL_ACTIVITY", "index", 1);
    TestBackend.waitFor(() -> rows(records(detail, 1)) == 1);
    View spent = AppScreens.row(records(detail, 1), 0);
    assertEquals("订单支付 29.90", text(spent, R.id.tv_title) + " " + text(spent, R.id.tv_real_money));
    // Spending rows hide the bonus column but keep its space, since the view is INVISIBLE rather
    // than GONE.
    assertEquals(View.INVISIBLE, spent.findViewById(R.id.tv_charge_money).getVisibility());
    ((ViewPager) detail.findViewById(R.id.vp)).setCurrentItem(0);
    // The recharge tab's page is built only once the pager moves to it.
    TestBackend.waitFor(() -> rows(records(detail, 0)) == 1);
    View recharge = AppScreens.row(records(detail, 0), 0);
    assertEquals("微信支付 100.00 10.00", text(recharge, R.id.tv_title) + " " + text(recharge, R.id.tv_real_money)
        + " " + text(recharge, R.id.tv_charge_money));
  }
}
