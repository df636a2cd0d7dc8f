/*
 * setSaleProgress turns the counts into a share between 0 and 1 plus two labels. onDraw paints a
 * pale track, a red fill for that share and the texts, all sized from the view height.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar filled by the sold share of the total, with the sold count and percentage on it.
 */
public class SaleProgressView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF rect = new RectF();
  private float share;
  private String soldText = "";
  private String percentText = "";

  public SaleProgressView(Context context) {
    super(context);
  }

  public SaleProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSaleProgress(int total, int sold) {
    // Clamped to the 0–1 range, and a zero or negative total gives 0; for example total 200 and
    // sold 50 give 0.25, shown as "25%".
    share = total > 0 ? Math.max(0f, Math.min(1f, (float) sold / total)) : 0f;
    soldText = "已抢" + sold + "件";
    percentText = Math.round(share * 100) + "%";
    setContentDescription(soldText + " " + percentText);
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    float w = getWidth();
    float h = getHeight();
    float r = h / 2;
    rect.set(0, 0, w, h);
    paint.setColor(0xFFFFD9D9);
    canvas.drawRoundRect(rect, r, r, paint);
    if (share > 0) {
      // The fill is at least h wide, so a small share still shows as a full rounded cap.
      rect.set(0, 0, Math.max(h, w * share), h);
      paint.setColor(0xFFF23030);
      canvas.drawRoundRect(rect, r, r, paint);
    }
    paint.setTextSize(h * 0.7f);
    // The ascent is negative, so this baseline centres the glyphs vertically on h / 2.
    float baseline = h / 2 - (paint.descent() + paint.ascent()) / 2;
    // Over 30% the sold text turns white to stand on the red fill; the percent text sits one
    // radius in from the right end.
    paint.setColor(share > 0.3f ? 0xFFFFFFFF : 0xFFF23030);
    canvas.drawText(soldText, r, baseline, paint);
    paint.setColor(0xFFF23030);
    canvas.drawText(percentText, w - r - paint.measureText(percentText), baseline, paint);
  }
}
