/*
 * Shares a Bitmap as an image: each share call makes a new ShareExecutor, which saves the bitmap
 * first and then sends the file to the platform.
 */
package org.dalvonia.utilslibrary.share2;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapShareTarget implements ShareTarget {

    private Context context;
    private Bitmap bitmap;

    public BitmapShareTarget(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void share(SharePlatform platform) {
        new ShareExecutor().shareBitmap(context, bitmap, platform);
    }
}
