/*
 * Robolectric tests for RouteManager's name-to-class lookup and reflective instance creation, and
 * for RouteExecutor running work on another thread.
 */
package com.fyp.routeapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.dalvonia.testing.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteApiTest {
  private final RouteManager routes = RouteManager.getInstance(RuntimeEnvironment.getApplication());

  @Test public void loadRoutesRegistersTheProvidersInTheBuild() {
    Map<String, Class<?>> appCore = new HashMap<>();
    // The expected map comes from the three generated module registries; loadRoutes must resolve
    // every one of their names to the same class.
    new com.fyp.generate_route.appCoreModule.AppRoute().registerRoutes(appCore);
    new com.fyp.generate_route.merchantModule.AppRoute().registerRoutes(appCore);
    new com.fyp.generate_route.orderProcessModule.AppRoute().registerRoutes(appCore);
    routes.loadRoutes();
    for (Map.Entry<String, Class<?>> route : appCore.entrySet()) {
      assertEquals(route.getValue(), routes.getRouteClass(route.getKey()));
    }
  }

  @Test public void unknownNamesGiveNullClassAndNullInstance() {
    assertNull(routes.getRouteClass("NO_SUCH_ROUTE"));
    // One null argument matches the one declared type, so an unknown name gives null rather than
    // an error.
    assertNull(routes.createInstance("NO_SUCH_ROUTE", new Object[]{null}, new Class[]{List.class}));
  }

  @Test(expected = IllegalArgumentException.class)
  public void createInstanceRefusesParamsThatDoNotMatchTheTypes() {
    // The argument count differs from the type count, and the test expects that to be rejected
    // even though the name is unknown.
    routes.createInstance("NO_SUCH_ROUTE", new Object[0], new Class[]{List.class});
  }

  @Test public void executorRunsWorkOffTheMainThread() {
    AtomicReference<Thread> ran = new AtomicReference<>();
    RouteExecutor.getInstance().execute(() -> ran.set(Thread.currentThread()));
    // Polls until the task has run, then compares its thread with the main looper's thread.
    TestBackend.waitFor(() -> ran.get() != null);
    assertNotEquals(Looper.getMainLooper().getThread(), ran.get());
  }
}
