/*
 * Processes a login reply and, on success, chains a "start" request before entering the main home
 * screen. handleLoginResponse stores the login flag, token, mobile, push alias and grade, keeps
 * the hint, then calls requestStart with this object as the HttpCallback. onSuccess passes the
 * start reply to handleStartResponse, which saves the config through saveConfig, shows the kept
 * hint, finishes stacked activities and opens ActivityMainHome. A non-"40000" login code only
 * shows the server hint as a toast, and JSON errors are just printed. The static saveConfig can
 * also be called on its own with a start reply.
 */
package org.dalvonia.appcoremodule.dialog;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.io.IOException;

import okhttp3.Request;

import org.dalvonia.appcoremodule.activity.ActivityMainHome;
import org.dalvonia.utilslibrary.base.ActivityStack;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseHandler implements HttpCallback {
    private Context context;
    /**
     * Kept from the login reply so that its toast appears only after the start request has also
     * succeeded.
     */
    private String hint;

    public LoginResponseHandler(Context context) {
        this.context = context;
    }

    public void handleLoginResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString throws when "code" is absent. The catch below then only prints, and the
            // user sees nothing.
            String code = jsonObject.getString("code");
            if (code.equals("40000")) {
                hint = jsonObject.optString("hint");
                JSONObject objectList = jsonObject.getJSONObject("list");

                PreferenceHelper.getInstance(context).putBoolean("login", true);
                DisplayUtils.saveToken(context, objectList.optString("token"));
                PreferenceHelper.getInstance(context).saveString("mphone", objectList.optString("mobile"));
                // If jpush_id or grade_id is missing, this throws after the login flag, token and
                // mobile are already stored, so requestStart is never reached.
                JPushInterface.setAlias(context, 0, objectList.getString("jpush_id"));
                PreferenceHelper.getInstance(context).saveString("SHOP_KEEPER_IDENTIFY", objectList.getString("grade_id"));
                requestStart();
            } else {
                ActivityUtils.showToast(context, jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(String response, int id) {
        // Every reply is treated as the start reply, since requestStart is the only request this
        // object issues.
        handleStartResponse(response);
    }

    @Override
    public void onError(Request request, IOException e, int id) {

    }

    // 请求Start接口
    private void requestStart() {
        HttpEngineFactory.getEngine().get("start", null, this);
    }

    private void handleStartResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // A start reply with any other code leaves the user on the current screen with no
            // message.
            if (code.equals("40000")) {
                JSONObject objectList = jsonObject.getJSONObject("list");
                // The start flag returned by saveConfig is not used on this path.
                saveConfig(context, jsonObject, objectList);
                ActivityUtils.showToast(context, hint);
                // Every screen of the login flow (choice, phone, invite code) is closed.
                ActivityStack.getInstance().finishAll();
                ActivityUtils.startActivity(context, ActivityMainHome.class);
                // The stack is already cleared; the context is also finished when it is an
                // Activity.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Stores the start configuration and returns its start flag
    public static int saveConfig(Context context, JSONObject response, JSONObject list) throws JSONException {
        // optString keys store an empty string when they are missing. The getString keys (the four
        // agreement and page links, userInfo.gradeId and start_flag) throw JSONException instead,
        // leaving any earlier keys already written.
        String COMPANY_PHONE = list.optString("company_phone");
        String INDEX_TEMPLATE = list.optString("app_template");

        PreferenceHelper.getInstance(context).putString("entryAgreement", list.getString("entryAgreement"));
        PreferenceHelper.getInstance(context).putString("userAgreement", list.getString("userAgreement"));
        PreferenceHelper.getInstance(context).putString("privacyPolicy", list.getString("privacyPolicy"));
        PreferenceHelper.getInstance(context).putString("appDownPage", list.getString("appDownPage"));
        PreferenceHelper.getInstance(context).putString("company_phone", COMPANY_PHONE);
        PreferenceHelper.getInstance(context).putString("index_template", INDEX_TEMPLATE);
        PreferenceHelper.getInstance(context).putString("has_weixin", list.optString("isWeChat"));
        PreferenceHelper.getInstance(context).putString("register_agreement", list.optString("register_agreement"));
        PreferenceHelper.getInstance(context).putString("customer_service_phone", list.optString("customer_service_phone"));
        PreferenceHelper.getInstance(context).putString("home_event_data", list.optString("buyShareGive"));

        JSONObject objectUserInfo = response.getJSONObject("userInfo");
        // Overwrites the SHOP_KEEPER_IDENTIFY value written from grade_id at login, so the start
        // reply's gradeId is the one kept.
        PreferenceHelper.getInstance(context).saveString("SHOP_KEEPER_IDENTIFY", objectUserInfo.getString("gradeId"));

        String app_name = list.optString("title");
        PreferenceHelper.getInstance(context).saveString("app_name", app_name);

        String start_flag = list.getString("start_flag");
        // For example, "1" returns 1. A non-numeric flag throws NumberFormatException, which is
        // not a JSONException.
        return Integer.parseInt(start_flag);
    }
}
