/*
 * Binds group-buy product rows: image, title, activity price, sales count, a status button driven
 * by button_status codes 80001 to 80003, and a price-info line. The price-info line shows the
 * commission when showCommission is set, or otherwise the original price, struck through.
 * showCommission is adapter-wide and read on each bind, so a change reaches rows only as they are
 * bound again. The button's 80001 tap goes through the row click to the detail screen, and 80002
 * hands sharing to the model by data index. For 80003 (sold out) the row click returns early, so
 * the detail screen does not open.
 */
package org.dalvonia.activityentrancemodule.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.util.List;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.entity.SpellGroupListEntity;
import org.dalvonia.activityentrancemodule.model.SpellGroupListModel;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class SpellGroupListAdapter extends BaseQuickAdapter<SpellGroupListEntity.ListBean.GoodsListBean, BaseViewHolder> {

    /**
     * Defaults to false, so rows show the struck-through original price until
     * setShowCommission(true) is called.
     */
    private boolean showCommission;
    private SpellGroupListModel model;

    public SpellGroupListAdapter(@Nullable List<SpellGroupListEntity.ListBean.GoodsListBean> data, SpellGroupListModel model) {
        super(R.layout.rv_spell_group_list_item, data);
        this.model = model;
    }

    public void setShowCommission(boolean show) {
        this.showCommission = show;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final SpellGroupListEntity.ListBean.GoodsListBean bean) {
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.image), bean.getImg());
        TextView tv_price_info = helper.getView(R.id.tv_price_info);
        helper.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_price, "¥" + bean.getPrice_activity())
                .setText(R.id.tv_sale_num, bean.getSales());
        final TextView tvRight = helper.getView(R.id.tv_right);

        final String commissionUp = bean.getCommission_up();
        // The unit label appears only in original-price mode.
        helper.getView(R.id.tv_unit).setVisibility(showCommission ? View.GONE : View.VISIBLE);

        final String buttonStatus = bean.getButton_status();
        // The sold-out marker is visible exactly when the status is 80003.
        helper.setVisible(R.id.tv_sold_out, "80003".equals(buttonStatus));

        Drawable drawableRed = mContext.getResources().getDrawable(R.drawable.bg_app_red_small_radius_solid);
        Drawable drawableGray = mContext.getResources().getDrawable(R.drawable.bg_app_btn_cccccc);
        // An unknown code sets no text or background on the button.
        switch (buttonStatus) {
            case "80001": //去拼团
                tvRight.setText("去拼团");
                tvRight.setBackground(drawableRed);
                break;
            case "80002":  //立即分享
                tvRight.setText("立即分享");
                tvRight.setBackground(drawableRed);
                break;
            case "80003":  //抢光了
                tvRight.setText("抢光了");
                tvRight.setBackground(drawableGray);
                break;
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("80001".equals(buttonStatus)) {
                    // Reuses the row click listener set below, so 80001 opens the detail page the
                    // same way a row tap does.
                    helper.itemView.performClick();
                }
                if ("80002".equals(buttonStatus)) {
                    // Subtracting the header count turns the adapter position into a data index:
                    // with one header, layout position 3 shares item 2.
                    model.shareItem(helper.getLayoutPosition() - getHeaderLayoutCount(), mContext);
                }
            }
        });

//分享赚
        if (showCommission) {
            // commissionUp must not be null here. An empty string leaves tv_price_info as it was,
            // with whatever text and style it already held.
            if (commissionUp.length() != 0) {

                tv_price_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_price_info.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
                // AND with the complement clears only the strike-through flag, which the other
                // branch may have set on this recycled view.
                tv_price_info.getPaint().setFlags(tv_price_info.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                tv_price_info.setText("赚" + commissionUp);

            }
        } else {
            tv_price_info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv_price_info.setTextColor(mContext.getResources().getColor(R.color.app_text_gray));
            tv_price_info.getPaint().setFlags(tv_price_info.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price_info.setText("¥" + bean.getPrice());
        }


//跳转详情页
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sold-out rows ignore taps, including the one forwarded from the button.
                if (buttonStatus.equals("80003")) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getGoods_id());
                ActivityUtils.startActivity(mContext, RouteManager.getInstance(mContext).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
            }
        });
    }
}
