/*
 * Binds one coupon row for a list whose status (unused, used or expired) is fixed for the whole
 * adapter by couponType. convert fills the texts and picks the background, button and stamp image
 * from that type. A pre-draw listener on the explanation text shows the triangle checkbox only
 * when the text is wider than its view. Tapping that checkbox switches the explanation between one
 * and two lines and swaps in the matching one- or two-line background. The "去使用" button's click is
 * not handled here: it is registered as a child click, so the hosting screen receives it through
 * the adapter.
 */
package org.dalvonia.activityentrancemodule.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.entity.MyCouponListEntity;

public class MyDiscountCouponAdapter extends BaseQuickAdapter<MyCouponListEntity.ListBean.CompanyCouponListBean, BaseViewHolder> {

    private String couponType;//1未使用  2已使用  3已过期
    /**
     * Used only to resolve the grey text colour for used and expired coupons.
     */
    private Context context;


    /**
     * couponType must not be null, because convert and the checkbox listener call
     * couponType.equals on it for every row.
     */
    public MyDiscountCouponAdapter(Context context, List<MyCouponListEntity.ListBean.CompanyCouponListBean> data, String couponType) {
        super(R.layout.item_aty_discount_coupon, data);
        this.context = context;
        this.couponType = couponType;

    }

    @Override
    protected void convert(BaseViewHolder holder, final MyCouponListEntity.ListBean.CompanyCouponListBean item) {

        final LinearLayout llItem = holder.getView(R.id.ll_item);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvProductCompany = holder.getView(R.id.tv_product_company);
        TextView tvStartDate = holder.getView(R.id.tv_start_date);
        TextView tvEndDate = holder.getView(R.id.tv_end_date);
        TextView tvContent = holder.getView(R.id.tv_content);
        final TextView tvExplain = holder.getView(R.id.tv_explain);
        Button btnGet = holder.getView(R.id.btn_get);
        final CheckBox checkBox = holder.getView(R.id.ckb_triangle);

        // The pre-draw check below measures item.getDetail_content() directly, so the text set
        // here and the text measured are the same string.
        tvExplain.setText(item.getDetail_content());

        RelativeLayout rlImg = holder.getView(R.id.rl_img);
        ImageView ivImage = holder.getView(R.id.iv_image);


        //设置checkbox可见或隐藏
        ViewTreeObserver vto = tvExplain.getViewTreeObserver();
        // Each bind marks tvExplain with a new token; a listener from an earlier bind removes itself.
        final Object bindToken = new Object();
        tvExplain.setTag(R.id.tv_explain, bindToken);
        // The listener stays registered and runs before every draw, so the checkbox follows later
        // width changes; returning true never cancels the draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {

                // Compared by identity: only the listener from the latest bind of this view may
                // change the checkbox.
                if (tvExplain.getTag(R.id.tv_explain) != bindToken) {
                    ViewTreeObserver observer = tvExplain.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(this);
                    }
                    return true;
                }

                // measureText gives the width of the whole string on one line. Example: a view 300
                // px wide and text measuring 450 px shows the checkbox; text measuring 280 px
                // hides it.
                if (tvExplain.getWidth() < tvExplain.getPaint().measureText(item.getDetail_content())) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                return true;
            }
        });

        holder.addOnClickListener(R.id.btn_get);


        // Rows are recycled, so every bind starts collapsed: one line, checkbox unchecked, and the
        // one-line background chosen below.
        tvExplain.setLines(1);
        checkBox.setChecked(false);

        if (couponType.equals("1")) {
            rlImg.setVisibility(View.GONE);
            llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_one);

            btnGet.setText("去使用");
            btnGet.setVisibility(View.VISIBLE);
            checkBox.setButtonDrawable(R.drawable.checkbox_triangle_black);

            // Only is_usable 0 gets the active button; any other value gets the grey one and stops
            // taking clicks.
            if (item.getIs_usable() == 0) {
                btnGet.setBackgroundResource(R.drawable.bg_btnlogin);
            } else {
                btnGet.setBackgroundResource(R.drawable.bg_gray);
                btnGet.setClickable(false);
            }


        } else {


            // Used and expired rows share grey text, a grey triangle and the "cant" background;
            // only the stamp image differs.
            rlImg.setVisibility(View.VISIBLE);
            tvMoney.setTextColor(context.getResources().getColor(R.color.color_69));
            tvNum.setTextColor(context.getResources().getColor(R.color.color_69));
            tvName.setTextColor(context.getResources().getColor(R.color.color_69));
            tvExplain.setTextColor(context.getResources().getColor(R.color.color_69));

            checkBox.setButtonDrawable(R.drawable.checkbox_triangle_gray);

            llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_one);


            if (couponType.equals("2")) {//已使用

                ivImage.setBackgroundResource(R.mipmap.ic_img_used);

            } else if (couponType.equals("3")) {
                ivImage.setBackgroundResource(R.mipmap.ic_img_lost);

            }


        }

        tvNum.setText(item.getMoney());
        tvName.setText(item.getTitle());
        tvProductCompany.setText(item.getDescribe());
        tvContent.setText(item.getShow_content());
        tvStartDate.setText(item.getUsable_start_at());
        tvEndDate.setText(item.getUsable_end_at());


        // CheckBox toggles its checked state before calling this listener, so isChecked already
        // holds the new state. Checked means expanded: two lines and the two-line background for
        // the current couponType.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkBox.isChecked()) {
                    tvExplain.setLines(2);

                    if (couponType.equals("1")) {
                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_two);
                    } else {
                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_two);
                    }

                } else {
                    tvExplain.setLines(1);

                    if (couponType.equals("1")) {
                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_one);

                    } else {
                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_one);
                    }


                }

            }
        });

    }
}
