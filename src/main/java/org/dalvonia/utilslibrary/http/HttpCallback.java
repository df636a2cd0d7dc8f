/*
 * Receives a request's body or failure, each with the version that request carried.
 */
package org.dalvonia.utilslibrary.http;

import java.io.IOException;

import okhttp3.Request;

public interface HttpCallback {
    void onSuccess(String response,int responseVersion);

    void onError(Request request, IOException e,int requestVersion);
}
