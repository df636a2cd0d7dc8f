/*
 * Checks LifecycleEventHandler on a MultiImageSelectActivity that is built fresh for each test. An
 * EventBus post of a class's canonical name is the refresh signal, and the counter records how
 * often the registered action runs. Each test destroys the screen at the end.
 */
package org.dalvonia.utilslibrary.eventHandler;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleEventHandlerTest {
  private final ActivityController<MultiImageSelectActivity> screen = Robolectric.buildActivity(MultiImageSelectActivity.class).setup();
  private final AtomicInteger refreshed = new AtomicInteger();

  private void post(Class<?> target) {
    EventBus.getDefault().post(target.getCanonicalName());
  }

  /**
   * An event that names another class is ignored. One that names this screen's class runs the
   * action right away while the screen is resumed.
   */
  @Test public void immediateHandlerRefreshesAtOnceForItsOwnScreenOnly() {
    new LifecycleEventHandler(true).register(screen.get(), refreshed::incrementAndGet);
    post(String.class);
    assertEquals(0, refreshed.get());
    post(MultiImageSelectActivity.class);
    assertEquals(1, refreshed.get());
    screen.destroy();
  }

  /**
   * The default handler holds an event posted while the screen is paused and runs it once on the
   * next resume. A later pause and resume with nothing new does not repeat it.
   */
  @Test public void defaultHandlerRefreshesOnceWhenTheScreenComesBack() {
    new LifecycleEventHandler().register(screen.get(), refreshed::incrementAndGet);
    screen.pause();
    post(MultiImageSelectActivity.class);
    assertEquals(0, refreshed.get());
    screen.resume();
    assertEquals(1, refreshed.get());
    screen.pause().resume();
    assertEquals(1, refreshed.get());
    screen.destroy();
  }

  /**
   * Two events posted while the screen is paused collapse into a single refresh.
   */
  @Test public void eventsPiledUpWhilePausedRefreshOnce() {
    new LifecycleEventHandler().register(screen.get(), refreshed::incrementAndGet);
    screen.pause();
    post(MultiImageSelectActivity.class);
    post(MultiImageSelectActivity.class);
    screen.resume().pause().resume();
    assertEquals(1, refreshed.get());
    screen.destroy();
  }
}
