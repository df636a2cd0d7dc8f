/*
 * Walks the after-sales and comment flows through their chain of screens, from the order detail to
 * the service choice, the application form, the after-sales detail, the comment screen and the
 * courier form. The next helper checks each screen as it opens. The pickFirst and confirmDialog
 * helpers handle wheel pickers and confirmation dialogs. After each action the tests check toasts,
 * which screens are finishing and the rows in the backend store. Each test logs in first, which
 * restarts the test backend.
 */
package org.dalvonia.orderprocessmodule;

import static org.dalvonia.orderprocessmodule.OrderUi.await;
import static org.dalvonia.orderprocessmodule.OrderUi.awaitToast;
import static org.dalvonia.orderprocessmodule.OrderUi.dialogWith;
import static org.dalvonia.orderprocessmodule.OrderUi.open;
import static org.dalvonia.orderprocessmodule.OrderUi.root;
import static org.dalvonia.orderprocessmodule.OrderUi.tap;
import static org.dalvonia.orderprocessmodule.OrderUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RatingBar;

import backend.Store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.dalvonia.orderprocessmodule.activity.ActivityComment;
import org.dalvonia.orderprocessmodule.activity.ActivityOrderDetails;
import org.dalvonia.orderprocessmodule.activity.AfterTheDetailsActivity;
import org.dalvonia.orderprocessmodule.activity.ApplyForAfterSalesActivity;
import org.dalvonia.orderprocessmodule.activity.CourierNumberActivity;
import org.dalvonia.orderprocessmodule.activity.EvaluateSuccessActivity;
import org.dalvonia.orderprocessmodule.activity.ServiceSelectionActivity;
import org.dalvonia.orderprocessmodule.activity.WaitEvaluationListActivity;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** After-sales for a received order's goods, and commenting on an order's goods. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesAndCommentTest {

  /**
   * Takes the newest started activity that Screens recorded and fails unless its class matches
   * exactly, so a wrong navigation fails at the step that caused it.
   */
  private static <T extends Activity> T next(Class<T> expected) {
    Activity activity = Screens.next();
    assertEquals(expected, activity.getClass());
    return expected.cast(activity);
  }

  private static void confirmDialog() {
    // This only works right after a step that shows a dialog, because it taps "确定" on whatever
    // dialog Robolectric last showed.
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
  }

  /** Picks the first entry of the wheel a row opens. */
  private static void pickFirst(Activity screen, int row) {
    screen.findViewById(row).performClick();
    // dialogWith idles the main looper first, so it finds the wheel dialog that the click just
    // opened. Pressing tv_ok without scrolling keeps the wheel's first entry.
    dialogWith(R.id.tv_ok).findViewById(R.id.tv_ok).performClick();
  }

  @Test public void aRefundIsAppliedForFromTheOrderDetailThenViewedAndWithdrawn() {
    OrderUi.loginAs(OrderUi.KEEPER);
    // Order 1001 belongs to the keeper, and its detail offers "申请售后".
    Activity detail = open(ActivityOrderDetails.class, "id", "1001");
    await(detail, "申请售后");
    tap(detail, "申请售后");
    ServiceSelectionActivity service = next(ServiceSelectionActivity.class);
    tap(service, "仅退款");
    ApplyForAfterSalesActivity apply = next(ApplyForAfterSalesActivity.class);
    // The application form shows the refundable amount, 29.90, before anything is picked.
    await(apply, "29.90");
    tap(apply, "提交");
    // Submitting before a goods status is picked is refused, so both wheels are filled next.
    awaitToast("请选择货物状态");
    pickFirst(apply, R.id.ll_goods_status);
    pickFirst(apply, R.id.ll_reason);
    tap(apply, "提交");
    awaitToast("售后申请已提交");
    // A successful submit must close the application form and also the service chooser beneath it.
    assertTrue(apply.isFinishing() && service.isFinishing());
    JSONObject refund = Store.current().find("refunds", "order_id", "1001");
    // Expected values: type 1 for refund only, the first entry of each wheel for goods status and
    // reason, amount 29.90, and status 1.
    assertEquals("1|未收到货|不想要了|29.90|1", String.join("|", refund.getString("type"), refund.getString("goods_status"),
        refund.getString("reason"), refund.getString("money"), refund.getString("status")));

    Activity again = open(ActivityOrderDetails.class, "id", "1001");
    // Once a refund exists, the detail shows the pending label in place of "申请售后".
    await(again, "待商家处理");
    tap(again, "待商家处理");
    AfterTheDetailsActivity after = next(AfterTheDetailsActivity.class);
    await(after, "买家发起了仅退款申请");
    // texts joins the views in layout order with " | ", so this checks that the two buttons sit
    // side by side.
    assertTrue(Screens.texts(after), Screens.texts(after).contains("撤销申请 | 修改申请"));
    tap(after, "撤销申请");
    confirmDialog();
    awaitToast("售后申请已撤销");
    assertTrue(after.isFinishing());
    // refund was fetched before the withdrawal. The assertion passes only if the store updates
    // that same row object in place, and does not replace it.
    assertEquals("5", refund.getString("status"));
  }

  @Test public void aCommentNeedsTextAndIsPublishedForTheOrdersGoods() {
    OrderUi.loginAs("13800000003");
    // The list screen takes the order id and the company id as string extras.
    Activity list = open(WaitEvaluationListActivity.class, "id", "1006", "companyid", "2");
    await(list, "店主大礼包");
    tap(list, "立即评价");
    ActivityComment comment = next(ActivityComment.class);
    tap(comment, "发布");
    confirmDialog();
    // Publishing with empty text passes the confirm dialog first, and the refusal comes as a toast
    // after it.
    awaitToast("评价不能为空");
    ((RatingBar) comment.findViewById(R.id.rating_desc)).setRating(5);
    // Setting the rating to 5 must update the label beside the bar on its own.
    assertEquals("非常好", OrderUi.text(root(comment), R.id.tv_rating_desc));
    type(root(comment), R.id.et, "礼包很实用");
    tap(comment, "发布");
    confirmDialog();
    awaitToast("评价成功");
    next(EvaluateSuccessActivity.class);
    JSONObject published = Store.current().find("goods_comments", "order_id", "1006");
    // The comment is stored against goods 107 of order 1006, with star 5 and the typed text.
    assertEquals("107|5|礼包很实用", String.join("|", published.getString("goods_id"), published.getString("star"), published.getString("content")));
    // The comment screen may finish after the success screen opens, so the test waits for it
    // instead of asserting at once.
    TestBackend.waitFor(comment::isFinishing);
  }

  @Test public void theReturnedGoodsCourierIsSentByItsId() {
    OrderUi.loginAs(OrderUi.KEEPER);
    // A return (type 2) in status 2 with an empty log gives the courier form a refund row to
    // attach to.
    Store.current().insert("refunds", new JSONObject().fluentPut("order_id", "1001").fluentPut("goods_id", "101").fluentPut("sku_id", "")
        .fluentPut("user_id", "1").fluentPut("type", "2").fluentPut("status", "2").fluentPut("log", new JSONArray()));
    Activity courier = open(CourierNumberActivity.class, "order_id", "1001", "goods_id", "101", "sku_id", "");
    // Settling lets the form's first loads finish before the courier wheel is opened.
    TestBackend.settle();
    pickFirst(courier, R.id.ll_courier_company);
    type(root(courier), R.id.et_num, "SF1234567890");
    courier.findViewById(R.id.btn_submit).performClick();
    awaitToast("退货信息已提交");
    // The first entry of the courier wheel is stored on the refund as its express name.
    assertEquals("顺丰速运", Store.current().find("refunds", "order_id", "1001").getString("express_name"));
  }
}
