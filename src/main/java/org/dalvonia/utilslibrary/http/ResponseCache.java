/*
 * Keeps a newest-first list of recent API responses, matched by URL and parameter map and shared
 * by every ResponseCache instance through static fields. load returns a new MutableLiveData at
 * once, searches the list on a RouteExecutor thread and posts any hit to the main thread. put adds
 * a response at the front. BaseDataModel calls load for the cached copy and put for each network
 * answer. The list is always accessed under a lock on itself.
 */
package org.dalvonia.utilslibrary.http;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.fyp.routeapi.RouteExecutor;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.other.LogUtil;

public class ResponseCache<T> {
    /**
     * Static, so entries outlive the instance that added them. Guarded by synchronized (entries).
     */
    private static List<CacheEntry> entries = new ArrayList<>();
    private static Handler mainHandler;

    public ResponseCache() {
        // Reassigned on each construction, but always to a main-looper Handler, so any instance's
        // lookups post to the same thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public LiveData<ApiResponse<T>> load(String url, Map<String,String> params, Class<T> clazz) {
        MutableLiveData<ApiResponse<T>> liveData = new MutableLiveData<>();

        // The lookup runs off the caller's thread. The returned LiveData stays empty on a miss.
        RouteExecutor.getInstance().execute(new CacheLookupTask<T>(liveData, url,params));
        return liveData;
    }

    public void put(CacheEntry<ApiResponse<T>> entry) {
        synchronized (entries) {
            // The cap holds at 16: with 16 entries the oldest at the end is dropped before the new
            // one goes to the front.
            if (entries.size() > 15) entries.remove(entries.size() - 1);
            entries.add(0,entry);
        }
    }

    static class CacheEntry<T> {
        private String key;
        private Map<String,String> params;
        private ApiResponse<T> data;

        public CacheEntry(String key, Map<String,String> params, ApiResponse<T> data) {
            this.key = key;
            this.params = params;
            this.data = data;
        }



        boolean matches(String url, Map<String,String> params) {
            // Map.equals compares contents, so a match needs an equal url and the same key-value
            // pairs, whatever the map class.
            return key.equals(url) && this.params.equals(params);
        }
    }

    private static class CacheLookupTask<T> implements Runnable {
        private MutableLiveData<ApiResponse<T>> result;
        private String url;
        private Map<String, String> params;

        public CacheLookupTask(MutableLiveData<ApiResponse<T>> result, String url, Map<String, String> params) {
            this.result = result;
            this.url = url;
            this.params = params;
        }

        @Override
        public void run() {
            synchronized (entries) {
                // put inserts at index 0, so the first match is the latest response stored for
                // this request.
                for (final CacheEntry entry : entries) {
                    if (entry.matches(url, params)) {
                        // LiveData.setValue must run on the main thread, hence the post.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.log("找到了缓存");
                                // The cached copy stands in only until the network answer is set.
                                if (result.getValue() == null)
                                    result.setValue((ApiResponse<T>) entry.data);
                            }
                        });
                        // Only the newest match is used.
                        break;
                    }
                }
            }
        }
    }
}
