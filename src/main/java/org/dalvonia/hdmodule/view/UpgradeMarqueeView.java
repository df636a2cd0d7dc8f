package org.dalvonia.hdmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows the given item views one at a time, switching to the next every few seconds when there is
 * more than one.
 */
public class UpgradeMarqueeView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;

    public UpgradeMarqueeView(Context context) {
        super(context);
    }

    public UpgradeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the views after any already shown; callers clear the old ones with removeAllViews first.
     */
    public void setFlingView(List<View> views) {
        stopFlipping();
        for (View view : views) {
            addView(view);
        }
        if (getChildCount() > 1) {
            setFlipInterval(FLIP_INTERVAL);
            startFlipping();
        }
    }
}
