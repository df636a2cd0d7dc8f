package org.dalvonia.appcoremodule.model;

import java.util.Map;

import org.dalvonia.appcoremodule.callback.ApiCallback;

/**
 * Sends one request and reports its result to the callback.
 */
public interface DataModel {
    void request(String url, Map<String, String> params, ApiCallback apiCallback);
}
