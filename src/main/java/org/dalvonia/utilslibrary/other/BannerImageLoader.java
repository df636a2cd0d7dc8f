package org.dalvonia.utilslibrary.other;

import android.content.Context;
import android.widget.ImageView;

import org.dalvonia.utilslibrary.http.image.ImageLoader;

/**
 * Loads the banner's images through the app's image loader.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
  @Override public void displayImage(Context context, Object path, ImageView imageView) {
    ImageLoader.getInstance().load(imageView, String.valueOf(path));
  }
}
