/*
 * Renders purchasable goods and turns the tick box and the minus and plus buttons into EventBus
 * posts, leaving list data and totals to the subscriber. Only the tick state is written to the
 * row's item here. A quantity change is only requested, so the shown number changes after the
 * subscriber updates the item and the row is bound again. Row positions are turned into data
 * indexes by subtracting the header count.
 */
package org.dalvonia.agent.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.agent.R;
import org.dalvonia.agent.entity.PurchasingGoodsEntity;
import org.dalvonia.utilslibrary.d.ListItem;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.greenrobot.eventbus.EventBus;

/**
 * Goods an agent can buy. Ticking a row posts ListItem "refresh"; the minus and plus buttons post
 * "refresh_num" with the row's data index as type and the new quantity as level, and the screen
 * stores it. A quantity stays between 1 and the stock.
 */
public class PurchasingGoodsAdapter extends BaseQuickAdapter<PurchasingGoodsEntity.ListBean.GoodsListBean, BaseViewHolder> {

    public PurchasingGoodsAdapter(Context context, @Nullable List<PurchasingGoodsEntity.ListBean.GoodsListBean> data) {
        super(R.layout.rv_purchasing_goods_item, data);
        // Stores the caller's context in the base adapter's mContext field.
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PurchasingGoodsEntity.ListBean.GoodsListBean item) {
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_img), item.getImg());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "¥" + item.getPrice())
                .setText(R.id.tv_num, String.valueOf(item.getDefault_number()))
                .setText(R.id.tv_mes, item.getMes());
        // A null or empty message hides its view; setVisible switches between VISIBLE and
        // INVISIBLE, so the row keeps the message's space.
        helper.setVisible(R.id.tv_mes, !TextUtils.isEmpty(item.getMes()));

        final CheckBox select = helper.getView(R.id.cb_select);
        // Row views are reused, so the tick is reset from the item on every bind; 1 means ticked
        // and any other value unticked.
        select.setChecked(item.getDefault_select() == 1);
        // A click listener rather than a checked-change listener, so the setChecked call above
        // posts nothing while the row is being bound.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is updated before the post, so the subscriber already sees the new
                // default_select.
                item.setDefault_select(select.isChecked() ? 1 : 0);
                EventBus.getDefault().post(new ListItem("refresh", dataIndex(helper)));
            }
        });
        helper.getView(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1: at 1 the click does nothing, and at 3 it posts
                // 2.
                if (item.getDefault_number() > 1) {
                    EventBus.getDefault().post(new ListItem("refresh_num", dataIndex(helper), item.getDefault_number() - 1));
                }
            }
        });
        helper.getView(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock caps the quantity: with stock "5" a click at 5 does nothing, at 4 it
                // posts 5.
                if (item.getDefault_number() < stock(item)) {
                    EventBus.getDefault().post(new ListItem("refresh_num", dataIndex(helper), item.getDefault_number() + 1));
                }
            }
        });
    }

    /**
     * getLayoutPosition counts header views, so with one address header the first goods row, at
     * position 1, gives index 0. The position is read when the click happens, so it follows rows
     * that have moved since binding.
     */
    private int dataIndex(BaseViewHolder helper) {
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    /** An unknown stock does not limit the quantity. */
    private static int stock(PurchasingGoodsEntity.ListBean.GoodsListBean item) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well, so a missing stock
            // is also treated as no limit.
            return Integer.parseInt(item.getStock());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
