/*
 * After the children have drawn, a 1-pixel #e5e5e5 line is painted along the bottom of every
 * visible cell. A line is also painted down the right side of each cell except every columns-th
 * child.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView with thin lines between its cells.
 */
public class LineGridView extends GridView {

  private final Paint linePaint = new Paint();

  public LineGridView(Context context) {
    super(context);
    init();
  }

  public LineGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    linePaint.setStyle(Paint.Style.STROKE);
    linePaint.setStrokeWidth(1);
    linePaint.setColor(Color.parseColor("#e5e5e5"));
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    int columns = getNumColumns();
    // A non-positive column count would break the modulo below, so no lines are drawn.
    if (columns <= 0) {
      return;
    }
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      View cell = getChildAt(i);
      // For example, with 3 columns, children 2, 5 and 8 get no right line.
      if ((i + 1) % columns != 0) {
        canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
      }
      canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
    }
  }
}
