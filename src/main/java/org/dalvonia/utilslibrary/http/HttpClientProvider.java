/*
 * Hands out the shared OkHttpClient that NetworkHelper builds on first use.
 */
package org.dalvonia.utilslibrary.http;

import okhttp3.OkHttpClient;

public class HttpClientProvider {
    public static OkHttpClient getClient() {
        return NetworkHelper.getClient();
    }
}
