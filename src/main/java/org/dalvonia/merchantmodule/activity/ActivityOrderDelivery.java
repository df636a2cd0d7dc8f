/*
 * Ships an order: the user picks a courier company from a dialog, types or scans a tracking
 * number, and sends both with the order id. onCreate reads the order id, builds the dialog, wires
 * the listeners and requests the company list. That response (id 0) is kept in deliveryEntity and
 * only shown when the dialog opens. The dialog's confirm step sets expressId, which the ship
 * button requires. The ship response (id 1) shows the hint, may post a FRAGMENT_REFRESH event, and
 * closes the screen.
 */
package org.dalvonia.merchantmodule.activity;

import com.alibaba.fastjson.JSON;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.OrderManageSelectDeliveryAdapter;
import org.dalvonia.merchantmodule.databinding.CloseReasonDialogBinding;
import org.dalvonia.merchantmodule.databinding.ScanBinding;
import org.dalvonia.merchantmodule.entity.OrderDeliveryEntity;
import org.dalvonia.utilsactivitylibrary.zxing.CaptureActivity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.event.MessageEvent;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家订单 --> 发货
 */
public class ActivityOrderDelivery extends BaseActivity implements HttpCallback {
    private ScanBinding binding = null;
    private String orderId = "";
    private CloseReasonDialogBinding dialogBinding = null;
    private View dialogView;
    private Dialog companyDialog;
    /**
     * Stays "" until a company is confirmed in the dialog; shipping is blocked while it is empty.
     */
    private String expressId = "";
    private OrderDeliveryEntity deliveryEntity;
    private OrderManageSelectDeliveryAdapter deliveryAdapter;
    private boolean shouldRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_delivery);
        setupToolbarWithMenu(binding.toolbar, getString(R.string.title_order_delivery), binding.imageView);
        orderId = getIntent().getStringExtra("id");
        // When the launcher passes any "type" extra, no FRAGMENT_REFRESH event is posted after
        // shipping; without it, the event is posted.
        if (getIntent().hasExtra("type")) {
            shouldRefresh = false;
        } else {
            shouldRefresh = true;
        }
        initCompanyDialog();
        initListeners();
        loadExpressCompanies();
    }

    private void initCompanyDialog() {
        // Reuses the close-reason dialog layout and only changes its title so it asks for a
        // courier company.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_order_manage_closereason, null);
        dialogBinding = DataBindingUtil.bind(dialogView);
        companyDialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        companyDialog.setCanceledOnTouchOutside(false);
        dialogBinding.tvTitle.setText(getString(R.string.tips_order_select_company));
    }

    private void initListeners() {
        // Asks for camera permission first; the scanner opens only once permission is granted, and
        // its result comes back in onActivityResult.
        binding.scanImageView.setOnClickListener((v) -> AndPermission.with(this).runtime().permission("android.permission.CAMERA").onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Bundle bundle = new Bundle();
                bundle.putString("code", "CourierNumberActivity");
                openActivityForResult(CaptureActivity.class, bundle, 0);
            }
        }).start());
        //选择物流公司
        binding.titleText.setOnClickListener((v) -> {
            // The dialog opens only after the company list has loaded (request id 0) and that list
            // is present.
            if (deliveryEntity != null && deliveryEntity.getList().getExpress_list() != null) {
                for (int i = 0; i < deliveryEntity.getList().getExpress_list().size(); i++) {
                    // Clears every check flag, so each opening starts with nothing selected; a new
                    // adapter is built each time over the same list.
                    deliveryEntity.getList().getExpress_list().get(i).setCheck(false);
                }
                deliveryAdapter = new OrderManageSelectDeliveryAdapter(activity, deliveryEntity.getList().getExpress_list());
                dialogBinding.rvReasons.setLayoutManager(new LinearLayoutManager(activity));
                dialogBinding.rvReasons.setAdapter(deliveryAdapter);
                companyDialog.setCanceledOnTouchOutside(false);
                companyDialog.show();
            } else {
                showToast(getString(R.string.tips_order_select_no_company));
            }

        });
        dialogBinding.btnCancel.setOnClickListener((v) -> {
            companyDialog.dismiss();
        });
        dialogBinding.btnConfirm.setOnClickListener((v) -> {
            // The adapter always exists here, because the dialog is shown only after the title
            // click has created it.
            if (deliveryAdapter.selectedIds.size() == 0) {
                showToast(getString(R.string.tips_order_select_company));
            } else {
                // Only the first selected id is used.
                expressId = deliveryAdapter.selectedIds.get(0);
                for (int i = 0; i < deliveryEntity.getList().getExpress_list().size(); i++) {
                    // Shows the title of the checked entry; if several are checked, the last one
                    // in the list wins.
                    if (deliveryEntity.getList().getExpress_list().get(i).isCheck()) {
                        binding.titleText.setText(deliveryEntity.getList().getExpress_list().get(i).getTitle());
                    }
                }

                companyDialog.dismiss();
            }
        });
        //发货
        binding.actionButton.setOnClickListener((v) -> {
            // The checks run in order: tracking number first, then company.
            if (binding.orderNumberEdit.getText().toString().equals("")) {
                showToast(getString(R.string.tips_order_input_code));
            } else {
                LogUtil.log(expressId);
                if (expressId.equals("")) {
                    showToast(getString(R.string.tips_order_input_company));
                } else {
                    deliverGoods();
                }
            }
        });
    }

    /**
     * 获取物流公司
     */
    private void loadExpressCompanies() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        postRequest("merchants_order/logistics", params, this, 0);
    }

    /**
     * 立即发货
     */
    private void deliverGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        params.put("express_no", binding.orderNumberEdit.getText().toString());
        params.put("express_id", expressId);
        // Sent as a GET under request id 1, which onSuccess treats as the ship result.
        getRequest("merchants_order/deliver_goods", params, this, 1);
    }

    @Override
    public void onError(Request request, IOException e, int id) {

    }

    @Override
    public void onSuccess(String result, int id) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Here the code is read as a number; any value other than 40000 shows the server's
            // "hint".
            if (jsonObject.optInt("code") == 40000) {
                if (id == 0) {
                    // Stores the parsed company list for the title click; nothing is shown until
                    // the user opens the dialog.
                    deliveryEntity = JSON.parseObject(result, OrderDeliveryEntity.class);
                } else if (id == 1) {
                    // If "hint" is missing, getString throws, and the catch below only logs it,
                    // which also skips the event and finish.
                    showToast(jsonObject.getString("hint"));
                    if (shouldRefresh) {
                        EventBus.getDefault().post(new MessageEvent("FRAGMENT_REFRESH"));
                    }
                    finish();
                }
            } else {
                showToast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent fills the number field from its "code" extra, whatever the request
        // or result code.
        if (data != null) {
            binding.orderNumberEdit.setText(data.getStringExtra("code"));
        }
    }
}
