/*
 * Drives the product detail screen and the goods comment list in Robolectric against the backend
 * started through TestBackend, whose store the tests change before a screen opens and read
 * afterwards to check what the app sent. Each test first starts the backend itself or logs in
 * through OrderUi, then opens a screen, waits with await or awaitToast for the app's asynchronous
 * replies, taps views and checks the shown texts or the store rows. Tests that may leave a request
 * running end with TestBackend.settle, so a late reply is not run while the next test is set up.
 */
package org.dalvonia.orderprocessmodule;

import static org.dalvonia.orderprocessmodule.OrderUi.await;
import static org.dalvonia.orderprocessmodule.OrderUi.awaitToast;
import static org.dalvonia.orderprocessmodule.OrderUi.dialogWith;
import static org.dalvonia.orderprocessmodule.OrderUi.open;
import static org.dalvonia.orderprocessmodule.OrderUi.tap;
import static org.dalvonia.orderprocessmodule.OrderUi.text;
import static org.dalvonia.orderprocessmodule.OrderUi.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import backend.Store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fyp.routeapi.RouteManager;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.activity.ActivityShoppingCar;
import org.dalvonia.orderprocessmodule.activity.GoodsEvaluateListActivity;
import org.dalvonia.orderprocessmodule.activity.GoodsImagePreviewActivity;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView.bottomBar.PriceBuyButton;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.testing.TestViews;
import org.dalvonia.utilslibrary.http.BaseDataModel;
import org.dalvonia.viewlibrary.banner.video.HDVideo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The product detail page, its spec dialog, coupons and comments. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

  @Test public void detailOpenedByRouteWithTheGoodsIdShowsTitlePriceAndStock() {
    TestBackend.start();
    // Looking the screen up by its route name means the test also fails when the route is not
    // registered to an Activity subclass, since asSubclass throws a ClassCastException for any
    // other class.
    Class<?> screen = RouteManager.getInstance(RuntimeEnvironment.getApplication()).getRouteClass("ACTIVITY_PRODUCT_DETAIL");
    Activity detail = Robolectric.buildActivity(screen.asSubclass(Activity.class),
        new Intent().putExtra("id", "102")).setup().get();
    // Waiting for the title means the detail reply has arrived and been bound before the page is
    // read.
    await(detail, "海南香蕉 3斤");
    // Screens.texts joins the visible texts in layout order with " | ", so the check below also
    // fixes the order: sale price, then the other price, then stock.
    String shown = Screens.texts(detail);
    // the banana is in the running flash sale: the detail gives its sale price
    assertTrue(shown, shown.contains("¥9.90 | ¥19.90 | 库存150件"));
  }

  @Test public void goodsTheBackendDoesNotKnowShowsItsHint() {
    TestBackend.start();
    // No title to wait for here: goods 999 is not in the store, so the screen shows the backend's
    // message as a toast.
    open(ActivityProductDetail.class, "id", "999");
    awaitToast("商品不存在或已下架");
  }

  @Test public void specDialogPutsThePickedSpecUpToItsLimitInTheCart() {
    OrderUi.loginAs("13800000002");
    // the pan's group sale is over, so it is sold as itself with its specs
    Store.current().table("group_activities").remove(Store.current().find("group_activities", "goods_id", "104"));
    Activity detail = open(ActivityProductDetail.class, "id", "104");
    await(detail, "规格分类");
    tap(detail, "规格分类");
    // The spec sheet is told apart from any other dialog by its add-to-cart button.
    Dialog dialog = dialogWith(R.id.btn_add_cart);
    // The sheet lives in the dialog's own window, so taps on it search this decor view and not the
    // activity's.
    View sheet = dialog.getWindow().getDecorView();
    // Two values of the same group: the cart line later shows only 32cm, so the second pick
    // replaces the first.
    tap(sheet, "30cm");
    tap(sheet, "32cm");
    assertEquals("¥99.00", text(sheet, R.id.tv_price));
    dialog.findViewById(R.id.btn_add).performClick();
    dialog.findViewById(R.id.btn_add).performClick();
    // The count starts at 1 and two taps on + give 3.
    assertEquals("3", text(sheet, R.id.tv_num));
    assertFalse("the goods' limit of 3 stops the + button", dialog.findViewById(R.id.btn_add).isEnabled());
    // No tap follows the one that reached 3, so the limit toast is shown on reaching the limit
    // itself.
    awaitToast("限购3件");
    dialog.findViewById(R.id.btn_add_cart).performClick();
    awaitToast("已加入购物车");

    // Opened without extras; the cart is loaded for the logged-in user.
    Activity cart = open(ActivityShoppingCar.class);
    await(cart, "不粘炒锅 30cm");
    assertTrue(Screens.texts(cart), Screens.texts(cart).contains("颜色:黑色 尺寸:32cm | ¥ 99.00 | ×3"));
  }

  @Test public void theSpecSheetKeepsOneValuePerGroup() {
    OrderUi.loginAs("13800000002");
    Store.current().table("group_activities").remove(Store.current().find("group_activities", "goods_id", "101"));
    Activity detail = open(ActivityProductDetail.class, "id", "101");
    await(detail, "规格分类");
    tap(detail, "规格分类");
    View sheet = dialogWith(R.id.btn_add_cart).getWindow().getDecorView();
    // One tap in a group is enough for the tips line to name that value and for the price to
    // follow it.
    tap(sheet, "10斤装");
    assertEquals("已选：10斤装", text(sheet, R.id.tv_spec_tips));
    assertEquals("¥55.00", text(sheet, R.id.tv_price));
  }

  @Test public void thePriceButtonOfGoodsWithSpecsOpensTheSpecSheet() {
    OrderUi.loginAs("13800000002");
    Store.current().table("group_activities").remove(Store.current().find("group_activities", "goods_id", "104"));
    Activity detail = open(ActivityProductDetail.class, "id", "104");
    await(detail, "规格分类");
    // the price button sits in the bottom bar of goods in button status 24001, which the stand-in does not send
    GoodsDetailEntity[] pan = new GoodsDetailEntity[1];
    // Fetches the same goods detail the screen loaded, so the bottom-bar button can be built from
    // real data.
    new BaseDataModel().fetch("store/goods/item", new HashMap<>(Collections.singletonMap("id", "104")), GoodsDetailEntity.class)
        .observeForever(response -> pan[0] = response.getData());
    // waitFor runs the main looper, which is where the LiveData delivers the reply.
    TestBackend.waitFor(() -> pan[0] != null);
    ViewGroup bar = detail.findViewById(R.id.ll_bottom_btn_container);
    new PriceBuyButton(detail, pan[0]).attach(bar, null, -1);
    // The last child of the bar is taken as the button that attach just added.
    bar.getChildAt(bar.getChildCount() - 1).performClick();
    assertTrue(texts(dialogWith(R.id.tv_price).getWindow().getDecorView()).contains("32cm"));
    // Settles so no reply from this test is run during the next test's setup.
    TestBackend.settle();
  }

  @Test public void goodsCollectedFromItsDetailIsUncollectedThere() {
    OrderUi.loginAs("13800000002");
    Activity detail = open(ActivityProductDetail.class, "id", "102");
    await(detail, "海南香蕉 3斤");
    // the bottom bar's second button, next to customer service, collects (its label is blank)
    View collect = ((ViewGroup) detail.findViewById(R.id.ll_bottom_btn_container)).getChildAt(1);
    collect.performClick();
    awaitToast("收藏成功");
    // After the first tap a favorites row for user id 2 exists; after the second, none is left.
    assertNotNull(Store.current().find("favorites", "user_id", "2"));
    // The same view is tapped again, and the toast tells the uncollect apart from the collect.
    collect.performClick();
    awaitToast("已取消收藏");
    assertTrue(Store.current().where("favorites", "user_id", "2").isEmpty());
  }

  @Test public void aCouponOfTheGoodsIsClaimedOnce() {
    OrderUi.loginAs(OrderUi.KEEPER);
    Activity detail = open(ActivityProductDetail.class, "id", "101");
    await(detail, "领券");
    tap(detail, "领券");
    Dialog coupons = dialogWith(R.id.list);
    RecyclerView list = coupons.findViewById(R.id.list);
    await(list, "全店满30减3");
    // The list holds a sold-out coupon besides the one claimed below.
    assertTrue(texts(list), texts(list).contains("已抢光"));
    // Row 0 is the coupon claimed here, whose row then turns to the claimed state.
    TestViews.tap(list, 0);
    awaitToast("领取成功");
    await(list, "已领取");
    // The claim is stored as a coupons row for coupon 1, tied to user id 1.
    JSONObject claimed = Store.current().find("coupons", "coupon_id", "1");
    assertNotNull(claimed);
    assertEquals("1", claimed.getString("user_id"));
  }

  @Test public void theCommentsOfTheGoodsOpenFromItsDetail() {
    TestBackend.start();
    Activity detail = open(ActivityProductDetail.class, "id", "101");
    await(detail, "商品评价");
    tap(detail, "商品评价");
    // Screens.next builds the screen from the Intent the app started, so the extras the detail
    // passes are what the comment list receives.
    Activity comments = Screens.next();
    assertEquals(GoodsEvaluateListActivity.class, comments.getClass());
    await(comments, "苹果很脆很甜，包装也好");
    // The header rate and count reflect the single stored comment of goods 101.
    assertTrue(Screens.texts(comments), Screens.texts(comments).contains("100%好评 | 全部  (1)"));
  }

  /**
   * Searches the view tree depth first and returns the first video view met, or null when the tree
   * has none.
   */
  private static HDVideo video(View view) {
    if (view instanceof HDVideo) return (HDVideo) view;
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      HDVideo found = video(((ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  @Test public void theGoodsVideoLeadsTheBannerAndOpensFullScreenBeforeItsImages() {
    TestBackend.start();
    Activity detail = open(ActivityProductDetail.class, "id", "103");
    await(detail, "赣南脐橙 10斤（预售）");
    HDVideo banner = video(OrderUi.root(detail));
    // The banner's first item is the goods video, not an image.
    assertTrue(banner.jzDataSource.getCurrentUrl().toString().endsWith("files/seed/g103.mp4"));
    // The fullscreen button of the video player opens the goods preview screen instead of playing.
    banner.findViewById(cn.jzvd.R.id.fullscreen).performClick();
    Activity preview = Screens.next();
    assertEquals(GoodsImagePreviewActivity.class, preview.getClass());
    // The counter 1/2 shows the video counted as the first of two items.
    assertEquals("1/2", text(OrderUi.root(preview), R.id.tv_index));
    assertNotNull(video(OrderUi.root(preview)));
  }

  @Test public void aGroupSaleShowsTheSinglePriceOnBuyAloneAndTheGroupPriceOnOpenAGroup() {
    OrderUi.loginAs("13800000002");
    Activity detail = open(ActivityProductDetail.class, "id", "101");
    await(detail, "24.90");
    // The bottom bar shows the single price first and the group price second.
    assertTrue(texts(OrderUi.root(detail)), texts(OrderUi.root(detail)).contains("29.90 | 24.90 | "));
    tap(detail, "29.90");
    Dialog alone = dialogWith(R.id.tv_price);
    tap(alone.getWindow().getDecorView(), "5斤装");
    // With the same spec picked, the sheet opened from the single price shows 29.90 and the one
    // from the group price shows 24.90.
    assertEquals("¥29.90", text(alone.getWindow().getDecorView(), R.id.tv_price));
    alone.dismiss();
    tap(detail, "24.90");
    Dialog group = dialogWith(R.id.tv_price);
    tap(group.getWindow().getDecorView(), "5斤装");
    assertEquals("¥24.90", text(group.getWindow().getDecorView(), R.id.tv_price));
  }

  private static JSONArray repliesOfTheAppleComment() {
    // Returns the replies array of stored comment 1; the tests add to it before the list is
    // opened.
    return Store.current().find("goods_comments", "id", "1").getJSONArray("replies");
  }

  private static JSONObject reply(String type, String content) {
    // Only type and content vary; every reply gets no images and the same time.
    return new JSONObject().fluentPut("type", type).fluentPut("content", content).fluentPut("images", new JSONArray()).fluentPut("created_at", "2024-05-08 10:00:00");
  }

  @Test public void theShopsRepliesShowUnderTheCommentAndItsFollowUp() {
    TestBackend.start();
    // Three replies in this order, two of type 1 around one of type 3.
    repliesOfTheAppleComment().fluentAdd(reply("1", "谢谢支持")).fluentAdd(reply("3", "吃完又买了")).fluentAdd(reply("1", "欢迎再来"));
    Activity comments = open(GoodsEvaluateListActivity.class, "id", "101");
    await(comments, "欢迎再来");
    // The replies are shown in the order added, with the time shown once, after the first reply.
    assertTrue(Screens.texts(comments), Screens.texts(comments).contains("谢谢支持 | 2024-05-08 10:00:00 | 吃完又买了 | 欢迎再来"));
  }

  @Test public void theWriterDeletesTheirOwnCommentFromTheList() {
    OrderUi.loginAs("13800000002");
    // The added reply gives the test a text to wait for, which shows the list has loaded.
    repliesOfTheAppleComment().add(reply("3", "吃完又买了"));
    Activity comments = open(GoodsEvaluateListActivity.class, "id", "101");
    await(comments, "吃完又买了");
    // The writer sees the right-side operation on row 0 of their own comment.
    View delete = AppScreens.row(comments.findViewById(R.id.list), 0).findViewById(R.id.tv_right_operation);
    assertEquals(View.VISIBLE, delete.getVisibility());
    delete.performClick();
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    awaitToast("评价已删除");
    // Deletion sets the comment's deleted field to 1; the row stays in the store.
    assertEquals("1", Store.current().find("goods_comments", "id", "1").getString("deleted"));
  }

  @Test public void theOptionsOfTheWritersSecondCommentDeleteThatComment() {
    OrderUi.loginAs("13800000002");
    // A second comment by user 2 on goods 101, so the list has two of the writer's comments.
    Store.current().insert("goods_comments", new JSONObject().fluentPut("goods_id", "101").fluentPut("order_id", "1009").fluentPut("user_id", "2")
        .fluentPut("content", "拼团买的也很好").fluentPut("star", "5").fluentPut("images", new JSONArray()).fluentPut("created_at", "2024-05-07 09:00:00").fluentPut("replies", new JSONArray()));
    Activity comments = open(GoodsEvaluateListActivity.class, "id", "101");
    await(comments, "拼团买的也很好");
    RecyclerView list = comments.findViewById(R.id.list);
    View options = AppScreens.row(list, 0).findViewById(R.id.tv_right_operation);
    options.performClick();
    // Row 0's options are tapped twice before row 1's, so the popup acted on below is row 1's.
    options.performClick();
    AppScreens.row(list, 1).findViewById(R.id.tv_right_operation).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    awaitToast("评价已删除");
    assertEquals("1", Store.current().find("goods_comments", "id", "1").getString("deleted"));
    // Row 1 is comment 1, which gets the deleted flag, while the comment inserted here, on row 0,
    // keeps none.
    assertNull(Store.current().find("goods_comments", "order_id", "1009").getString("deleted"));
  }

  @Test public void aCommentDeletedFromTheSecondPageLeavesTheFirstPageListedOnce() {
    OrderUi.loginAs("13800000002");
    // Ten comments by user 3 plus stored comment 1 make 11 rows: 10 on the first page and 1 on the
    // second.
    for (int i = 0; i < 10; i++) {
      Store.current().insert("goods_comments", new JSONObject().fluentPut("goods_id", "101").fluentPut("order_id", "1009").fluentPut("user_id", "3")
          .fluentPut("content", "好评" + i).fluentPut("star", "5").fluentPut("images", new JSONArray()).fluentPut("created_at", "2024-05-07 09:0" + i + ":00").fluentPut("replies", new JSONArray()));
    }
    Activity comments = open(GoodsEvaluateListActivity.class, "id", "101");
    await(comments, "好评9");
    RecyclerView list = comments.findViewById(R.id.list);
    // Holds the adapter's data list so the wait below can watch the rows grow.
    List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    // Scrolling far past the end makes the list ask for its next page.
    list.scrollBy(0, 100_000);
    TestBackend.waitFor(() -> rows.size() == 11);
    // Row 10 is the only row of the second page.
    AppScreens.row(list, 10).findViewById(R.id.tv_right_operation).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    awaitToast("评价已删除");
    TestBackend.settle();
    // After the delete the list holds 10 rows: the first page once, not twice and not with the
    // deleted row.
    assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
  }

  @Test public void aGroupWithTimeLeftOffersToJoinInTheScrolledGroupList() {
    OrderUi.loginAs("13800000002");
    for (int i = 0; i < 10; i++) {
      // Each group has one member who joined 60 seconds before.
      JSONObject member = new JSONObject().fluentPut("user_id", "3").fluentPut("order_id", "1004").fluentPut("num", "1").fluentPut("joined_in", -60);
      // The first five groups run out after 20 seconds and the other five after an hour.
      Store.current().insert("group_records", new JSONObject().fluentPut("activity_id", "1").fluentPut("user_id", "3").fluentPut("created_in", -60)
          .fluentPut("expire_in", i < 5 ? 20 : 3600).fluentPut("members", new JSONArray().fluentAdd(member)));
    }
    Activity detail = open(ActivityProductDetail.class, "id", "101");
    await(detail, "查看更多");
    // the first five groups after the seed's run out
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
    tap(detail, "查看更多");
    RecyclerView groups = dialogWith(R.id.ll_prompt).findViewById(R.id.rv_list);
    // A fixed 1080 by 300 size makes the list lay out only some rows, so the scroll below has
    // something to move.
    groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    groups.layout(0, 0, 1080, 300);
    groups.scrollBy(0, 10000);
    // Row 0 is the stored group and rows 1 to 5 the expired ones, so rows 6 to 10 are the five
    // with an hour left.
    for (int i = 6; i <= 10; i++) {
      assertTrue(texts(AppScreens.row(groups, i)), texts(AppScreens.row(groups, i)).contains("去参团"));
    }
    TestBackend.settle();
  }
}
