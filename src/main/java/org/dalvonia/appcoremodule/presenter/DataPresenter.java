/*
 * Forwards request calls to a RemoteDataModel created in the constructor and relays its three
 * callbacks unchanged to the listener passed at construction.
 */
package org.dalvonia.appcoremodule.presenter;

import java.util.Map;

import org.dalvonia.appcoremodule.callback.ApiCallback;
import org.dalvonia.appcoremodule.model.DataModel;
import org.dalvonia.appcoremodule.model.RemoteDataModel;

public class DataPresenter implements DataRequester, ApiCallback {
    private ApiCallback listener;
    private DataModel model;

    public DataPresenter(ApiCallback listener) {
        this.listener = listener;
        model = new RemoteDataModel();
    }

    @Override
    public void onSuccess(int code, String response) {
        listener.onSuccess(code, response);
    }

    @Override
    public void onFailure() {
        listener.onFailure();
    }

    @Override
    public void onNetworkError() {
        listener.onNetworkError();
    }

    @Override
    public void request(String api, Map<String, String> data) {
        // The presenter, not the listener, is given to the model, so every reply passes through
        // the overrides above before reaching the listener.
        model.request(api, data, this);
    }
}
