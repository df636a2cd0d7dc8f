/*
 * Shows the wallet balance from the "wallet/index" reply and any recharge bonus rule, and links to
 * the recharge and detail screens. The whole parsed wallet info is passed to ChargeWalletActivity
 * as JSON, and a RESULT_OK return triggers a new request, which refreshes the display.
 */
package org.dalvonia.appextramodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.binding.BalanceBindingBase;
import org.dalvonia.appextramodule.entity.MyWalletInfoEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class ActivityMyWallet extends BaseActivity implements HttpCallback {

    private BalanceBindingBase binding = null;
    private MyWalletInfoEntity walletInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mywallet);
        setupViews();
        requestWalletInfo();
    }

    private void setupViews() {
        setupToolbarTitle(binding.toolbar, getString(R.string.title_mywallet));

        binding.balanceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(activity).show("余额不能提现， 只能用于商城的商品或者服务购买。", "我知道了");
            }
        });
    }

    private void requestWalletInfo() {
        showProgress(1);
        // onSuccess parses every reply as wallet info, without checking the request code or a
        // status code.
        postRequest("wallet/index", null,  this, 1);
    }

    private void showWalletInfo() {
        binding.moneyText.setText(walletInfo.getList().getBalance());


        // The bonus rule text is shown only when at least one recharge rule exists; otherwise the
        // line is hidden.
        if (walletInfo.getList().getActivityInfo().getRecharge_rules_list().size() > 0) {
            binding.giveMoneyText.setVisibility(View.VISIBLE);
            binding.giveMoneyText.setText(walletInfo.getList().getActivityInfo().getRule());
        } else {
            binding.giveMoneyText.setVisibility(View.GONE);
        }


        // These click handlers are set only after the first reply arrives, so taps before then do
        // nothing. walletInfo is read when the button is clicked, so after a reload the newest
        // data is passed on.
        binding.chargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("data", JSON.toJSONString(walletInfo));
                openActivityForResult(ChargeWalletActivity.class,bundle, 1);
            }
        });

        binding.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(activity,WalletDetailActivity.class);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen that returns RESULT_OK triggers a
        // reload and the success toast.
        switch (resultCode) {
            case Activity.RESULT_OK:
                requestWalletInfo();
                showToast("充值成功");
                break;
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        dismissProgress();
        walletInfo = JSON.parseObject(response, MyWalletInfoEntity.class);
        showWalletInfo();
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        showToast("网络错误，请稍后重试");
    }
}
