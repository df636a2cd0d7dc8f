/*
 * Binds each recommended product entry from the pay-success data into an rv_pay_success_item row:
 * image, price, title, a second price line and a presell marker. BaseQuickAdapter calls convert
 * for each row it shows, and convert hands the work to bindItem, which a subclass can override.
 * Tapping a row opens the product detail screen for that entry's id.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.entity.PaySuccessEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class PaySuccessfulAdapter extends BaseQuickAdapter<PaySuccessEntity.ListBean.LikeListBean,BaseViewHolder>{

    public PaySuccessfulAdapter(@Nullable List<PaySuccessEntity.ListBean.LikeListBean> data) {
        super(R.layout.rv_pay_success_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PaySuccessEntity.ListBean.LikeListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, final PaySuccessEntity.ListBean.LikeListBean item){
        //加载图片
        ImageLoader.getInstance().load((ImageView)baseViewHolder.getView(R.id.img),item.getImg());
        // Prefixes the price with ¥, so a price of "59.00" shows as "¥59.00". setText returns the
        // holder, which lets both texts be set in one chain.
        baseViewHolder.setText(R.id.tv_price,"¥"+item.getPrice()).setText(R.id.tv_title,item.getTitle());
        TextView view = baseViewHolder.getView(R.id.tv_old_price);
        // A null or empty distribution price shows the original price struck through in grey.
        // Otherwise the distribution price is shown exactly as given, with no ¥ added, in the
        // highlight color.
        String distributionPrice = item.getDistribution_price();
        //显示第二价格的判断
        if(distributionPrice == null || distributionPrice.length() == 0){
            //显示中划线
            view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            view.setText("¥"+item.getOprice());
            view.setTextColor(mContext.getResources().getColor(R.color.app_text_color_999999));
        }else {
            // Rows are recycled, so the strike flag has to be cleared here. Without this, a view
            // that last showed a struck-through original price would keep the line.
            view.setPaintFlags(view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            view.setText(distributionPrice);
            view.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
        }
        //是否显示标签
        baseViewHolder.setVisible(R.id.img_booking_goods,item.getIs_presell().equals("1")?true:false);
        // The listener is set again on every bind, so a recycled row opens the entry it shows now.
        // The id goes in the Bundle under the key "id".
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                ActivityUtils.openActivity(mContext, ActivityProductDetail.class, bundle);
            }
        });
    }
}
