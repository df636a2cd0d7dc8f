/*
 * Renders the bargain section of the goods detail page. It shows a coloured status line and a grid
 * of up to five helper avatars. The text and grid come from the entity's bargain status: its code,
 * the number of people still needed, the amount already cut and the record list. createView must
 * run before bindData, because bindData reads the contentView that createView stores.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class BargainView extends BaseDynamicView {

    private View contentView;

    public BargainView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        contentView = inflater.inflate(R.layout.goods_detail_bargain_layout, container, false);
        return contentView;
    }

    @Override
    protected void bindData() {
        TextView tvDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        RecyclerView rvRecord = (RecyclerView) contentView.findViewById(R.id.rv_record);
        SpannableStringBuilder builder = null;
        String code = entity.getList().getDetail().getBargain_status().getInitial_code();
        String peopleNum = entity.getList().getDetail().getBargain_status().getInitial_msg_people();
        String price = entity.getList().getDetail().getBargain_status().getInitial_msg_price();
        // The grid's column count is records plus people still needed, capped at 5, which matches
        // the adapter's own item cap. For example, 2 records plus 4 needed gives 6, so 5 columns.
        int num = Integer.parseInt(peopleNum) +  entity.getList().getDetail().getBargain_status().getRecord_list().size();
        rvRecord.setLayoutManager(new GridLayoutManager(context, num >= 5 ? 5 : num));
        // Only codes 24002 and 24003 attach the record adapter. For 24001 the grid stays empty,
        // and any other code leaves the description text unchanged.
        switch (code) {
            case "24001":
                builder = new SpannableStringBuilder(String.format("需%s人助力，才能以底价购买", peopleNum));
                // The span starts after the one-character prefix "需" and covers the people count.
                // With peopleNum "3", the text "需3人…" colours [1,2).
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_home_color)), 1, peopleNum.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case "24002":
                builder = new SpannableStringBuilder(String.format("好友已帮减%s元，还差%s人", price, peopleNum));
                // "好友已帮减" is five characters, so the span covers exactly the price. With price
                // "2.5", it colours [5,8).
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_home_color)), 5, price.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                rvRecord.setAdapter(new BargainRecordAdapter(entity.getList().getDetail().getBargain_status().getRecord_list(), Integer.parseInt(peopleNum)));
                break;
            case "24003":
                builder = new SpannableStringBuilder(String.format("好友已帮减%s元，已帮减到底价", price));
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_home_color)), 5, price.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                rvRecord.setAdapter(new BargainRecordAdapter(entity.getList().getDetail().getBargain_status().getRecord_list(), Integer.parseInt(peopleNum)));
                break;
        }
        if (builder != null) {
            tvDesc.setText(builder);
        }
    }

    /**
     * Its list is longer than the real records: extra slots stand for helpers still needed, and
     * the fifth slot can become a "more" marker.
     */
    private static class BargainRecordAdapter extends BaseQuickAdapter<GoodsDetailEntity.ListBean.DetailBean.BargainStatusBean.RecordListBean, BaseViewHolder> {

        private int totalCount;

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailEntity.ListBean.DetailBean.BargainStatusBean.RecordListBean item) {
            bindHead(helper, item);
        }

        BargainRecordAdapter(@Nullable List<GoodsDetailEntity.ListBean.DetailBean.BargainStatusBean.RecordListBean> data, int needNum) {
            super(R.layout.bargain_head, data);
            // Total slots are the real records plus the people still needed. For example, 3
            // records and 4 needed give 7.
            totalCount = data.size() + needNum;
        }

        @Override
        public int getItemCount() {
            return totalCount > 5 ? 5 : totalCount;
        }

        // -1: "more" placeholder in the last slot, -2: slot still waiting for a helper
        @Override
        public int getItemViewType(int position) {
            // The "more" check runs first, so slot 4 shows the marker even when a real record sits
            // there. With 3 records and 7 total, positions 0–2 are records, 3 is a placeholder and
            // 4 is "more".
            if(totalCount > 5 && position == 4){
                return -1;
            }
            if(position > mData.size() - 1){
                return -2;
            }
            return super.getItemViewType(position);
        }

        protected void bindHead(BaseViewHolder helper, GoodsDetailEntity.ListBean.DetailBean.BargainStatusBean.RecordListBean item) {
            // The item is read only for real record slots; placeholder and "more" slots use fixed
            // icons and hide the amount.
            int type = helper.getItemViewType();
            helper.setVisible(R.id.tv_money, type != -1 && type != -2);
            ImageView head = (ImageView) helper.getView(R.id.head);
            if(type == -2){
                head.setImageResource(R.mipmap.ic_bargain_head_quest);
            }else if(type == -1){
                head.setImageResource(R.mipmap.ic_bargain_head_more);
            }else {
                helper.setText(R.id.tv_money, "-" + item.getBargain_money());
                ImageLoader.getInstance().load(head, item.getHeadimgurl());
            }
        }
    }
}
