/*
 * Robolectric tests cover a shop owner's order handling: status tabs, an order's detail and its
 * call button, remarks, shipping with a scanned or typed tracking number and a courier, and the
 * close dialog of a searched order. Before each test the backend is started and the owner logged
 * in. After each test the static scanned code on CaptureActivity is cleared, so no test inherits
 * another's scan. Queued UI work is run by idling the main looper, and TestBackend.settle is
 * called where a step needs the backend's answers first.
 */
package org.dalvonia.merchantmodule;

import static org.dalvonia.merchantmodule.MerchantUi.await;
import static org.dalvonia.merchantmodule.MerchantUi.awaitToast;
import static org.dalvonia.merchantmodule.MerchantUi.tap;
import static org.dalvonia.merchantmodule.MerchantUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import backend.Store;

import org.dalvonia.merchantmodule.activity.ActivityOrderDelivery;
import org.dalvonia.merchantmodule.activity.ActivityOrderManageDetail;
import org.dalvonia.merchantmodule.activity.ActivityOrderManageSearch;
import org.dalvonia.orderprocessmodule.activity.ActivityOrderDetails;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.zxing.CaptureActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The shop's orders by status, an order's detail, a remark, shipping. */
@RunWith(RobolectricTestRunner.class)
public class MerchantOrdersTest {

  @Before public void ownerLoggedIn() {
    TestBackend.start();
    MerchantUi.loginAs(MerchantUi.OWNER);
  }

  @After public void noScan() {
    CaptureActivity.setScannedCode(null);
  }

  /** The rows of the status tab (tab position index, status id) as the dashboard opens the list. */
  private static RecyclerView orders(int index, String id, int count) {
    // index picks the tab the manager opens on, and id is the status its fragment is matched by.
    // The wait is for count rows in that fragment's recyclerview.
    Activity manager = AppScreens.open("ACTIVITY_ORDER_MANAGER", "index", index);
    return MerchantUi.tab(manager, id, R.id.recyclerview, count);
  }

  @Test public void waitingForDeliveryTabListsTheShopsPaidOrdersAndOneOpensItsDetail() {
    // Tab 1, status "1", holds two orders. Row 1 is order 1008, with two goods totalling 31.60 and
    // a ship button.
    RecyclerView list = orders(1, "1", 2);
    String row = AppScreens.texts(AppScreens.row(list, 1));
    assertTrue(row, row.contains("待发货") && row.contains("1008") && row.contains("共2件商品 合计¥31.60") && row.contains("发货"));
    AppScreens.row(list, 1).findViewById(R.id.lin_product).performClick();
    Activity detail = Screens.next();
    assertEquals(ActivityOrderManageDetail.class, detail.getClass());
    await(detail, "订单编号：1008");
    assertTrue(texts(detail), texts(detail).contains("待发货"));
  }

  @Test public void theCallButtonOfAnOrderDetailDialsTheBuyersNumber() {
    RecyclerView list = orders(1, "1", 2);
    AppScreens.row(list, 1).findViewById(R.id.lin_product).performClick();
    Activity detail = Screens.next();
    await(detail, "订单编号：1008");
    detail.findViewById(R.id.btn_relation).performClick();
    // The call first asks for confirmation. After its positive button, the main looper is idled so
    // the dial intent is started. The number is the buyer's, the same one the buyer logs in with
    // in the shipping test.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("tel:13800000004", shadowOf(detail).getNextStartedActivity().getData().toString());
    TestBackend.settle();
  }

  @Test public void aRemarkTypedInTheDialogIsKeptOnTheOrder() {
    // Tab 0 holds only order 1007. The wait checks merchant_remark on that order in the store,
    // since the remark is saved when the dialog is confirmed.
    RecyclerView list = orders(0, "0", 1);
    tap(AppScreens.row(list, 0), "备注");
    android.app.Dialog edit = MerchantUi.dialogWith(R.id.et_remarks);
    ((EditText) edit.findViewById(R.id.et_remarks)).setText("周末再发");
    edit.findViewById(R.id.btn_confirm).performClick();
    TestBackend.waitFor(() -> "周末再发".equals(Store.current().find("orders", "id", "1007").getString("merchant_remark")));
  }

  /** The delivery screen as the order row's "发货" button opens it, with couriers loaded. */
  private static Activity delivery() {
    RecyclerView list = orders(1, "1", 2);
    tap(AppScreens.row(list, 1), "发货");
    Activity ship = Screens.next();
    assertEquals(ActivityOrderDelivery.class, ship.getClass());
    return ship;
  }

  private static void pickCourier(Activity ship, String name) {
    // The courier list must have arrived: a tap before it does finds no list.
    TestBackend.settle();
    // Each check taps choose again and idles the looper, so a tap made before the list arrived is
    // simply retried until a dialog holding rv_reasons appears.
    TestBackend.waitFor(() -> {
      ship.findViewById(R.id.choose).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      return MerchantUi.dialogWith(R.id.rv_reasons) != null;
    });
    android.app.Dialog couriers = MerchantUi.dialogWith(R.id.rv_reasons);
    RecyclerView names = couriers.findViewById(R.id.rv_reasons);
    // Every row whose texts contain the name gets its checkbox clicked. A name matching no row
    // leaves nothing checked before confirm.
    for (int i = 0; i < names.getAdapter().getItemCount(); i++) {
      if (AppScreens.texts(AppScreens.row(names, i)).contains(name)) {
        AppScreens.row(names, i).findViewById(R.id.checkbox).performClick();
      }
    }
    couriers.findViewById(R.id.btn_confirm).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test public void aScannedTrackingNumberShipsTheOrderAndTheBuyerSeesItOnTheWay() {
    Activity ship = delivery();
    // The code is set on CaptureActivity and camera permission is granted before the scan tap. The
    // capture screen's result is then handed back to the delivery screen with receiveResult.
    CaptureActivity.setScannedCode("ZT1234567890");
    shadowOf(ship.getApplication()).grantPermissions("android.permission.CAMERA");
    ship.findViewById(R.id.iv_sm).performClick();
    Activity scanner = Screens.next();
    shadowOf(ship).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("ZT1234567890", ((EditText) ship.findViewById(R.id.et_ordernumber)).getText().toString());
    pickCourier(ship, "中通快递");
    ship.findViewById(R.id.btn).performClick();
    awaitToast("发货成功");
    TestBackend.waitFor(ship::isFinishing);

    // Logging in as the buyer's number, order 1008 now shows 待收货 on the buyer's own detail screen.
    MerchantUi.loginAs("13800000004");
    Intent intent = new Intent().putExtra("id", "1008");
    Activity buyer = Robolectric.buildActivity(ActivityOrderDetails.class, intent).setup().get();
    await(buyer, "待收货");
  }

  @Test public void shippingWithoutATrackingNumberIsRefusedAndTheOrderStaysUnshipped() {
    Activity ship = delivery();
    pickCourier(ship, "顺丰速运");
    ship.findViewById(R.id.btn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // With no number, the refusal is immediate and uses the string resource.
    assertEquals(ship.getString(R.string.tips_order_input_code), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    MerchantUi.type(ship, R.id.et_ordernumber, "SF-1");
    ship.findViewById(R.id.btn).performClick();
    // SF-1 gets past the empty check but is refused by an awaited toast, and the order's status
    // stays wait_delivery.
    awaitToast("请输入正确的快递单号");
    assertEquals("wait_delivery", Store.current().find("orders", "id", "1008").getString("status"));
  }

  @Test public void aCourierPickedBeforeTheCouriersArriveIsRefusedWithoutACrash() {
    Activity ship;
    // Holding the store's monitor keeps any backend code that synchronizes on the same store from
    // running until the block ends. The choose tap therefore happens while the courier list is
    // still empty, and settle afterwards lets the held-up work finish.
    synchronized (Store.current()) { // the couriers have not arrived yet
      ship = Robolectric.buildActivity(ActivityOrderDelivery.class, new Intent().putExtra("id", "1008")).setup().get();
      ship.findViewById(R.id.choose).performClick();
    }
    assertEquals(ship.getString(R.string.tips_order_select_no_company), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    TestBackend.settle();
  }

  @Test public void theCloseDialogOfASearchedOrderOffersTheShopsReasons() {
    Activity search = Robolectric.buildActivity(ActivityOrderManageSearch.class).setup().get();
    RecyclerView list = search.findViewById(R.id.recyclerview);
    TestBackend.waitFor(() -> list.getAdapter().getItemCount() > 0);
    // The row holding 1007 is found by its texts rather than by position, because the search lists
    // every order.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      if (AppScreens.texts(AppScreens.row(list, i)).contains("1007")) {
        AppScreens.row(list, i).findViewById(R.id.lin_waitpay_close).performClick();
      }
    }
    RecyclerView reasons = MerchantUi.dialogWith(R.id.rv_reasons).findViewById(R.id.rv_reasons);
    // The close dialog of order 1007 lists the shop's four reasons.
    assertEquals(4, reasons.getAdapter().getItemCount());
  }
}
