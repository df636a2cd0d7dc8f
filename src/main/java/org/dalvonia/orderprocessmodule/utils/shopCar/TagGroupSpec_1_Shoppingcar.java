/*
 * Spec group 1 of the cart's change-spec dialog. It creates TagView options and passes taps either
 * to its OnTagChangeListener or, when none is set, to the selector's onSpec1Selected.
 */
package org.dalvonia.orderprocessmodule.utils.shopCar;

import android.content.Context;
import android.util.AttributeSet;

import org.dalvonia.orderprocessmodule.spec.SpecSelector;

/**
 * Spec group 1 of the cart's change-spec dialog (tag_spec_1).
 */
public class TagGroupSpec_1_Shoppingcar extends SpecTagGroup {
    /**
     * When this is non-null it receives every tap, and the base class leaves check state alone.
     */
    private OnTagChangeListener listener;

    public TagGroupSpec_1_Shoppingcar(Context context) {
        super(context);
    }

    public TagGroupSpec_1_Shoppingcar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the option at that child index. It only works after setTags, and getChildAt gives
     * null for an index out of range.
     */
    public TagView getTagView(int position) {
        return (TagView) getChildAt(position);
    }

    @Override
    protected SpecTag createTag(Context context) {
        return new TagView(context);
    }

    /**
     * The listener gets onTagChanged first and then onTagGroupChanged with the option's text.
     * Returning true stops onTagClick from changing checks itself.
     */
    @Override
    protected boolean dispatchTagChanged(SpecTag tag, int position) {
        if (listener == null) {
            return false;
        }
        listener.onTagChanged((TagView) tag, position);
        listener.onTagGroupChanged(this, tag.getText().toString());
        return true;
    }

    /**
     * Runs only when no listener is set and the tap checked an option.
     */
    @Override
    protected void notifySelector(SpecSelector selector, int position) {
        selector.onSpec1Selected(position);
    }

    public static class TagView extends SpecTag {
        public TagView(Context context) {
            super(context);
        }
    }

    public interface OnTagChangeListener {
        void onTagGroupChanged(TagGroupSpec_1_Shoppingcar tagGroup, String tag);

        void onTagChanged(TagView tag, int position);
    }
}
