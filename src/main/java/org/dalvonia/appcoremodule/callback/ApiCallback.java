/*
 * Declares the three outcomes a data request reports: success with JSON, plain failure, or network
 * error.
 */
package org.dalvonia.appcoremodule.callback;

public interface ApiCallback {
    void onSuccess(int requestType, String resJson);

    void onFailure();

    void onNetworkError();
}
