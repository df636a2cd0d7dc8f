/*
 * Keeps the content as spans inside the EditText and converts only at the edges: setHtml parses
 * with Html.fromHtml, getHtml serialises with Html.toHtml, and a text watcher sends the current
 * HTML to the listener after every change, including the change setHtml itself makes. Bold and
 * colour are span ranges over the current selection or cursor, set through applySpan. An inserted
 * image is an ImageSpan over one object-replacement character whose source is the URL, and toHtml
 * writes that source back as the img src.
 */
package org.dalvonia.viewlibrary.imageviewtext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Editor for a small piece of HTML: text with bold and coloured runs and inline images. The
 * content goes in with setHtml and comes out with getHtml; images are kept as img tags.
 */
public class RichEditor extends AppCompatEditText {

  public interface OnTextChangeListener {
    void onTextChange(String text);
  }

  private OnTextChangeListener textChangeListener;

  /**
   * Every img in parsed HTML gets the same grey square; no image is fetched, but Html.fromHtml
   * keeps the src on the ImageSpan, so getHtml returns it unchanged.
   */
  private final Html.ImageGetter placeholderGetter = new Html.ImageGetter() {
    @Override
    public Drawable getDrawable(String source) {
      return placeholder();
    }
  };

  public RichEditor(Context context) {
    super(context);
    init();
  }

  public RichEditor(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    setGravity(Gravity.TOP | Gravity.START);
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Serialises the whole text on every change, whether from typing, a span change through
        // Editable or setHtml.
        if (textChangeListener != null) {
          textChangeListener.onTextChange(getHtml());
        }
      }
    });
  }

  /**
   * An 80dp square converted for the screen density, e.g. 160 px at density 2. Bounds are set
   * because an ImageSpan draws its drawable at its bounds, which start empty.
   */
  private Drawable placeholder() {
    Drawable drawable = new ColorDrawable(Color.LTGRAY);
    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
        getResources().getDisplayMetrics());
    drawable.setBounds(0, 0, size, size);
    return drawable;
  }

  public void setOnTextChangeListener(OnTextChangeListener listener) {
    this.textChangeListener = listener;
  }

  public void setHtml(String html) {
    if (html == null) {
      html = "";
    }
    // A null tag handler leaves tags Html does not know to its default handling.
    setText(Html.fromHtml(html, placeholderGetter, null));
  }

  public String getHtml() {
    Editable text = getText();
    // An empty editor reads as "", otherwise the whitespace toHtml puts around its output is
    // trimmed.
    if (text == null || text.length() == 0) {
      return "";
    }
    return Html.toHtml(text).trim();
  }

  public void setEditorHeight(int px) {
    setMinHeight(px);
  }

  public void setEditorFontSize(int px) {
    // Raw pixels, not sp, so the size does not follow the user's font scale.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
  }

  public void setEditorFontColor(int color) {
    // Calls the base method because the override below colours only the selection, while this
    // colours the whole view.
    super.setTextColor(color);
  }

  public void setPlaceholder(String placeholder) {
    setHint(placeholder);
  }

  /**
   * Colours the selected text, or the text typed next at the cursor.
   */
  @Override
  public void setTextColor(int color) {
    // Without a text object the colour goes to the whole view, as in the base method.
    if (getText() == null) {
      super.setTextColor(color);
      return;
    }
    applySpan(new ForegroundColorSpan(color));
  }

  /**
   * Turns bold on for the selected text (or the text typed next), or off where it is bold.
   */
  public void setBold() {
    Editable text = getText();
    // getSelectionStart is -1 when there is no selection, hence the clamp to 0; end is raised to
    // start so the range is never reversed.
    int start = Math.max(0, getSelectionStart());
    int end = Math.max(start, getSelectionEnd());
    boolean removed = false;
    // Each bold span touching the range is cut out of it: the part before start is kept closed,
    // the part after end keeps an inclusive end if it had one, so typing on at that end stays
    // bold. Example: bold over 0..10 with selection 3..6 leaves bold on 0..3 and 6..10. With a
    // bare cursor at 5 the span splits at 5, and text typed there is not bold.
    for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
      if (span.getStyle() == Typeface.BOLD) {
        int spanStart = text.getSpanStart(span);
        int spanEnd = text.getSpanEnd(span);
        // Keeps only the point/mark bits, so the check below compares just whether the span's end
        // was inclusive.
        int flags = text.getSpanFlags(span) & Spanned.SPAN_POINT_MARK_MASK;
        text.removeSpan(span);
        if (spanStart < start) {
          text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, start,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spanEnd > end) {
          text.setSpan(new StyleSpan(Typeface.BOLD), end, spanEnd,
              flags == Spanned.SPAN_EXCLUSIVE_INCLUSIVE || flags == Spanned.SPAN_INCLUSIVE_INCLUSIVE
                  ? Spanned.SPAN_EXCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        removed = true;
      }
    }
    // Bold is added only when nothing in the range was bold, so repeated calls toggle.
    if (!removed) {
      applySpan(new StyleSpan(Typeface.BOLD));
    }
  }

  public void toggleFormat() {
    setBold();
  }

  private void applySpan(Object span) {
    Editable text = getText();
    int start = Math.max(0, getSelectionStart());
    int end = Math.max(start, getSelectionEnd());
    // A bare cursor gets a zero-length inclusive span so the next typed characters fall inside it;
    // a selection's span is open at its end so typing right after it continues the style.
    text.setSpan(span, start, end, start == end
        ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
  }

  public void insertImage(String url, String alt) {
    Editable text = getText();
    int at = Math.max(0, getSelectionEnd());
    // One object-replacement character stands for the image; the ImageSpan over it draws the
    // placeholder and carries the URL as its source.
    SpannableStringBuilder image = new SpannableStringBuilder("\uFFFC");
    image.setSpan(new ImageSpan(placeholder(), url), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.insert(at, image);
  }
}
