/*
 * Downloads a list of images, saves them and one generated share image to files, then opens a
 * share view with all the files. saveImages shows a progress ShareDialog, starts a consumer task
 * on the shared executor, starts the downloads, and requests the generated image. Download
 * callbacks add bitmaps to a lock-guarded queue. The consumer waits on a condition, takes each
 * bitmap and hands it to a BitmapSaveTask. Every save callback adds its file and bumps savedCount
 * under this object's monitor. When the count reaches totalCount, the dialog is replaced by the
 * share view on the UI thread. The context must be an Activity.
 */
package org.dalvonia.orderprocessmodule.utils.share.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fyp.routeapi.RouteExecutor;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.share2.BitmapSaveTask;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.dalvonia.utilslibrary.share.ShareDialog;
import org.dalvonia.utilslibrary.share.ShareImageLoader;

public class ShareImageSaver {
    private Context context;
    private ExecutorService executor;

    /**
     * Number of URLs plus one for the generated share image; savedCount has to reach it before the
     * share view opens.
     */
    private int totalCount;
    private int savedCount;
    private List<File> savedFiles;
    private ShareDialog shareDialog;

    private boolean showProgress;

    /**
     * Not thread-safe on its own, so every access goes through lock: download callbacks fill it
     * and processQueue drains it.
     */
    private Queue<Bitmap> bitmapQueue;
    private Lock lock;
    private Condition condition;

    private class SaveTask implements Runnable {
        @Override
        public void run() {
            try {
                processQueue();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public ShareImageSaver(Context ctx, boolean showProgress) {
        this.context = ctx;
        this.executor = RouteExecutor.getInstance();
        this.savedFiles = new ArrayList<>();
        this.bitmapQueue = new ArrayDeque<>();
        this.showProgress = showProgress;
        lock = new ReentrantLock();
        condition = lock.newCondition();
    }

    public void saveImages(List<String> images, ItemDetail item) {
        // For example, 3 URLs give totalCount 4: three downloaded bitmaps plus one generated
        // batch.
        totalCount = images.size() + 1;
        View progressView = null;
        if (showProgress) {
            progressView = View.inflate(context, R.layout.material_share_top_text, null);
        }
        shareDialog = new ShareDialog(context, totalCount, progressView, showProgress);
        shareDialog.show();

        // Bitmaps queued before the consumer starts waiting are not lost, because it polls the
        // queue before it awaits.
        executor.execute(new SaveTask());
        downloadImages(images);

        buildShareBitmaps(item);
    }

    /**
     * 注意多线程同步
     */
    private synchronized void onImageSaved() {
        savedCount++;
        // Callbacks may arrive on worker threads, so dialog updates are posted to the UI thread,
        // which requires the context to be an Activity.
        Activity ac = (Activity) context;
        if (showProgress) {
            ac.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDialog.updateProgress(String.format("正在保存第%d张,共%d张", savedCount, totalCount - 1), savedCount);
                }
            });
        }
        // The dismiss and share step runs only when the counts are exactly equal.
        if (savedCount == totalCount) {
            ac.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDialog.dismiss();
                    shareDialog.showShare(savedFiles);
                }
            });
        }
    }

    private void buildShareBitmaps(ItemDetail item) {
        List<ItemDetail> items = new ArrayList<>();
        items.add(item);
        ShareImageLoader loader = new ShareImageLoader(context);
        loader.setCallback(new ShareImageLoader.ImageLoadCallback() {
            @Override
            public void onImagesReady(List<File> files) {
                // These files join savedFiles before the count advances.
                synchronized (ShareImageSaver.this) {
                    savedFiles.addAll(files);
                    onImageSaved();
                }
            }
        });
        loader.loadImages(items);
    }

    private void processQueue() throws InterruptedException {
        lock.lock();
        // Counts bitmaps handed to save tasks; savedCount rises later on other threads.
        int dispatched = 0;
        // One iteration per URL, since each download callback queues one bitmap, either the loaded
        // one or the placeholder.
        while (dispatched < totalCount -1) {
            Bitmap result = bitmapQueue.poll();
            if (result == null) {
                // await releases the lock until enqueueBitmap signals, then the queue is polled
                // again; the lock is held for the rest of the loop.
                condition.await();
                result = bitmapQueue.poll();
            }

            // The name joins the current time and the bitmap's hash so that names differ.
            BitmapSaveTask st = new BitmapSaveTask(context, result, System.currentTimeMillis() + "-" + result.hashCode(), new BitmapSaveTask.SaveCallback() {
                @Override
                public void onSaved(File file) {
                    synchronized (ShareImageSaver.this) {
                        savedFiles.add(file);
                        onImageSaved();
                    }
                }

                @Override
                public void onStart() {

                }
            });
            executor.execute(st);
            dispatched++;

        }
        lock.unlock();
    }

    private void enqueueBitmap(Bitmap bitmap) {
        lock.lock();
        bitmapQueue.offer(bitmap);
        // Signalling while the lock is held wakes a consumer blocked in processQueue.
        condition.signal();
        lock.unlock();
    }

    private void downloadImages(List<String> images) {
        ImageLoader loader = ImageLoader.getInstance();
        for (String imageUrl : images) {
            loader.loadBitmap(context, imageUrl, new ImageCallback() {
                @Override
                public void onLoaded(Bitmap bitmap, Drawable drawable) {
                    enqueueBitmap(bitmap);
                }

                @Override
                public void onError(Drawable drawable) {
                    // A failed download still queues a placeholder, so the consumer's loop count
                    // and savedCount can reach their totals.
                    enqueueBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_placeholder_hd_square));
                }
            });
        }
    }
}
