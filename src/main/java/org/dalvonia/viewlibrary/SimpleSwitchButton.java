/*
 * Holds one checked flag. performClick flips it and redraws before super runs the OnClickListener,
 * which therefore sees the new state. onDraw takes the track's corner radius and the knob size
 * from the height, with the knob at the left end when off and the right end when on.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a track with a knob; a tap flips it before the click listener runs.
 */
public class SimpleSwitchButton extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private boolean checked;

  public SimpleSwitchButton(Context context) {
    super(context);
  }

  public SimpleSwitchButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
    invalidate();
  }

  public boolean isChecked() {
    return checked;
  }

  @Override public boolean performClick() {
    // Flipped first, so the click listener reads the updated state.
    setChecked(!checked);
    return super.performClick();
  }

  @Override protected void onDraw(Canvas canvas) {
    float h = getHeight();
    rect.set(0, 0, getWidth(), h);
    paint.setColor(checked ? 0xFF4CD964 : 0xFFDDDDDD);
    canvas.drawRoundRect(rect, h / 2, h / 2, paint);
    paint.setColor(0xFFFFFFFF);
    // The knob radius is 2 px under half the height, leaving a rim of track around it.
    canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
  }
}
