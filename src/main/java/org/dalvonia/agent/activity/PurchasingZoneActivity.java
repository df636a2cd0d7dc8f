/*
 * Hub for purchasing that shows the balance and opens the goods, orders and balance screens. The
 * balance is requested in onResume from the same endpoint and read the same way as in
 * MyBalanceActivity, so it reloads whenever this screen comes back to the front. Progress shows
 * only once, from onCreate.
 */
package org.dalvonia.agent.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.fyp.routeapi.RouteManager;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.agent.R;
import org.dalvonia.agent.databinding.PurchasingZoneBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchasingZoneActivity extends BaseActivity implements HttpCallback {

    private PurchasingZoneBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchasing_zone);
        initViews();
        // Hidden by the first onSuccess or onError.
        showProgress(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, such as after placing an order.
        requestBalance();
    }

    private void requestBalance() {
        postRequest("agent/goods/index", null, this, 0);
    }

    private void initViews() {
        setupToolbarTitle(binding.toolbar, "采购专区");
        binding.btnPurchasingGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PurchasingGoodsActivity.class);
            }
        });
        binding.btnOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Same extra that PurchasingGoodsActivity sends after a successful order.
                bundle.putInt("order_type", 4);
                // The target class is looked up by the route name "ACTIVITY_ORDER".
                openActivity((RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ORDER")), bundle);
            }
        });
        binding.btnMyBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyBalanceActivity.class);
            }
        });
    }

    @Override
    public void onSuccess(String result, int id) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(result);
            JSONObject jsonObject = object.getJSONObject("list");
            // If list or balance is missing, the exception is caught below and the previous text
            // stays.
            binding.tvBalance.setText(jsonObject.getString("balance"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
        // Any request failure shows the network-error toast.
        showToast("网络错误");
    }
}
