/*
 * Sends a request through the shared HTTP engine and sorts the reply by its JSON "code" field into
 * ApiCallback outcomes. Code 40000 passes the raw JSON to onSuccess, 70000 posts a "gotohome"
 * StringPair on the default EventBus, and every other code goes to onFailure. Transport errors go
 * to onNetworkError.
 */
package org.dalvonia.appcoremodule.model;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.appcoremodule.callback.ApiCallback;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求实现
 */
public class RemoteDataModel implements DataModel {
    @Override
    public void request(String url, Map<String, String> params, final ApiCallback apiCallback) {
        HttpEngineFactory.getEngine().postWithVersion(url, params, new HttpCallback() {
            @Override
            public void onSuccess(final String resJson, final int requestType) {
                try {
                    JSONObject jsonObject = new JSONObject(resJson);
                    // A reply with no code matches none of the three values, so it ends in
                    // onFailure.
                    if (jsonObject.optString("code").equals("40000"))
                        apiCallback.onSuccess(requestType, resJson);
                    else if (jsonObject.optString("code").equals("40004"))
                        apiCallback.onFailure();
                    else if (jsonObject.optString("code").equals("70000")) {
                        // No ApiCallback method is called for this code, so the caller hears of it
                        // only through EventBus subscribers.
                        EventBus.getDefault().post(new StringPair("gotohome"));
                    } else
                        apiCallback.onFailure();
                } catch (JSONException e) {
                    // A body that is not valid JSON is logged and goes to onNetworkError, which
                    // offers a retry (onFailure would log the user out).
                    e.printStackTrace();
                    apiCallback.onNetworkError();
                }
            }

            @Override
            public void onError(Request request, IOException e, int requestType) {
                apiCallback.onNetworkError();
            }
        }, 7);
    }
}
