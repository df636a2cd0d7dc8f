/*
 * Tests HttpManager against a local JDK HttpServer that records the last query string and request
 * body and answers with the reply field. setUp points ApiConfig.baseUrl at that server and saves a
 * token that contains a space. It also clears HttpManager's instance field by reflection, so the
 * next getInstance is built against the new base URL. tearDown restores the URL and clears the
 * field again. The test subscribes to EventBus to capture any StringPair the manager posts.
 */
package org.dalvonia.utilslibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.testing.TestBackend;
import org.dalvonia.utilslibrary.AppContextHolder;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.other.ApiConfig;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
  private HttpServer server;
  private String lastQuery;
  private String lastBody;
  /**
   * The default answer carries success code 40000. A test may overwrite it before sending, because
   * the handler reads it on every request.
   */
  private String reply = "{\"code\":\"40000\",\"hint\":\"ok\"}";
  private String baseUrlBefore;
  private String success;
  private IOException error;
  private StringPair event;

  @Before public void setUp() throws Exception {
    // Port 0 lets the system choose a free port, which is read back through getAddress.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      lastQuery = exchange.getRequestURI().getRawQuery();
      lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      byte[] body = reply.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
    DisplayUtils.saveToken(RuntimeEnvironment.getApplication(), "tok en");
    baseUrlBefore = ApiConfig.baseUrl;
    ApiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    resetEngine();
    EventBus.getDefault().register(this);
  }

  @After public void tearDown() throws Exception {
    EventBus.getDefault().unregister(this);
    server.stop(0);
    ApiConfig.baseUrl = baseUrlBefore;
    resetEngine();
  }

  @Subscribe public void onEvent(StringPair pair) {
    event = pair;
  }

  private static void resetEngine() throws Exception {
    Field instance = HttpManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  private HttpCallback callback() {
    return new HttpCallback() {
      @Override public void onSuccess(String response, int responseVersion) {
        success = response;
      }

      @Override public void onError(Request request, IOException e, int requestVersion) {
        error = e;
      }
    };
  }

  /**
   * Values must arrive URL-encoded, so & becomes %26 and the token's space becomes %20. They
   * travel with the common parameters platform, phpVersion and project_id: in the query string for
   * a GET and in the form body for a POST.
   */
  @Test public void getAndPostSendTheCommonParams() {
    Map<String, String> params = new HashMap<>();
    params.put("title", "a&b");
    HttpManager.getInstance().getWithVersion("goods/index", params, callback(), 1);
    TestBackend.waitFor(() -> success != null);
    assertTrue(lastQuery, lastQuery.contains("title=a%26b"));
    assertTrue(lastQuery.contains("token=tok%20en"));
    assertTrue(lastQuery.contains("platform=android"));
    assertTrue(lastQuery.contains("phpVersion=2300"));
    assertTrue(lastQuery.contains("project_id="));

    success = null;
    HttpManager.getInstance().postWithVersion("goods/index", new HashMap<>(), callback(), 1);
    TestBackend.waitFor(() -> success != null);
    assertTrue(lastBody, lastBody.contains("token=tok%20en"));
    assertTrue(lastBody.contains("platform=android"));
  }

  /**
   * A reply with code 40004 must post a StringPair whose first value is gotohome, and must not
   * call onSuccess.
   */
  @Test public void code40004PostsGoHomeInsteadOfSuccess() {
    reply = "{\"code\":\"40004\",\"hint\":\"\"}";
    HttpManager.getInstance().post2("mine/index", null, callback());
    TestBackend.waitFor(() -> event != null);
    assertEquals("gotohome", event.getFirst());
    assertNull(success);
  }

  /**
   * Binding a ServerSocket to port 0 and closing it leaves a port with nothing listening. A full
   * URL is given instead of a path, and the refused connection must reach onError with no success.
   */
  @Test public void refusedConnectionReachesOnError() throws Exception {
    int closedPort;
    try (ServerSocket socket = new ServerSocket(0)) {
      closedPort = socket.getLocalPort();
    }
    HttpManager.getInstance().getWithVersion("http://127.0.0.1:" + closedPort + "/x", null, callback(), 10086);
    TestBackend.waitFor(() -> error != null);
    assertNotNull(error);
    assertNull(success);
  }
}
