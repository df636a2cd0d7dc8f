/*
 * Sends GET and POST requests through a shared OkHttpClient and delivers results to an
 * HttpCallback on the main thread. Below version 10086, GET prefixes the base URL, adds
 * project_id, token, phpVersion and platform, and sends the params as RSA-encrypted JSON in one
 * query value. POST adds and encrypts those params into a form field for every version and
 * prefixes the base URL only below 10086. Below 10086, both decrypt the param field of the JSON
 * reply. Results arrive on OkHttp's worker thread, and dispatchSuccess and dispatchError post them
 * to mainHandler. A null result becomes an error with a toast, and a reply with code 40004 becomes
 * an EventBus event instead of a callback.
 */
package org.dalvonia.utilslibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLEncoder;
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
import org.dalvonia.utilslibrary.other.AppConfig;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;

public class OkHttpEngine implements HttpEngine{
    private OkHttpClient client;
    private Context context;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OkHttpEngine instance;
    private String baseUrl;
    private Handler mainHandler;

    public static OkHttpEngine getInstance() {
        if (instance == null) {
            synchronized (OkHttpEngine.class) {
                if (instance == null) {
                    instance = new OkHttpEngine();
                }
            }
        }
        return instance;
    }


    /**
     * context, client and baseUrl are read once here, so later changes to ApiConfig.baseUrl do not
     * reach this instance.
     */
    private OkHttpEngine() {
        context = AppContextHolder.getContext();
        mainHandler = new Handler(Looper.getMainLooper());
        client = HttpClientProvider.getClient();
        baseUrl = ApiConfig.baseUrl;
    }

    // Copy of the params for logging, with the session token hidden
    private static Map<String, String> maskToken(Map<String, String> params) {
        // A null map, or one without a token, is returned as is. Only maps that carry a token are
        // copied, and the caller's map is left unchanged.
        if (params == null || !params.containsKey("token")) return params;
        Map<String, String> copy = new HashMap<>(params);
        copy.put("token", "***");
        return copy;
    }

    /**
     * Runs on the main looper. A null response becomes a toast plus dispatchError, and a code of
     * 40004 stops here without calling back. Otherwise the raw response reaches onSuccess.
     */
    private void dispatchSuccess(final HttpCallback callback, final String response, final int version) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    com.blankj.utilcode.utils.ToastUtils.showShortToast(context, "服务器繁忙,请稍等再试");
                    dispatchError(callback, null, new IOException("服务器繁忙,请稍等再试"),version);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // A reply with code 40004 is consumed: a StringPair whose first is "gotohome"
                    // goes to EventBus, and neither callback method runs.
                    if (code.equals("40004")) {
                        EventBus.getDefault().post(new StringPair("gotohome"));
                        return;
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or has no code field lands here, and the response
                    // still reaches onSuccess below.
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onSuccess(response,version);
                }
            }
        });
    }

    private void dispatchError(final HttpCallback callback, final Request request, final IOException e,final int version) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e,version);
                }
            }
        });
    }

    @Override
    public void getWithVersion(String methodName, Map<String, String> realParams, final HttpCallback callback,final  int version) {
        // versions from 10086 on use the url as given, without base url, extra params or encryption
        if (version < 10086) {
            String url = baseUrl + methodName;
            // A null map is replaced. Otherwise the caller's own map gains the four keys below.
            if (realParams == null) realParams = new HashMap<>();
            realParams.put("project_id", AppConfig.getProjectId(AppContextHolder.getContext()));
            realParams.put("token", DisplayUtils.getToken(context));
            realParams.put("phpVersion","2300");
            realParams.put("platform","android");
            // The params become JSON, are RSA-encrypted and Base64-encoded, then URL-encoded,
            // since Base64 output can hold '+', '/', '=' and line breaks that would break the
            // query string.
            String param = RSAUtils.encrypt(new Gson().toJson(realParams));
            param = URLEncoder.encode(param);
            methodName = url + "?param=" + param;
        }


        LogUtil.log("所有的参数" + maskToken(realParams));
        // The Request is built outside the callbacks so the same object can be logged and handed
        // to onError.
        final Request request = new Request.Builder().url(methodName).build();
        // Used to log the elapsed milliseconds once the reply arrives.
        final long startTime = System.currentTimeMillis();

        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, which is why
        // results go through mainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log(e);
                dispatchError(callback, request, e,version);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // result ends up null when the body is not JSON or lacks param, or when
                // RSAUtils.decrypt returns null on bad input. Either way dispatchSuccess turns it
                // into an error with a toast.
                String result = null;
                try {
                    result = response.body().string();
                    LogUtil.log("原 response :" + result);
                    if(version < 10086) {
                        JSONObject jsonObject = new JSONObject(result);
                        result = RSAUtils.decrypt(jsonObject.getString("param"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = null;
                }
                LogUtil.log("   \n");
                LogUtil.log("---------------------Request Log Start---------------------");
                LogUtil.log(   "| " + request.toString());
                LogUtil.log(   "| Response:" + result);
                LogUtil.log("---------------------Request Log End:" + (System.currentTimeMillis() - startTime) + "毫秒---------------------");
                LogUtil.log("   \n");

                dispatchSuccess(callback, result,version);
            }
        });
    }

    @Override
    public void postWithVersion(String methodName, Map<String, String> realParams, final HttpCallback callback,final  int version) {
        // Unlike GET, the extra params and encryption apply to every version; only the base-URL
        // prefix depends on it.
        if (version < 10086) {
            methodName = baseUrl + methodName;
        }
        LogUtil.log("realParams  原数据 " + realParams);
        if (realParams == null) realParams = new HashMap<>();
        realParams.put("project_id", AppConfig.getProjectId(AppContextHolder.getContext()));
        realParams.put("token", DisplayUtils.getToken(context));
        realParams.put("phpVersion", "2300");
        realParams.put("platform", "android");
        LogUtil.log("所有的参数" + maskToken(realParams));
        FormBody.Builder builder = new FormBody.Builder();
        // The encrypted text travels as the single form field param. FormBody form-encodes it, so
        // no URLEncoder step is needed.
        String param = RSAUtils.encrypt(new Gson().toJson(realParams));

        LogUtil.log("realParams 加密后 " + param);
        builder.add("param", param);
        final Request request = new Request.Builder().url(methodName).post(builder.build()).build();
        final long startTime = System.currentTimeMillis();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log(e);
                dispatchError(callback, request, e,version);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = null;
                try {
                    result = response.body().string();
                    if (version < 10086) {
                        JSONObject jsonObject = new JSONObject(result);
                        result = RSAUtils.decrypt(jsonObject.getString("param"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = null;
                }
                LogUtil.log("   \n");
                LogUtil.log("---------------------Request Log Start---------------------");
                LogUtil.log(   "| " + request.toString());
                LogUtil.log(   "| Response:" + result);
                LogUtil.log("---------------------Request Log End:" + (System.currentTimeMillis() - startTime) + "毫秒---------------------");
                LogUtil.log("   \n");
                dispatchSuccess(callback, result,version);
            }
        });
    }

    @Override
    public void get(String url, Map<String, String> params, HttpCallback callback) {
        // Version 0 takes the base-URL, encrypted path, and callbacks receive 0 as their version.
        getWithVersion(url, params, callback, 0);
    }

    @Override
    public void post2(String url, Map<String, String> params, HttpCallback callback) {
        // Version 0 gets the base-URL prefix, and callbacks receive 0.
        postWithVersion(url, params, callback, 0);
    }



}
