/*
 * Sends GET and form POST requests through a shared OkHttp client, adding common parameters and a
 * base URL, and hands each outcome to an HttpCallback on the main thread. A single lazily created
 * instance holds the context, client, base URL and a main-looper Handler, all captured once in the
 * constructor. The version argument travels unchanged from the public call to the callback; values
 * of 10086 and above make the given URL absolute. OkHttp runs its callbacks on its own threads, so
 * both success and failure go through onResponseBody or onFailureCallback, which post to
 * mainHandler.
 */
package org.dalvonia.utilslibrary.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import org.dalvonia.utilslibrary.AppContextHolder;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.other.ApiConfig;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;

/**
 * Wrapper for OkHttp library. Executes HTTP requests asynchronously.
 */
public class HttpManager implements HttpEngine {

    private Context context;
    private OkHttpClient client;
    /**
     * Copied from ApiConfig.baseUrl when the instance is built; later changes to that field are
     * not seen here.
     */
    private String baseUrl;
    private Handler mainHandler;
    private static volatile HttpManager instance;

    private HttpManager() {
        context = AppContextHolder.getContext();
        mainHandler = new Handler(Looper.getMainLooper());
        client = NetworkHelper.getClient();
        baseUrl = ApiConfig.baseUrl;
    }

    /**
     * Double-checked creation: the volatile field makes a fully built instance visible to other
     * threads once assigned.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (OkHttpEngine.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the main thread. A null body shows a toast and reports an IOException with a null
     * request. A body whose code is 40004 posts a gotohome event and reaches neither callback
     * method. A body that is not JSON or lacks a code field is logged and still passed to
     * onSuccess.
     */
    private void onResponseBody(final HttpCallback callback, final String responseBody, final int version) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (responseBody == null) {
                    com.blankj.utilcode.utils.ToastUtils.showShortToast(context, "服务器繁忙,请稍等再试");
                    onFailureCallback(callback, null, new IOException("服务器繁忙,请稍等再试"), version);
                } else {
                    try {
                        //若返回的是定向到《首页》的提示,在首页对应处理
                        JSONObject object = new JSONObject(responseBody);
                        String code = object.getString("code");
                        if (code.equals("40004")) {
                            EventBus.getDefault().post(new StringPair("gotohome"));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onSuccess(responseBody, version);
                }
            }
        });
    }

    private void onFailureCallback(final HttpCallback callback, final Request request, final IOException e, final int version) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e, version);
            }
        });
    }

    @Override
    public void get(String url, Map<String, String> params, final HttpCallback callback) {
        getWithVersion(url, params, callback, 0);
    }

    /**
     * 版本号 >= 10086 时直接使用传入的完整url,不拼接baseUrl和公共参数
     */
    @Override
    public void getWithVersion(String url, Map<String, String> params, final HttpCallback callback, final int version) {
        // Below 10086 the base URL is prefixed and the four common parameters are written into the
        // caller's map, replacing any same-named entries; at 10086 or above params is ignored and
        // the URL is used as given.
        if (version < 10086) {
            url = baseUrl + url;
            if (params == null) {
                params = new HashMap<>();
            }
            params.put("project_id", ApiConfig.getProjectId(AppContextHolder.getContext()));
            params.put("token", DisplayUtils.getToken(context));
            params.put("phpVersion", "2300");
            params.put("platform", "android");
            // Builds the query in HashMap order with URL-encoded values and unencoded keys, e.g.
            // {a=x y} plus the common parameters gives ?a=x%20y&...&platform=android in some
            // order; the trailing ampersand is cut off, and the common parameters guarantee at
            // least one exists.
            StringBuilder getBuilder = new StringBuilder();
            getBuilder.append("?");
            for (Map.Entry<String, String> pair : params.entrySet()) {
                getBuilder.append(pair.getKey() + "=" + Uri.encode(pair.getValue()) + "&");
            }
            url = url + getBuilder.toString().substring(0, getBuilder.length() - 1);
        }
        LogUtil.log("所有的参数" + params + "");
        final Request request = new Request.Builder().url(url).build();
        final long startTime = System.currentTimeMillis();
        // Callbacks run on an OkHttp thread; no HTTP status check is made, so any readable body,
        // whatever the status code, goes to onResponseBody.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log(e);
                onFailureCallback(callback, request, e, version);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resposeBody = null;
                try {
                    // string() reads the whole body into memory and closes it; a read failure is
                    // reported through onFailureCallback, wrapped in a new IOException.
                    resposeBody = response.body().string();
                } catch (IOException e) {
                    onFailureCallback(callback, request, new IOException(e), version);
                    return;
                }
                LogUtil.log("   \n");
                LogUtil.log("---------------------Request Log Start---------------------");
                LogUtil.log("| " + request.toString());
                LogUtil.log("| Response:" + resposeBody);
                // Elapsed time is measured from just before enqueue, so it includes queueing and
                // reading the body.
                LogUtil.log("---------------------Request Log End:" + (System.currentTimeMillis() - startTime) + "毫秒---------------------");
                LogUtil.log("   \n");

                onResponseBody(callback, resposeBody, version);
            }
        });
    }

    @Override
    public void post2(String url, Map<String, String> params, final HttpCallback callback) {
        postWithVersion(url, params, callback, 0);
    }

    @Override
    public void postWithVersion(String url, Map<String, String> params, final HttpCallback callback, final int version) {
        if (version < 10086) {
            url = baseUrl + url;
        }
        LogUtil.log("realParams  原数据 " + params);
        if (params == null) {
            params = new HashMap<>();
        }
        // These put calls write into the caller's map when one is passed.
        params.put("project_id", ApiConfig.getProjectId(AppContextHolder.getContext()));
        params.put("token", DisplayUtils.getToken(context));
        params.put("phpVersion", "2300");
        params.put("platform", "android");
        LogUtil.log("所有的参数" + params + "");
        // FormBody form-encodes each key and value; a null value is left out. A null map still
        // posts the four common parameters.
        final FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            if (stringStringEntry.getValue() != null) {
                builder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
            }
        }

        final Request request = new Request.Builder().url(url).post(builder.build()).build();
        final long startTime = System.currentTimeMillis();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log(e);
                onFailureCallback(callback, request, e, version);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String resposeBody = null;
                try {
                    resposeBody = response.body().string();
                } catch (IOException e) {
                    onFailureCallback(callback, request, new IOException(e), version);
                    return;
                }
                LogUtil.log("   \n");
                LogUtil.log("---------------------Request Log Start---------------------");
                LogUtil.log("| " + request.toString());
                LogUtil.log("| Response:" + resposeBody);
                LogUtil.log("---------------------Request Log End:" + (System.currentTimeMillis() - startTime) + "毫秒---------------------");
                LogUtil.log("   \n");

                onResponseBody(callback, resposeBody, version);
            }
        });
    }

}
