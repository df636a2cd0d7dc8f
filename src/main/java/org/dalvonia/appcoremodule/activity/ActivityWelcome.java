/*
 * The splash screen fetches the start configuration once in onCreate and chooses the next screen
 * from it. LoginResponseHandler.saveConfig stores the list and returns a flag. Flag 1 forwards the
 * raw response to ActivityAdvertisement; otherwise the login state picks between the main screen
 * and the login choice. A code other than 40000, a parse error or a network error each shows a
 * retry view. Its button calls requestStart again, so attempts can repeat while the activity stays
 * open.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.StatusViewBinding;
import org.dalvonia.appcoremodule.dialog.LoginResponseHandler;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.base.MultiStatusView;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页: loads the start configuration, saves it, then opens the start ad when the
 * configuration has one, else the main screen or the login choice.
 */
public class ActivityWelcome extends BaseActivity implements HttpCallback {

    private StatusViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        // With the swipe-back gesture off, the splash can only leave through the routing below.
        getSwipeBackLayout().setEnableGesture(false);
        requestStart();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    private void requestStart() {
        // Clears the failure view left by an earlier attempt before the retry goes out.
        binding.statusView.hideStatusView();
        getRequest("start", new HashMap<String, String>(), this, 0);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.optString("code").equals("40000")) {
                showToast(jsonObject.optString("hint"));
                showFailure();
                return;
            }
            // saveConfig receives both the whole reply and its list object. A flag other than 1
            // falls through to the login check.
            int startFlag = LoginResponseHandler.saveConfig(activity, jsonObject, jsonObject.getJSONObject("list"));
            if (startFlag == 1) {
                Bundle bundle = new Bundle();
                // The ad screen gets the full raw reply, not only the saved list.
                bundle.putString("data", response);
                openActivity(ActivityAdvertisement.class, bundle);
            } else if (DisplayUtils.isLoggedIn(activity)) {
                openActivity(ActivityMainHome.class);
            } else {
                openActivity(LoginSelectActivity.class);
            }
            // finish runs after every route, so pressing Back on the next screen does not return
            // to the splash.
            finish();
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            showFailure();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Same retry view as a rejected or unparsable reply.
        showFailure();
    }

    private void showFailure() {
        binding.statusView.showFailure(new MultiStatusView.OnRetryListener() {
            @Override
            public void onRetry() {
                requestStart();
            }
        });
    }
}
