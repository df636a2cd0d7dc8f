/*
 * Robolectric tests of the shop balance screen and the withdraw screen it opens, run against the
 * test backend with the owner logged in. page opens the balance screen, taps its button, moves the
 * withdraw screen's pager to a tab and waits for that tab's fragment to be ready. The tests then
 * fill the amount and account fields and submit. Each outcome is read from a toast and from the
 * withdrawals or withdraw_accounts rows of the Store.
 */
package org.dalvonia.merchantmodule;

import static org.dalvonia.merchantmodule.MerchantUi.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.Store;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.dalvonia.merchantmodule.activity.ActivityAddBankcard;
import org.dalvonia.merchantmodule.activity.ActivityMerchantWithdrawals;
import org.dalvonia.merchantmodule.activity.ActivityMyShopWithdrawal;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.http.NetworkHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop's balance and a withdrawal to its bank card. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

  @Before public void ownerLoggedIn() {
    TestBackend.start();
    MerchantUi.loginAs(MerchantUi.OWNER);
  }

  /** The bank card page of the withdraw screen, as the balance screen's button opens it. */
  private static View bankPage() {
    // Tab 0 holds the bank card page.
    return page(0);
  }

  /** The withdraw screen's page at tab pos, as the balance screen's button opens it. */
  private static View page(int pos) {
    Activity balance = Robolectric.buildActivity(ActivityMyShopWithdrawal.class).setup().get();
    TextView money = balance.findViewById(R.id.tv_rest);
    // The balance counts as loaded once its text is non-empty; only then is the withdraw button
    // tapped.
    TestBackend.waitFor(() -> money.getText().length() > 0);
    balance.findViewById(R.id.btn_top_ups).performClick();
    Activity withdraw = Screens.next();
    assertEquals(ActivityMerchantWithdrawals.class, withdraw.getClass());
    ((ViewPager) withdraw.findViewById(R.id.vp_pager)).setCurrentItem(pos);
    View[] page = new View[1];
    TestBackend.waitFor(() -> {
      for (Fragment f : ((FragmentActivity) withdraw).getSupportFragmentManager().getFragments()) {
        // A tab's fragment is found by its pos argument; the default of -1 keeps fragments without
        // one from matching tab 0.
        if (f.getArguments() != null && f.getArguments().getInt("pos", -1) == pos && f.getView() != null) {
          page[0] = f.getView();
        }
      }
      // The page is ready once its amount field has a hint.
      return page[0] != null && ((TextView) page[0].findViewById(R.id.et_amount)).getHint() != null;
    });
    return page[0];
  }

  private static List<JSONObject> shopWithdrawals() {
    // Shop 1's withdrawal rows, read fresh on each call; tests take the last row as the newest
    // request, or compare counts.
    return Store.current().where("withdrawals", "shop_id", "1");
  }

  @Test public void aBalanceTheServerRefusesShowsWhy() {
    // Blanking user 1's shop_id makes the balance request fail with the no-shop message.
    Store.current().find("users", "id", "1").put("shop_id", "");
    Robolectric.buildActivity(ActivityMyShopWithdrawal.class).setup();
    awaitToast("您还没有开通店铺");
    TestBackend.settle();
  }

  @Test public void aBalancePulledDownWhileTheConnectionDropsStopsSpinning() {
    ActivityMyShopWithdrawal balance = Robolectric.buildActivity(ActivityMyShopWithdrawal.class).setup().get();
    SwipeRefreshLayout refresh = balance.findViewById(R.id.swipe);
    TestBackend.settle();
    synchronized (Store.current()) { // the connection drops before the stand-in answers
      refresh.setRefreshing(true); // what a pull down ends in: the spinner shows and the listener runs
      // Called directly because setRefreshing does not run the refresh listener.
      balance.onRefresh();
      // cancelAll on the shared OkHttp client's dispatcher cancels every queued and running call,
      // the refresh request among them.
      NetworkHelper.getClient().dispatcher().cancelAll();
    }
    TestBackend.settle();
    // A cancelled request must still turn the spinner off.
    assertFalse(refresh.isRefreshing());
  }

  @Test public void aWithdrawalToTheShopsBankCardIsUnderReview() {
    View page = bankPage();
    ((EditText) page.findViewById(R.id.et_amount)).setText("1.00");
    page.findViewById(R.id.btn_submit).performClick();
    awaitToast("提现申请已提交");
    JSONObject row = shopWithdrawals().get(shopWithdrawals().size() - 1);
    // The amount, type 2, the card number and the review status are checked in one joined string.
    assertEquals("1.00 2 6222020000001234 审核中", row.getString("commission") + " " + row.getString("withdrawal_type") + " "
        + row.getString("account") + " " + row.getString("status"));
  }

  @Test public void aWithdrawalToAnAlipayAccountTypedInIsUnderReview() {
    View page = page(2);
    // a load made before the page knew its position binds the bank panel first
    TestBackend.waitFor(() -> page.findViewById(R.id.alipay_layout).getVisibility() == View.VISIBLE);
    ((EditText) page.findViewById(R.id.et_amount)).setText("1.00");
    ((EditText) page.findViewById(R.id.alipay_name)).setText("李明");
    ((EditText) page.findViewById(R.id.alipay_account)).setText("liming@example.com");
    page.findViewById(R.id.btn_submit).performClick();
    awaitToast("提现申请已提交");
    JSONObject row = shopWithdrawals().get(shopWithdrawals().size() - 1);
    // Type 1 with the typed name and account marks the Alipay withdrawal.
    assertEquals("1 李明 liming@example.com", row.getString("withdrawal_type") + " " + row.getString("truename") + " " + row.getString("account"));
  }

  @Test public void aBankCardAddedFromTheCardListIsKeptForWithdrawals() {
    View page = bankPage();
    page.findViewById(R.id.bank_select_layout).performClick();
    // The add entry of the card list dialog opens the add-card screen.
    MerchantUi.dialogWith(R.id.rv_view).findViewById(R.id.ll_add_bank).performClick();
    Activity add = Screens.next();
    assertEquals(ActivityAddBankcard.class, add.getClass());
    add.findViewById(R.id.rl_select).performClick();
    Activity banks = Screens.next();
    RecyclerView list = banks.findViewById(R.id.rv_view);
    // The bank list must show three banks; the third is picked and handed back to the add screen
    // by receiveResult, since Robolectric does not deliver results itself.
    TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    AppScreens.row(list, 2).performClick();
    shadowOf(add).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
    MerchantUi.type(add, R.id.et_account, "6225880000005678");
    MerchantUi.type(add, R.id.et_name, "李明");
    MerchantUi.type(add, R.id.et_bank_address, "上海分行");
    add.findViewById(R.id.btn_save).performClick();
    // The save is done once the add screen finishes.
    TestBackend.waitFor(add::isFinishing);
    JSONObject card = Store.current().find("withdraw_accounts", "account", "6225880000005678");
    // bank_id 3 comes from picking the third bank row above.
    assertEquals("3 李明 上海分行", card.getString("bank_id") + " " + card.getString("truename") + " " + card.getString("bank_address"));
  }

  @Test public void moreThanTheBalanceIsRefused() {
    // Counts the withdrawals first, so the test can show that a refused request adds no row.
    int before = shopWithdrawals().size();
    View page = bankPage();
    ((EditText) page.findViewById(R.id.et_amount)).setText("99999");
    page.findViewById(R.id.btn_submit).performClick();
    awaitToast("可提现金额不足");
    assertEquals(before, shopWithdrawals().size());
  }

  @Test public void afterTheOnlyCardIsDeletedNoCardIsShownAndAWithdrawalAsksForOne() {
    int before = shopWithdrawals().size();
    View page = bankPage();
    TextView card = page.findViewById(R.id.bank_name);
    // The page starts with the shop's only card selected.
    assertEquals("中国工商银行", card.getText().toString());
    page.findViewById(R.id.bank_select_layout).performClick();
    // A long press on the card's row asks to delete it, and the positive button confirms.
    AppScreens.row(MerchantUi.dialogWith(R.id.rv_view).findViewById(R.id.rv_view), 0).performLongClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    awaitToast("删除成功");
    // Lets the page take in the deletion before its card name is read as empty.
    TestBackend.settle();
    assertEquals("", card.getText().toString());
    ((EditText) page.findViewById(R.id.et_amount)).setText("1.00");
    page.findViewById(R.id.btn_submit).performClick();
    awaitToast("请选择银行卡");
    assertEquals(before, shopWithdrawals().size());
  }

  @Test public void theCheckedOwnWeChatIsWhereTheWithdrawalGoesAfterTheScreenComesBack() {
    // Two WeChat accounts for user 1, the user's own and one typed by hand, so the page offers
    // both options.
    Store.current().insert("withdraw_accounts", JSONObject.parseObject("{\"user_id\": \"1\", \"type\": \"self_wx\", \"truename\": \"李明\", \"account\": \"wx_liming\"}"));
    Store.current().insert("withdraw_accounts", JSONObject.parseObject("{\"user_id\": \"1\", \"type\": \"hand_wx\", \"truename\": \"王芳\", \"account\": \"wx_wangfang\"}"));
    View page = page(3);
    TestBackend.waitFor(() -> page.findViewById(R.id.hand_wx_layout).getVisibility() == View.VISIBLE);
    TestBackend.settle();
    // The own account is checked, then the screen is paused and resumed; the check mark must
    // survive, and the withdrawal must go to that account rather than the hand-typed one.
    page.findViewById(R.id.ll_self_option).performClick();
    Activity withdraw = (Activity) page.getContext();
    // Pause and resume go through the instrumentation, so the activity runs its own onPause and
    // onResume.
    InstrumentationRegistry.getInstrumentation().callActivityOnPause(withdraw);
    InstrumentationRegistry.getInstrumentation().callActivityOnResume(withdraw);
    TestBackend.settle();
    assertEquals(View.VISIBLE, page.findViewById(R.id.iv_self_checked).getVisibility());
    ((EditText) page.findViewById(R.id.et_amount)).setText("1.00");
    page.findViewById(R.id.btn_submit).performClick();
    awaitToast("提现申请已提交");
    JSONObject row = shopWithdrawals().get(shopWithdrawals().size() - 1);
    assertEquals("李明 wx_liming", row.getString("truename") + " " + row.getString("account"));
  }
}
