/*
 * Receives an image load result: bitmap and drawable, or an error drawable.
 */
package org.dalvonia.utilslibrary.http.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ImageCallback {
    void onLoaded(Bitmap bitmap, Drawable drawable);
    void onError(Drawable drawable);
}
