/*
 * Spec group 3 of the cart's change-spec dialog. It creates TagView options and passes taps to its
 * OnTagChangeListener. Without a listener, a tap only changes which option is checked and nothing
 * is told.
 */
package org.dalvonia.orderprocessmodule.utils.shopCar;

import android.content.Context;
import android.util.AttributeSet;

import org.dalvonia.orderprocessmodule.spec.SpecSelector;

/**
 * Spec group 3 of the cart's change-spec dialog (tag_spec_3).
 */
public class TagGroupSpec_3_ShoppingCar extends SpecTagGroup {
    /**
     * When this is non-null it receives every tap, and the base class leaves check state alone.
     */
    private OnTagChangeListener listener;

    public TagGroupSpec_3_ShoppingCar(Context context) {
        super(context);
    }

    public TagGroupSpec_3_ShoppingCar(Context context, AttributeSet attrs) {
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
     * The tap has already updated the check state by the time this runs.
     */
    @Override
    protected void notifySelector(SpecSelector selector, int position) {
        // the third group is only driven through its listener
    }

    public static class TagView extends SpecTag {
        public TagView(Context context) {
            super(context);
        }
    }

    public interface OnTagChangeListener {
        void onTagGroupChanged(TagGroupSpec_3_ShoppingCar tagGroup, String tag);

        void onTagChanged(TagView tag, int position);
    }
}
