/*
 * Shows one merchant order: status, address, logistics, company, products, extra info, order info
 * and a row of action buttons. onCreate reads the order id, reasons and prices from the intent and
 * prepares empty adapters. The detail request is posted again on each resume and after each
 * completed order action. onSuccess parses the whole response, stores parts of it in static fields
 * shared with other classes, fills the views and rebuilds the buttons with MerchantOrderDialogs as
 * their handler. A call button opens the dialer with a number cut from the address title, and
 * finishing posts a refresh event.
 */
package org.dalvonia.merchantmodule.activity;

import com.alibaba.fastjson.JSON;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.OrderDetails1Adapter;
import org.dalvonia.merchantmodule.adapter.OrderDetails2Adapter;
import org.dalvonia.merchantmodule.adapter.OrderDetails3Adapter;
import org.dalvonia.merchantmodule.adapter.OrderManageDetailsAdapter;
import org.dalvonia.merchantmodule.callback.MerchantOrderDialogs;
import org.dalvonia.merchantmodule.callback2.OrderActionCallback;
import org.dalvonia.merchantmodule.databinding.LogisticsDetailBinding;
import org.dalvonia.merchantmodule.entity.OrderDetailsEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.DialogUtil;
import org.dalvonia.utilslibrary.event.MessageEvent;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityOrderManageDetail extends BaseActivity implements OrderActionCallback, HttpCallback {
    /**
     * These fields are public and static, so other classes can read the last loaded order; each
     * successful load overwrites them, and they keep their values after this activity closes.
     */
    public static OrderDetailsEntity detailsEntity = new OrderDetailsEntity();// 订单信息
    public static String orderId = "";
    public static String paymentId = "";
    public static String companyId = "";
    public static String companyName = "";

    private String pageTitle;
    private MerchantOrderDialogs buttonHandler;// 按钮对话框
    private LogisticsDetailBinding binding = null;
    private OrderDetails1Adapter productAdapter = null;
    private OrderDetails2Adapter otherInfoAdapter = null;
    private OrderDetails3Adapter orderInfoAdapter = null;
    private OrderManageDetailsAdapter buttonAdapter = null;

    private List<String> reasons = new ArrayList<>();
    private String freightPrice = "";
    private String payPrice = "";
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_order_manage_detail);
        pageTitle = getString(R.string.title_order_details);
        // Must run before any load, because it sets orderId, which loadOrderDetail sends.
        readIntentAndInitLists();
        setupToolbarTitle(binding.toolbar, pageTitle);
        initListeners();
    }

    private void initListeners() {
        binding.callButton.setOnClickListener((v) -> {
            DialogUtil.DialogBuilder builder = new DialogUtil.DialogBuilder(activity);
            // The confirmation has an empty message; confirming dials phoneNumber, which stays ""
            // until the first detail load succeeds.
            builder.setMessage("")
                    .setPositiveButton(activity.getResources().getString(R.string.confirm), (dialog, which) -> {
                        String telUrl = "tel:" + phoneNumber;
                        // ACTION_DIAL opens the dialer with the number filled in; it places no
                        // call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
                        startActivity(intent);
                        dialog.dismiss();
                    })
                    .setNegativeButton(activity.getResources().getString(R.string.cancle), (dialog, which) -> dialog.dismiss()).create();
            builder.create().show();
        });
    }

    private void loadOrderDetail() {
        // Shows a progress indicator that both onSuccess and onError dismiss.
        showProgress(1);
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        postRequest("merchants_order/item", params, this, 0);
    }

    private void readIntentAndInitLists() {
        // Expects the launching intent to carry extras with an "id" string.
        orderId = getIntent().getExtras().getString("id");
        reasons = getIntent().getStringArrayListExtra("reasonlist");
        freightPrice = getIntent().getStringExtra("freight_price");
        payPrice = getIntent().getStringExtra("pay_price");

        // The adapters start with null data; onSuccess fills them with setNewData and attaches
        // them to their lists.
        productAdapter = new OrderDetails1Adapter(activity, null, orderId);
        otherInfoAdapter = new OrderDetails2Adapter(null);
        orderInfoAdapter = new OrderDetails3Adapter(activity, null);
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.otherInfoRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.orderInfoRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void onSuccess(String result, int id) {
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("code").equals("40000")) {
                // Only one request id is used, so the id argument is not checked.
                detailsEntity = JSON.parseObject(result, OrderDetailsEntity.class);
                paymentId = detailsEntity.getList().getPayment_id();
                companyId = detailsEntity.getList().getOrder_detail().getCompany_id();
                companyName = detailsEntity.getList().getOrder_detail().getCompany_name();
                String addressTell = detailsEntity.getList().getAddress_info().getAddress_title();
                // The phone number is the last 11 characters of the address title; for a
                // 20-character title this is substring(9), characters 9 through 19.
                this.phoneNumber = addressTell.substring(addressTell.length() - 11);
                // Hides the logistics block when its message is empty; this code never makes it
                // visible again.
                if (detailsEntity.getList().getLogistics_info().getLogistics_message().equals("")) {
                    binding.logisticsLayout.setVisibility(View.GONE);
                }
                binding.logisticsMessageText.setText(detailsEntity.getList().getLogistics_info().getLogistics_message());
                binding.logisticsTimeText.setText(detailsEntity.getList().getLogistics_info().getLogistics_time());
                // The logistics icon is shown only when its URL is not empty.
                if (!detailsEntity.getList().getLogistics_info().getLogistics_icon().equals("")) {
                    binding.logisticsIcon.setVisibility(View.VISIBLE);
                    loadImage(binding.logisticsIcon, detailsEntity.getList().getLogistics_info().getLogistics_icon());
                }
                binding.addressTitleText.setText(detailsEntity.getList().getAddress_info().getAddress_title());
                binding.addressDetailText.setText(detailsEntity.getList().getAddress_info().getAddress_detail());
                loadImage(binding.companyLogo, detailsEntity.getList().getOrder_detail().getCompany_logo());
                binding.companyNameText.setText(detailsEntity.getList().getOrder_detail().getCompany_name());
                loadImage(binding.statusImage, detailsEntity.getList().getOrder_status_pic());//状态图片
                binding.statusFirstText.setText(detailsEntity.getList().getOrder_status_first());
                binding.statusSecondText.setText(detailsEntity.getList().getOrder_status_second());
                productAdapter.setNewData(detailsEntity.getList().getOrder_detail().getProduct_list());
                binding.productRecyclerView.setAdapter(productAdapter);
                otherInfoAdapter.setNewData(detailsEntity.getList().getOrder_detail().getOther_info());
                binding.otherInfoRecyclerView.setAdapter(otherInfoAdapter);
                orderInfoAdapter.setNewData(detailsEntity.getList().getOrder_info());
                binding.orderInfoRecyclerView.setAdapter(orderInfoAdapter);
                // This activity is passed as the action callback, so a completed order action
                // calls onOrderActionSuccess and reloads the order.
                buttonHandler = new MerchantOrderDialogs(this, activity);
                // A new button adapter is built on every load with the current order data,
                // reasons, prices and phone number.
                buttonAdapter = new OrderManageDetailsAdapter(activity, detailsEntity.getList().getOrder_btn(), buttonHandler, detailsEntity.getList().getOrder_detail(),
                        orderId, reasons, freightPrice, payPrice, this.phoneNumber);
                if (detailsEntity.getList().getOrder_btn().size() > 0) {
                    // One grid column per button puts all the buttons in a single row; with no
                    // buttons, no adapter is attached.
                    binding.buttonRecyclerView.setLayoutManager(new GridLayoutManager(activity, detailsEntity.getList().getOrder_btn().size()));
                    binding.buttonRecyclerView.setAdapter(buttonAdapter);
                }
            } else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
    }

    @Override
    public void onOrderActionSuccess() {
        loadOrderDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order is loaded here rather than in onCreate; onResume follows onCreate, so this
        // covers the first load and refreshes the order each time the screen returns.
        loadOrderDetail();
    }

    @Override
    public void finish() {
        super.finish();
        // Closing through finish, including the default back press, posts FRAGMENT_REFRESH after
        // super.finish to subscribers of that event.
        EventBus.getDefault().post(new MessageEvent("FRAGMENT_REFRESH"));
    }
}
