/*
 * Lays child tag views out left to right, starting a new row when the next one would pass the
 * right padding edge; onMeasure and onLayout repeat the same wrapping walk so sizes and positions
 * agree. addTag keeps each Tag in a list and also on its view through setTag, which is how
 * selectTag finds the Tag behind each child when it restyles them.
 */
package org.dalvonia.viewlibrary.tagGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap; one tag at a time can be selected with selectTag.
 */
public class TagListView extends ViewGroup {

  public interface OnTagClickListener {
    void onTagClick(TagView view, Tag tag);
  }

  private final List<Tag> tags = new ArrayList<>();
  private int tagLayout;
  private int tagBackground;
  private OnTagClickListener onTagClickListener;
  /**
   * Gap in pixels, 8dp converted once, used both between tags in a row and between rows.
   */
  private final int spacing;

  public TagListView(Context context) {
    this(context, null);
  }

  public TagListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
        context.getResources().getDisplayMetrics());
  }

  public void setTagResources(int layout, int background) {
    this.tagLayout = layout;
    this.tagBackground = background;
  }

  public void setOnTagClickListener(OnTagClickListener listener) {
    this.onTagClickListener = listener;
  }

  public List<Tag> getTags() {
    // Returns the field itself, so a caller's changes to the list change this view's record,
    // though not its child views.
    return tags;
  }

  public void removeAllTags() {
    tags.clear();
    removeAllViews();
  }

  public void addTag(final Tag tag) {
    tags.add(tag);
    final TagView view;
    if (tagLayout != 0) {
      // Inflated with attachToRoot false so addView below adds it exactly once; the layout's root
      // must be a TagView or the cast fails.
      view = (TagView) LayoutInflater.from(getContext()).inflate(tagLayout, this, false);
    } else {
      view = new TagView(getContext());
    }
    if (tagBackground != 0) {
      view.setBackgroundResource(tagBackground);
    }
    view.setText(tag.getTitle());
    // The Tag rides on the view so selectTag can read it back.
    view.setTag(tag);
    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onTagClickListener != null) {
          onTagClickListener.onTagClick(view, tag);
        }
      }
    });
    addView(view);
  }

  /**
   * Marks the given tag selected (its view gets selectedBackground and selectedTextColor) and
   * every other tag unselected (normalBackground, normalTextColor).
   */
  public void selectTag(TagView selected, Tag tag, int selectedBackground, int normalBackground,
      int normalTextColor, int selectedTextColor) {
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (!(child instanceof TagView)) {
        continue;
      }
      TagView tagView = (TagView) child;
      // Matched by view identity, so only the passed view gets the selected style.
      boolean on = tagView == selected;
      Object bean = tagView.getTag();
      if (bean instanceof Tag) {
        ((Tag) bean).setChecked(on);
      }
      tagView.setBackgroundResource(on ? selectedBackground : normalBackground);
      tagView.setTextColor(on ? selectedTextColor : normalTextColor);
    }
    // The passed Tag is marked checked even when its view is not a child of this list.
    tag.setChecked(true);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
    int x = 0;
    int y = 0;
    int rowHeight = 0;
    int widest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      int w = child.getMeasuredWidth();
      // x > 0 lets a tag wider than the row sit alone on its row instead of wrapping again and
      // again. Example with maxWidth 300, spacing 10 and widths 100, 120, 90: x goes 0, 110, 240;
      // 240 + 90 > 300, so the third tag starts a new row at y = first row height + 10.
      if (!unbounded && x > 0 && x + w > maxWidth) {
        x = 0;
        y += rowHeight + spacing;
        rowHeight = 0;
      }
      // x includes the gap after each tag, so widest is one gap wider than the widest row.
      x += w + spacing;
      widest = Math.max(widest, x);
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
    }
    int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
    // With an unspecified width nothing wraps and the view is as wide as its single row plus
    // padding; otherwise it takes the full offered width.
    int width = unbounded ? widest + getPaddingLeft() + getPaddingRight()
        : MeasureSpec.getSize(widthMeasureSpec);
    // resolveSize applies an exact or at-most height spec to the computed height.
    setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
    int x = 0;
    int y = 0;
    int rowHeight = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      // Same rule as onMeasure, but against the width actually given and without the unbounded
      // case.
      if (x > 0 && x + w > maxWidth) {
        x = 0;
        y += rowHeight + spacing;
        rowHeight = 0;
      }
      int left = getPaddingLeft() + x;
      int top = getPaddingTop() + y;
      child.layout(left, top, left + w, top + h);
      x += w + spacing;
      rowHeight = Math.max(rowHeight, h);
    }
  }
}
