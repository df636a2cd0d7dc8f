package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.SearchTopBarBindingBase;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.event.RefreshEvent;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityRefuseRefund extends BaseActivity implements HttpCallback {
    private SearchTopBarBindingBase binding;
    private String orderId = "";
    private boolean shouldRefreshFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_refuse_refund);
        orderId = getIntent().getStringExtra("id");
        if (getIntent().hasExtra("type")) {
            shouldRefreshFragment = false;
        } else {
            shouldRefreshFragment = true;
        }

        setupToolbarTitle(binding.toolbar, getString(R.string.title_refuse_refund));
        initListeners();
    }

    private void initListeners() {
        binding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.et.getText().toString().equals("")) {
                    showToast(getString(R.string.tips_refuse_refund_reason));
                } else {
                    submitRefusal();
                }
            }
        });
    }

    private void submitRefusal() {
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        map.put("remark", binding.et.getText().toString());
        postRequestWithProgress("merchants_order/refuse_refund", map, this, 0);
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("code").equals("40000")) {
                showToast(object.getString("hint"));
                if (shouldRefreshFragment) {
                    EventBus.getDefault().post(new RefreshEvent("FRAGMENT_REFRESH"));
                }
                finish();
            } else {
                showToast(object.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
    }
}
