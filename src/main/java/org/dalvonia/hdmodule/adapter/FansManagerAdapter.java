/*
 * Binds fan rows showing name, join time, order count, commission sum, avatar and a status badge
 * picked by the fan's type. Tapping a row opens FansDetailActivity with the fan's id and a
 * fan-detail title. ShopKeeperManagerAdapter opens the same activity with a different title.
 */
package org.dalvonia.hdmodule.adapter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.activity.FansDetailActivity;
import org.dalvonia.hdmodule.entity.FansManagerListEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class FansManagerAdapter extends BaseQuickAdapter<FansManagerListEntity.ListBean.FansListBean, BaseViewHolder> {

    public FansManagerAdapter(List<FansManagerListEntity.ListBean.FansListBean> data) {
        super(R.layout.fans_manager_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansManagerListEntity.ListBean.FansListBean item) {
        bindFan(helper, item);
    }

    protected void bindFan(BaseViewHolder helper, final FansManagerListEntity.ListBean.FansListBean bean){
        helper.setText(R.id.tv_name,bean.getNickname())
                .setText(R.id.tv_time,bean.getCreated_at())
                .setText(R.id.tv_desc,bean.getOrderCount())
                .setText(R.id.tv_price,bean.getCommissionSum());
        ImageLoader.getInstance().load((ImageView)helper.getView(R.id.img_head),bean.getHeadimgurl(),
                new ImageOptions.Builder().radius(360).build());
        TextView textView = helper.getView(R.id.tv_fans_status);
        Drawable drawable=null;
        int textColor;
        // Switching on a String throws NullPointerException when the type is null. Types "1" and
        // "2" get the same label and gray style; "3" gets another label, also in gray; "4" gets
        // red text and a red stroke background. Any other value matches no case, so this bind does
        // not touch the badge.
        switch (bean.getType()){
            case "1":
                textView.setText("自己");
                textColor = mContext.getResources().getColor(R.color.app_text_gray);
                textView.setTextColor(textColor);
                drawable=mContext.getResources().getDrawable(R.drawable.bg_app_gray_small_radius_stroke);
                textView.setBackground(drawable);
                break;
            case "2":
                textView.setText("自己");
                textColor = mContext.getResources().getColor(R.color.app_text_gray);
                textView.setTextColor(textColor);
                drawable=mContext.getResources().getDrawable(R.drawable.bg_app_gray_small_radius_stroke);
                textView.setBackground(drawable);
                break;
            case "3":
                textView.setText("普通粉丝");
                textColor = mContext.getResources().getColor(R.color.app_text_gray);
                textView.setTextColor(textColor);
                drawable=mContext.getResources().getDrawable(R.drawable.bg_app_gray_small_radius_stroke);
                textView.setBackground(drawable);
                break;
            case "4":
                textView.setText("专属粉丝");
                textColor = mContext.getResources().getColor(R.color.app_home_color);
                textView.setTextColor(textColor);
                drawable=mContext.getResources().getDrawable(R.drawable.bg_app_red_small_radius_stroke);
                textView.setBackground(drawable);
                break;
        }

        // Set anew on each bind, so a recycled row opens the fan it now shows.
        helper.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.getId());
                bundle.putString("title","粉丝详情");
                ActivityUtils.startActivity(mContext, FansDetailActivity.class,bundle);
            }
        });
    }
}
