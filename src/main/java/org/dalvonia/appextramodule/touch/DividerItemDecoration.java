/*
 * Draws a drawable, loaded once from a resource id, as a horizontal divider under each child the
 * RecyclerView currently holds. It also reserves that drawable's intrinsic height below every
 * item, so the divider has room.
 */
package org.dalvonia.appextramodule.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DividerItemDecoration(Context context,int id ){
        divider = context.getResources().getDrawable(id);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        // Each divider spans the parent's width inside its left and right padding, not the full
        // view width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Divider sits directly below each child
            int top = child.getBottom() + params.bottomMargin;
            // The bottom margin is added before the height, so a child with a 4px bottom margin
            // gets its divider starting 4px below its bottom edge.
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The bottom offset equals the divider's intrinsic height, and onDrawOver paints into that
        // space; for example, a 2px drawable adds 2px of gap under every item.
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
}
