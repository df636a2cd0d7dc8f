/*
 * Turns an asynchronous GET through the engine from HttpEngineFactory into LiveData holding an
 * ApiResponse. The LiveData is returned empty and filled once when the callback arrives; setValue
 * must run on the main thread, so the engine has to deliver callbacks there.
 */
package org.dalvonia.utilslibrary.http;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import org.dalvonia.utilslibrary.base.ApiResponse;

/**
 * 描述:封装了自己请求json的方法
 */

public class JsonRequest<T> {

    public LiveData<ApiResponse<T>> request(String path, Map<String, String> param, Class<T> clz) {
        MutableLiveData<ApiResponse<T>> result = new MutableLiveData<>();

        HttpEngineFactory.getEngine().get(path, param, new HttpCallback() {
            @Override
            public void onSuccess(String response, int version) {
                ApiResponse<T> apiResponse = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    String hint = jsonObject.getString("hint");
                    //成功
                    if (code.equals("40000")) {
                        // For code 40000 the whole response body, not a nested field, is parsed
                        // into clz; any other code keeps code and hint with null data.
                        apiResponse = new ApiResponse<>(code, hint, JSON.parseObject(response, clz));
                    } else {
                        apiResponse = new ApiResponse<>(code, hint, null);
                    }
                    result.setValue(apiResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Bad JSON or a missing code or hint field falls through to the error branch
                    // below.
                    onError(null, new IOException("json parse exception"), version);
                }
            }

            @Override
            public void onError(Request request, IOException e, int version) {
                // Failures are marked by empty code and hint.
                result.setValue(new ApiResponse<T>("", "", null));
            }
        });
        return result;
    }
}
