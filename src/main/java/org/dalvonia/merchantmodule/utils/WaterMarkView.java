/*
 * Draws its text in a tiled grid turned 30 degrees, in a translucent grey 14sp font, over the
 * whole view. setContent replaces the text and triggers a redraw. onDraw skips drawing when there
 * is nothing to draw or no size yet.
 */
package org.dalvonia.merchantmodule.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Transparent overlay that repeats a text diagonally over its whole area.
 */
public class WaterMarkView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 70 of 255 is about 27% opacity, so the content beneath stays readable.
        paint.setColor(Color.argb(70, 128, 128, 128));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setContent(String content) {
        // Null becomes "", so onDraw needs only the isEmpty check.
        this.content = content == null ? "" : content;
        invalidate();
    }

    public String getContent() {
        return content;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(content) || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float textWidth = paint.measureText(content);
        // Rows are four text heights apart; at 42 px text the step is 168 px, and each column also
        // adds the text's own width.
        float step = paint.getTextSize() * 4;
        canvas.save();
        // Turns the canvas 30 degrees counter-clockwise about the view's centre; restore later
        // undoes it.
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        // The loops run from minus one size to twice the size so the turned grid still covers the
        // corners; with width 1000, text 200 and step 168, x takes the values -1000, -632, -264
        // and so on, stopping below 2000.
        for (float y = -getHeight(); y < getHeight() * 2; y += step) {
            for (float x = -getWidth(); x < getWidth() * 2; x += textWidth + step) {
                canvas.drawText(content, x, y, paint);
            }
        }
        canvas.restore();
    }
}
