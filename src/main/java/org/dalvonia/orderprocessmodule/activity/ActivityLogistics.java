/*
 * Shows tracking for one order by posting its id to an endpoint whose path comes from the "url"
 * extra. On reply code "40000" it fills the courier name, tracking number and status, and lists
 * the tracking steps through LogisticsAdapter. Any other code, or a network error, hides the info
 * block and shows a toast.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.adapter.LogisticsAdapter;
import org.dalvonia.orderprocessmodule.binding.ActivityLogisticsBinding;
import org.dalvonia.orderprocessmodule.entity.LogisticsEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流跟踪
 */
public class ActivityLogistics extends BaseActivity implements HttpCallback {

    ActivityLogisticsBinding binding = null;

    private LogisticsAdapter logisticsAdapter = null;
    private String orderId = "";
    private LogisticsEntity logisticsEntity = new LogisticsEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding
                = DataBindingUtil.setContentView(ActivityLogistics.this, R.layout.activity_logistics);
        setupToolbarWithMenu(binding.toolbar, getString(R.string.title_logistics), binding.menuBtn);

        orderId = getIntent().getStringExtra("id");

        showProgress(1);
        // The endpoint path is set by the caller through the "url" extra; no path is fixed in this
        // class.
        String url = getIntent().getStringExtra("url");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        postRequest(url, params, this, 0);

    }

    @Override
    public void onSuccess(String baseResponse, int requestCode) {
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(baseResponse);
            // The reply is first read with org.json to check the code, and is parsed into
            // LogisticsEntity with fastjson only on success.
            if (jsonObject.getString("code").equals("40000")) {
                binding.infoLayout.setVisibility(View.VISIBLE);
                logisticsEntity = JSON.parseObject(baseResponse, LogisticsEntity.class);
                binding.expressName.setText(logisticsEntity.getList().getExpress_info().getExpress_name());
                binding.expressNo.setText(logisticsEntity.getList().getExpress_info().getExpress_no());
                binding.expressStatus.setText(logisticsEntity.getList().getExpress_info().getExpress_status());
                // A null step list leaves the recycler without an adapter, while the courier name,
                // number and status are still shown.
                if (logisticsEntity.getList().getExpress_list() != null) {
                    logisticsAdapter = new LogisticsAdapter(activity, logisticsEntity.getList().getExpress_list());
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    binding.recyclerView.setAdapter(logisticsAdapter);
                }
            } else {
                // If the reply has no "hint", getString throws, and the catch below runs before
                // the info block is hidden.
                showToast(jsonObject.getString("hint"));
                binding.infoLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        // A network failure hides the info block and shows a fixed retry message instead of a
        // server hint.
        binding.infoLayout.setVisibility(View.GONE);
        showToast("网络错误，请稍后重试");
    }

}
