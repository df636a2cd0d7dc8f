/*
 * Shows the user's commission totals from "commission/index" and opens the withdrawal,
 * withdrawal-log and payment-detail screens. Each onResume and each pull-to-refresh calls
 * loadData, which shows progress and posts the request with this activity as callback. onSuccess
 * or onError then clears both the progress view and the swipe spinner. onSuccess fills five amount
 * labels and stores user_role in userRole, which the withdraw button reads later. A tap before the
 * first response therefore sees the empty starting role and opens WithdrawActivity directly.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.ActivityMineCommissionBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMineCommission extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HttpCallback {
    private ActivityMineCommissionBinding binding = null;
    /**
     * Starts empty so the equals checks never meet null; onSuccess overwrites it with optString,
     * which gives an empty string rather than null for a missing key.
     */
    private String userRole = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_commission);
        setupToolbarTitle(binding.toolbar, getString(R.string.title_my_commission));
        setupSwipeRefresh();
        bindButtons();
    }

    private void bindButtons() {
        binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityUtils.isFastClick()){
                    return;
                }
                // For role "3" the withdraw tap shows the warning dialog instead, and only its
                // confirm button navigates, to HomeStoreNoActivity rather than WithdrawActivity.
                if(userRole.equals("3")){
                    showFreezeWarningIfNeeded();
                }else{
                    openActivity(WithdrawActivity.class);
                }
            }
        });

        binding.withdrawalsLogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isFastClick()) {
                    return;
                }

                Bundle bundle=new Bundle();
                // The value "1" makes ActivityMyWithdrawalsLogs request commission/record; any
                // other value would select merchants/present_record there.
                bundle.putString("urlshop","1");
                openActivity(ActivityMyWithdrawalsLogs.class,bundle);
            }
        });
        binding.paymentDetailsButton.setOnClickListener(view -> onPaymentDetailsClicked(view));

    }

    private void onPaymentDetailsClicked(View view) {
        if (ActivityUtils.isFastClick()) {
            return;
        }
        openActivity(ActivityMyPaymentDetails.class);
    }


    private void setupSwipeRefresh() {
        // This activity is the listener, so a swipe runs onRefresh, then loadData, and posts a new
        // request.
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.app_swipe_color));
    }

    @Override
    public void onSuccess(String response, int action) {
        dismissProgress();
        // The spinner is stopped whether the request came from a swipe or from onResume.
        binding.swipeRefreshLayout.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject list = jsonObject.optJSONObject("list");
            // Amounts come from list.commission_info; optString returns an empty string for a
            // missing key, so that label shows only the currency prefix.
            JSONObject commission_info = list.optJSONObject("commission_info");
            String commission_all = commission_info.optString("commission_all");
            binding.commissionUnwithdrawalsText.setText( "¥ " + commission_info.optString("commission_unwithdrawals").toString());
            binding.commissionWithdrawText.setText( "¥  " + commission_info.optString("commission_withdraw").toString());
            binding.commissionTransferText.setText( "¥ " + commission_info.optString("commission_transfer").toString());
            binding.commissionRestText.setText( "¥ " + commission_info.optString("commission_rest").toString());
            binding.commissionLossText.setText( "¥ " + commission_info.optString("commission_loss").toString());
            userRole = commission_info.optString("user_role");
            // This runs after every successful load, so a role "3" user sees the dialog on each
            // return to this screen as well as on each withdraw tap.
            showFreezeWarningIfNeeded();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showFreezeWarningIfNeeded() {

        if(userRole.equals("3")){
              // A new dialog is built on each call, and its listener is attached after show.
              ConfirmDialog   confirmDialog = new ConfirmDialog(activity);
              confirmDialog.show("升级订单申请售后会冻结您的店主身份，影响您的店主权益，包括发展粉丝，获取佣金及申请提现，请慎重操作哦！", "继续", "取消");
              confirmDialog.setOnButtonClickListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    openActivity(HomeStoreNoActivity.class);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void onError(Request request, IOException e, int action) {
        dismissProgress();
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void loadData() {
        showProgress(1);
        // Action code 0 is passed, and onSuccess handles the response without checking the action.
        postRequest("commission/index", null, this, 0);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first start after onCreate, so the
        // amounts reflect changes made in the screens opened from here.
        onRefresh();
    }
}
