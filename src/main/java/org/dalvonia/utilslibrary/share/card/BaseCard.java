/*
 * Base for share cards: subclasses build the card view. share captures the view returned by
 * getCancelView as a bitmap and hands it to ShareExecutor for the chosen platform. saveAndShare
 * writes a view's bitmap to a file through a task run by RouteExecutor and shows a toast once the
 * file is saved. The card width is fixed at construction from the screen width.
 */
package org.dalvonia.utilslibrary.share.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.fyp.routeapi.RouteExecutor;

import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.share2.BitmapSaveTask;
import org.dalvonia.utilslibrary.share2.ShareDelegate;
import org.dalvonia.utilslibrary.share2.ShareExecutor;
import org.dalvonia.utilslibrary.share2.SharePlatform;

import java.io.File;

public abstract class BaseCard implements ShareDelegate {
    protected Context context;
    private int cardWidth;

    public BaseCard(Context context) {
        this.context = context;
        // Three quarters of the screen width, for example 1080 px gives 810 px; it is used only
        // when the captured view has not yet been laid out.
        cardWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
    }

    public abstract View createView();

    @Override

    /**
     * 和普通分享的区别是,这里的bitmap是卡片的截图.
     */
    public void share(SharePlatform platform) {
        ShareExecutor executor = new ShareExecutor();

        View view = getCancelView();
        // A view that has never been laid out has zero size and would give no usable bitmap, so it
        // is measured and laid out at cardWidth first.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            ActivityUtils.layoutView(view, cardWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        Bitmap bitmap = ActivityUtils.createViewBitmap(view);
        executor.shareBitmap(context, bitmap, platform);
    }

    public void saveAndShare(View view) {
        Bitmap bitmap = ActivityUtils.createViewBitmap(view);
        RouteExecutor.getInstance().execute(new BitmapSaveTask(context, bitmap, new BitmapSaveTask.SaveCallback() {
            @Override
            public void onStart() {
            }

            // The toast goes through runOnUiThread so it works on whichever thread calls onSaved;
            // context must be an Activity or the cast throws.
            @Override
            public void onSaved(File savedFile) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtils.showToast(context, "");
                    }
                });
            }
        }));
    }
}
