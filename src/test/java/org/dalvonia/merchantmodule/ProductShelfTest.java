/*
 * Robolectric tests of the merchant's goods screens against the test backend: the tabbed goods
 * list and its shelf actions, search, the group picker dialog, comment replies and the older
 * list-and-form edit flow. Each test starts the backend and logs the owner in. It then drives the
 * screens by clicking views and reads outcomes both from the views and from the backend Store. The
 * helpers chain the steps in the order the screens need: open the form from the older list, pick a
 * category on a screen opened for a result, then fill the short title, go to the preview and
 * confirm the publish. Screens a click starts are built with Screens.next or from the opener's
 * next started intent, and results are handed back through receiveResult.
 */
package org.dalvonia.merchantmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.dalvonia.merchantmodule.activity.ActivityAddProductMessage;
import org.dalvonia.merchantmodule.activity.ActivityImageViewText;
import org.dalvonia.merchantmodule.activity.ActivityProductManage;
import org.dalvonia.merchantmodule.activity.ActivityProductManageCommentList;
import org.dalvonia.merchantmodule.activity.ActivityProductManageNew;
import org.dalvonia.merchantmodule.activity.ActivityProductRelease;
import org.dalvonia.merchantmodule.activity.ActivitySelectionSort;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The shop's goods by status; one taken off the shelf and put back; one edited. The older edit flow. */
@RunWith(RobolectricTestRunner.class)
public class ProductShelfTest {

  /**
   * The backend starts first and the owner's token is saved next, so every screen these tests
   * build sees the owner.
   */
  @Before public void ownerLoggedIn() {
    TestBackend.start();
    MerchantUi.loginAs(MerchantUi.OWNER);
  }

  /**
   * Reads the on_sale field, as text, of the shop 1 goods with this title straight from the Store;
   * the shelf test expects 0 after taking off and 1 after putting back. An unknown title fails
   * with the title as the message.
   */
  private static String onSale(String title) {
    for (com.alibaba.fastjson.JSONObject g : Store.current().where("goods", "shop_id", "1")) {
      if (title.equals(g.getString("title"))) {
        return String.valueOf(g.getString("on_sale"));
      }
    }
    throw new AssertionError(title);
  }

  /**
   * Taps the button in the given row, then confirms in the newest showing dialog that has a
   * content text view.
   */
  private static void confirm(RecyclerView list, int row, int button) {
    AppScreens.row(list, row).findViewById(button).performClick();
    MerchantUi.dialogWith(R.id.tv_content).findViewById(R.id.btn_confirm).performClick();
  }

  @Test public void goodsTakenOffTheShelfGoToTheStorehouseAndComeBackOnSale() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    // Waits until the tab page with id 1 lists two goods; the first row's title is then used to
    // follow that goods through the Store.
    RecyclerView onShelf = MerchantUi.tab(goods, "1", R.id.recyclerview, 2);
    String title = ((TextView) AppScreens.row(onShelf, 0).findViewById(R.id.tv_name)).getText().toString();
    confirm(onShelf, 0, R.id.lin_upsale_downsale);
    TestBackend.waitFor(() -> "0".equals(onSale(title)));

    ((ViewPager) goods.findViewById(R.id.viewpager)).setCurrentItem(2);
    // Pager position 2 brings up the page whose id argument is 3, and it must list exactly the one
    // goods just taken off.
    RecyclerView storehouse = MerchantUi.tab(goods, "3", R.id.recyclerview, 1);
    assertEquals(title, ((TextView) AppScreens.row(storehouse, 0).findViewById(R.id.tv_name)).getText().toString());
    confirm(storehouse, 0, R.id.lin_storehouse_upsale);
    TestBackend.waitFor(() -> "1".equals(onSale(title)));
  }

  @Test public void theSearchIconFindsTheShopsOwnGoods() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    // The first tab is waited on before the search icon is tapped, so the goods list has answered
    // first.
    MerchantUi.tab(goods, "1", R.id.recyclerview, 2);
    goods.findViewById(R.id.img_search).performClick();
    Activity search = Screens.next();
    MerchantUi.type(search, R.id.edittext, "香蕉");
    search.findViewById(R.id.btnsearch).performClick();
    RecyclerView found = search.findViewById(R.id.recyclerview);
    // The search word must match exactly one of the shop's goods.
    TestBackend.waitFor(() -> found.getAdapter().getItemCount() == 1);
    assertEquals("海南香蕉 3斤", ((TextView) AppScreens.row(found, 0).findViewById(R.id.tv_name)).getText().toString());
  }

  /** The search screen's list after searching the shop's goods for word. */
  private static RecyclerView searched(String word) {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    MerchantUi.tab(goods, "1", R.id.recyclerview, 2);
    goods.findViewById(R.id.img_search).performClick();
    Activity search = Screens.next();
    MerchantUi.type(search, R.id.edittext, word);
    search.findViewById(R.id.btnsearch).performClick();
    RecyclerView found = search.findViewById(R.id.recyclerview);
    // Waits for exactly one result, as the search test does; callers use that row's buttons.
    TestBackend.waitFor(() -> found.getAdapter().getItemCount() == 1);
    return found;
  }

  /** The group picker the button opens, once it shows its first page of groups. */
  private static Dialog picker(View button) {
    button.performClick();
    // Waits until some showing dialog holds the group list; dialogWith then returns the newest of
    // those, so a picker closed earlier is not picked up.
    TestBackend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.recycler_view) != null));
    return MerchantUi.dialogWith(R.id.recycler_view);
  }

  /** Ten more groups, so the picker has a second page; opens it by button, scrolls to that page and leaves it with back. */
  private static void pagedPickerLeftWithBack(View button) {
    // With ten more groups the test expects 11 rows after paging and 10 on a fresh open, so the
    // first page shows 10 groups.
    for (int i = 0; i < 10; i++) {
      Store.current().insert("goods_groups", new JSONObject().fluentPut("shop_id", "1").fluentPut("title", "分组" + i));
    }
    Dialog picker = picker(button);
    RecyclerView groups = picker.findViewById(R.id.recycler_view);
    // A scroll far larger than the list reaches its end; the wait below then expects the 11th
    // group, which comes as a second page.
    groups.scrollBy(0, 100_000);
    TestBackend.waitFor(() -> groups.getAdapter().getItemCount() == 11);
    // Leaves with back instead of picking a group; the callers then reopen the picker and expect
    // only the first page of 10, not the 11 rows seen before.
    picker.onBackPressed();
  }

  @Test public void theSearchedGoodsGroupPickerLeftWithBackAfterItsSecondPageOpensAgain() {
    View button = AppScreens.row(searched("香蕉"), 0).findViewById(R.id.lin_upsale_selectgroup);
    pagedPickerLeftWithBack(button);
    assertEquals(10, picker(button).<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
    TestBackend.settle();
  }

  @Test public void theGoodsListsGroupPickerLeftWithBackAfterItsSecondPageOpensAgain() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    View button = AppScreens.row(MerchantUi.tab(goods, "1", R.id.recyclerview, 2), 0).findViewById(R.id.lin_upsale_selectgroup);
    pagedPickerLeftWithBack(button);
    assertEquals(10, picker(button).<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
    TestBackend.settle();
  }

  @Test public void theGoodsListsGroupPickerPulledDownStopsSpinningWhenTheGroupsArrive() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    Dialog picker = picker(AppScreens.row(MerchantUi.tab(goods, "1", R.id.recyclerview, 2), 0).findViewById(R.id.lin_upsale_selectgroup));
    RefreshLayout refresh = picker.findViewById(R.id.refresh_layout);
    refresh.setRefreshing(true); // what a pull down ends in: the spinner shows and the listener runs
    // setRefreshing does not call the listener, so it is read from the private mListener field by
    // reflection and run directly.
    ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
    TestBackend.settle();
    // The spinner must be off once the groups have come back.
    assertFalse(refresh.isRefreshing());
  }

  @Test public void theSearchedGoodsGroupPickerRefusedByTheServerShowsWhy() {
    View button = AppScreens.row(searched("香蕉"), 0).findViewById(R.id.lin_upsale_selectgroup);
    // Settling first lets the list's own loads finish while the shop is still set, so only the
    // picker's request meets the emptied shop_id.
    TestBackend.settle();
    // Blanking user 1's shop_id makes the server refuse the picker's request, and its reason must
    // show as a toast.
    Store.current().find("users", "id", "1").put("shop_id", "");
    button.performClick();
    MerchantUi.awaitToast("您还没有开通店铺");
  }

  @Test public void theGoodsListsGroupPickerRefusedByTheServerShowsWhy() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    View button = AppScreens.row(MerchantUi.tab(goods, "1", R.id.recyclerview, 2), 0).findViewById(R.id.lin_upsale_selectgroup);
    TestBackend.settle();
    Store.current().find("users", "id", "1").put("shop_id", "");
    button.performClick();
    MerchantUi.awaitToast("您还没有开通店铺");
  }

  @Test public void theFirstReplyToACommentIsMadeFromItsDetail() {
    // Opens the comment list for goods 101, which must show exactly one comment.
    Intent list = new Intent(RuntimeEnvironment.getApplication(), ActivityProductManageCommentList.class).putExtra("id", "101");
    RecyclerView comments = Robolectric.buildActivity(ActivityProductManageCommentList.class, list).setup().get().findViewById(R.id.rvCommon);
    TestBackend.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
    AppScreens.row(comments, 0).performClick();
    Activity detail = Screens.next();
    MerchantUi.await(detail, "苹果很脆很甜");
    // The reply button must be shown on the detail before the first reply is made.
    assertTrue(detail.findViewById(R.id.reply).isShown());
    detail.findViewById(R.id.reply).performClick();
    Activity reply = Screens.next();
    MerchantUi.type(reply, R.id.et, "谢谢惠顾");
    reply.findViewById(R.id.btn).performClick();
    MerchantUi.awaitToast("回复成功");
    // The reply is read back as the first entry of comment 1's replies array in the Store.
    assertEquals("谢谢惠顾", Store.current().find("goods_comments", "id", "1").getJSONArray("replies").getJSONObject(0).getString("content"));
  }

  @Test public void editingAGoodsFromTheListSavesThatGoodsAndAddsNone() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    RecyclerView onShelf = MerchantUi.tab(goods, "1", R.id.recyclerview, 2);
    String title = ((TextView) AppScreens.row(onShelf, 0).findViewById(R.id.tv_name)).getText().toString();
    // Counts the goods before the edit; saving must update the existing goods, so the count stays
    // the same.
    int count = Store.current().table("goods").size();
    AppScreens.row(onShelf, 0).findViewById(R.id.lin_upsale_edit).performClick();
    Activity form = Screens.next();
    // The form is loaded once it shows the row's title, that is, the goods being edited.
    MerchantUi.await(form, title);
    form.findViewById(R.id.btn_submit).performClick();
    MerchantUi.awaitToast("保存成功");
    assertEquals(count, Store.current().table("goods").size());
    TestBackend.settle(); // the save reloads the goods lists: their replies stay in this test
  }

  /** The older goods list (ActivityProductManage) and the edit form of its first goods, which has a large tall picture. */
  private static ActivityAddProductMessage olderForm() throws java.io.IOException {
    // A plain 800 by 1600 PNG, twice as tall as wide, is stored as goods 102's picture;
    // pickCategory later waits for a drawable of that 1:2 shape.
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(new BufferedImage(800, 1600, BufferedImage.TYPE_INT_RGB), "png", png);
    Store.current().find("goods", "id", "102").put("img", Store.current().putFile("upload/tall.png", png.toByteArray(), "image/png"));
    // The older list is opened with id 1 and must show two goods before its first row is tapped.
    Activity manage = Robolectric.buildActivity(ActivityProductManage.class, new Intent().putExtra("id", "1")).setup().get();
    RecyclerView list = manage.findViewById(R.id.rvProduct);
    TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    AppScreens.row(list, 0).performClick();
    ActivityAddProductMessage form = opened(manage, ActivityAddProductMessage.class);
    // The form counts as loaded once the title field has text.
    TestBackend.waitFor(() -> ((TextView) form.findViewById(R.id.et_title)).length() > 0);
    return form;
  }

  private static JSONObject goods(Activity form) {
    // The form's productid extra names the goods row it edits, so assertions read that row after
    // publishing.
    return Store.current().find("goods", "id", form.getIntent().getStringExtra("productid"));
  }

  private static <T extends Activity> T opened(Activity from, Class<T> type) {
    // Builds the activity that from started last, from its recorded intent, because Robolectric
    // does not start it on its own.
    return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
  }

  /** Confirms the screen opened for a result from form and hands its result back. */
  private static void confirmOpened(Activity form, Activity opened, int button) {
    opened.findViewById(button).performClick();
    // Robolectric does not return the result by itself; receiveResult matches the request through
    // the opened screen's intent.
    shadowOf(form).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
  }

  /** Picks the category "进口水果" in the older picker once its header picture is loaded. */
  private static void pickCategory(ActivityAddProductMessage form) {
    form.findViewById(R.id.ll_category).performClick();
    ActivitySelectionSort picker = opened(form, ActivitySelectionSort.class);
    ImageView picture = picker.findViewById(R.id.img);
    // Waits until the picker's header image has the 1:2 shape of the stored 800 by 1600 picture,
    // so the list is read only after the picture has taken its room.
    TestBackend.waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicHeight() == 2 * picture.getDrawable().getIntrinsicWidth());
    ExpandableListView list = picker.findViewById(R.id.expandlist);
    // Only rows laid out as children are scanned, so the category must be visible below the
    // picture to be clicked.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (AppScreens.texts(list.getChildAt(i)).startsWith("进口水果")) {
        list.performItemClick(list.getChildAt(i), i, 0);
      }
    }
    confirmOpened(form, picker, R.id.btn_ok);
  }

  /** Fills the short title the seed goods lack, next, then publish on the preview and confirm. */
  private static void publish(ActivityAddProductMessage form) {
    MerchantUi.type(form, R.id.et_short_title, "产地直发");
    form.findViewById(R.id.btn_next).performClick();
    Activity preview = opened(form, ActivityProductRelease.class);
    preview.findViewById(R.id.ivRelease).performClick();
    // Confirms the publish dialog with its positive button; the save toast shows that the goods
    // was stored.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    MerchantUi.awaitToast("保存成功");
  }

  @Test public void theOlderCategoryPickerKeepsRoomForItsListUnderALargeProductPicture() throws Exception {
    ActivityAddProductMessage form = olderForm();
    pickCategory(form);
    // The category text shows the picked name in quotes, followed by a space.
    assertEquals("\"进口水果\" ", ((TextView) form.findViewById(R.id.tv_category)).getText().toString());
  }

  @Test public void theOlderEditorReopenedAndConfirmedUnchangedKeepsTheDetailText() throws Exception {
    ActivityAddProductMessage form = olderForm();
    // In the first round new detail text is typed; in the second the editor is reopened and
    // confirmed unchanged. The summary must still hold the first round's text after publishing.
    for (int round = 0; round < 2; round++) {
      form.findViewById(R.id.ll_image_text).performClick();
      Activity editor = opened(form, ActivityImageViewText.class);
      if (round == 0) {
        ((TextView) editor.findViewById(R.id.mEditor)).setText("Picked today");
      }
      confirmOpened(form, editor, R.id.btnEdit);
    }
    pickCategory(form);
    publish(form);
    // The saved summary is also the failure message.
    assertTrue(goods(form).getString("summary"), goods(form).getString("summary").contains("Picked today"));
  }

  @Test public void aPictureAddedInTheOlderFormIsStoredOnPublish() throws Exception {
    ActivityAddProductMessage form = olderForm();
    // pickPicture adds one picture; the images list must then hold the tall picture from olderForm
    // first and the new upload second.
    AppScreens.pickPicture(form, form.findViewById(R.id.ll_add_image));
    pickCategory(form);
    publish(form);
    assertEquals("[\"upload/tall.png\",\"upload/u2.png\"]", String.valueOf(goods(form).get("images")));
  }

  @Test public void aGoodsWithoutPicturesOpensFilledInTheOlderForm() throws Exception {
    // Empties goods 102's pictures before the form opens; its title and price must still be filled
    // in.
    Store.current().find("goods", "id", "102").put("images", new JSONArray());
    ActivityAddProductMessage form = olderForm();
    assertEquals("海南香蕉 3斤 15.80", ((TextView) form.findViewById(R.id.et_title)).getText() + " "
        + ((TextView) form.findViewById(R.id.et_price)).getText());
  }

  @Test public void aPublishRefusedForWantOfPicturesIsRefusedAlikeWhenTriedAgain() throws Exception {
    // Without pictures the publish is refused, and the loop checks that a second try gives the
    // same toast.
    Store.current().find("goods", "id", "102").put("images", new JSONArray());
    ActivityAddProductMessage form = olderForm();
    pickCategory(form);
    MerchantUi.type(form, R.id.et_short_title, "产地直发");
    form.findViewById(R.id.btn_next).performClick();
    Activity preview = opened(form, ActivityProductRelease.class);
    for (int round = 1; round <= 2; round++) {
      // Counts the toasts before the tap, so the wait sees a new toast even when its text equals
      // the previous round's.
      int shown = ShadowToast.shownToastCount();
      preview.findViewById(R.id.ivRelease).performClick();
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      TestBackend.waitFor(() -> ShadowToast.shownToastCount() > shown);
      assertEquals("请上传商品图片", ShadowToast.getTextOfLatestToast());
    }
  }
}
