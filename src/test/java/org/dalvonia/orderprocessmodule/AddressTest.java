/*
 * Drives the address list and edit screens under Robolectric against the in-process test backend,
 * checking both what the screens show and what the backend store holds afterwards. The first test
 * reaches the list through its route as the "my" tab does, adds an address through the edit
 * screen, returns to the list and makes the new address the default. The second test re-saves a
 * seeded address without changing it. Each test logs in first with OrderUi.loginAs, which restarts
 * the test backend.
 */
package org.dalvonia.orderprocessmodule;

import static org.dalvonia.orderprocessmodule.OrderUi.await;
import static org.dalvonia.orderprocessmodule.OrderUi.awaitToast;
import static org.dalvonia.orderprocessmodule.OrderUi.root;
import static org.dalvonia.orderprocessmodule.OrderUi.tap;
import static org.dalvonia.orderprocessmodule.OrderUi.texts;
import static org.dalvonia.orderprocessmodule.OrderUi.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.Store;

import com.alibaba.fastjson.JSONObject;
import com.fyp.routeapi.RouteManager;

import org.dalvonia.orderprocessmodule.activity.ActivityAddressEdit;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The address list opened from the "my" tab, adding an address and making it the default; editing one. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

  @Test public void anAddedAddressJoinsTheListAndBecomesTheDefault() {
    OrderUi.loginAs(OrderUi.KEEPER);
    // The screen class is looked up by route name, so the test goes through the same mapping the
    // app's callers use. Keeping the ActivityController lets the test pause and resume this list
    // later.
    Class<?> screen = RouteManager.getInstance(RuntimeEnvironment.getApplication()).getRouteClass("ACTIVITY_ADDRESS");
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class),
        new Intent().putExtra("address", "my")).setup();
    Activity list = controller.get();
    // The list fills asynchronously, so the test waits for the keeper's seeded address before it
    // taps anything.
    await(list, "上海市上海市黄浦区南京东路1号");
    tap(list, "新增收货地址");
    Activity edit = Screens.next();
    assertEquals(ActivityAddressEdit.class, edit.getClass());
    type(root(edit), R.id.et_name, "老张");
    type(root(edit), R.id.et_phone, "13900000009");
    type(root(edit), R.id.et_address_detail, "长安街1号");
    tap(edit, "保存");
    // Saving without a region is refused with a toast, and the edit screen must stay open.
    awaitToast("请选择所在地区");
    assertFalse(edit.isFinishing());
    edit.findViewById(R.id.et_province).performClick();
    // Confirming the region picker without scrolling accepts its preselected entries, which fill
    // the field with "北京市 北京市 东城区".
    tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    assertEquals("北京市 北京市 东城区", OrderUi.text(root(edit), R.id.et_province));
    tap(edit, "保存");
    awaitToast("地址添加成功");
    assertTrue(edit.isFinishing());

    // The pause and resume cycle mimics returning from the finished edit screen. The test relies
    // on the list reloading at that point, so the new row shows.
    controller.pause().resume();
    await(list, "北京市北京市东城区长安街1号");
    RecyclerView rows = list.findViewById(R.id.recycler_view);
    // The seeded address keeps row 0, so the added address is row 1.
    assertTrue(texts(rows), texts(rows).startsWith("小李 | 13800000001 | 上海市上海市黄浦区南京东路1号"));
    rows.getChildAt(1).findViewById(R.id.checkbox_address).performClick();
    awaitToast("已设为默认地址");
    JSONObject added = Store.current().find("addresses", "detail", "长安街1号");
    assertEquals("1", added.getString("is_default"));
    // The address with id 1 was the seeded default. Making the new address the default must clear
    // the flag on id 1, so the user has only one default.
    assertEquals("0", Store.current().find("addresses", "id", "1").getString("is_default"));
  }

  @Test public void aSeededAddressSavedUnchangedFromItsEditScreenKeepsItsRegion() {
    // User 13800000003's seeded address already carries a region, so saving it unchanged must
    // succeed without the "choose a region" toast.
    OrderUi.loginAs("13800000003");
    Activity list = AppScreens.open("ACTIVITY_ADDRESS", "address", "my");
    await(list, "小张");
    // findViewById returns the first tv_edit in the tree, which opens the edit screen for the
    // first row.
    list.findViewById(R.id.tv_edit).performClick();
    Activity edit = Screens.next();
    await(edit, "13800000003");
    tap(edit, "保存");
    awaitToast("地址修改成功");
    assertTrue(edit.isFinishing());
  }
}
