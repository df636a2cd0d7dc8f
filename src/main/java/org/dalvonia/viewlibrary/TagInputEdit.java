/*
 * Single-line input that, after its normal drawing, paints a pill-shaped tag with fixed colours
 * carrying a short label at the left, after any left compound drawable. The tag is sized from the
 * label's measured text bounds and the view height, and is redrawn on every draw pass while a
 * label is set. The clear-icon behaviour is inherited from SingleLineInput.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 左侧显示tag，右侧是input的控件
 */
public class TagInputEdit extends SingleLineInput {
	
	private String tagText;
	
	private TextPaint textPaint;
	
	private Rect textBounds;
	
	private RectF tagBounds;
	
	private Paint bgPaint;

	public TagInputEdit(Context context) {
		super(context);
		
		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.parseColor("#333333"));
		
		textBounds = new Rect();
		tagBounds = new RectF();
		bgPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	public TagInputEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.parseColor("#333333"));
		
		textBounds = new Rect();
		tagBounds = new RectF();
		bgPaint =  new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (tagText != null) {
			// The label is measured at the input's own text size, so tag and typed text match.
			textPaint.setTextSize(getTextSize());
			textPaint.getTextBounds(tagText, 0, tagText.length(), textBounds);
			int padding = dp2px(4);
			
			Drawable[] drawables = getCompoundDrawables();
			
			int left = padding;
			
			// With a left drawable present, the tag starts after that drawable's right edge plus
			// the compound padding.
			if (drawables[0] != null) {
				left = drawables[0].getBounds().right + getCompoundDrawablePadding() + padding;
			}
			
			// Width is the text width plus one padding; height is the view height less padding top
			// and bottom.
			int width = textBounds.width() + padding;
			int height = getHeight() - padding * 2;
			
			tagBounds.set(left, padding, left + width, padding + height);
			
			bgPaint.setColor(Color.parseColor("#cccccc"));
			// Using the full height as corner radius rounds both ends into semicircles.
			canvas.drawRoundRect(tagBounds, tagBounds.height(), tagBounds.height(), bgPaint);
			
			// Baseline sits at the top plus half of the tag height plus text height; e.g. top 8,
			// tag 64 high and text 24 high give 8 + 44 = 52.
			canvas.drawText(tagText, tagBounds.left + (tagBounds.width() - textBounds.width()) / 2.0f,
					tagBounds.top + (tagBounds.height() + textBounds.height()) / 2.0f, textPaint);
		}
	}
	
	private int dp2px(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * Passing null hides the tag, since onDraw skips drawing when no label is set.
	 */
	public void setTagText(String tagText) {
		this.tagText = tagText;
		invalidate();
	}

}
