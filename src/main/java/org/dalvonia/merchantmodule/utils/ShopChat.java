/*
 * Opens a shop's customer-service chat in two steps: it posts the company id to companys/detail,
 * then reads the customer address from the reply's list object. If the reply code is "40000" and
 * the address is not empty, it starts CustomerServiceWebActivity with the address under the "url"
 * key; otherwise it shows the reply's hint.
 */
package org.dalvonia.merchantmodule.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.utilsactivitylibrary.activity.CustomerServiceWebActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a shop's customer-service chat: the chat address is the shop's "customer" page from
 * companys/detail, shown in the customer-service web screen.
 */
public class ShopChat {

    public static void startChat(final Context context, String companyId, String companyName) {
        Map<String, String> params = new HashMap<>();
        params.put("id", companyId);
        // The reply comes back later in the callback, and the context captured here is used for
        // the toast or for starting the screen.
        HttpEngineFactory.getEngine().post2("companys/detail", params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int requestCode) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject list = object.optJSONObject("list");
                    // A missing list object gives an empty address, which sends the flow to the
                    // toast branch.
                    String url = list == null ? "" : list.optString("customer");
                    // Both conditions are needed: a success code with no customer address still
                    // only shows the hint.
                    if ("40000".equals(object.optString("code")) && !TextUtils.isEmpty(url)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        ActivityUtils.startActivity(context, CustomerServiceWebActivity.class, bundle);
                    } else {
                        // optString gives "" when there is no hint, so the toast may be blank.
                        ActivityUtils.showToast(context, object.optString("hint"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, IOException e, int requestCode) {
            }
        });
    }
}
