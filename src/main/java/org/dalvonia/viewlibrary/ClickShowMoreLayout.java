/*
 * Stacks the text view above a toggle line. setText folds the text; a tap on the toggle flips
 * expanded, and update() applies the line limit and the label. Whether the toggle shows is decided
 * both in update() and again after every layout of the text view, once its line count has been
 * measured.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Long text folded to a few lines, with a "全文" line that unfolds it and "收起" that folds it again.
 */
public class ClickShowMoreLayout extends LinearLayout {
  /**
   * Lines shown while folded.
   */
  private static final int FOLDED_LINES = 4;
  private final TextView content;
  private final TextView more;
  /**
   * False after every setText.
   */
  private boolean expanded;

  public ClickShowMoreLayout(Context context) {
    this(context, null);
  }

  public ClickShowMoreLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    content = new TextView(context);
    more = new TextView(context);
    // Toggle text colour; its background is set through setShowMoreTextBackgroundColor.
    more.setTextColor(0xFF576B95);
    addView(content);
    addView(more);
    more.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        expanded = !expanded;
        update();
      }
    });
    content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override public void onLayoutChange(View v, int left, int top, int right, int bottom,
          int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Text longer than 60 characters always gets the toggle, for example 61 characters on one
        // line.
        boolean foldable = content.getText().length() > 60 || content.getLineCount() > FOLDED_LINES;
        more.setVisibility(foldable ? VISIBLE : GONE);
      }
    });
  }

  public void setText(CharSequence text) {
    content.setText(text);
    // New text always starts folded.
    expanded = false;
    update();
  }

  public void setShowMoreTextBackgroundColor(int color) {
    more.setBackgroundColor(color);
  }

  private void update() {
    // Integer.MAX_VALUE lifts the line limit when expanded.
    content.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
    boolean foldable = content.getText().length() > 60 || content.getLineCount() > FOLDED_LINES;
    more.setVisibility(foldable ? VISIBLE : GONE);
    more.setText(expanded ? "收起" : "全文");
  }
}
