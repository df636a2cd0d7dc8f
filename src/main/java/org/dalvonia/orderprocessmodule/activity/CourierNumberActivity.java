/*
 * Lets the user enter a courier company and tracking number for returned goods of an order. On
 * start it posts the order_id to order/express (request id 0), and the reply fills two parallel
 * arrays of company titles and ids. The company row opens a picker that sets expressId from the
 * chosen title. The scan icon asks for camera permission and opens a capture screen whose result
 * fills the number field. Submit sends a GET to refund/return/goods (request id 1), and onSuccess
 * tells the two replies apart by that id.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ExpressNumBaseBinding;
import org.dalvonia.orderprocessmodule.event.CourierSubmittedEvent;
import org.dalvonia.orderprocessmodule.utils.ReasonPickerDialog;
import org.dalvonia.utilsactivitylibrary.zxing.CaptureActivity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写快递单号
 */
public class CourierNumberActivity extends BaseActivity implements HttpCallback {

    private ExpressNumBaseBinding binding;
    /**
     * Both arrays stay null until the company list reply is parsed, and index i of expressTitles
     * matches index i of expressIds.
     */
    private String[] expressTitles = null;
    private String[] expressIds = null;
    /**
     * Starts empty, so a submit before any pick sends an empty express_id.
     */
    private String expressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_courier_number);
        initPage();
    }

    protected void initPage() {
        setupToolbarTitle(binding.toolbar, "填写快递单号");
        loadExpressList();
        initClickListeners();
    }

    private void loadExpressList() {
        showProgress(1);
        Map<String, String> params = new HashMap<>();
        params.put("order_id", getIntent().getExtras().getString("order_id"));
        // Request id 0 makes onSuccess parse the reply as the company list rather than as a
        // submission result.
        postRequest("order/express", params, this, 0);
    }

    private void initClickListeners() {
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitReturn();
            }
        });
        binding.llCourierCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择快递公司，显示选择对话框
                new ReasonPickerDialog(activity, expressTitles, 1, new ReasonPickerDialog.ReasonSelectedListener() {
                    @Override
                    public void onReasonSelected(int position, String contentStr) {
                        binding.tvCourierCompany.setText(contentStr);
                        // The id is found by the title's first index, so if two companies share a
                        // title the first one's id wins. For titles ["A","B"] and ids ["7","9"],
                        // picking "B" gives index 1 and id "9".
                        expressId = expressIds[Arrays.asList(expressTitles).indexOf(contentStr)];
                    }
                });
            }
        });
        binding.ivSm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AndPermission.with(CourierNumberActivity.this).runtime()
                        .permission(Manifest.permission.CAMERA)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Bundle bundle = new Bundle();
                                bundle.putString("code", "CourierNumberActivity");
                                // The capture screen is started with request code 0. Its result
                                // arrives in onActivityResult.
                                openActivityForResult(CaptureActivity.class, bundle, 0);
                            }
                        }).start();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result sets the field, whatever the request or result code. If the "code"
        // extra is absent, getStringExtra returns null and the field gets null text.
        if (data != null) {
            binding.etNum.setText(data.getStringExtra("code"));
        }
    }

    @Override
    public void onSuccess(String response, int id) {
        dismissProgress();
        JSONObject json;
        try {
            json = new JSONObject(response);
            // Only code "40000" counts as success. Any other code shows the server's hint for
            // either request.
            if (json.optString("code").equals("40000")) {
                if (id == 1) {
                    showToast(json.optString("hint"));
                    // The event is posted before finish() so listeners learn of the submission as
                    // this screen closes.
                    EventBus.getDefault().post(new CourierSubmittedEvent("CourierNumberActivity"));
                    finish();
                } else {
                    // Any other id is the express list from loadExpressList (id 0). Titles and ids
                    // keep list order, so a title's index gives its id.
                    JSONObject listJson = json.optJSONObject("list");
                    JSONArray array = listJson.optJSONArray("express_list");
                    expressTitles = new String[array.length()];
                    expressIds = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject expressJson = array.optJSONObject(i);
                        expressTitles[i] = expressJson.optString("title");
                        expressIds[i] = expressJson.optString("id");
                    }
                }
            } else {
                showToast(json.optString("hint"));
            }
        } catch (JSONException e) {
            // A malformed reply is only logged. The progress dialog was already dismissed above,
            // so the screen stays usable.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // Both requests share this handler, so a failure of either one dismisses the progress and
        // shows the same message.
        dismissProgress();
        showToast("网络异常，请稍后重试");
    }

    private void submitReturn() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", getIntent().getExtras().getString("order_id", ""));
        params.put("goods_id", getIntent().getExtras().getString("goods_id", ""));
        // express_id carries the id of the company picked, "" until one is picked.
        params.put("express_id", expressId);
        // Surrounding spaces, for example from a scanned or pasted number, are trimmed before
        // sending.
        params.put("express_no", binding.etNum.getText().toString().trim());
        params.put("sku_id", getIntent().getExtras().getString("sku_id", ""));
        // Request id 1 makes onSuccess show the hint, post the event and close the screen on
        // success.
        getRequest("refund/return/goods", params, this, 1);
    }
}
