/*
 * Robolectric tests of one merchant form screen in its two uses. The application form is opened by
 * route with company_apply set. The shop profile form is built with cid 1, editable true and an
 * empty company_apply. Each test starts the backend and logs in itself, then checks toasts, the
 * form's texts and rows in the backend's store.
 */
package org.dalvonia.merchantmodule;

import static org.dalvonia.merchantmodule.MerchantUi.await;
import static org.dalvonia.merchantmodule.MerchantUi.awaitToast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import backend.Store;

import org.dalvonia.merchantmodule.activity.ActivityApplyCompany;
import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The merchant application form; the shop's own profile form. */
@RunWith(RobolectricTestRunner.class)
public class CompanyApplyTest {

  @Test public void theIdentityStepWithEmptyRequiredFieldsIsRefusedAndStays() {
    TestBackend.start();
    MerchantUi.loginAs("13800000002");
    Activity form = AppScreens.open("COMPANY_APPLY_ACTIVITY", "company_apply", "company_apply");
    RecyclerView sections = form.findViewById(R.id.list);
    // The form is taken as ready once its list holds three sections.
    TestBackend.waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 3);
    form.findViewById(R.id.tv_next).performClick();
    awaitToast("请填写真实姓名");
    // No application row is stored and the ID number field is still shown, so the form did not
    // move to its next step.
    assertEquals(0, Store.current().table("company_applications").size());
    await(form, "身份证号");
  }

  /** The profile form as the dashboard's "店铺设置" tile opens it. */
  private static Activity profile() {
    return Robolectric.buildActivity(ActivityApplyCompany.class,
        new Intent().putExtra("cid", "1").putExtra("editable", true).putExtra("company_apply", "")).setup().get();
  }

  @Test public void aPickedRegionIsSavedUnderItsNameAndShownWhenTheProfileReopens() {
    TestBackend.start();
    MerchantUi.loginAs(MerchantUi.OWNER);
    Activity form = profile();
    await(form, "上海市上海市黄浦区");
    MerchantUi.tap(form.getWindow().getDecorView(), "上海市上海市黄浦区");
    // Confirming the region picker as it opens, without choosing, saves 北京市北京市东城区 as region_name.
    // A newly built profile then shows that value.
    MerchantUi.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    form.findViewById(R.id.toButton).performClick();
    awaitToast("保存成功");
    assertEquals("北京市北京市东城区", Store.current().find("company_profiles", "shop_id", "1").getString("region_name"));
    await(profile(), "北京市北京市东城区");
  }
}
