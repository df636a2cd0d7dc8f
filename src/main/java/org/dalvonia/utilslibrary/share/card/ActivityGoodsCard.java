/*
 * Builds the product block for an activity-style goods share card and styles its two-part activity
 * label. GoodsCard calls createGoodsView while building the card. That method fills in the price,
 * the struck-through original price and the title. It hides the label row when there is no remark
 * or the position is -1, then passes both label views to bindLabels. bindLabels picks the stroke,
 * fill and text colours from goods.position.
 */
package org.dalvonia.utilslibrary.share.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.model.ItemDetail;

public class ActivityGoodsCard extends GoodsCard {
    public ActivityGoodsCard(Context context, ItemDetail goods) {
        super(context, goods);
    }

    /*
    * 绑定视图数据
    * */
    @Override
    protected View createGoodsView(ItemDetail goods) {
        // Inflated with no parent, so the caller (GoodsCard.createView) decides where the view is
        // attached.
        View view = View.inflate(context, R.layout.activity_type_goods_card, null);
        TextView mTv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView mTv_oprice = (TextView) view.findViewById(R.id.tv_oprice);
        TextView mTv_title = (TextView) view.findViewById(R.id.tv_title);

        mTv_price.setText((goods.name.contains("")) ? goods.name : "" + goods.name);

        mTv_oprice.setText((goods.code.contains(""))?goods.code:""+goods.code);
        mTv_oprice.getPaint().setFlags(mTv_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // code must be non-null because equals is called on it; an empty code removes the
        // original-price view from the layout instead of leaving a blank struck-through line.
        mTv_oprice.setVisibility(goods.code.equals("") ? View.GONE : View.VISIBLE);
        mTv_title.setText(goods.title);
        // This only hides the row; bindLabels below still runs and styles the hidden views.
        if (goods.remark == null || goods.position == -1) {
            ((LinearLayout) view.findViewById(R.id.ll_activity_label)).setVisibility(View.GONE);
        }

        /** 动作标签 */
        TextView mTv_type = (TextView) view.findViewById(R.id.tv_activity_type);
        TextView mTv_apply = (TextView) view.findViewById(R.id.tv_activity_time);

        bindLabels(goods,mTv_type,mTv_apply);
        return view;
    }

    private void bindLabels(ItemDetail goods,TextView typeLabel,TextView timeLabel) {
        // mutate() gives these drawables their own state, so the stroke and fill set below do not
        // carry over to other views that use the same drawable resources.
        GradientDrawable drawable_left = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_goods_card_label_left).mutate();
        GradientDrawable drawable_right = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_goods_card_label_right).mutate();

        String orgColor = "";
        // A blank colour leaves the label drawables and text in their own colours.
        boolean hasOrgColor = orgColor.trim().length() != 0;
        int color_org = hasOrgColor ? Color.parseColor(orgColor) : 0;
        int color_app = context.getResources().getColor(R.color.app_home_color);
        /**左侧*/
        if (goods.position == 1){
            typeLabel.setText("");
            if (hasOrgColor) {
                // The stroke is 0.5 dp converted to pixels, so its width scales with screen
                // density.
                drawable_left.setStroke(ActivityUtils.dip2px(context, 0.5f), color_org);
                /**右侧*/
                drawable_right.setColor(color_org);
                typeLabel.setTextColor(color_org);
            }
        }
        if (goods.position == 2){
            typeLabel.setText("");
            drawable_right.setColor(color_app);
            drawable_left.setStroke(ActivityUtils.dip2px(context, 0.5f), color_app);
            typeLabel.setTextColor(color_app);
        }
        if (goods.position == 3){
            typeLabel.setText("");
            if (hasOrgColor) {
                drawable_right.setColor(color_org);
                drawable_left.setStroke(ActivityUtils.dip2px(context, 0.5f), color_org);
                typeLabel.setTextColor(color_org);
            }
        }
        if (goods.position == 4){
            typeLabel.setText("");
            drawable_right.setColor(color_app);
            drawable_left.setStroke(ActivityUtils.dip2px(context, 0.5f), color_app);
            typeLabel.setTextColor(color_app);
        }
        if (goods.position == 5){
            typeLabel.setText("");
            drawable_right.setColor(color_app);
            drawable_left.setStroke(ActivityUtils.dip2px(context, 0.5f), color_app);
            typeLabel.setTextColor(color_app);
        }

        /** 设置标签 */
        typeLabel.setBackground(drawable_left);
        // The left drawable outlines the type label and the right drawable fills the time label,
        // which shows the remark.
        timeLabel.setBackground(drawable_right);
        timeLabel.setText(goods.remark);

    }
}
