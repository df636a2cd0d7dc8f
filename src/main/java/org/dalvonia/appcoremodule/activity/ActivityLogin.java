/*
 * Logs a user in by phone and SMS code, or binds the phone to a WeChat account when the intent
 * carries type "bind". sendSmsCode and login check the fields, then send requests through
 * getRequest with this activity as callback, tagged REQUEST_SMS or REQUEST_LOGIN, and onSuccess
 * and onError branch on that tag. The get-code button's enabled state is the shared guard: it is
 * disabled when a code is requested and enabled again on any failure or when the 60-second
 * countdown ends. A non-null wxData switches login to wx_login with the WeChat payload.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.LoginBinding;
import org.dalvonia.appcoremodule.dialog.LoginResponseHandler;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号登录: phone number and SMS code. With the extra type "bind" and the WeChat payload in
 * "data", the phone is bound to that WeChat account instead (wx_login).
 */
public class ActivityLogin extends BaseActivity implements HttpCallback {

    /**
     * These request tags are echoed back in the callbacks to tell the SMS reply from the login
     * reply.
     */
    private static final int REQUEST_SMS = 0;
    private static final int REQUEST_LOGIN = 1;

    private LoginBinding binding;
    private TextView getCodeButton;
    private TextView loginButton;
    /**
     * Set only in bind mode; null means plain login.
     */
    private String wxData;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        getCodeButton = binding.codeButton;
        loginButton = binding.loginText;
        setupToolbar(binding.toolbar);
        Bundle extras = getIntent().getExtras();
        // Only "bind" switches the mode; any other or missing type leaves wxData null.
        if (extras != null && "bind".equals(extras.getString("type"))) {
            wxData = extras.getString("data");
            binding.titleText.setText(R.string.login_bind_title);
        }
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private String phone() {
        return binding.phoneEdit.getText().toString().trim();
    }

    private String code() {
        return binding.codeEdit.getText().toString().trim();
    }

    private void sendSmsCode() {
        if (!ActivityUtils.isMobile(phone())) {
            showToast(getString(R.string.login_tips_phone));
            return;
        }
        // Disabling the button before the request keeps a second code request from starting while
        // one is in flight.
        getCodeButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("username", phone());
        getRequest("sms_verify/", params, this, REQUEST_SMS);
    }

    private void login() {
        // Taps that come in quick succession are dropped before any field is checked.
        if (ActivityUtils.isFastClick()) {
            return;
        }
        if (!ActivityUtils.isMobile(phone())) {
            showToast(getString(R.string.login_tips_phone));
            return;
        }
        if (code().length() == 0) {
            showToast(getString(R.string.login_tips_code));
            return;
        }
        Map<String, String> params = new HashMap<>();
        String api = "login";
        // In bind mode the same phone and code go to wx_login, with the WeChat payload sent as
        // datas.
        if (wxData != null) {
            params.put("datas", wxData);
            params.put("type", "wx");
            params.put("source", "android");
            api = "wx_login";
        }
        params.put("captcha", code());
        params.put("username", phone());
        showProgress(0);
        getRequest(api, params, this, REQUEST_LOGIN);
    }

    private void startCountDown() {
        // Runs 60 s with a tick each second, and the label shows whole seconds left; for example,
        // 42500 ms left shows 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(getString(R.string.login_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                getCodeButton.setText(R.string.login_get_code);
                getCodeButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        dismissProgress();
        try {
            JSONObject object = new JSONObject(response);
            // Success is only the string "40000". optString gives "" when code is missing, so a
            // reply without it counts as a failure.
            boolean ok = object.optString("code").equals("40000");
            if (requestCode == REQUEST_SMS) {
                showToast(object.optString("hint"));
                if (ok) {
                    startCountDown();
                } else {
                    getCodeButton.setEnabled(true);
                }
                return;
            }
            if (ok) {
                // A successful login or bind reply is handed over whole to LoginResponseHandler.
                new LoginResponseHandler(activity).handleLoginResponse(response);
                return;
            }
            // 60001: the account is new and needs an invite code to register.
            JSONObject list = object.optJSONObject("list");
            if (list != null && "60001".equals(list.optString("code"))) {
                Bundle bundle = new Bundle();
                // phone() and code() are read again here, so the bundle carries the fields'
                // current text.
                bundle.putString("mobile", phone());
                bundle.putString("code", code());
                if (wxData != null) {
                    bundle.putString("data", wxData);
                }
                openActivity(InputInviteCodeActivity.class, bundle);
            } else {
                showToast(object.optString("hint"));
            }
        } catch (JSONException e) {
            // A malformed reply only re-enables the code button; a failed login parse leaves the
            // screen as it is once the progress is dismissed.
            e.printStackTrace();
            if (requestCode == REQUEST_SMS) {
                getCodeButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        // A network failure on the SMS request frees the button for another try; login has nothing
        // else to undo.
        if (requestCode == REQUEST_SMS) {
            getCodeButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
