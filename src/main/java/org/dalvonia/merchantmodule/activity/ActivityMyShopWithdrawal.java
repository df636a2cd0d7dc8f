/*
 * Shows the merchant's asset balance and links to the withdrawal log and the withdrawal tabs. The
 * balance is fetched on create, on swipe-to-refresh and on every resume through the same request.
 * onSuccess writes the returned "asset" value into restText or shows the server's hint.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.fyp.routeapi.RouteManager;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.WithdrawBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家提现
 */
public class ActivityMyShopWithdrawal extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {
    private WithdrawBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_shop_withdrawal);
        setupToolbarTitle(binding.toolbar, getString(R.string.title_my_shop_withdrawal));
        initRefreshLayout();
        // Starts the first balance load directly; onResume also loads, so a freshly opened screen
        // sends the request twice.
        onRefresh();
        initListeners();
    }

    private void initListeners() {
        binding.titleText.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("urlshop", "2");
            openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MY_WITHDRAW_LOGS"), bundle);
        });
        // The save button opens the tabbed withdrawal screen.
        binding.saveButton.setOnClickListener((v) -> openActivity(ActivityMerchantWithdrawals.class));
    }

    private void initRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_swipe_color));
    }

    @Override
    public void onRefresh() {
        loadBalance();
    }

    /**
     * 初始化请求数据
     */
    private void loadBalance() {
        // Posts with no parameters under request id 0, the only id onSuccess handles.
        postRequest("merchants/asset", null, this, 0);
    }

    @Override
    public void onSuccess(String result, int id) {
        // Stops the refresh spinner before parsing, so it also ends for failed or unparsable
        // responses.
        binding.refreshLayout.setRefreshing(false);
        if (id == 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Compares the code as a string; only "40000" counts as success, and any other
                // code shows the server's "hint".
                if (jsonObject.optString("code").equals("40000")) {
                    // Reads "asset" from the nested "list" object.
                    String balance = jsonObject.optJSONObject("list").optString("asset");
                    binding.restText.setText(balance + "");
                } else {
                    showToast(jsonObject.optString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // Network failures only end the spinner; the shown balance is left unchanged.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();
    }
}
