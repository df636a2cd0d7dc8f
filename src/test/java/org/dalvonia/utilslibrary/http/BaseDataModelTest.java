/*
 * Tests BaseDataModel's fetch paths and ResponseCache against the in-process test backend. Results
 * are read from LiveData through await, which polls until a value is set. fetchWithCache is
 * expected to give a cached reply before the network reply, and the tests hold back one side or
 * the other to check that order. Cache eviction is tested on its own. The tests use
 * RouteExecutor's completed-task count to tell when background steps have finished.
 */
package org.dalvonia.utilslibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.LiveData;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.fyp.routeapi.RouteExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDataModelTest {
  private final Map<String, String> params = Collections.singletonMap("page", "1");

  /**
   * Returns a new mutable HashMap on each call, unlike the fixed params field, so each fetch gets
   * its own map.
   */
  private static Map<String, String> page1() {
    return new HashMap<>(Collections.singletonMap("page", "1"));
  }

  private backend.BackendServer backend;

  @Before public void setUp() {
    backend = TestBackend.start();
  }

  /**
   * Returns only after the value is non-null, so callers never receive null from here.
   */
  private static <T> T await(LiveData<T> data) {
    TestBackend.waitFor(() -> data.getValue() != null);
    return data.getValue();
  }

  @Test public void fetchWithCacheParsesTheReplyAndGivesItAgainFromTheCache() {
    MultiImageSelectActivity owner = Robolectric.buildActivity(MultiImageSelectActivity.class).setup().get();
    BaseDataModel model = new BaseDataModel();
    // This first call fills the cache from the network, and the test expects the success code
    // 40000 with a navigation title in the data.
    ApiResponse<JSONObject> fetched = await(model.fetchWithCache(ApiUrls.HOME_NAVIGATION, page1(), JSONObject.class, owner, true));
    assertEquals("40000", fetched.getCode());
    assertNotNull(fetched.getData().getJSONObject("list").getJSONArray("navigation").getJSONObject(0).getString("title"));

    List<ApiResponse<JSONObject>> again = new ArrayList<>();
    synchronized (backend.store()) { // the network answer waits, so the cached copy comes first
      model.fetchWithCache(ApiUrls.HOME_NAVIGATION, page1(), JSONObject.class, owner, true).observeForever(again::add);
      TestBackend.waitFor(() -> again.size() == 1);
    }
    // The cached reply is the very object the first fetch returned. Once the lock is released, the
    // network reply arrives as a second value.
    assertSame(fetched, again.get(0));
    TestBackend.waitFor(() -> again.size() == 2);
  }

  @Test public void aCachedCopyFoundAfterTheNetworkAnswerIsNotShownOverIt() throws Exception {
    MultiImageSelectActivity owner = Robolectric.buildActivity(MultiImageSelectActivity.class).setup().get();
    BaseDataModel model = new BaseDataModel();
    await(model.fetchWithCache(ApiUrls.HOME_NAVIGATION, page1(), JSONObject.class, owner, true));
    // every executor thread is busy, so the cache lookup waits until the network has answered
    CountDownLatch busy = new CountDownLatch(1);
    int threads = RouteExecutor.getInstance().getCorePoolSize();
    for (int i = 0; i < threads; i++) {
      RouteExecutor.getInstance().execute(() -> {
        try {
          busy.await();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      });
    }
    List<ApiResponse<JSONObject>> again = new ArrayList<>();
    model.fetchWithCache(ApiUrls.HOME_NAVIGATION, page1(), JSONObject.class, owner, true).observeForever(again::add);
    TestBackend.waitFor(() -> again.size() == 1);
    // The count is read before the blockers are released, so the wait needs all of them plus the
    // queued cache lookup (threads + 1) to have run. Idling the main looper then delivers anything
    // they posted, and a single value means the late cached copy was dropped.
    long done = RouteExecutor.getInstance().getCompletedTaskCount();
    busy.countDown();
    TestBackend.waitFor(() -> RouteExecutor.getInstance().getCompletedTaskCount() >= done + threads + 1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, again.size());
  }

  @Test public void aFailureCodeKeepsCodeAndHintWithoutData() {
    // Without a token, mine/index is expected to answer with failure code 40003. The reply keeps
    // its code and hint, and its data is null.
    ApiResponse<JSONObject> reply = await(new BaseDataModel().fetch("mine/index", page1(), JSONObject.class));
    assertEquals("40003", reply.getCode());
    assertEquals("请先登录", reply.getHint());
    assertNull(reply.getData());
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Test public void theCacheKeepsTheSixteenNewestEntries() {
    ResponseCache<String> cache = new ResponseCache<>();
    // Seventeen entries, evict0 to evict16, go into a cache that keeps sixteen, so evict0 is
    // pushed out while evict1 stays.
    for (int i = 0; i <= 16; i++) {
      cache.put(new ResponseCache.CacheEntry("evict" + i, params, new ApiResponse<>("40000", "", "v" + i)));
    }
    long done = RouteExecutor.getInstance().getCompletedTaskCount();
    LiveData<ApiResponse<String>> oldest = cache.load("evict0", params, String.class);
    LiveData<ApiResponse<String>> second = cache.load("evict1", params, String.class);
    assertEquals("v1", await(second).getData());
    // Waiting for both lookups (done + 2) and then idling the main looper shows that the evicted
    // key never receives a value.
    TestBackend.waitFor(() -> RouteExecutor.getInstance().getCompletedTaskCount() >= done + 2);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(oldest.getValue());
  }
}
