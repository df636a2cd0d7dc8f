/*
 * Uses NumberPicker as the wheel: setViewAdapter copies the adapter's item texts into the
 * displayed values over the range 0..count-1, so the picker's value is the item index that
 * getCurrentItem and setCurrentItem read and write. Texts are copied once, so later changes to the
 * adapter's items are not shown until it is set again.
 */
package org.dalvonia.viewlibrary.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import org.dalvonia.viewlibrary.wheelview.adapter.ArrayWheelAdapter;

/**
 * A spinning wheel of text items; the item in the middle is the current one.
 */
public class WheelView extends NumberPicker {

  public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
  }

  private ArrayWheelAdapter<?> adapter;

  public WheelView(Context context) {
    super(context);
    init();
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // Keeps focus out of the picker's inner edit field so tapping the wheel does not open the
    // keyboard.
    setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    setWrapSelectorWheel(false);
  }

  public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
    this.adapter = adapter;
    int count = adapter == null ? 0 : adapter.getItemsCount();
    // A null or empty adapter still gets one blank entry: zero items gives range 0..0 showing "".
    String[] texts = new String[Math.max(1, count)];
    texts[0] = "";
    for (int i = 0; i < count; i++) {
      CharSequence text = adapter.getItemText(i);
      texts[i] = text == null ? "" : text.toString();
    }
    // Old labels are cleared first so the picker never reads the previous array, which may be
    // shorter than the new range, while min and max change.
    setDisplayedValues(null);
    setMinValue(0);
    setMaxValue(texts.length - 1);
    setDisplayedValues(texts);
    setValue(0);
  }

  public ArrayWheelAdapter<?> getViewAdapter() {
    return adapter;
  }

  public int getCurrentItem() {
    return getValue();
  }

  public void setCurrentItem(int index) {
    // With wrapping off, NumberPicker clamps the value into the range.
    setValue(index);
  }

  public void addChangingListener(final OnWheelChangedListener listener) {
    // NumberPicker holds a single value-change listener, so each call replaces the previous one.
    setOnValueChangedListener(new OnValueChangeListener() {
      @Override
      public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        listener.onChanged(WheelView.this, oldVal, newVal);
      }
    });
  }
}
