/*
 * GET and POST calls with parameter maps and a version number. get and post2 are the same calls
 * without one, and OkHttpEngine sends them as version 0.
 */
package org.dalvonia.utilslibrary.http;

import java.util.Map;

public interface HttpEngine {
    void getWithVersion(String url, Map<String, String> params, HttpCallback callback, int version);
    void postWithVersion(String url, Map<String, String> params, HttpCallback callback, int version);
    void get(String url, Map<String, String> params, HttpCallback callback);
    void post2(String url, Map<String, String> params, HttpCallback callback);
}
