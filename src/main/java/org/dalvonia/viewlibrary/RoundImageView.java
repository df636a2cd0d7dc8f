/*
 * Clips the normal image draw to a path rebuilt from the current size on each draw. The path is a
 * rounded rectangle when round_radius is positive, otherwise the largest circle centred in the
 * view.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image clipped to a circle, or to rounded corners when round_radius is set.
 */
public class RoundImageView extends AppCompatImageView {
	
	private final Path clipPath = new Path();
	
	private final RectF bounds = new RectF();
	
	private float radius;

	public RoundImageView(Context context) {
		this(context, null);
	}
	
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		// A missing attribute gives 0, which selects the circle.
		radius = a.getDimension(R.styleable.RoundImageView_round_radius, 0);
		a.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		if (radius > 0) {
			clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		} else {
			// For example, a 200×100 view gets a circle at (100, 50) with radius 50.
			clipPath.addCircle(bounds.centerX(), bounds.centerY(),
					Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
		}
		// restoreToCount undoes the clip, so drawing after this view is not cut.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
