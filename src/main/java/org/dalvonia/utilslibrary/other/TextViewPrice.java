/*
 * A TextView whose setmPrice shows the given string right after "¥" with no number formatting, so
 * a null price reads "¥null".
 */
package org.dalvonia.utilslibrary.other;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A price text: "¥" before the amount.
 */
public class TextViewPrice extends AppCompatTextView {
  public TextViewPrice(Context context) {
    super(context);
  }

  public TextViewPrice(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setmPrice(String price) {
    setText("¥" + price);
  }
}
