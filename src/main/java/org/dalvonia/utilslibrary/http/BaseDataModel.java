/*
 * A ViewModel that returns API responses as LiveData through JsonRequest, optionally backed by
 * ResponseCache. With live set, fetchWithCache returns a LiveData fed from two sources. One is a
 * cache lookup started first; the other is a network fetch observed for the owner's lifecycle, and
 * every value it emits is set on the returned LiveData and stored in the cache. With live false it
 * is a plain fetch.
 */
package org.dalvonia.utilslibrary.http;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.dalvonia.utilslibrary.base.ApiResponse;

public class BaseDataModel extends ViewModel {
    public <T> LiveData<ApiResponse<T>> fetch(String url, Map<String, String> params, Class<T> clazz) {
        return new JsonRequest<T>().request(url, params, clazz);
    }

    public <T> LiveData<ApiResponse<T>> fetchWithCache(final String url, final Map<String, String> params, Class<T> clazz, LifecycleOwner owner, final boolean live) {
        if (live) {
            final ResponseCache<T> cache = new ResponseCache<>();
            // load returns a MutableLiveData, so this cast holds. The cache may fill it later, on
            // the main thread.
            final MutableLiveData<ApiResponse<T>> liveData = (MutableLiveData<ApiResponse<T>>) cache.load(url, params, clazz);
            // fetch gets a copy, so the params map stored in the cache entry and used for later
            // matching is separate from the one the request receives.
            LiveData<ApiResponse<T>> networkData = fetch(url, new HashMap<>(params), clazz);
            // Observing with owner stops delivery once that lifecycle is destroyed.
            networkData.observe(owner, new Observer() {
                @Override
                public void onChanged(@Nullable Object object) {
                    setResult((ApiResponse<T>) object);
                }

                public void setResult(@Nullable ApiResponse<T> object) {
                    liveData.setValue(object);
                    // Every value the network emits is cached under the original url and params,
                    // whatever the response holds.
                    cache.put(new ResponseCache.CacheEntry(url, params, object));
                }
            });
            return liveData;
        } else {
            return fetch(url, params, clazz);
        }
    }
}
