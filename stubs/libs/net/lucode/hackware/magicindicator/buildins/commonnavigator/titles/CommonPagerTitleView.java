/** Stand-in for MagicIndicator's CommonPagerTitleView: a title made of any content view the caller sets. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView, FrameLayout.LayoutParams lp) {
        removeAllViews();
        if (contentView != null) {
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addView(contentView, lp);
        }
    }

    /**
     * The four callbacks do nothing here; the library's class passes them on to a listener that
     * can be set on it.
     */
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Content edges come from the first child, offset by this view's left; the library's class
     * reports the view's own bounds unless a content position provider is set.
     */
    @Override
    public int getContentLeft() {
        View c = content();
        return c == null ? getLeft() : getLeft() + c.getLeft();
    }

    @Override
    public int getContentTop() {
        View c = content();
        return c == null ? getTop() : c.getTop();
    }

    @Override
    public int getContentRight() {
        View c = content();
        return c == null ? getRight() : getLeft() + c.getRight();
    }

    @Override
    public int getContentBottom() {
        View c = content();
        return c == null ? getBottom() : c.getBottom();
    }
}
