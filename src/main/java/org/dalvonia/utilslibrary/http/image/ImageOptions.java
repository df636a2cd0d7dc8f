/*
 * Carries per-load image settings to ImageLoader, built through a fluent Builder whose values are
 * copied into package-private fields at build(). Unset values stay 0 or null, which ImageLoader
 * reads as default images, no resize and no corner shaping.
 */
package org.dalvonia.utilslibrary.http.image;

import android.support.annotation.DrawableRes;

public class ImageOptions {
    int placeholderRes;
    int errorRes;
    int radius;
    ImageCallback callback;
    int width;
    int height;

    private ImageOptions(Builder builder) {
        this.placeholderRes = builder.placeholderRes;
        this.errorRes = builder.errorRes;
        this.radius = builder.radius;
        this.callback = builder.callback;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {

        private int placeholderRes;
        private int errorRes;
        private int radius;
        private ImageCallback callback;
        private int width;
        private int height;

        public Builder placeholder(@DrawableRes final int placeholder) {
            this.placeholderRes = placeholder;
            return this;
        }

        public Builder error(@DrawableRes final int error) {
            this.errorRes = error;
            return this;
        }

        /**
         * Above 180 means a circle crop in ImageLoader; otherwise a corner radius in pixels.
         */
        public Builder radius(final int radius) {
            this.radius = radius;
            return this;
        }

        public Builder callback(final ImageCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Both values must be non-zero for ImageLoader to resize; they are passed to Glide's
         * override as pixel sizes.
         */
        public Builder size(final int width, final int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
