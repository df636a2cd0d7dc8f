/*
 * Shows the purchasing balance and opens the recharge and account-detail screens. The balance is
 * requested in onResume, so it reloads every time the screen comes back to the front, for example
 * after ChargeActivity finishes. onSuccess reads list.balance from the response.
 */
package org.dalvonia.agent.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.agent.R;
import org.dalvonia.agent.databinding.MyBalanceBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBalanceActivity extends BaseActivity implements HttpCallback {

    private MyBalanceBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_balance);
        // Shown once in onCreate and hidden by the first onSuccess or onError; later onResume
        // reloads run without it.
        showProgress(0);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestBalance();
    }

    private void requestBalance() {
        // No parameters are sent; PurchasingZoneActivity calls the same endpoint.
        postRequest("agent/goods/index", null, this, 0);
    }

    private void initViews() {
        setupToolbarTitle(binding.toolbar, "我的采购金");
        binding.btnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ChargeActivity.class);
            }
        });
        binding.btnAccountDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(AccountDetailActivity.class);
            }
        });
    }

    @Override
    public void onSuccess(String result, int id) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(result);
            // If list or balance is missing, a JSONException is caught below and the previous text
            // stays.
            JSONObject jsonObject = object.getJSONObject("list");
            binding.tvBalance.setText(jsonObject.getString("balance"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
        // Any request failure shows the network-failure toast.
        showToast("网络连接失败");
    }
}
