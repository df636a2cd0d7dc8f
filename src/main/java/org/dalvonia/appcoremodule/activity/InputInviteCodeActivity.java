/*
 * Collects an invite code and completes a login with it. submit combines the mobile, captcha and
 * optional WeChat data passed in the extras with the typed code, and sends them to "login" or
 * "wx_login". The response goes to LoginResponseHandler. The location area asks for location
 * permission and then opens FindNearInviteCodeActivity, whose returned code fills the input.
 */
package org.dalvonia.appcoremodule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.InviteCodeBinding;
import org.dalvonia.appcoremodule.dialog.LoginResponseHandler;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;

public class InputInviteCodeActivity extends BaseActivity implements HttpCallback{

    InviteCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_invite_code);
        setupListeners();
    }

    private void setupListeners() {
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only for 4 to 6 characters: "12345" enables it and "1234567"
                // does not. Text filled in from onActivityResult passes through this check too.
                binding.submitText.setEnabled(s.length() == 4||s.length() == 5||s.length() == 6?true:false);
            }
        });

        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map screen opens only when both location permissions are granted; a denial
                // does nothing.
                AndPermission.with(activity)
                        .runtime()
                        .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Bundle bundle = new Bundle();
                                bundle.putString("flag", "flag");
                                openActivityForResult(FindNearInviteCodeActivity.class, bundle, 0);
                            }
                        })
                        .start();
            }
        });
    }

    /**
     * The extras must be present, since they are read without a check. With no "data" extra the
     * plain "login" API is used; with it, "wx_login" is used plus the datas, type and source
     * fields. The clicked view is made unclickable to block repeat submits until onSuccess or
     * onError re-enables submitText.
     */
    public void submit(View view) {
        showProgress(1);
        view.setClickable(false);
        Bundle bundle = getIntent().getExtras();
        String mobile = bundle.getString("mobile");
        String data = bundle.getString("data");
        String code = bundle.getString("code");

        String api;
        Map<String, String> params = new HashMap<>();
        if (data == null) {
            api = "login";
        } else {
            params.put("datas", data);
            params.put("type", "wx");
            params.put("source", "android");
            api = "wx_login";
        }
        params.put("captcha", code);
        params.put("username", mobile);
        params.put("invite_code", binding.editText.getText().toString());
        getRequest(api, params, this, 1);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        dismissProgress();
        binding.submitText.setClickable(true);
        new LoginResponseHandler(activity).handleLoginResponse(response);
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        binding.submitText.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 0) {
                binding.editText.setText(data.getStringExtra("invite_code"));
            }
        }
    }
}
