/*
 * Sends content through the Umeng ShareAction API to one of the two SharePlatform values, mapping
 * WXCircle to WEIXIN_CIRCLE and WXFriend to WEIXIN. shareBitmap first writes the bitmap to the
 * external cache directory with BitmapSaveTask on RouteExecutor, then shares the saved file from
 * the save callback. shareWeb shares an Item as a link right away. Every share uses the same
 * listener, whose methods do nothing, and each method treats the context as an Activity.
 */
package org.dalvonia.utilslibrary.share2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fyp.routeapi.RouteExecutor;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.model.Item;

public class ShareExecutor {
    /**
     * Start, result, error and cancel are all ignored, so callers get no feedback on the outcome.
     */
    private UMShareListener callback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    public void shareBitmap(Context context, Bitmap bitmap, final SharePlatform platform) {
        // A non-Activity context throws IllegalArgumentException before any progress UI or file
        // work starts.
        if (context instanceof Activity) {
            // Only a BaseActivity gets the progress indicator; other activities share without one.
            BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
            if (activity != null) activity.showProgress(0);
            // Passing the cache directory and no name gives a timestamp-named PNG there with no
            // media scan.
            RouteExecutor.getInstance().execute(new BitmapSaveTask(context, bitmap, null, context.getExternalCacheDir(), new BitmapSaveTask.SaveCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSaved(File file) {
                    if (activity != null) activity.dismissProgress();
                    // null when the image could not be written, so there is nothing to share.
                    if (file != null) shareImageFile(context, file.getAbsolutePath(), platform);
                }
            }));

        } else {
            throw new IllegalArgumentException("context reference must be an activity");
        }


    }


    public void shareWeb(Context context, Item content, SharePlatform platform) {

        // The Item fields are used as they stand: content is the link, imageUrl the title, linkUrl
        // the description with the app name as fallback, and title the thumbnail image source with
        // the logo as fallback.
        UMWeb web = new UMWeb(content.content);
        web.setTitle(content.imageUrl);//标题
        String text = content.linkUrl;
        if (text == null || text.length() == 0) {
            text = context.getString(R.string.app_name);
        }
        web.setDescription(text);//描述
        UMImage thumb;
        if (content.title != null && content.title.length() != 0) {
            thumb = new UMImage(context, content.title);
        } else {
            thumb = new UMImage(context, BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo));
        }


        web.setThumb(thumb);

        ShareAction action = new ShareAction((Activity) context);
        if (platform == SharePlatform.WXCircle) {
            action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (platform == SharePlatform.WXFriend) {
            action.setPlatform(SHARE_MEDIA.WEIXIN);
        }
        action.setCallback(callback).withMedia(web).share();

    }

    private void shareImageFile(Context context, String filePath, SharePlatform platform) {
        UMImage image = new UMImage(context, new File(filePath));//分享本地图片文件
        // The thumbnail is decoded from the saved file and scaled to exactly 150 by 150 with
        // filtering, so a 1080 by 1920 image is squeezed rather than cropped.
        UMImage thumbBitmap = new UMImage(context, Bitmap.createScaledBitmap(BitmapFactory.decodeFile(filePath), 150, 150, true));
        image.setThumb(thumbBitmap);
        ShareAction action = new ShareAction((Activity) context);
        if (platform == SharePlatform.WXCircle) {
            action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (platform == SharePlatform.WXFriend) {
            action.setPlatform(SHARE_MEDIA.WEIXIN);
        }
        action.setCallback(callback).withMedia(image).share();
    }
}
