/*
 * Lets the user top up a wallet. Wallet data comes either as JSON in the launching intent's "data"
 * extra or from a wallet/index request. setupViews then builds the payment-method list, the
 * optional grid of recharge rules and an amount field whose filter caps input at the recharge
 * limit and at two decimals. Typing an amount or tapping a rule keeps the marked rule and the
 * "amount plus bonus" line in step, through the text watcher, findRuleIndex and calculateTotal.
 * Submitting sends wallet/recharge with the selected payment id, and onSuccess hands the reply to
 * PayManager, whose callback finishes with RESULT_OK on success; request code 1 marks the wallet
 * load and 0 the recharge.
 */
package org.dalvonia.appextramodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.binding.PayBindingBase;
import org.dalvonia.appextramodule.entity.MyWalletInfoEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.pay.PayCallback;
import org.dalvonia.utilslibrary.pay.PayManager;
import org.dalvonia.utilslibrary.pay.payParam.BasesClientParam;

/**
 * 充值钱包
 */
public class ChargeWalletActivity extends BaseActivity  implements HttpCallback{
    private PayBindingBase binding;
    /**
     * Parsed wallet response; view setup and every rule calculation read its payment list and
     * activity info, so it must be set before setupViews runs.
     */
    MyWalletInfoEntity walletInfo;
    /**
     * Payment id read at submit time and kept so onSuccess can pick the WeChat route for id "1" or
     * the generic pay call for any other id.
     */
    private String paymentId;
    /**
     * Highest amount the input filter accepts, parsed from the activity info at the end of
     * setupViews.
     */
    private double rechargeLimit;
    /**
     * True when the activity info holds at least one recharge rule; gates the rule grid, the
     * detail link, the rule click listener and the bonus preview.
     */
    private boolean hasRechargeRules;
    /**
     * Created only when there are rules, so every use of it sits behind hasRechargeRules.
     */
    private RechargeRuleAdapter ruleAdapter;
    /**
     * Created on the first over-limit edit and reused afterwards; its callback resets the field to
     * the limit.
     */
    private CallbackHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_charge);
        // Builds the views at once from cached intent data, or only after the wallet reply arrives
        // in onSuccess.
        loadWalletInfo();
    }

    /**
     * Must run after walletInfo is set. The rule adapter is created before bindSubmitAndRules
     * attaches its click listener, and rechargeLimit is parsed last but before the posted
     * preselect click runs, so the text that click writes is checked against the real limit.
     */
    private void setupViews() {
        setupToolbarTitle(binding.toolbar, "");

        // Payment methods
        binding.payWayList.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter's selection starts at index 0, so the first payment method is checked by
        // default.
        binding.payWayList.setAdapter(new PaymentMethodAdapter(walletInfo.getList().getPayment_list()));
        // show hint
        binding.moneyInput.setHint(walletInfo.getList().getActivityInfo().getRecharge_tip());
        hasRechargeRules = walletInfo.getList().getActivityInfo().getRecharge_rules_list().size()>0 ? true : false;

        binding.moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
                if (hasRechargeRules){
                    // A lone "." can't be parsed, for example after deleting the 0 from "0.", so
                    // it is treated like an empty field: the bonus line hides and no rule is
                    // marked.
                    if (s.length() > 0 && !".".equals(s.toString())) {
                        binding.realMoneyLayout.setVisibility(View.VISIBLE);
                        binding.realMoneyText.setText(calculateTotal(Double.parseDouble(s.toString())));
                        // For a rule click this returns the clicked index; for a typed amount only
                        // an exact match with a threshold marks a rule, e.g. thresholds 100 and
                        // 200 with 200 typed mark index 1, while 150 marks none.
                        ruleAdapter.setSelectedPosition(findRuleIndex(Double.parseDouble(s.toString())));
                    } else {
                        ruleAdapter.setSelectedPosition(-1);
                        binding.realMoneyLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        binding.moneyInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String sourceStr = source.toString();
                        // Builds the text as it would read after this edit by splicing the
                        // incoming characters over the replaced range, e.g. current "12.3" with
                        // "4" typed at the end gives "12.34".
                        String resultingStr = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();

                        // A dot typed into an empty field is replaced by "0." so the field never
                        // shows a bare leading dot from typing.
                        if (sourceStr.equals(".") && "".equals(dest.toString())) {
                            return "0.";
                        }

                        // Text that doesn't parse, such as an empty field after deleting
                        // everything, skips the limit check and goes straight to the precision
                        // check.
                        try {
                            // An over-limit edit is dropped by returning an empty replacement, and
                            // 50 ms later the handler writes the limit itself: with limit 5000,
                            // typing "1" after "500" leaves "500", then shows "5000" and the
                            // recharge tip. The reset is posted because setText would run the
                            // filter and watcher again while this edit is still being decided.
                            if (Double.parseDouble(resultingStr) > rechargeLimit) {
                                // Max limit
                                if (handler==null){
                                    handler = new CallbackHandler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            // String.valueOf yields e.g. "5000.0", so the zero
                                            // fraction is trimmed before display, and the cursor
                                            // is moved to the end of the new text.
                                            binding.moneyInput.setText(trimTrailingZero(String.valueOf(rechargeLimit)));
                                            binding.moneyInput.setSelection(binding.moneyInput.getText().length());
                                            showToast(walletInfo.getList().getActivityInfo().getRecharge_tip());
                                            return false;
                                        }
                                    });
                                }
                                handler.sendEmptyMessageDelayed(1,50);
                                return "";
                            }
                        } catch (NumberFormatException ignored) {
                        }

                        // precision
                        int index = resultingStr.indexOf(".");
                        // More than two digits after the first dot rejects the edit, e.g. "12.34"
                        // plus "5" would give "12.345" and is dropped.
                        if (index >= 0) {
                            String dot = resultingStr.substring(index + 1);
                            if (dot.length() > 2) {
                                return "";
                            }
                        }

                        // Null keeps the typed characters unchanged.
                        return null;
                    }
                }
        });

        if (hasRechargeRules){
            binding.detailLayout.setVisibility(View.VISIBLE);
            binding.chooseMoneyList.setLayoutManager(new GridLayoutManager(activity, 3));
            ruleAdapter = new RechargeRuleAdapter(walletInfo.getList().getActivityInfo().getRecharge_rules_list());
            binding.chooseMoneyList.setAdapter(ruleAdapter);
            // Posted so it runs after the grid has laid out its rows; it simulates a tap on the
            // last item view currently attached, so the initial rule goes through the same click
            // handling as a user tap.
            binding.chooseMoneyList.post(new Runnable() {
                @Override
                public void run() {
                    int count = binding.chooseMoneyList.getChildCount();
                    View view = binding.chooseMoneyList.getChildAt(count - 1);
                    view.performClick();
                }
            });
        }else{
            binding.chooseMoneyList.setVisibility(View.GONE);
        }
        bindSubmitAndRules();

        rechargeLimit = Double.parseDouble(walletInfo.getList().getActivityInfo().getRecharge_limit());
    }

    /**
     * One-shot handoff from a rule click: set just before the click writes the amount, then read
     * and reset to -1 by findRuleIndex inside the text watcher.
     */
    private int selectedRulePosition = -1;

    /**
     * 查找当前输入位于规则的第几条
     */
    private int findRuleIndex(double input) {
        // A pending clicked index wins and is consumed, so later typing falls back to matching;
        // otherwise the last rule whose threshold equals the input exactly is returned, or -1 when
        // none does.
        if (selectedRulePosition != -1) {
            // a rule item was just clicked
            int index = selectedRulePosition;
            selectedRulePosition = -1;
            return index;
        }

        int matchPosition = -1;
        List<MyWalletInfoEntity.ListBean.ActivityInfoBean.RechargeRulesListBean> rules = walletInfo.getList().getActivityInfo().getRecharge_rules_list();
        for (int i = 0; i < rules.size(); i++) {
            String rule = rules.get(i).getReach_money();
            if (input == Double.parseDouble(rule)) {
                matchPosition = i;
            }
        }
        return matchPosition;
    }

    /**
     * Called by PayManager with the outcome; only success sets RESULT_OK and closes the screen,
     * while a failure just shows a toast and stays.
     */
    private PayCallback payCallback = new PayCallback() {
        @Override
        public void onPayResult(BasesClientParam param) {
            if (param.isPaySuccess()) {
                ActivityUtils.showToast(activity, "");
                setResult(RESULT_OK);
                finish();
            } else {
                ActivityUtils.showToast(activity, "");
            }
        }
    };

    /**
     * Single-choice list of payment methods; selectedPosition is an int field starting at 0, so
     * the first row starts checked, and a click moves the check by rebinding every row.
     */
    private static class PaymentMethodAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindPaymentItem(helper, (MyWalletInfoEntity.ListBean.PaymentListBean) item);
        }

        PaymentMethodAdapter(@Nullable List data) {
            super(R.layout.rv_charge_waller_pay_way_item, data);
        }

        private int selectedPosition;

        protected void bindPaymentItem(final BaseViewHolder holder, MyWalletInfoEntity.ListBean.PaymentListBean wrapper) {
            final ImageView iv_img = holder.getView(R.id.iv_img);
            final ImageView iv_cb = holder.getView(R.id.iv_cb);
            TextView tv_default = holder.getView(R.id.tv_default);
            ImageLoader.getInstance().load(iv_img, wrapper.getPayment_icon());
            holder.setText(R.id.tv_title, wrapper.getPayment_title());
            // The default label shows only when is_default is exactly "1".
            tv_default.setVisibility("1".equals(wrapper.getIs_default()) ? View.VISIBLE : View.GONE);

            // Each bind recomputes the check from selectedPosition, so after notifyDataSetChanged
            // only the chosen row shows the checked image.
            boolean isSelected = selectedPosition == holder.getAdapterPosition();
            iv_cb.setImageResource(isSelected ? R.mipmap.ic_checkboxtrue1 : R.mipmap.ic_checkboxshoppingfalse);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = holder.getLayoutPosition();
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Returns null only for a negative selection; otherwise reads the payment id of the row at
         * selectedPosition from the adapter data.
         */
        public String getSelectedPaymentId() {
            if (selectedPosition >= 0) {
                return ((MyWalletInfoEntity.ListBean.PaymentListBean) mData.get(selectedPosition)).getPayment_id();
            } else {
                return null;
            }
        }
    }

    /**
     * Drops the dot and fraction when everything after the first dot parses to zero, e.g. "100.00"
     * becomes "100" and "5000.0" becomes "5000", while "12.50" stays "12.50"; text without a dot
     * is returned as is.
     */
    private String trimTrailingZero(String rule) {
        int index = rule.indexOf(".");
        if (index >= 0) {
            String dot = rule.substring(index + 1);
            if (Double.parseDouble(dot) == 0) {
                return rule.substring(0, index);
            }
        }
        return rule;
    }

    /**
     * 计算总金额
     *
     * @param amount 充值金额数
     * @return 总实际充值数
     */
    private String calculateTotal(Double amount) {
        List<MyWalletInfoEntity.ListBean.ActivityInfoBean.RechargeRulesListBean> rules = walletInfo.getList().getActivityInfo().getRecharge_rules_list();
        // 取充值金额达到的最后一条规则, 一条都未达到时为 -1
        int ruleIndex = -1;
        // Scans the whole list and keeps the last index whose threshold the amount reaches, so the
        // chosen rule depends on list order.
        for (int i = 0; i < rules.size(); i++) {
            String rule = rules.get(i).getReach_money();
            double rule_min = Double.parseDouble(rule);
            if (amount >= rule_min) {
                ruleIndex = i;
            }
        }

        double giveMoney = 0;
        if (ruleIndex > -1) {
            String giveMoneyStr = rules.get(ruleIndex).getGive_money();
            giveMoney = Double.parseDouble(giveMoneyStr);
        }

        // Example: thresholds 100 with bonus 10 and 500 with bonus 80; an amount of 600 picks
        // index 1 and gives 680.0, shown as "680"; 50 reaches none and stays "50"; 150.5 picks
        // index 0 and shows "160.5".
        double sum = giveMoney + amount;
        return trimTrailingZero(String.valueOf(sum));
    }

    /**
     * Any extras bundle counts as cached data, and its "data" string is parsed at once; otherwise
     * a progress indicator is shown and the wallet is requested with code 1, which onSuccess
     * routes back into setupViews.
     */
    private void loadWalletInfo() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {//有缓存数据
            walletInfo = JSON.parseObject(bundle.getString("data"), MyWalletInfoEntity.class);
            setupViews();
        } else {
            showProgress(1);
            postRequest("wallet/index",null,this,1);
        }
    }

    /**
     * Needs ruleAdapter to exist when there are rules, since the item listener is attached to it.
     */
    private void bindSubmitAndRules() {
        // Charge submit
        binding.sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parse only validates; the trimmed text itself is what gets sent, so a value
                // such as "0." is submitted as typed.
                String money = binding.moneyInput.getText().toString().trim();
                try {
                    Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u6570\u5b57");
                    return;
                }

                showProgress(0);
                // The id is stored in the field so onSuccess can choose the pay route once the
                // recharge reply arrives.
                PaymentMethodAdapter adapter = (PaymentMethodAdapter) binding.payWayList.getAdapter();
                paymentId = adapter.getSelectedPaymentId();
                submitRecharge(money, paymentId);
            }
        });

        if (hasRechargeRules){
            binding.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ConfirmDialog(activity).show("", walletInfo.getList().getActivityInfo().getContent(), "");
                }
            });

            ruleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Set before setText because the text watcher runs inside setText, and this
                    // makes it mark this exact index instead of matching by amount.
                    selectedRulePosition = position;
                    MyWalletInfoEntity.ListBean.ActivityInfoBean.RechargeRulesListBean wrapper = walletInfo.getList().getActivityInfo().getRecharge_rules_list().get(position);
                    String money = trimTrailingZero(wrapper.getReach_money());
                    binding.moneyInput.setText(money);
                    binding.moneyInput.setSelection(binding.moneyInput.getText().length());
                    ruleAdapter.setSelectedPosition(position);
                }
            });
        }
    }

    /**
     * Sends the amount string, the payment id and a fixed source_type of "1" as a GET with request
     * code 0, whose reply onSuccess passes to PayManager.
     */
    private void submitRecharge(String money, String paymentMethod) {
        Map<String, String> map = new HashMap<>();
        map.put("payment_type", paymentMethod);
        map.put("money", money);
        map.put("source_type", "1");
        getRequest("wallet/recharge", map, this, 0);
    }

    /**
     * Non-static so it can call the activity's trimTrailingZero; a selectedPosition of -1 means no
     * rule is marked, and setSelectedPosition rebinds only when the index actually changes.
     */
    private class RechargeRuleAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindRuleItem(helper, (MyWalletInfoEntity.ListBean.ActivityInfoBean.RechargeRulesListBean) item);
        }

        RechargeRuleAdapter(@Nullable List<MyWalletInfoEntity.ListBean.ActivityInfoBean.RechargeRulesListBean> data) {
            super(R.layout.rv_charge_wallet_choose_money, data);
        }

        private int selectedPosition = -1;

        protected void bindRuleItem(BaseViewHolder helper, MyWalletInfoEntity.ListBean.ActivityInfoBean.RechargeRulesListBean wrapper) {
            final String chargeMoney = trimTrailingZero(wrapper.getReach_money());
            helper.setText(R.id.tv_charge, chargeMoney + "");
            helper.setText(R.id.tv_extra_money, "" + trimTrailingZero(wrapper.getGive_money()) + "");
            // The check image shows only on the row whose layout position equals selectedPosition.
            helper.setVisible(R.id.img_ck, selectedPosition == helper.getLayoutPosition());
        }

        void setSelectedPosition(int position) {
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Code 0 is the recharge reply, handed whole to PayManager: payment id "1" goes through
     * payByWeChat and any other id through pay. Code 1 is the wallet load, which builds the
     * screen.
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        dismissProgress();
        if (requestCode==0) {
            PayManager mPayUtils = new PayManager(activity, "walletCharge", payCallback);
            if(paymentId.equals("1")){
                mPayUtils.payByWeChat(result);
            }else{
                mPayUtils.pay(result);
            }

        }else if (requestCode==1){
            walletInfo = JSON.parseObject(result, MyWalletInfoEntity.class);
            setupViews();
        }
    }

    /**
     * Both requests fail the same way: progress hides and a generic network error toast shows, so
     * a failed wallet load leaves the views unbuilt.
     */
    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        showToast("网络错误，请稍后重试");
    }

    /**
     * Handler on the looper of the thread that creates it, here the UI thread running the input
     * filter, so the delayed limit reset runs on that thread.
     */
    private static class CallbackHandler extends Handler {
        public CallbackHandler(Callback callback) {
            super(callback);
        }
    }

    /**
     * 判断更新提交按钮状态
     */
    private void updateSubmitState() {
        // Enables submit only when the trimmed amount is non-empty and a payment id is selected;
        // called from the text watcher, so it follows the latest input.
        boolean enable = binding.moneyInput.getText().toString().trim().length() > 0
                && ((PaymentMethodAdapter) binding.payWayList.getAdapter()).getSelectedPaymentId() != null;
        binding.sureText.setEnabled(enable);
    }
}
