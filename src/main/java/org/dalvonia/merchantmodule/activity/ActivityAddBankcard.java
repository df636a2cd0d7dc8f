/*
 * Lets the merchant add a bank account by posting it to commission/account_write. The bank is
 * picked in ActivitySelectOpenAccount and comes back through onActivityResult, and the account
 * details come from three text fields. An SMS verification code can be requested, with a 60-second
 * resend countdown on the button. Both network calls go through getRequest with this activity as
 * HttpCallback, and the integer tag (0 for the account write, 1 for the SMS request) is how
 * onSuccess and onError tell the replies apart. The countdown timer is shared by the click handler
 * that starts it, resetVerifyCode that cuts it short, and onDestroy.
 */
package org.dalvonia.merchantmodule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.FormEditBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddBankcard extends BaseActivity implements HttpCallback{

    /**
     * Set in onCreate; every listener and callback below reads its views through it.
     */
    private FormEditBinding binding = null;

    /**
     * Created anew on each tap of submitButton and null until the first tap, which is why
     * onDestroy checks it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both bank fields are filled only by onActivityResult; an empty bankName is what
     * validateAndSubmit treats as no bank chosen.
     */
    private int bankId;
    private String bankName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_bank_card);
        setupToolbarTitle(binding.toolbar, getString(R.string.title_add_acount));
        initListeners();
    }

    private void initListeners() {
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the one onActivityResult matches to read the chosen bank.
                openActivityForResult(ActivitySelectOpenAccount.class, 0);
            }
        });
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ActivityUtils.isFastClick reports a quick repeat, the tap is ignored.
                if (ActivityUtils.isFastClick()) {
                    return;
                }
                validateAndSubmit();
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //验证码倒计时
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // onTick shows the whole seconds left, e.g. 42 500 ms remaining shows
                        // "42".
                        binding.submitButton.setText(l / 1000+"");
                    }
                    @Override
                    public void onFinish() {
                        binding.submitButton.setText(activity.getString(R.string.get_verification_code));
                        binding.submitButton.setEnabled(true);
                    }
                };
                countDownTimer.start();
                // The button stays disabled until onFinish or resetVerifyCode re-enables it, so a
                // second request cannot start during the countdown.
                binding.submitButton.setEnabled(false);
                showProgress(1);
                requestSmsCode();
            }
        });
    }

    private void requestSmsCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", PreferenceHelper.getInstance(activity).getString("mphone"));
        // The phone number stored under "mphone" is sent as username; tag 1 routes the reply to
        // the SMS branch of onSuccess.
        getRequest("sms_verify/", params, this, 1);
    }

    private void validateAndSubmit() {
        // Checks run in order and stop at the first failure with its own toast, so one message
        // shows per tap.
        if(bankName.equals("")){
            showToast(activity.getString(R.string.tips_input_bank));
            return;
        }
        if (ActivityUtils.isEmpty(binding.nameEdit.getText().toString())) {
            showToast(activity.getString(R.string.tips_input_card));
            return;
        }
        if (ActivityUtils.isEmpty(binding.remarkEdit.getText().toString())) {
            showToast(activity.getString(R.string.tips_input_name));
            return;
        }
        if (ActivityUtils.isEmpty(binding.phoneEdit.getText().toString())) {
            showToast(activity.getString(R.string.tips_input_bank_address));
            return;
        }
        submitBankAccount();
    }

    private void submitBankAccount() {
        showProgress(1);
        Map<String,String> parms = new HashMap<String,String>();
        // Sends a fixed type "2", the three text fields, the picked bankId and an empty id; tag 0
        // selects the account-write branch of onSuccess.
        parms.put("type", "2");
        parms.put("account", binding.nameEdit.getText().toString());
        parms.put("truename",binding.remarkEdit.getText().toString());
        parms.put("bank_id",bankId+"");
        parms.put("id","");
        parms.put("bank_address",binding.phoneEdit.getText().toString());
        getRequest("commission/account_write", parms, this, 0);
    }


    /**
     * Reached only after a tag 1 request, which follows the submitButton tap that creates
     * countDownTimer, so the timer exists here.
     */
    private void resetVerifyCode() {
        binding.submitButton.setText(activity.getString(R.string.get_verification_code));
        countDownTimer.cancel();
        binding.submitButton.setEnabled(true);
    }

    @Override
    public void onSuccess(String responseString, int tag) {
        dismissProgress();
        // Tag 0: code "40000" shows the server's hint and closes the screen; any other code shows
        // the hint and keeps the form open.
        if(tag==0){
            try {
                JSONObject object = new JSONObject(responseString);
                if (object.optString("code").equals("40000")) {
                    showToast(object.optString("hint").toString());
                    finish();
                } else {
                    showToast(object.optString("hint").toString());
                }
            } catch (JSONException e) {
                // A body that is not JSON is only logged; the progress was already dismissed
                // above.
                e.printStackTrace();
            }
        }
        // Tag 1: on a failed code the countdown is cut short so the user can ask for a code again
        // right away.
        if(tag==1){
            try {
                JSONObject object = new JSONObject(responseString);
                if (object.optString("code").equals("40000")) {
                    showToast(object.optString("hint").toString());
                } else {
                    resetVerifyCode();
                    showToast(object.optString("hint").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int tag) {
        dismissProgress();
        // Only the SMS request owns the countdown, so only its failure resets it; both tags toast
        // the exception text.
        if (tag == 1) {
            resetVerifyCode();
        }
        showToast(String.valueOf(e));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data is present.
        if (requestCode == 0 && data != null) {
            Bundle bundle = data.getBundleExtra("bank");
            String name = bundle.getString("bankname");
            int id = bundle.getInt("bankid");
            binding.titleText.setText(name);
            bankName = name;
            bankId = id;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        bankName = "";
    }
}
