/*
 * Lets the user file a new after-sales request for one order item or edit an existing one. After
 * binding the layout, initActivity sets up the image grid, posts to "refund/apply" (id 0) for the
 * form data, and attaches the click listeners. The one onSuccess handles both the form response
 * and the "refund/submit" response (id 1), told apart by that id. The form response fills the
 * picker choices and prefills fields from any existing refund item. A submit sends the field
 * values and uploaded image URLs, posts a CourierSubmittedEvent and finishes.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ApplyAfterSalesBaseBinding;
import org.dalvonia.orderprocessmodule.entity.ApplyForAfterSalesEntity;
import org.dalvonia.orderprocessmodule.event.CourierSubmittedEvent;
import org.dalvonia.orderprocessmodule.utils.ReasonPickerDialog;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.image.UploadImageAdapter;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请售后
 */
public class ApplyForAfterSalesActivity extends MultiImageSelectActivity implements ImageUploadCallback, HttpCallback {
    private ApplyAfterSalesBaseBinding binding;
    private UploadImageAdapter imageAdapter = null;
    /**
     * Uploaded image URLs, shown by imageAdapter, which is notified after each change. fillData
     * and onResult append to it, and requestSubmit reads it.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * The image limit handed to the adapter.
     */
    private int maxImageCount = 5;
    private ApplyForAfterSalesEntity salesEntity = null;
    /**
     * Both arrays stay null until the form response arrives, and fillData then fills them for the
     * reason and goods-status pickers.
     */
    private String[] reasonItems = null;
    private String[] statusItems = null;
    /**
     * From the "typename" extra; used as the type label when the stored refund item has no type.
     */
    private String typeName = "";


    /**
     * initViews must run before loadForm, because fillData notifies the imageAdapter that
     * initViews creates.
     */
    protected void initActivity(Bundle savedInstanceState) {
        typeName = getIntent().getExtras().getString("typename", "");
        initViews();
        loadForm();
        initClickListeners();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_apply_for_after_sales);
        initActivity(savedInstanceState);
    }


    private void loadForm() {
        showProgress(1);
        Map<String, String> params = new HashMap<>();
        params.put("order_id", getIntent().getExtras().getString("order_id", ""));
        params.put("goods_id", getIntent().getExtras().getString("goods_id", ""));
        params.put("sku_id", getIntent().getExtras().getString("sku_id", ""));
        // getString without a default returns null for an absent key, hence the explicit check. An
        // empty refund id marks a new application.
        params.put("refund_id",  getIntent().getExtras().getString("refund_id")==null? "":getIntent().getExtras().getString("refund_id"));
        postRequest("refund/apply", params, this, 0);
    }


    private void initClickListeners() {
        //提交
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fillData sets this placeholder when nothing is stored, so submitting is blocked
                // until both the goods status and the reason are picked.
                if (binding.tvGoodsStatus.getText().equals("请选择")) {
                    showToast("请选择货物状态");
                    return;
                }
                if (binding.tvReason.getText().equals("请选择")) {
                    showToast("请选择售后原因");
                    return;
                }
                requestSubmit();
            }
        });

        //售后类型
        binding.llApplyForAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type choices are two fixed string resources, not server data.
                final String[] status = new String[]{getString(R.string.tips_return_product), getString(R.string.tips_return_product_refund)};
                new ReasonPickerDialog(activity, status, 1, new ReasonPickerDialog.ReasonSelectedListener() {
                    @Override
                    public void onReasonSelected(int index, String result) {
                        binding.tvApplyForAfterSales.setText(result);
                    }

                });
            }
        });

        //货物状态
        binding.llGoodsStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the server-supplied statusItems filled by fillData.
                new ReasonPickerDialog(activity, statusItems, 2, new ReasonPickerDialog.ReasonSelectedListener() {
                    @Override
                    public void onReasonSelected(int index, String result) {
                        binding.tvGoodsStatus.setText(result);
                    }
                });
            }
        });

        //售后原因
        binding.llReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReasonPickerDialog(activity, reasonItems, 3, new ReasonPickerDialog.ReasonSelectedListener() {
                    @Override
                    public void onReasonSelected(int index, String result) {
                        binding.tvReason.setText(result);
                    }
                });
            }
        });

        binding.etInstructions.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 500 characters only a toast is shown; the counter keeps its last value and
                // the text is not cut. For example, 120 characters show "120/500".
                int number = s.length();
                if (number > 500) {
                    showToast("最多500字");
                } else {
                    binding.tvWordsNumber.setText(String.valueOf(number) + "/500");
                }
            }
        });

    }


    private void requestSubmit() {
        showProgress(1);
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", getIntent().getExtras().getString("goods_id", ""));
        params.put("order_id", getIntent().getExtras().getString("order_id", ""));
        // Only the label that fillData uses for type "1" maps back to "1", and every other label,
        // including the typename fallback, is sent as "2".
        params.put("type", binding.tvApplyForAfterSales.getText().toString().equals("仅退款") ? "1" : "2");
        params.put("goods_status", binding.tvGoodsStatus.getText().toString());
        params.put("reason", binding.tvReason.getText().toString());
        params.put("money", binding.tvMoney.getText().toString().trim());
        params.put("num", binding.tvNum.getText().toString().trim());
        params.put("explain", binding.etInstructions.getText().toString().trim());
        params.put("sku_id", getIntent().getExtras().getString("sku_id", ""));
        params.put("refund_id",  getIntent().getExtras().getString("refund_id", ""));

        // Each URL is wrapped in double quotes and the list's toString adds brackets and ", "
        // separators. Two URLs a and b become ["a", "b"], which the server receives as one string;
        // with no images an empty string is sent.
        if (imagePaths.size() > 0) {
            List<String> imagPaths = new ArrayList<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                imagPaths.add("\"" + imagePaths.get(i) + "\"");
            }
            params.put("img", imagPaths.toString());
            LogUtil.log(imagPaths.toString());
        } else {
            params.put("img", "");
        }
        // Id 1 sends the response to the submit branch of onSuccess.
        getRequest("refund/submit", params, this, 1);
    }


    private void initViews() {
        setupToolbarTitle(binding.toolbar, "申请售后");
        salesEntity = new ApplyForAfterSalesEntity();
        imageAdapter = new UploadImageAdapter(imagePaths, maxImageCount);
        // A four-column vertical grid for the image thumbnails.
        binding.rvView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        binding.rvView.setAdapter(imageAdapter);
    }


    @Override
    public void onSuccess(String response, int id) {
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optString("code").equals("40000")) {
                // Id 0 is the form load; any other id is treated as the submit response.
                if (id == 0) {
                    salesEntity = JSON.parseObject(response, ApplyForAfterSalesEntity.class);
                    fillData(jsonObject);
                } else {
                    // When this screen was opened from the detail screen, the posted message makes
                    // that screen reload; otherwise "finish" closes any subscriber that handles
                    // it.
                    if (getIntent().getExtras().getString("type", "").equals("AfterTheDetailsActivity")) {
                        EventBus.getDefault().post(new CourierSubmittedEvent("AfterTheDetailsActivity"));
                    } else {
                        EventBus.getDefault().post(new CourierSubmittedEvent("finish"));
                    }

                    showToast(jsonObject.optString("hint"));
                    finish();
                }
            } else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void fillData(JSONObject jsonObject) throws JSONException {
        // Goods statuses are read straight from the org.json tree, while reasons come from the
        // fastjson entity.
        JSONArray jsonArray = jsonObject.optJSONObject("list").optJSONArray("goods_status");
        statusItems = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            statusItems[i] = jsonArray.get(i).toString();
        }

        //售后原因集合
        reasonItems = new String[salesEntity.getList().getRefund_reason().size()];
        for (int i = 0; i < salesEntity.getList().getRefund_reason().size(); i++) {
            reasonItems[i] = salesEntity.getList().getRefund_reason().get(i);
        }


        // 售后原因
        binding.tvReason.setText(salesEntity.getList().getOrder_refund_item().getReason().equals("") ? "请选择" : salesEntity.getList().getOrder_refund_item().getReason());
        // 货物状态
        binding.tvGoodsStatus.setText(salesEntity.getList().getOrder_refund_item().getGoods_status().equals("") ? "请选择" : salesEntity.getList().getOrder_refund_item().getGoods_status());
        // 说明
        binding.etInstructions.setText(salesEntity.getList().getOrder_refund_item().getExplain());
        // 退货数量
        binding.tvNum.setText(salesEntity.getList().getOrder_refund_item().getNum());
        // 退款金额
        binding.tvMoney.setText(salesEntity.getList().getOrder_refund_item().getMoney());

        //售后类型
        binding.tvApplyForAfterSales.setText(salesEntity.getList().getOrder_refund_item().getType().equals("") ? typeName : salesEntity.getList().getOrder_refund_item().getType().equals("1") ? "仅退款" : "退货退款");
        //上传的图片
        imagePaths.addAll(salesEntity.getList().getOrder_refund_item().getImg());
        imageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResult(int code, List<ImageUploader.UploadedImage> images) {
        // Each returned URL is appended and the grid refreshed; the code argument is not checked.
        for (int i = 0; i < images.size(); i++) {
            imagePaths.add(images.get(i).getUrl());
            imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by the form and submit requests, and both show the same network-error toast.
     */
    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
        showToast("网络异常，请稍后重试");
    }
}
