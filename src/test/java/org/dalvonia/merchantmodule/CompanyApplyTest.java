package org.dalvonia.merchantmodule;

import static org.dalvonia.merchantmodule.MerchantUi.await;
import static org.dalvonia.merchantmodule.MerchantUi.awaitToast;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import backend.Store;

import org.dalvonia.testing.AppScreens;
import org.dalvonia.testing.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** M1: the merchant application form. */
@RunWith(RobolectricTestRunner.class)
public class CompanyApplyTest {

  @Test public void theIdentityStepWithEmptyRequiredFieldsIsRefusedAndStays() {
    TestBackend.start();
    MerchantUi.loginAs("13800000002");
    Activity form = AppScreens.open("COMPANY_APPLY_ACTIVITY", "company_apply", "company_apply");
    RecyclerView sections = form.findViewById(R.id.list);
    TestBackend.waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 3);
    form.findViewById(R.id.tv_next).performClick();
    awaitToast("请填写真实姓名");
    assertEquals(0, Store.current().table("company_applications").size());
    await(form, "身份证号");
  }
}
