/*
 * Shows activity products through BaseQuickAdapter, which calls convert for each item with a ready
 * view holder. Each item shows an image, price, title, an optional new-person badge and a
 * secondary price line. A tap opens the product detail screen, resolved through the route manager,
 * with the item's id. In grid mode a span size lookup gives some positions two spans.
 */
package org.dalvonia.appcoremodule.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.SelectionActivitiesEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class SelectionActivitiesAdapter extends BaseQuickAdapter<SelectionActivitiesEntity.ListBeanX.ListBean, BaseViewHolder> {
    /**
     * Both flags are fixed at construction and apply to every item.
     */
    private boolean gridMode;
    private boolean showNewPerson;

    public SelectionActivitiesAdapter(@Nullable List<SelectionActivitiesEntity.ListBeanX.ListBean> data, boolean gridMode, boolean showNewPerson) {
        super(R.layout.activities_product_item, data);
        this.gridMode = gridMode;
        this.showNewPerson = showNewPerson;

    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionActivitiesEntity.ListBeanX.ListBean item) {
        bindItemView(helper, item);
    }

    protected void bindItemView(BaseViewHolder helper, final SelectionActivitiesEntity.ListBeanX.ListBean item) {
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.image), item.getImg());

        helper.setText(R.id.tv_price, "¥" + item.getPrice()).setText(R.id.tv_title, item.getTitle());
        // The badge's visibility is the same for every item, set only by the constructor flag.
        helper.setVisible(R.id.iv_new_person, showNewPerson);

        final TextView tvInfo = helper.getView(R.id.tv_price_info);
        ImageView ivPreSell = helper.getView(R.id.iv_is_presell);
        // Putting the constant first means a null is_presell just hides the badge instead of
        // throwing.
        ivPreSell.setVisibility("1".equals(item.getIs_presell()) ? View.VISIBLE : View.GONE);
        // With no commission, the original price is shown struck through in light text. Otherwise
        // the commission text is shown in the home color. Both branches set or clear the strike
        // flag explicitly because a recycled view keeps its paint flags.
        if (item.getCommission() == null || item.getCommission().length() == 0) {

            tvInfo.setTextColor(mContext.getResources().getColor(R.color.app_text_light));
            tvInfo.getPaint().setFlags(tvInfo.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvInfo.setText("¥" + item.getOprice());
        } else {
            tvInfo.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
            tvInfo.getPaint().setFlags(tvInfo.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvInfo.setText(item.getCommission());
        }
        // The item is captured per bind, so each tap sends the id of the product shown in that
        // view.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                ActivityUtils.openActivity(mContext, RouteManager.getInstance(mContext).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // When gridMode is true, the RecyclerView must already have a GridLayoutManager, or the
        // cast below fails.
        if (gridMode) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A header at position 0 gets span size 2.
                    if (position == 0 && getHeaderLayoutCount() != 0) {
                        return 2;
                    }
                    // Items are counted from after the headers, and every third one (0, 3, 6) gets
                    // span 2. With one header: position 0 is 2, position 1 is 2, positions 2 and 3
                    // are 1, position 4 is 2.
                    if ((position - getHeaderLayoutCount()) % 3 == 0) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }
}
