/*
 * Rewrites caching headers on responses fetched while the network helper reports connectivity, so
 * OkHttp may cache them for one second; requests made offline pass through unchanged.
 */
package org.dalvonia.utilslibrary.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.dalvonia.utilslibrary.AppContextHolder;

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //有网络时改写响应的缓存头
        if (NetworkHelper.isNetworkAvailable(AppContextHolder.getContext())) {
            Log.e("testuser", "print");
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + 1)
                    .build();
        }
        return chain.proceed(request);
    }
}
