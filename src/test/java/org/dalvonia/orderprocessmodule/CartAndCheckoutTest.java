/*
 * Exercises the cart, the order confirmation screen and payment, from screen actions through to
 * the rows in the backend store. A test either starts from the keeper's seeded cart through
 * cartWithBananas or inserts rows of its own into Store.current(). It then checks totals on
 * screen, toasts, which activities start and the stored carts, orders, coupons and flash-sale
 * stock. newestOrder reads the order most recently created. The static paid flag on ThirdPartyPay
 * is switched on by one test and reset after every test.
 */
package org.dalvonia.orderprocessmodule;

import static org.dalvonia.orderprocessmodule.OrderUi.await;
import static org.dalvonia.orderprocessmodule.OrderUi.awaitToast;
import static org.dalvonia.orderprocessmodule.OrderUi.dialogWith;
import static org.dalvonia.orderprocessmodule.OrderUi.open;
import static org.dalvonia.orderprocessmodule.OrderUi.root;
import static org.dalvonia.orderprocessmodule.OrderUi.tap;
import static org.dalvonia.orderprocessmodule.OrderUi.text;
import static org.dalvonia.orderprocessmodule.OrderUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import backend.Store;

import com.alibaba.fastjson.JSONObject;

import org.dalvonia.orderprocessmodule.activity.ActivityOrder;
import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.activity.ActivityShoppingCar;
import org.dalvonia.orderprocessmodule.activity.DetermineOrderActivity;
import org.dalvonia.orderprocessmodule.activity.HPaySuccessfulActivity;
import org.dalvonia.orderprocessmodule.activity.OpenInvoiceActivity;
import org.dalvonia.orderprocessmodule.fragment.ShoppingCartFragment;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.pay.ThirdPartyPay;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart, the order confirmation with its invoice, submitting and paying. */
@RunWith(RobolectricTestRunner.class)
public class CartAndCheckoutTest {

  /**
   * ThirdPartyPay.setPaid sets static state. Resetting it after each test keeps one test's paid
   * result out of the tests that expect an unpaid one.
   */
  @After public void unpaidAgain() {
    ThirdPartyPay.setPaid(false);
  }

  /**
   * The keeper's seeded cart holds row id 1 with the bananas, quantity 2. Several tests depend on
   * that starting count.
   */
  private static Activity cartWithBananas() {
    OrderUi.loginAs(OrderUi.KEEPER);
    Activity cart = open(ActivityShoppingCar.class);
    await(cart, "海南香蕉 3斤");
    return cart;
  }

  private static JSONObject newestOrder() {
    // nextId gives the id the next insert would get, so subtracting one gives the latest order.
    // This holds only while order ids are consecutive numbers.
    return Store.current().find("orders", "id", String.valueOf(Long.parseLong(Store.current().nextId("orders")) - 1));
  }

  @Test public void cartRaisesTheQuantityAndChecksThePickedGoodsOut() {
    Activity cart = cartWithBananas();
    // The plus control raises the quantity from 2 to 3. The field updates only after the backend
    // write, hence the wait.
    cart.findViewById(R.id.lin_add).performClick();
    TestBackend.waitFor(() -> "3".equals(text(root(cart), R.id.tv_count_edit)));
    assertEquals("3", Store.current().find("carts", "id", "1").getString("num"));
    cart.findViewById(R.id.checkbox_child).performClick();
    // Three bananas at 9.90 each give 29.70. Ticking the row makes it count toward the total.
    assertEquals("¥29.70", text(root(cart), R.id.tv_total_price));
    // The checkout label carries the picked count, with two spaces before it when something is
    // picked.
    tap(cart, "结算  (1)");
    Activity confirm = Screens.next();
    assertEquals(DetermineOrderActivity.class, confirm.getClass());
    assertEquals("1", confirm.getIntent().getStringExtra("cart_id"));
    // 29.70 plus 5.00 freight is 34.70 on the confirmation screen.
    await(confirm, "¥34.70");
  }

  @Test public void aQuantityAboveTheStockIsRefusedAndTheCartKeepsItsOwn() {
    Activity cart = cartWithBananas();
    cart.findViewById(R.id.tv_count_edit).performClick();
    Dialog number = dialogWith(R.id.confirm);
    type(number.getWindow().getDecorView(), R.id.tv_count_edit, "999");
    number.findViewById(R.id.confirm).performClick();
    awaitToast("库存不足");
    // After the refusal, both the screen and the store keep the old quantity of 2.
    assertEquals("2", text(root(cart), R.id.tv_count_edit));
    assertEquals("2", Store.current().find("carts", "id", "1").getString("num"));
  }

  @Test public void checkingOutNothingIsRefusedAndDeletingThePickedGoodsEmptiesTheCart() {
    Activity cart = cartWithBananas();
    // With nothing picked, the label is "结算(0)" without the spaces.
    tap(cart, "结算(0)");
    awaitToast("请选择要购买的商品");
    // A refused checkout must start no screen.
    assertTrue(shadowOf(cart).getNextStartedActivity() == null);
    // Edit mode offers the delete button in place of checkout.
    tap(cart, "编辑");
    cart.findViewById(R.id.checkbox_child).performClick();
    cart.findViewById(R.id.btn_delete).performClick();
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    awaitToast("删除成功");
    // rel_center becomes visible once the cart has no rows left.
    assertEquals(View.VISIBLE, cart.findViewById(R.id.rel_center).getVisibility());
    assertTrue(Store.current().where("carts", "user_id", "1").isEmpty());
  }

  @Test public void aSoldOutSpecInTheCartIsReselectedFromItsRow() {
    OrderUi.loginAs("13800000002");
    // User 2 gets a cart row for goods 104 with sku 1044, which is sold out.
    JSONObject soldOut = new JSONObject().fluentPut("user_id", "2").fluentPut("goods_id", "104").fluentPut("sku_id", "1044").fluentPut("num", "1");
    Store.current().insert("carts", soldOut);
    Activity cart = open(ActivityShoppingCar.class);
    await(cart, "该规格已售罄");
    tap(cart, "重选");
    // The spec sheet opens after a backend load, so the test waits until a showing dialog holds
    // the spec tags.
    TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.tag_spec_1) != null));
    View sheet = dialogWith(R.id.tag_spec_1).getWindow().getDecorView();
    // The sheet preselects the specs of the row's current, sold-out sku.
    assertEquals("已选：'红色' '32cm'", text(sheet, R.id.tv_type));
    tap(sheet, "30cm");
    tap(sheet, "确定");
    awaitToast("规格已修改");
    await(cart, "颜色:红色 尺寸:30cm | ¥ 89.00 | ×1");
    assertFalse(Screens.texts(cart).contains("该规格已售罄"));
    // soldOut is the object passed to insert. Its sku reads 1043 only if the spec change updates
    // that stored row in place.
    assertEquals("1043", soldOut.getString("sku_id"));
  }

  @Test public void confirmShowsAddressAndTotalAndAnUnpaidWeChatPaymentLeadsToTheOrders() {
    OrderUi.loginAs(OrderUi.KEEPER);
    Activity confirm = open(DetermineOrderActivity.class, "cart_id", "1", "operate", "1");
    // The keeper's cart row costs 2 × 9.90 = 19.80, plus 5.00 freight, for 24.80.
    await(confirm, "¥24.80");
    String shown = Screens.texts(confirm);
    // The keeper's default address and the default payment method show before the order is
    // submitted.
    assertTrue(shown, shown.contains("小李   13800000001 | 上海市上海市黄浦区南京东路1号 | 微信支付"));
    tap(confirm, "提交订单");
    // While the payment is unpaid, submitting opens the order list and closes the confirmation
    // screen.
    assertEquals(ActivityOrder.class, Screens.next().getClass());
    assertTrue(confirm.isFinishing());
    JSONObject order = newestOrder();
    assertEquals("wait_pay", order.getString("status"));
    assertEquals("24.80", order.getString("total"));
    // Buying from the cart removes the purchased row from the store.
    assertTrue("the cart row was bought", Store.current().where("carts", "user_id", "1").isEmpty());
  }

  @Test public void aPaidWeChatPaymentOpensThePaySuccessScreen() {
    OrderUi.loginAs(OrderUi.KEEPER);
    // Makes the payment call report success, so the pay-success screen opens. The @After method
    // turns this off again.
    ThirdPartyPay.setPaid(true);
    Activity confirm = open(DetermineOrderActivity.class, "goods_id", "102", "buy_num", "1", "operate", "2", "is_oprice_buy", "2");
    // the banana is in the running flash sale: 9.90 and 5.00 freight
    await(confirm, "¥14.90");
    tap(confirm, "提交订单");
    Activity done = Screens.next();
    // Total 14.90 is the sale price 9.90 plus 5.00 freight, and the stored goods line keeps the
    // sale price.
    assertEquals("14.90", newestOrder().getString("total"));
    assertEquals("9.90", newestOrder().getJSONArray("goods").getJSONObject(0).getString("price"));
    assertEquals(HPaySuccessfulActivity.class, done.getClass());
    // The success screen is opened with the new order's out_trade_no.
    assertEquals(newestOrder().getString("out_trade_no"), done.getIntent().getStringExtra("out_trade_no"));
    await(done, "新鲜红富士苹果 5斤装");
    // its card shares the sale price until the sale ends
    View card = dialogWith(R.id.tv_activity_time).getWindow().getDecorView();
    assertEquals("海南香蕉 3斤 9.90", text(card, R.id.tv_title) + " " + text(card, R.id.tv_price));
    assertTrue(text(card, R.id.tv_activity_time).endsWith("结束"));
  }

  @Test public void theFlashSaleSellsFromItsOwnStock() {
    OrderUi.loginAs(OrderUi.KEEPER);
    // the chopping board's sale stock is gone: it costs its own price again
    await(open(ActivityProductDetail.class, "id", "105"), "¥25.00");
    // Buying the banana at its sale price must draw down the sale's own counters, not the goods'
    // general stock.
    Activity confirm = open(DetermineOrderActivity.class, "goods_id", "102", "buy_num", "1", "operate", "2", "is_oprice_buy", "2");
    await(confirm, "¥14.90");
    tap(confirm, "提交订单");
    TestBackend.waitFor(confirm::isFinishing);
    JSONObject banana = Store.current().table("seckill_activities").getJSONObject(0).getJSONArray("goods").getJSONObject(0);
    // The first goods of the first seckill activity is the banana. Its stock and sale_num are read
    // together as "19 6".
    assertEquals("19 6", banana.getString("stock") + " " + banana.getString("sale_num"));
  }

  @Test public void submittingWithoutAnAddressShowsTheBackendHintAndStays() {
    OrderUi.loginAs("13800000002");
    Activity confirm = open(DetermineOrderActivity.class, "goods_id", "102", "buy_num", "1", "operate", "2", "is_oprice_buy", "2");
    // User 2 has no address, so the screen shows the hint in place of one.
    await(confirm, "当前还没有收货地址，");
    tap(confirm, "提交订单");
    awaitToast("请选择收货地址");
    assertFalse(confirm.isFinishing());
    // A refused submit must leave user 2 with no order waiting for payment.
    assertTrue(Store.current().where("orders", "user_id", "2").stream().allMatch(o -> !"wait_pay".equals(o.getString("status"))));
  }

  @Test public void anInvoiceFilledInFromTheConfirmScreenGoesWithTheOrder() {
    OrderUi.loginAs(OrderUi.KEEPER);
    Activity confirm = open(DetermineOrderActivity.class, "cart_id", "1", "operate", "1");
    await(confirm, "¥24.80");
    RecyclerView page = confirm.findViewById(R.id.rv_view);
    // The invoice row sits at the end of the page. It exists only once the RecyclerView binds it,
    // so the test scrolls there and waits.
    page.scrollToPosition(page.getAdapter().getItemCount() - 1);
    TestBackend.waitFor(() -> confirm.findViewById(R.id.rl_invoice) != null);
    confirm.findViewById(R.id.rl_invoice).performClick();
    OpenInvoiceActivity invoice = (OpenInvoiceActivity) Screens.next();
    assertEquals("电子普通发票", text(root(invoice), R.id.tv_invoice_type));
    type(root(invoice), R.id.et_name, "小李");
    type(root(invoice), R.id.et_mobile, "13800000001");
    type(root(invoice), R.id.et_email, "bad-mail");
    invoice.findViewById(R.id.btn_submit).performClick();
    // A malformed email is refused, and the form stays open.
    awaitToast("请输入正确的邮箱");
    type(root(invoice), R.id.et_email, "li@example.com");
    invoice.findViewById(R.id.btn_submit).performClick();
    TestBackend.waitFor(invoice::isFinishing);
    // Robolectric does not pass a finished screen's result back on its own. This line delivers the
    // invoice screen's result code and intent to the confirmation screen.
    shadowOf(confirm).receiveResult(invoice.getIntent(), shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
    assertEquals("电子普通发票", text(root(confirm), R.id.tv_invoice_type));
    // The confirmation screen shows the invoice content and the name typed in.
    assertEquals("明细; 小李", text(root(confirm), R.id.tv_invoice_title));
    tap(confirm, "提交订单");
    TestBackend.waitFor(confirm::isFinishing);
    assertEquals("小李", newestOrder().getJSONObject("invoice").getString("name"));
  }

  @Test public void aCartOverTwoShopsOpensAndTheSecondShopTakesItsLargestCoupon() {
    OrderUi.loginAs(OrderUi.KEEPER);
    // Adds the 89.00 wok from the second shop to the keeper's cart and keeps its new cart id for
    // the cart_id extra.
    String wok = Store.current().insert("carts", new JSONObject().fluentPut("user_id", "1").fluentPut("goods_id", "104").fluentPut("sku_id", "1041").fluentPut("num", "1")).getString("id");
    // the first shop's goods stay below every coupon; the second shop has the seed's 5.00 and these
    for (String amount : new String[] {"15.00", "10.00"}) {
      Store.current().insert("coupons", new JSONObject().fluentPut("user_id", "1").fluentPut("shop_id", "2").fluentPut("type", "3").fluentPut("title", "满60减" + amount).fluentPut("amount", amount).fluentPut("min", "60.00").fluentPut("used", "0"));
    }
    // cart_id takes a comma-separated list of cart row ids.
    Activity confirm = open(DetermineOrderActivity.class, "cart_id", "1," + wok, "operate", "1");
    // Before any coupon, the total is 24.80 + 89.00 + 10.00 freight = 123.80.
    await(confirm, "¥123.80");
    ((RecyclerView) confirm.findViewById(R.id.rv_view)).scrollToPosition(2);
    // 19.80 + 5.00 freight, then 89.00 - 15.00 + 10.00 freight
    await(confirm, "¥108.80");
    tap(confirm, "提交订单");
    TestBackend.waitFor(confirm::isFinishing);
    // The newest order holds only the second shop's goods. Of its coupons worth 5.00, 10.00 and
    // 15.00, it takes 15.00, which gives 89.00 − 15.00 = 74.00, plus 10.00 freight = 84.00.
    assertEquals("15.00 84.00", newestOrder().getString("coupon_amount") + " " + newestOrder().getString("total"));
  }

  @Test public void theCountDialogCountsOnFromAnEmptyFieldAndMinusStopsAtOne() {
    OrderUi.loginAs(OrderUi.KEEPER);
    // Sets the seeded row to quantity 1 in place, so the minus control is already at its lower
    // bound.
    Store.current().find("carts", "id", "1").put("num", "1");
    Activity cart = open(ActivityShoppingCar.class);
    await(cart, "海南香蕉 3斤");
    cart.findViewById(R.id.tv_count_edit).performClick();
    View number = dialogWith(R.id.confirm).getWindow().getDecorView();
    // An empty field counts as zero, so one tap on plus shows 1.
    type(number, R.id.tv_count_edit, "");
    number.findViewById(R.id.lin_add).performClick();
    assertEquals("1", text(number, R.id.tv_count_edit));
    // Cancel closes the dialog without writing the count.
    number.findViewById(R.id.cancle).performClick();
    cart.findViewById(R.id.lin_sub).performClick();
    TestBackend.settle();
    // Idling the main looper makes sure any toast from the minus tap has been posted before the
    // null check.
    shadowOf(Looper.getMainLooper()).idle();
    // no cart/write with 0, so no refusal from the backend
    assertNull(ShadowToast.getTextOfLatestToast());
    assertEquals("1", text(root(cart), R.id.tv_count_edit));
    assertEquals("1", Store.current().find("carts", "id", "1").getString("num"));
  }

  @Test public void reloadingACartOfLapsedGoodsKeepsOneFooterAndDropsItWhenTheyAreGone() {
    OrderUi.loginAs("13800000002");
    // The lapsed row is kept so the test can later remove it from the carts table.
    JSONObject lapsed = Store.current().insert("carts", new JSONObject().fluentPut("user_id", "2").fluentPut("goods_id", "104").fluentPut("sku_id", "1044").fluentPut("num", "1"));
    AppCompatActivity cart = open(ActivityShoppingCar.class);
    await(cart, "该规格已售罄");
    // The cart list lives in the fragment held in R.id.lin. resetAndLoad is called on it directly
    // to force reloads.
    ShoppingCartFragment page = (ShoppingCartFragment) cart.getSupportFragmentManager().findFragmentById(R.id.lin);
    ExpandableListView list = cart.findViewById(R.id.expandlist);
    // Each reload resets the page, lets the backend answer and idles the main looper, so the list
    // is rebuilt before the assertions.
    Runnable reload = () -> {
      page.resetAndLoad();
      TestBackend.settle();
      shadowOf(Looper.getMainLooper()).idle();
    };
    reload.run();
    // After a second load, the footer for lapsed goods must still be a single one, not one per
    // load.
    assertEquals(1, list.getFooterViewsCount());
    // the lapsed row leaves the cart (cleared elsewhere): the next reload drops its footer
    Store.current().table("carts").remove(lapsed);
    reload.run();
    assertEquals(0, list.getFooterViewsCount());
    // With no rows left, the empty-cart view shows.
    assertEquals(View.VISIBLE, cart.findViewById(R.id.rel_center).getVisibility());
  }
}
