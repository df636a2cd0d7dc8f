/*
 * Lists logistics tracking entries with their text and time. The row at position 0 gets a
 * highlighted marker image, and every other row gets a gray circle.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.LogisticsEntity;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsEntity.ListBean.ExpressListBean, BaseViewHolder> {
    public LogisticsAdapter(Context mContext, List<LogisticsEntity.ListBean.ExpressListBean> list) {
        super(R.layout.recycler_item_logistics, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsEntity.ListBean.ExpressListBean item) {
        bindExpress(helper, item);
    }

    protected void bindExpress(BaseViewHolder holder, LogisticsEntity.ListBean.ExpressListBean express) {
        ImageView img = (ImageView) holder.getView(R.id.logistics_img);//图片
        TextView text = (TextView) holder.getView(R.id.logistics_tv);//物流信息
        TextView time = (TextView) holder.getView(R.id.logistics_time);//物流时间
        text.setText(express.getContext());
        time.setText(express.getTime());
        // With 4 entries, row 0 is highlighted and rows 1–3 are gray. Both branches set the image,
        // so a reused view never keeps the wrong marker.
        if (holder.getLayoutPosition() == 0) {
            //设置高亮图片
            img.setImageResource(R.mipmap.logistics_true);
        } else {
            //设置灰的图片
            img.setImageResource(R.drawable.btn_circle_background);
        }
    }
}
