/*
 * A vertical, centred LinearLayout built in code with an image above a 16sp text, both filled by
 * setNoData.
 */
package org.dalvonia.utilslibrary.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleNoDataView extends LinearLayout {
    private ImageView imageView;
    private TextView textView;

    public SimpleNoDataView(Context context) {
        this(context, null);
    }

    public SimpleNoDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Both constructors end here, so the child views exist before setNoData can be called.
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        Context context = getContext();

        imageView = new ImageView(context);

        textView = new TextView(context);
        textView.setTextSize(16);

        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        float my_margin = 23;
        // Converts 23dp to pixels for the screen density; at density 2.0 the top margin is 46
        // pixels, and the int cast truncates any fraction.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, my_margin, context.getResources().getDisplayMetrics());

        layoutParams.topMargin = margin;

        addView(textView, layoutParams);

    }

    public void setNoData(@DrawableRes int imageResId, String tip) {
        imageView.setImageResource(imageResId);
        textView.setText(tip);
    }
}
