package org.dalvonia.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import org.dalvonia.utilslibrary.http.HttpManager;
import org.dalvonia.utilslibrary.http.NetworkHelper;
import org.dalvonia.utilslibrary.other.ApiConfig;

/** Starts the backend stand-in once for the test JVM and waits for the app's asynchronous work. */
public final class TestBackend {
  private static BackendServer server;

  private TestBackend() {
  }

  /** The running stand-in with a fresh store; ApiConfig.baseUrl points at it. */
  public static synchronized BackendServer start() {
    try {
      if (server == null) {
        server = new BackendServer().start(0);
      } else {
        server.reset();
      }
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
    ApiConfig.baseUrl = server.baseUrl();
    try {
      // the engine keeps the context of the Application it was made in: each test has its own
      java.lang.reflect.Field instance = HttpManager.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    forgetLastTap();
    return server;
  }

  /** The app's double-tap guard (ActivityUtils.isFastClick) must not drop a test's first tap for the last one's. */
  private static void forgetLastTap() {
    try {
      java.lang.reflect.Field last = org.dalvonia.utilslibrary.other.ActivityUtils.class.getDeclaredField("lastClickTime");
      last.setAccessible(true);
      last.setLong(null, 0L);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Runs the main looper until the app's client has no request in flight, at most 10 seconds: a
   * reply that came after the test had ended would be run while the next test is being set up.
   */
  public static void settle() {
    okhttp3.Dispatcher calls = NetworkHelper.getClient().dispatcher();
    waitFor(() -> calls.runningCallsCount() == 0);
  }

  /** Runs the main looper until the condition holds, at most 10 seconds. */
  public static void waitFor(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out waiting");
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
