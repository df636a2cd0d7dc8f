/*
 * Wraps a fixed array and hands out items and their text by index; WheelView reads the count and
 * texts once when the adapter is set.
 */
package org.dalvonia.viewlibrary.wheelview.adapter;

import android.content.Context;

/**
 * The items of a WheelView, shown by their toString().
 */
public class ArrayWheelAdapter<T> {
  private final Context context;
  private final T[] items;

  public ArrayWheelAdapter(Context context, T[] items) {
    this.context = context;
    this.items = items;
  }

  public Context getContext() {
    return context;
  }

  public int getItemsCount() {
    return items == null ? 0 : items.length;
  }

  public T getItem(int index) {
    return items[index];
  }

  public CharSequence getItemText(int index) {
    // An index outside the array gives null, which WheelView shows as ""; a null item gives "".
    if (index < 0 || index >= getItemsCount()) {
      return null;
    }
    T item = items[index];
    return item == null ? "" : item.toString();
  }
}
