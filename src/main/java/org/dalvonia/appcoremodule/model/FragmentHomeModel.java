package org.dalvonia.appcoremodule.model;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;

import java.util.Map;

import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.http.BaseDataModel;

/**
 * Home feed requests. With useCache the last answer for the same path and params is shown first,
 * then replaced by the network answer.
 */
public class FragmentHomeModel extends BaseDataModel {

    public <T> LiveData<ApiResponse<T>> loadData(String url, Map<String, String> params, Class<T> clazz,
                                                 LifecycleOwner owner, boolean useCache) {
        return fetchWithCache(url, params, clazz, owner, useCache);
    }
}
