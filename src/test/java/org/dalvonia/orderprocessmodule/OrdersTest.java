/*
 * Tests the buyer's order list, order details and logistics screens as the keeper, who is logged
 * in before each test. One test logs in again as another user. myOrders opens the list through its
 * route. page waits for the OrderListFragment whose "id" argument matches a status tab and returns
 * its view, so taps and reads stay within that tab. The tests pay, confirm receipt, cancel, open
 * logistics and view refusal reasons, then check the screens that open and the order and user rows
 * in the backend store.
 */
package org.dalvonia.orderprocessmodule;

import static org.dalvonia.orderprocessmodule.OrderUi.await;
import static org.dalvonia.orderprocessmodule.OrderUi.awaitToast;
import static org.dalvonia.orderprocessmodule.OrderUi.open;
import static org.dalvonia.orderprocessmodule.OrderUi.tap;
import static org.dalvonia.orderprocessmodule.OrderUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import backend.Store;

import com.fyp.routeapi.RouteManager;

import org.dalvonia.orderprocessmodule.activity.ActivityLogistics;
import org.dalvonia.orderprocessmodule.activity.ActivityOrder;
import org.dalvonia.orderprocessmodule.activity.ActivityOrderDetails;
import org.dalvonia.orderprocessmodule.activity.ActivityOrderLookReason;
import org.dalvonia.orderprocessmodule.activity.ConfirmOrderSuccessActivity;
import org.dalvonia.orderprocessmodule.activity.HPaySuccessfulActivity;
import org.dalvonia.orderprocessmodule.fragment.OrderListFragment;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The buyer's orders by status, an order's detail and its logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

  /**
   * loginAs restarts the test backend, so each test begins from the seeded data.
   */
  @Before public void keeperLoggedIn() {
    OrderUi.loginAs(OrderUi.KEEPER);
  }

  /** My orders as the "my" tab opens it: the route, no extras. */
  private static Activity myOrders() {
    // The list class is looked up by route name, as the app's "my" tab does, and started with an
    // empty intent.
    Class<?> screen = RouteManager.getInstance(RuntimeEnvironment.getApplication()).getRouteClass("ACTIVITY_ORDER");
    return Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent()).setup().get();
  }

  /** The page of the status tab (its "id" argument) once it is on screen. */
  private static View page(Activity orders, String status) {
    // A one-slot array lets the lambda record the view it finds, since captured locals must be
    // effectively final. If more than one fragment matches, the last one wins.
    View[] found = new View[1];
    TestBackend.waitFor(() -> {
      for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
        // A fragment's view stays null until it is created, so waitFor keeps polling until the
        // tab's page has been built.
        if (f instanceof OrderListFragment && status.equals(f.getArguments().getString("id")) && f.getView() != null) {
          found[0] = f.getView();
        }
      }
      return found[0] != null;
    });
    return found[0];
  }

  @Test public void eachStatusTabListsTheOrdersInThatStatus() {
    Activity orders = myOrders();
    // texts joins with " | ", so this checks all six tabs in their layout order.
    assertTrue(Screens.texts(orders).contains("全部 | 待付款 | 待成团 | 待收货 | 待评价 | 退款/售后"));
    tap(orders, "待收货");
    // Tab argument "2" is the to-receive page. Its buttons must include logistics and confirm
    // receipt.
    View toReceive = page(orders, "2");
    await(toReceive, "新鲜红富士苹果 5斤装");
    assertTrue(texts(toReceive), texts(toReceive).contains("查看物流 | 确认收货"));
    assertFalse(texts(toReceive).contains("不粘炒锅"));
    tap(orders, "待付款");
    // Tab argument "0" is the to-pay page, where the wok order appears and the apple order must
    // not.
    View toPay = page(orders, "0");
    await(toPay, "不粘炒锅 30cm");
    assertFalse(texts(toPay).contains("新鲜红富士苹果"));
  }

  @Test public void anUnpaidOrderIsPaidFromTheListWithTheBalance() {
    Activity orders = myOrders();
    tap(orders, "待付款");
    View toPay = page(orders, "0");
    await(toPay, "立即付款");
    tap(toPay, "立即付款");
    // The payment chooser is shown after a backend call, so the test waits until the latest dialog
    // is showing.
    TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    await(chooser, "余额支付");
    // The balance option label shows 128.50 available. Paying order 1002 leaves 39.50, so 89.00 is
    // deducted.
    tap(chooser, "余额支付（可用¥128.50）");
    tap(chooser, "确认支付");
    assertEquals(HPaySuccessfulActivity.class, Screens.next().getClass());
    // Failing message states the reason expected: no share card opens.
    assertTrue("the pan is in no running flash sale: no share card",
        ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.tv_activity_time) != null));
    assertEquals("wait_delivery", Store.current().find("orders", "id", "1002").getString("status"));
    assertEquals("39.50", Store.current().find("users", "id", "1").getString("balance"));
  }

  @Test public void aShippedOrderIsReceivedFromTheListAndWaitsForComments() {
    Activity orders = myOrders();
    tap(orders, "待收货");
    View toReceive = page(orders, "2");
    await(toReceive, "确认收货");
    tap(toReceive, "确认收货");
    // Confirming receipt goes through a confirmation dialog first.
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    awaitToast("确认收货成功");
    assertEquals(ConfirmOrderSuccessActivity.class, Screens.next().getClass());
    // Confirming receipt must also close the order list.
    assertTrue(orders.isFinishing());
    assertEquals("wait_comment", Store.current().find("orders", "id", "1001").getString("status"));
  }

  @Test public void anUnpaidOrderIsCancelledFromItsDetailOnlyOnce() {
    Activity detail = open(ActivityOrderDetails.class, "id", "1002");
    await(detail, "取消订单");
    assertTrue(Screens.texts(detail).contains("待付款 | 请尽快完成付款，超时订单将自动取消"));
    tap(detail, "取消订单");
    awaitToast("订单已取消");
    assertEquals("closed", Store.current().find("orders", "id", "1002").getString("status"));
    // Cancelling the now-closed order a second time is refused with a toast.
    tap(detail, "取消订单");
    awaitToast("该订单不能取消");
  }

  @Test public void theLogisticsOfAShippedOrderOpenFromItsDetail() {
    Activity detail = open(ActivityOrderDetails.class, "id", "1001");
    await(detail, "快件已到达上海转运中心");
    // Tapping the latest tracking line on the detail opens the logistics screen.
    tap(detail, "快件已到达上海转运中心");
    Activity logistics = Screens.next();
    assertEquals(ActivityLogistics.class, logistics.getClass());
    await(logistics, "快件已到达上海转运中心");
    assertTrue(Screens.texts(logistics), Screens.texts(logistics).contains("顺丰速运 | SF1000000001 | 运输中"));
  }

  @Test public void aRefusedRefundShowsTheShopsReasonFromItsListRowAndItsDetail() {
    // User 3 has the refused refund. Logging in again restarts the backend as that user.
    OrderUi.loginAs("13800000003");
    String reason = "预售商品付款后15天内发货，尚在发货期内";
    Activity orders = myOrders();
    tap(orders, "退款/售后");
    // Tab argument "4" is the refund and after-sales page.
    View refunds = page(orders, "4");
    await(refunds, "查看原因");
    tap(refunds, "查看原因");
    Activity fromRow = Screens.next();
    assertEquals(ActivityOrderLookReason.class, fromRow.getClass());
    assertTrue(Screens.texts(fromRow), Screens.texts(fromRow).contains(reason));

    Activity detail = open(ActivityOrderDetails.class, "id", "1004");
    await(detail, "查看原因");
    // The detail shows the refusal state beside its "查看原因" link.
    assertTrue(Screens.texts(detail).contains("商家已拒绝"));
    tap(detail, "查看原因");
    Activity fromDetail = Screens.next();
    assertEquals(ActivityOrderLookReason.class, fromDetail.getClass());
    assertTrue(Screens.texts(fromDetail), Screens.texts(fromDetail).contains(reason));
  }

  @Test public void theOrderCentersCompletedTabListsTheFinishedOrders() {
    // Order 1003's status is changed in the store before the screen opens, so the finished tab has
    // an order to list.
    Store.current().find("orders", "id", "1003").put("status", "finished");
    // ActivityOrder is started directly here, with an int order_type extra, not through the route.
    Activity center = Robolectric.buildActivity(ActivityOrder.class, new Intent().putExtra("order_type", 1)).setup().get();
    tap(center, "已完成");
    // Tab argument "5" is the completed page.
    await(page(center, "5"), "新鲜红富士苹果");
    // Settling lets pending backend work finish before the test ends.
    TestBackend.settle();
  }
}
