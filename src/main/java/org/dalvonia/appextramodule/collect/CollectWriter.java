/*
 * Sends a collect write as a GET to "collect/write". The parameters are the type, category_id,
 * data_id and the title, which is added only when it is not null. Any successful reply reports the
 * type of the latest submit to the callback, the body is not inspected, and errors are dropped.
 */
package org.dalvonia.appextramodule.collect;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;

/**
 * 提交收藏并回调结果
 */
public class CollectWriter implements HttpCallback {

    private CollectCallback callback;
    private int collectType;

    public CollectWriter(CollectCallback callback) {
        this.callback = callback;
    }

    public void submit(Context context, final String title, final String category_id, final String data_id, int collect_type) {
        // Stored in a field because the reply arrives later in onSuccess. A second submit before
        // the first reply overwrites it, so both replies report the newer type.
        collectType = collect_type;
        Map<String, String> params = new HashMap<>();
        if (title != null) params.put("title", title);
        params.put("type", "" + collect_type);
        params.put("category_id", category_id);
        params.put("data_id", data_id);

        HttpEngineFactory.getEngine().getWithVersion("collect/write", params, this, 0);
    }

    @Override
    public void onSuccess(String result, int requestType) {
        callback.onCollected(collectType);
    }

    @Override
    public void onError(Request request, IOException e, int requestType) {

    }

}
