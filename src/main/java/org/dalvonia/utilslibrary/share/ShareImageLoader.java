/*
 * Collects one image file per ItemDetail for sharing. If a file saved under the app's folder in
 * the public Pictures directory matches the item's content, it is reused. Otherwise an
 * ActivityGoodsCard is built for the item; when the card reports done, its view is captured as a
 * bitmap and a BitmapSaveTask writes it on the shared executor. Each file is added to one list
 * under the loader's lock, and after every addition the whole list goes to the callback, so the
 * callback sees the list grow one file at a time.
 */
package org.dalvonia.utilslibrary.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.share2.BitmapSaveTask;
import org.dalvonia.utilslibrary.share.card.ActivityGoodsCard;
import org.dalvonia.utilslibrary.share.card.DoneCallback;
import org.dalvonia.utilslibrary.model.ItemDetail;

public class ShareImageLoader {

    private Context context;
    private ExecutorService executor;
    /**
     * Changed only under the loader's lock, from the calling thread and from save callbacks.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Three quarters of the screen width, for example 1080 px gives 810; passed to setViewSize
     * before each capture.
     */
    private int maxSize;
    private ImageLoadCallback callback;

    public void setCallback(ImageLoadCallback callback) {
        this.callback = callback;
    }

    public ShareImageLoader(Context context) {
        this.context = context;
        executor = com.fyp.routeapi.RouteExecutor.getInstance();
        maxSize = (int) (ActivityUtils.getScreenWidth(context) * 0.75f);
    }

    public void loadImages(List<ItemDetail> list) {
        // Items start in list order, but cards finish at different times, so the file order can
        // differ from the item order.
        for (ItemDetail detail : list) {
            File file = findSavedFile(detail.content);
            if (file != null) {
                synchronized (this) {
                    files.add(file);
                    // A reused file triggers the callback at once, on the calling thread.
                    notifyCallback();
                }
                continue;
            }
            ActivityGoodsCard goodsCard = new ActivityGoodsCard(context, detail);
            ImageTask task = new ImageTask(detail.content, goodsCard);
            // The listener is set before createView so that a card finishing during createView
            // still reaches its task.
            goodsCard.setListener(task);
            goodsCard.createView();
        }
    }

    private void saveBitmap(Bitmap bitmap, String content) {
        // The file name comes from toFileName(content), the same key findSavedFile compares
        // against.
        executor.execute(new BitmapSaveTask(context, bitmap, ActivityUtils.toFileName(content), new BitmapSaveTask.SaveCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSaved(File saved) {
                synchronized (ShareImageLoader.this) {
                    // Runs on whatever thread the save task calls back on; the lock keeps it from
                    // racing the adds in loadImages.
                    files.add(saved);
                    notifyCallback();
                }
            }
        }));
    }

    private synchronized void notifyCallback() {
        if (callback != null) {
            // The callback gets the loader's own list, not a copy, so later additions appear in
            // it.
            callback.onImagesReady(files);
        }
    }

    private File findSavedFile(String content) {
        // Looks in the folder named after the package under Pictures; if that folder is missing,
        // nothing has been saved yet and null is returned.
        File parent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getPackageName());
        if (parent.exists()) {
            for (String fileName : parent.list()) {
                File file = new File(fileName);
                // Compares the part of the name before its last dot with the key, so "abc.png"
                // matches content whose key is "abc".
                if (ActivityUtils.toFileName(content).equals(file.getName().substring(0, fileName.lastIndexOf(".")))) {
                    return new File(parent, fileName);
                }
            }
        }
        return null;
    }

    /**
     * Ties one card to the content string its bitmap is saved under.
     */
    private class ImageTask implements DoneCallback {
        private String path;
        private ActivityGoodsCard card;

        ImageTask(String path, ActivityGoodsCard card) {
            this.path = path;
            this.card = card;
        }

        @Override
        public void onFinished() {
            // Read here: an image from memory finishes the card while createView is still running.
            View view = card.getCancelView();
            // Sizes the view with maxSize before captureView draws it into a bitmap, which is then
            // saved under path.
            ActivityUtils.setViewSize(view, maxSize, -1);
            saveBitmap(ActivityUtils.captureView(view), path);
        }
    }

    /**
     * Called after each file is added, with the full list so far.
     */
    public interface ImageLoadCallback {
        void onImagesReady(List<File> files);
    }
}
