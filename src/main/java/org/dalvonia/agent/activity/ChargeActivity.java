/*
 * Lets the user recharge the wallet. onCreate builds the PayManager and toolbar and fetches
 * recharge info with id 0, which fills the minimum-amount hint and the payment-way list; it then
 * wires the charge button. A click passes the trimmed amount and the selected way, "1" or "2", to
 * PayManager.requestPay. onSuccess hands responses with id 1 or 2 to payHelper.pay. payCallback
 * finishes the screen on success or shows a toast on failure, and onDestroy releases payHelper.
 */
package org.dalvonia.agent.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.dalvonia.agent.R;
import org.dalvonia.agent.databinding.ChargeBinding;
import org.dalvonia.agent.entity.ChargeEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.entity.PayCommonEntity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.pay.PayCallback;
import org.dalvonia.utilslibrary.pay.PayManager;
import org.dalvonia.utilslibrary.pay.adapter.PayWayAdapter;
import org.dalvonia.utilslibrary.pay.payParam.BasesClientParam;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends BaseActivity implements HttpCallback {

    private ChargeBinding binding = null;
    private ChargeEntity entity = null;
    /**
     * Created in initViews before any request and released in onDestroy.
     */
    private PayManager payHelper = null;
    /**
     * Holds the selectable payment ways; it is attached to rvPayWay only when the recharge info
     * arrives.
     */
    private PayWayAdapter payWayAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charge);
        initViews();
        requestRechargeInfo();
        // Runs after initViews because the click handler reads payWayAdapter and payHelper, which
        // initViews creates.
        setupChargeButton();
    }

    private void setupChargeButton() {
        binding.btnCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the selected way is neither "1" nor "2", the click does nothing.
                if ("1".equals(payWayAdapter.getSelectedPayWay())) {
                    payHelper.requestPay(binding.etAmount.getText().toString().trim(), "1", "agent/wallet/recharge");
                } else if ("2".equals(payWayAdapter.getSelectedPayWay())) {
                    payHelper.requestPay(binding.etAmount.getText().toString().trim(), "2", "agent/wallet/recharge");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy.
        payHelper.release();
        super.onDestroy();
    }

    private void requestRechargeInfo() {
        showProgress(1);
        // Uses getWithVersion with no parameters; id 0 sends the response to the branch that fills
        // the form.
        HttpEngineFactory.getEngine().getWithVersion("agent/wallet/recharge", null, this, 0);
    }

    private void initViews() {
        // payCallback is a field initializer, so it is already set when onCreate reaches this
        // line.
        payHelper = new PayManager(activity, "MywalletPay", payCallback);
        setupToolbarTitle(binding.toolbar, "我要充值");
        binding.rvPayWay.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data and stays detached from the list until onSuccess fills it.
        payWayAdapter = new PayWayAdapter(activity, null);
    }

    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onPayResult(BasesClientParam paramBean) {
            if (paramBean.isPaySuccess()) {
                finish();
            } else {
                showToast("充值失败！");
            }
        }
    };

    @Override
    public void onSuccess(String result, int id) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(result);
            // "40000" is treated as success; any other code shows the server's hint instead.
            if ("40000".equals(object.optString("code"))) {
                if (id == 0) {
                    entity = JSON.parseObject(result, ChargeEntity.class);
                    binding.etAmount.setHint("最低充值" + entity.getList().getRecharge_min_amount() + "元");
                    // payment_list is serialized with Gson and re-parsed with fastjson, which
                    // converts its elements to the PayCommonEntity type that PayWayAdapter takes.
                    List<PayCommonEntity> lists = JSON.parseArray(new Gson().toJson(entity.getList().getPayment_list()), PayCommonEntity.class);
                    payWayAdapter.setNewData(lists);
                    binding.rvPayWay.setAdapter(payWayAdapter);
                } else if (id == 1) {
                    // Ids 1 and 2 both pass the whole response body to PayManager.
                    payHelper.pay(result);
                } else if (id == 2) {
                    payHelper.pay(result);
                }
            } else {
                showToast(object.optString("hint"));
            }
        } catch (JSONException e) {
            // A malformed body is only logged; progress is already dismissed above.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // A failed request only hides progress; no message is shown.
        dismissProgress();

    }
}
