/*
 * Sets the horizontal spacing around home-screen cells so that rows of two or three label items
 * get wide outer margins and narrow inner gaps. The item list comes from the RecyclerView's
 * adapter. Each item's layout type picks the spacing pattern, and its pos value picks the column.
 * Only the left and right offsets are set, and items of any other layout type keep whatever the
 * super call leaves.
 */
package org.dalvonia.appcoremodule.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import org.dalvonia.appcoremodule.adapter.HomeParentAdapter;
import org.dalvonia.appcoremodule.entity.HomeEntity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The cast assumes that the list this decoration is attached to uses a HomeParentAdapter.
        HomeParentAdapter adapter = (HomeParentAdapter) parent.getAdapter();
        if (adapter.getData().size() == 0) {
            return;
        }
        List<HomeEntity.ListBean.SectionBean.SectionDatasBean> data = adapter.getData();

        Context context = parent.getContext();
        int wideSpace = ActivityUtils.dip2px(context, 12);
        ActivityUtils.dip2px(context, 3);
        int smallSpace = ActivityUtils.dip2px(context, 6);

        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed or is not yet bound reports NO_POSITION, which would fail
        // as an index into data.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        switch (data.get(position).getLayoutType()) {
            case "label_two":
                // With dip 12 and 6, pos 0 gets 12 left and 6 right, and pos 1 gets 6 left and 12
                // right. The two columns meet with a 12dp gap, which matches the edges.
                if (data.get(position).getPos() % 2 == 0) {
                    outRect.set(wideSpace, 0, smallSpace, 0);
                } else {
                    outRect.set(smallSpace, 0, wideSpace, 0);
                }
                break;
            case "label_three":
                // The left column has a 12dp outer edge, the middle column has 6dp on each side,
                // and the right column mirrors the left. A pos above 2 gets no offset from this
                // case.
                if (data.get(position).getPos() == 0) {
                    outRect.set(wideSpace, 0, 0, 0);
                } else if (data.get(position).getPos() == 1) {
                    outRect.set(smallSpace, 0, smallSpace, 0);
                } else if (data.get(position).getPos() == 2) {
                    outRect.set(0, 0, wideSpace, 0);
                }
                break;
        }
    }
}
