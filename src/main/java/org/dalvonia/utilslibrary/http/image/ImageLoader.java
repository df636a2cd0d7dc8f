/*
 * Loads images into views or custom targets through Glide. load resolves relative URLs against a
 * stored prefix, skips destroyed activities, turns ImageOptions into Glide RequestOptions for
 * placeholders, resizing and corner shapes, and can report the result through an ImageCallback
 * while Glide still fills the view. loadBitmap fetches an image for a callback alone, without URL
 * resolution or options. One shared instance is used, and it holds no state.
 */
package org.dalvonia.utilslibrary.http.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import org.dalvonia.utilslibrary.AppContextHolder;
import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.utilslibrary.other.PreferenceHelper;

/**
 * Image一级loader
 */
public class ImageLoader {
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load(ImageView imageView, String url) {
        load(imageView, url, null);
    }

    @SuppressLint("CheckResult")
    public void load(final ImageView imageView, String url, ImageOptions options) {
        final Context context = imageView.getContext();
        // Starting a Glide load with a destroyed Activity fails, so such loads are dropped with
        // only a log line; non-Activity contexts always pass.
        if (!isActivityAlive(context)) {
            LogUtil.log("load a image from a destroyed activity ");
            return;
        }

        final String mUrl = fullUrl(url);

        RequestOptions requestOptions = new RequestOptions();

        // Zero resource IDs mean unset, so a null options object gets the default placeholder and
        // error images and no resizing or transform.
        if (options == null) {
            int placeholder = placeholderOrDefault(0);
            requestOptions.error(errorOrDefault(0))
                    .placeholder(placeholder);
        } else {
            int placeholder = placeholderOrDefault(options.placeholderRes);
            requestOptions.error(errorOrDefault(options.errorRes))
                    .placeholder(placeholder);

            final int width = options.width;
            final int height = options.height;
            // Resizing applies only when both sides are set: size(200, 0) leaves Glide to size
            // from the view.
            if (width != 0 && height != 0) {
                requestOptions.override(width, height);
            }

            int radius = options.radius;
            // A radius above 180 becomes a full circle crop; 1 to 180 rounds corners by that many
            // pixels, e.g. radius(12); zero or negative leaves the image unshaped.
            if (radius > 0) {
                if (radius > 180) {
                    requestOptions.transform(new CircleCrop());
                } else {
                    requestOptions.transform(new RoundedCorners(radius));
                }
            }

        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(mUrl)
                .apply(requestOptions);

        if (options != null && options.callback != null) {
            final ImageCallback imageCallback = options.callback;
            // The listener returns false in both cases, so Glide still puts the result or error
            // image into the view after the callback runs.
            requestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                 boolean isFirstResource) {
                    // The callback gets the default error image, not options.errorRes, even when a
                    // custom one was set.
                    imageCallback.onError(context.getResources().getDrawable(errorOrDefault
                            (0)));
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                 DataSource dataSource,
                                 boolean isFirstResource) {
                    // Only bitmap and GIF drawables yield a Bitmap, a GIF giving its first frame;
                    // other drawable types pass null alongside the drawable.
                    Bitmap bitmap = null;
                    if (resource instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) resource).getBitmap();
                    }
                    if (resource instanceof GifDrawable) {
                        bitmap = ((GifDrawable) resource).getFirstFrame();
                    }
                    imageCallback.onLoaded(bitmap, resource);
                    return false;
                }
            });
        }
        requestBuilder.into(imageView);

    }

    public void loadBitmap(Context context, String url, final ImageCallback callback) {
        // Uses the URL as given and the context unchecked; with no error image set, onError may
        // receive a null drawable.
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition
                            <? super Drawable> transition) {
                        Bitmap bitmap = null;
                        if (drawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        }
                        if (drawable instanceof GifDrawable) {
                            bitmap = ((GifDrawable) drawable).getFirstFrame();
                        }
                        if (callback != null) {
                            callback.onLoaded(bitmap, drawable);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onError(errorDrawable);
                        }
                    }
                });
    }

    /**
     * Android resource IDs are never 0, so 0 marks an unset option; the placeholder and error
     * defaults are the same image.
     */
    private int placeholderOrDefault(int res) {
        if (res != 0) {
            return res;
        }
        return R.mipmap.ic_placeholder_hd_square;
    }

    private int errorOrDefault(int res) {
        if (res != 0) {
            return res;
        }
        return R.mipmap.ic_placeholder_hd_square;
    }


    private boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        } else {
            return true;
        }
    }

    private String fullUrl(String url) {
        // Any URL starting with http, including https, is already absolute; otherwise the stored
        // imageurl preference is prepended, e.g. prefix P and a.png give Pa.png, so the prefix
        // must end with a separator if the path lacks one.
        if (url == null || url.startsWith("http")) {
            return url;
        } else {
            String imageurl = PreferenceHelper.getInstance(AppContextHolder.getContext())
                    .getString("imageurl");
            return imageurl + url;
        }
    }
}
