/*
 * Tests DownloadTask by serving random bytes from the test backend and downloading them into the
 * cache directory. Progress and finish events are collected in thread-safe lists because the
 * listener may be called from worker threads. Per the test names, the task splits the file into
 * three ranged parts, plus a fourth part for any remainder, and the sizes chosen cover both cases.
 * A failure must reach the listener only once.
 */
package org.dalvonia.utilslibrary.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

import org.dalvonia.testing.TestBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

  private static byte[] download(int size) throws IOException {
    BackendServer backend = TestBackend.start();
    byte[] data = new byte[size];
    // Seeding Random with the size makes the content repeatable for each size. The byte-for-byte
    // comparison at the end checks the whole file.
    new Random(size).nextBytes(data);
    backend.store().putFile("downloads/data.bin", data, "application/octet-stream");
    File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "data.bin");
    List<Float> progress = new CopyOnWriteArrayList<>();
    List<File> finished = new CopyOnWriteArrayList<>();
    DownloadTask task = new DownloadTask();
    task.setListener(new DownloadTask.ProgressListener() {
      @Override public void onProgress(float percent) {
        progress.add(percent);
      }

      @Override public void onFinished(File file) {
        finished.add(file);
      }

      @Override public void onFailed(IOException e) {
        throw new AssertionError(e);
      }
    });
    task.download(target.getPath(), backend.baseUrl() + "files/downloads/data.bin");
    TestBackend.waitFor(() -> !finished.isEmpty());
    assertEquals(target, finished.get(0));
    // The last progress value must be 100, within 0.001.
    assertEquals(100f, progress.get(progress.size() - 1), 0.001f);
    assertArrayEquals(data, Files.readAllBytes(target.toPath()));
    return data;
  }

  @Test public void downloadsTheFileInThreeRangedParts() throws IOException {
    // 30000 splits evenly into three parts of 10000 bytes.
    download(30_000);
  }

  @Test public void aRemainderGoesInAFourthPart() throws IOException {
    // 30002 leaves 2 bytes over after three parts of 10000.
    download(30_002);
  }

  /** What the listener hears of a download of url: "finished" or the failures. */
  private static List<String> failing(String url) {
    List<String> heard = new CopyOnWriteArrayList<>();
    DownloadTask task = new DownloadTask();
    task.setListener(new DownloadTask.ProgressListener() {
      @Override public void onProgress(float percent) {
      }

      @Override public void onFinished(File file) {
        heard.add("finished");
      }

      @Override public void onFailed(IOException e) {
        heard.add(e.getClass().getSimpleName());
      }
    });
    task.download(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.bin").getPath(), url);
    TestBackend.waitFor(() -> !heard.isEmpty());
    return heard;
  }

  /**
   * A file missing from the backend gives FileNotFoundException, and a URL with no scheme gives
   * MalformedURLException. After the sleep, each list must still hold exactly one entry.
   */
  @Test public void aDownloadThatFailsTellsTheListenerOnce() throws InterruptedException {
    List<String> missing = failing(TestBackend.start().baseUrl() + "files/downloads/missing.bin");
    List<String> malformed = failing("downloads/data.bin");
    Thread.sleep(500); // the other parts have failed too by now
    assertEquals(Arrays.asList("FileNotFoundException"), missing);
    assertEquals(Arrays.asList("MalformedURLException"), malformed);
  }
}
