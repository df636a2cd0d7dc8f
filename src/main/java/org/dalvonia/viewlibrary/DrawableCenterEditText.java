/*
 * When focusState is off, the text is empty and there is a left drawable, onDraw shifts the canvas
 * so the icon, padding and hint are centred as one block. It then draws with start gravity inside
 * that shift. setFocusState(true) switches to start gravity and the plain draw. Nothing here
 * listens to focus, so callers set the state.
 */
package org.dalvonia.viewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Search box whose left icon and hint sit in the middle while it is empty and not being edited;
 * setFocusState(true) moves them back to the start for typing.
 */
public class DrawableCenterEditText extends AppCompatEditText {

  private boolean focusState;

  public DrawableCenterEditText(Context context) {
    super(context);
  }

  public DrawableCenterEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DrawableCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setFocusState(boolean focusState) {
    this.focusState = focusState;
    // Without focus the text is horizontally centred, for the case where onDraw's centring branch
    // does not apply.
    setGravity(Gravity.CENTER_VERTICAL | (focusState ? Gravity.START : Gravity.CENTER_HORIZONTAL));
    invalidate();
  }

  public boolean isFocusState() {
    return focusState;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Drawable left = getCompoundDrawables()[0];
    if (!focusState && left != null && TextUtils.isEmpty(getText())) {
      // A null hint measures as zero width, leaving only the icon and padding to centre.
      CharSequence hint = getHint() == null ? "" : getHint();
      float textWidth = getPaint().measureText(hint.toString());
      float contentWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
      canvas.save();
      // For example, width 400, hint 100, icon 40, drawable padding 10 and left padding 20 give a
      // shift of (400 - 150) / 2 - 20 = 105.
      canvas.translate((getWidth() - contentWidth) / 2 - getPaddingLeft(), 0);
      // Start gravity makes the block begin at the padding edge, so the translation alone places
      // it.
      setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
      super.onDraw(canvas);
      canvas.restore();
      return;
    }
    super.onDraw(canvas);
  }
}
