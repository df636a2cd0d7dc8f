/*
 * Keeps one OkHttpClient for the whole app, built lazily on the first getClient call, and answers
 * whether the device has a connected network. The client routes network traffic through
 * CacheInterceptor.
 */
package org.dalvonia.utilslibrary.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient both engines use, and the connectivity check CacheInterceptor asks.
 */
public class NetworkHelper {
    private static OkHttpClient client;

    /**
     * Synchronized so that two threads calling for the first time still build only one client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            // Timeouts are 15 s to connect and 30 s each for reading and writing. As a network
            // interceptor, CacheInterceptor runs only for requests that reach the network, not for
            // responses served from cache.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new CacheInterceptor())
                    .build();
        }
        return client;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service, no active network or one not yet connected all count
        // as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
