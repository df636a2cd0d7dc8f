/*
 * Image view whose touch handling belongs to a PhotoViewAttacher made in the constructor; tap
 * listeners are passed straight to it.
 */
package org.dalvonia.viewlibrary.photoView;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image that reports taps and can be pinched larger (see PhotoViewAttacher).
 */
public class PhotoView extends AppCompatImageView {
	private final PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attacher installs itself as this view's touch listener, so a later
		// setOnTouchListener here replaces it.
		attacher = new PhotoViewAttacher(this);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}
}
