/*
 * Offers the login entry points: a third-party login through a separate result-returning activity,
 * phone login, and web pages for the user agreement and the privacy policy. The third-party path
 * runs wxLogin, then onActivityResult, which stores the returned data in wxLoginData and sends it
 * with requestWxLogin. onSuccess then sorts the server reply by its codes. Progress is shown when
 * the path starts and is dismissed on cancel, on any reply and on a network error. Ten taps on the
 * logo open a routed test screen.
 */
package org.dalvonia.appcoremodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.dialog.LoginResponseHandler;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.utilslibrary.other.ThirdLoginActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录选择界面
 */

public class LoginSelectActivity extends BaseActivity implements HttpCallback {

    /**
     * Holds the data returned by the login activity. It is sent to the server and is also passed
     * on when the account must be bound to a phone number.
     */
    String wxLoginData = "";
    int logoTapCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_select);
        // The third-party login row is only made visible when the stored has_weixin flag is
        // exactly "1".
        if (PreferenceHelper.getInstance(activity).getString("has_weixin").equals("1")) {
            findViewById(R.id.ll_wx_login).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.img_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoTapCount++;
                // Uses == so only the tenth tap opens the screen. The counter keeps growing, so
                // later taps do nothing.
                if (logoTapCount == 10) {
                    openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_TEST"));
                }
            }
        });
    }

    public void wxLogin(View view) {
        // Ignores rapid repeat taps so the login activity is not opened twice.
        if (ActivityUtils.isFastClick()) {
            return;
        }
        showProgress(0);

        // Request code 1 is what onActivityResult checks before it reads the result.
        openActivityForResult(ThirdLoginActivity.class, 1);
    }

    private void requestWxLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("datas", wxLoginData);
        map.put("type", "wx");
        map.put("source", "android");
        // Tagged 0, which is the type onSuccess parses for the code checks below.
        getRequest("wx_login", map, this, 0);
    }

    /**
     * 手机号登录
     */
    public void mobileLogin(View view) {
        ActivityUtils.openActivity(activity, ActivityLogin.class);
    }

    public void jumpActivity(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", PreferenceHelper.getInstance(activity).getString("userAgreement"));
        ActivityUtils.openActivity(activity, ActivityWeb.class, bundle);
    }

    public void jumpActivity2(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", PreferenceHelper.getInstance(activity).getString("privacyPolicy"));
        ActivityUtils.openActivity(activity, ActivityWeb.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Any result other than OK, including a cancel, just drops the progress that wxLogin
            // showed.
            if (resultCode == Activity.RESULT_OK) {
                wxLoginData = data.getStringExtra("data");
                requestWxLogin();
            } else {
                dismissProgress();
            }
        }

    }

    @Override
    public void onSuccess(String response, int type) {
        dismissProgress();
        if (type == 1) {
            new LoginResponseHandler(activity).handleLoginResponse(response);
        }

        if (type == 0) {

            try {
                JSONObject object = new JSONObject(response);
                // A top-level code of "40000" counts as a successful login, and the whole reply is
                // handed to LoginResponseHandler.
                if (object.getString("code").equals("40000")) {
                    new LoginResponseHandler(activity).handleLoginResponse(response);
                } else {
                    JSONObject list = object.getJSONObject("list");
                    String code = list.getString("code");
                    // Otherwise the nested list.code decides the outcome. "60001" opens phone
                    // login in bind mode with the stored data, "60002" is ignored silently, and
                    // any other code shows the server's hint as a toast.
                    if (code.equals("60001")) {
                        //跳转登录界面  微信登录绑定手机号码
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "bind");
                        bundle.putString("data", wxLoginData);
                        ActivityUtils.openActivity(activity, ActivityLogin.class, bundle);

                    } else if (!code.equals("60002")) {
                        showToast(object.getString("hint"));
                    }

                }

            } catch (JSONException e) {
                // A malformed reply is only logged; the progress was already dismissed above.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onError(Request request, IOException e, int type) {
        dismissProgress();
        showToast("网络错误，请稍后重试");
    }
}
