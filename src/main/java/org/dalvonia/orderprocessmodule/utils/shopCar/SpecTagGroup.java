/*
 * Shows one row of spec options that wraps onto new lines when the row is full, and tracks which
 * option is checked. setTags rebuilds the children, with one SpecTag per string made by the
 * subclass's createTag. Each tap goes through onTagClick: dispatchTagChanged may take the tap
 * over; if it does not, the group keeps at most one option checked and passes a newly checked
 * position to notifySelector. onMeasure and onLayout use the same wrapping rule, so the measured
 * height matches where the children are placed.
 */
package org.dalvonia.orderprocessmodule.utils.shopCar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.ShoppingCarTypeEntityNew;
import org.dalvonia.orderprocessmodule.spec.SpecSelector;

/**
 * One row of spec options in the cart's change-spec dialog, laid out left to right and wrapped.
 * A tap goes to the group's OnTagChangeListener when one is set; otherwise the tapped option
 * becomes the only checked one and the bound SpecSelector is told.
 */
public abstract class SpecTagGroup extends ViewGroup {
    /**
     * Gap in pixels (8dp) used both between options on a row and between rows.
     */
    private final int spacing;
    /**
     * Set through setThree_spec; protected so subclasses can read it.
     */
    protected boolean threeSpec;
    /**
     * Null until bindTags runs; onTagClick then skips notifySelector.
     */
    protected SpecSelector selector;
    protected ShoppingCarTypeEntityNew product;

    public SpecTagGroup(Context context) {
        this(context, null);
    }

    public SpecTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    /**
     * Removes every existing option first, so calling this again replaces the row. Each click
     * listener captures its own index i as position, which is what notifySelector later receives.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final SpecTag tag = createTag(getContext());
            final int position = i;
            tag.setText(tags.get(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(tag, position);
                }
            });
            addView(tag);
        }
    }

    public void setThree_spec(boolean threeSpec) {
        this.threeSpec = threeSpec;
    }

    /**
     * Only the product and the selector are kept; the dialog and context arguments are not stored.
     */
    public void bindTags(ShoppingCarTypeEntityNew product, View dialog, Context context, SpecSelector selector) {
        this.product = product;
        this.selector = selector;
    }

    /**
     * Returns the text of each checked option in child order, or an empty array when none is
     * checked.
     */
    public String[] getCheckTags() {
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            SpecTag tag = (SpecTag) getChildAt(i);
            if (tag.getChecked()) {
                checked.add(tag.getText().toString());
            }
        }
        return checked.toArray(new String[0]);
    }

    /**
     * When dispatchTagChanged returns true the subclass's listener has handled the tap, and this
     * group changes no check state.
     */
    private void onTagClick(SpecTag tag, int position) {
        if (dispatchTagChanged(tag, position)) {
            return;
        }
        // Tapping the option that is already checked gives check = false, so after the loop below
        // every option in the row is unchecked.
        boolean check = !tag.getChecked();
        for (int i = 0; i < getChildCount(); i++) {
            ((SpecTag) getChildAt(i)).setChecked(false);
        }
        tag.setChecked(check);
        // The selector hears only of a new check; unchecking an option does not notify it.
        if (check && selector != null) {
            notifySelector(selector, position);
        }
    }

    protected abstract SpecTag createTag(Context context);

    /** Hands the tap to the group's listener; false when none is set. */
    protected abstract boolean dispatchTagChanged(SpecTag tag, int position);

    protected abstract void notifySelector(SpecSelector selector, int position);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space left for options inside the horizontal padding. It is used only when the width
        // spec is EXACTLY or AT_MOST.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps an option wider than the row on a line of its own rather than
            // wrapping before it. Example: maxWidth 300, spacing 24, options 100 wide. The first
            // leaves x at 124 and the second at 248; the third gives 248 + 100 = 348 > 300, so it
            // starts a new row.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w + spacing;
            // x includes the gap after the last option, so that gap is taken off before the row's
            // width is recorded.
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // With an unspecified width the row never wraps, and the view is as wide as its single row
        // plus padding.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right-hand limit is measured from the view's left edge. x starts at paddingLeft, so
        // x + w can be compared with it directly.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as onMeasure, with paddingLeft taking the place of 0. Rows therefore break
            // at the same options in both passes.
            if (x > getPaddingLeft() && x + w > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * One option. Checked options are drawn highlighted; setTagEnableFalse greys out an option no
     * stocked spec combination allows.
     */
    public static class SpecTag extends TextView {
        private boolean checked;

        public SpecTag(Context context) {
            super(context);
            // Padding is 12dp on the left and right and 5dp on the top and bottom, converted to
            // pixels for this screen.
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            setPadding(h, v, h, v);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            applyStyle();
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            applyStyle();
        }

        public boolean getChecked() {
            return checked;
        }

        /**
         * position is not used. setEnabled must come before applyStyle, because applyStyle reads
         * isEnabled to pick the text color.
         */
        public void setTagEnableTrue(int position) {
            setEnabled(true);
            applyStyle();
        }

        /**
         * Disabling also clears the check, so a greyed option is never drawn as selected.
         */
        public void setTagEnableFalse(int position) {
            setEnabled(false);
            checked = false;
            applyStyle();
        }

        /**
         * A checked option gets the highlighted background whether or not it is enabled. An
         * unchecked one gets the normal background, with a dark or prompt text color depending on
         * isEnabled.
         */
        private void applyStyle() {
            if (checked) {
                setBackgroundResource(R.drawable.bg_btnlogin);
                setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_white));
            } else {
                setBackgroundResource(R.drawable.bg_spec_normal);
                setTextColor(ContextCompat.getColor(getContext(),
                        isEnabled() ? R.color.app_text_color_333333 : R.color.app_text_prompt));
            }
        }
    }
}
