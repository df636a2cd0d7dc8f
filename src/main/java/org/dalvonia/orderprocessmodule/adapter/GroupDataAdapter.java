/*
 * Lists open group-buy records with nickname, member count, avatar and a live countdown. Remaining
 * time comes from the list given to setCountdownTimes, in milliseconds by row position, when one
 * is set. Otherwise it is the record's time in seconds times 1000. A row whose time is already
 * used up, or whose countdown ends on screen, gets a gray join button and stops being clickable.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class GroupDataAdapter extends BaseQuickAdapter<GoodsDetailEntity.ListBean.GroupBean.RecordBean, BaseViewHolder> {
    /**
     * Stays null until setCountdownTimes is called. Once set, it needs an entry for every row
     * position, or get() throws.
     */
    private List<Long> countdownTimes;

    public GroupDataAdapter(@Nullable List data) {
        super(R.layout.rv_product_detail_activity_spell_group_item, data);
    }

    public void setCountdownTimes(List<Long> times) {
        this.countdownTimes = times;
        // Rebinds all rows, so every countdown restarts from the new values.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailEntity.ListBean.GroupBean.RecordBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder holder, GoodsDetailEntity.ListBean.GroupBean.RecordBean record) {
        holder.setText(R.id.tv_name, record.getNickname())
                .setText(R.id.tv_num, record.getNum());
        ImageLoader.getInstance().load((ImageView) holder.getView(R.id.iv_img), record.getHeadimgurl());

        CountdownView countdownView = holder.getView(R.id.cv_countdownView);
        // Example: with no override list, a record time of 90 gives a countdown of 90 000 ms.
        long time = countdownTimes != null ? countdownTimes.get(holder.getLayoutPosition()) : record.getTime() * 1000L;
        countdownView.start(time);
        // Clickability is reset on each bind, because a reused holder may have been disabled by an
        // expired record.
        holder.itemView.setClickable(true);
        if (time <= 0) {
            TextView tvGroup = holder.getView(R.id.tv_join);
            tvGroup.setText("");
            tvGroup.setBackground(mContext.getResources().getDrawable(R.drawable.bg_app_btn_solid_cccccc));
            tvGroup.setTextColor(Color.WHITE);
            holder.itemView.setClickable(false);
        } else {
            TextView tvGroup = holder.getView(R.id.tv_join);
            tvGroup.setText("去参团");
            tvGroup.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btnlogin));
            tvGroup.setTextColor(mContext.getResources().getColor(R.color.app_text_white));
        }
        // When the countdown reaches zero, the same row switches to the expired look and stops
        // taking clicks.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                TextView tvGroup = holder.getView(R.id.tv_join);
                tvGroup.setText("");
                tvGroup.setBackground(mContext.getResources().getDrawable(R.drawable.bg_app_btn_solid_cccccc));
                tvGroup.setTextColor(Color.WHITE);
                holder.itemView.setClickable(false);
            }
        });
    }
}
