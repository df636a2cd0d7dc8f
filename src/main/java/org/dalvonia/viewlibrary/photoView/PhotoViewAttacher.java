/*
 * Feeds every touch on the image to a ScaleGestureDetector and a GestureDetector; pinches and
 * double taps go to setScale, and a confirmed single tap goes to the listener. Scaling changes the
 * ImageView's own scaleX and scaleY, not the matrix of the image inside it.
 */
package org.dalvonia.viewlibrary.photoView;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling for an ImageView: a single tap is reported with its position as fractions of
 * the view, a pinch scales the view between 1x and 3x, a double tap returns it to 1x.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
	/**
	 * Upper bound for setScale; the lower bound of 1 is fixed there.
	 */
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnPhotoTapListener photoTapListener;

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		gestureDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override public boolean onSingleTapConfirmed(MotionEvent e) {
						if (photoTapListener != null) {
							// Sizes are at least 1 so a tap before layout does not divide by zero.
							// Example: a tap at (150, 100) on a 300 x 400 view reports 0.5, 0.25.
							float width = Math.max(PhotoViewAttacher.this.imageView.getWidth(), 1);
							float height = Math.max(PhotoViewAttacher.this.imageView.getHeight(), 1);
							photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, e.getX() / width,
									e.getY() / height);
						}
						return true;
					}

					@Override public boolean onDoubleTap(MotionEvent e) {
						setScale(1f);
						return true;
					}
				});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override public boolean onScale(ScaleGestureDetector detector) {
						// Each pinch step multiplies the current scale, e.g. 2.5 times a factor of
						// 1.5 gives 3.75, which setScale cuts to 3.
						setScale(PhotoViewAttacher.this.imageView.getScaleX() * detector.getScaleFactor());
						return true;
					}
				});
		imageView.setOnTouchListener(this);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	private void setScale(float scale) {
		float clamped = Math.max(1f, Math.min(scale, MAX_SCALE));
		imageView.setScaleX(clamped);
		imageView.setScaleY(clamped);
	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true claims every event, so the view's own click handling never sees them.
		return true;
	}
}
