/*
 * Shows a company's coupons in a pull-to-refresh vertical list. On creation it reads the company
 * id from the launching intent, sets up the refresh control and list, and posts a coupon request
 * with that id. The response comes back through the HttpCallback methods, which clear both the
 * progress dialog and any running refresh spinner. A "40000" code fills the list from the parsed
 * entity; any other code shows the server's hint. A pull to refresh reruns the same request.
 */
package org.dalvonia.activityentrancemodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.adapter.AtyDiscountCouponAdapter;
import org.dalvonia.activityentrancemodule.binding.DiscountCouponBinding;
import org.dalvonia.activityentrancemodule.entity.GetCompanyCouponEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;

public class ActivityDiscountCoupon extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {

    private DiscountCouponBinding binding = null;
    private String companyId;
    private GetCompanyCouponEntity couponEntity;
    private AtyDiscountCouponAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discount_coupon);
        setupToolbarTitle(binding.toolbar, getString(R.string.title_company_coupon));
        // Must run before requestCoupons, because the request body carries companyId.
        readCompanyId();
        initRefreshAndList();
        requestCoupons();
    }

    private void readCompanyId() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing "company_id" key gives an empty string, and that empty id is still sent in the
        // request.
        companyId = getIntent().getExtras().getString("company_id", "");
        Log.e("company_id", companyId);
    }

    private void initRefreshAndList() {
        //设置刷新接听
        binding.refreshLayout.setOnRefreshListener(this);
        //设置刷新圈颜色
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_home_color));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestCoupons() {
        showProgress(0);
        Map<String, String> param = new HashMap<>();
        param.put("company_id", companyId);
        // Request code 0 is the tag that onSuccess checks before it parses the body.
        postRequest("store/goods/company/coupon", param, this, 0);
    }

    private void showCoupons() {
        // A new adapter is built on every successful response, so a refresh replaces the list
        // instead of appending to it.
        List<GetCompanyCouponEntity.ListBean.CompanyCouponListBean> couponList = couponEntity.getList().getCompany_coupon_list();
        adapter = new AtyDiscountCouponAdapter(couponList, this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        dismissProgress();
        // Both the first load and a pull-to-refresh end here, so the spinner is stopped only if a
        // refresh started it.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
        if (requestCode == 0) {
            couponEntity = JSON.parseObject(response, GetCompanyCouponEntity.class);
            // The status code is compared as a string, so the parsed entity must carry a non-null
            // code.
            if (couponEntity.getCode().equals("40000")) {
                showCoupons();
            } else {
                showToast(couponEntity.getHint());
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
        dismissProgress();
        Log.e("ActivityDiscountCoupon", "onRequestFailure------------->" + e);
    }

    @Override
    public void onRefresh() {
        requestCoupons();
    }
}
