package com.fyp.routeapi;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.dalvonia.testing.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteApiTest {
  private final RouteManager routes = RouteManager.getInstance(RuntimeEnvironment.getApplication());

  @Test public void unknownNamesGiveNullClassAndNullInstance() {
    routes.loadRoutes();
    assertNull(routes.getRouteClass("NO_SUCH_ROUTE"));
    assertNull(routes.createInstance("NO_SUCH_ROUTE", new Object[]{null}, new Class[]{List.class}));
  }

  @Test(expected = IllegalArgumentException.class)
  public void createInstanceRefusesParamsThatDoNotMatchTheTypes() {
    routes.createInstance("NO_SUCH_ROUTE", new Object[0], new Class[]{List.class});
  }

  @Test public void executorRunsWorkOffTheMainThread() {
    AtomicReference<Thread> ran = new AtomicReference<>();
    RouteExecutor.getInstance().execute(() -> ran.set(Thread.currentThread()));
    TestBackend.waitFor(() -> ran.get() != null);
    assertNotEquals(Looper.getMainLooper().getThread(), ran.get());
  }
}
