package org.dalvonia.merchantmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Store;

import org.dalvonia.merchantmodule.activity.ActivityProductManageCommentList;
import org.dalvonia.merchantmodule.activity.ActivityProductManageNew;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.dalvonia.testing.TestBackend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M19: the shop's goods by status; one taken off the shelf and put back; one edited. */
@RunWith(RobolectricTestRunner.class)
public class ProductShelfTest {

  @Before public void ownerLoggedIn() {
    TestBackend.start();
    MerchantUi.loginAs(MerchantUi.OWNER);
  }

  private static String onSale(String title) {
    for (com.alibaba.fastjson.JSONObject g : Store.current().where("goods", "shop_id", "1")) {
      if (title.equals(g.getString("title"))) {
        return String.valueOf(g.getString("on_sale"));
      }
    }
    throw new AssertionError(title);
  }

  private static void confirm(RecyclerView list, int row, int button) {
    AppScreens.row(list, row).findViewById(button).performClick();
    MerchantUi.dialogWith(R.id.tv_content).findViewById(R.id.btn_confirm).performClick();
  }

  @Test public void goodsTakenOffTheShelfGoToTheStorehouseAndComeBackOnSale() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    RecyclerView onShelf = MerchantUi.tab(goods, "1", R.id.recyclerview, 2);
    String title = ((TextView) AppScreens.row(onShelf, 0).findViewById(R.id.tv_name)).getText().toString();
    confirm(onShelf, 0, R.id.lin_upsale_downsale);
    TestBackend.waitFor(() -> "0".equals(onSale(title)));

    ((ViewPager) goods.findViewById(R.id.viewpager)).setCurrentItem(2);
    RecyclerView storehouse = MerchantUi.tab(goods, "3", R.id.recyclerview, 1);
    assertEquals(title, ((TextView) AppScreens.row(storehouse, 0).findViewById(R.id.tv_name)).getText().toString());
    confirm(storehouse, 0, R.id.lin_storehouse_upsale);
    TestBackend.waitFor(() -> "1".equals(onSale(title)));
  }

  @Test public void theSearchIconFindsTheShopsOwnGoods() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    MerchantUi.tab(goods, "1", R.id.recyclerview, 2);
    goods.findViewById(R.id.img_search).performClick();
    Activity search = Screens.next();
    MerchantUi.type(search, R.id.edittext, "香蕉");
    search.findViewById(R.id.btnsearch).performClick();
    RecyclerView found = search.findViewById(R.id.recyclerview);
    TestBackend.waitFor(() -> found.getAdapter().getItemCount() == 1);
    assertEquals("海南香蕉 3斤", ((TextView) AppScreens.row(found, 0).findViewById(R.id.tv_name)).getText().toString());
  }

  @Test public void theFirstReplyToACommentIsMadeFromItsDetail() {
    Intent list = new Intent(RuntimeEnvironment.getApplication(), ActivityProductManageCommentList.class).putExtra("id", "101");
    RecyclerView comments = Robolectric.buildActivity(ActivityProductManageCommentList.class, list).setup().get().findViewById(R.id.rvCommon);
    TestBackend.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
    AppScreens.row(comments, 0).performClick();
    Activity detail = Screens.next();
    MerchantUi.await(detail, "苹果很脆很甜");
    assertTrue(detail.findViewById(R.id.reply).isShown());
    detail.findViewById(R.id.reply).performClick();
    Activity reply = Screens.next();
    MerchantUi.type(reply, R.id.et, "谢谢惠顾");
    reply.findViewById(R.id.btn).performClick();
    MerchantUi.awaitToast("回复成功");
    assertEquals("谢谢惠顾", Store.current().find("goods_comments", "id", "1").getJSONArray("replies").getJSONObject(0).getString("content"));
  }

  @Test public void editingAGoodsFromTheListSavesThatGoodsAndAddsNone() {
    Activity goods = Robolectric.buildActivity(ActivityProductManageNew.class).setup().get();
    RecyclerView onShelf = MerchantUi.tab(goods, "1", R.id.recyclerview, 2);
    String title = ((TextView) AppScreens.row(onShelf, 0).findViewById(R.id.tv_name)).getText().toString();
    int count = Store.current().table("goods").size();
    AppScreens.row(onShelf, 0).findViewById(R.id.lin_upsale_edit).performClick();
    Activity form = Screens.next();
    MerchantUi.await(form, title);
    form.findViewById(R.id.btn_submit).performClick();
    MerchantUi.awaitToast("保存成功");
    assertEquals(count, Store.current().table("goods").size());
  }
}
