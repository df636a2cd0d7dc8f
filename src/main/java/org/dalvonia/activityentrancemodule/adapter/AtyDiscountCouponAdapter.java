/*
 * Binds coupon rows and lets the user claim a coupon. bindItem first resets views a recycled
 * holder may carry over: line count, arrow state and text colours. It then styles the row by the
 * item's coupon_button value, fills the texts and sets the expand arrow listener. A claim click
 * posts coupon_id to "store/goods/receive" behind a shared loading dialog. On a "40000" response
 * it rewrites the item's coupon_button and restyles the row in place. The expand arrow appears
 * only when the detail text is wider than its view, which is measured just before drawing.
 */
package org.dalvonia.activityentrancemodule.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.entity.CouponAdapterEntity;
import org.dalvonia.activityentrancemodule.entity.GetCompanyCouponEntity;
import org.dalvonia.utilslibrary.dialog.LoadingDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 优惠券列表数据适配器
 */

public class AtyDiscountCouponAdapter extends BaseQuickAdapter<GetCompanyCouponEntity.ListBean.CompanyCouponListBean, BaseViewHolder> {

    /**
     * Created on the first claim and reused for every row's later claims.
     */
    private LoadingDialog loadingDialog;
    /**
     * Overwritten by each claim response from any row. The arrow listener set after a claim keeps
     * the status of its own row's response.
     */
    private CouponAdapterEntity couponEntity;
    /**
     * Supplies the dialog, the colour resources and the toasts.
     */
    private Context context;

    public AtyDiscountCouponAdapter(List<GetCompanyCouponEntity.ListBean.CompanyCouponListBean> data, Context context) {
        super(R.layout.item_aty_discount_coupon, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GetCompanyCouponEntity.ListBean.CompanyCouponListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, final GetCompanyCouponEntity.ListBean.CompanyCouponListBean item) {
        LinearLayout llItem = ((LinearLayout) baseViewHolder.getView(R.id.ll_item));
        final TextView tvMoney = ((TextView) baseViewHolder.getView(R.id.tv_money));
        final TextView tvNum = ((TextView) baseViewHolder.getView(R.id.tv_num));
        final TextView tvName = ((TextView) baseViewHolder.getView(R.id.tv_name));
        TextView tvCompany = ((TextView) baseViewHolder.getView(R.id.tv_product_company));
        TextView tvStartDate = ((TextView) baseViewHolder.getView(R.id.tv_start_date));
        TextView tvEndDate = ((TextView) baseViewHolder.getView(R.id.tv_end_date));
        TextView tvContent = ((TextView) baseViewHolder.getView(R.id.tv_content));
        final TextView tvExplain = ((TextView) baseViewHolder.getView(R.id.tv_explain));
        final Button btnGet = ((Button) baseViewHolder.getView(R.id.btn_get));
        final CheckBox ckbTriangle = ((CheckBox) baseViewHolder.getView(R.id.ckb_triangle));
        final RelativeLayout rlImg = (RelativeLayout) baseViewHolder.getView(R.id.rl_img);
        ImageView ivImage = ((ImageView) baseViewHolder.getView(R.id.iv_image));

        // Every row gets the same background resource here; this method loads no per-item image.
        ivImage.setBackgroundResource(R.mipmap.ic_img_gone);

        // Holders are reused, so a row expanded for an earlier item would otherwise keep two lines
        // and a checked arrow.
        tvExplain.setLines(1);
        ckbTriangle.setChecked(false);
        // On the first bind this records the layout's own colours; on later binds it puts them
        // back, so the grey set for a "42001" item does not carry over to another item.
        restoreTextColor(tvMoney);
        restoreTextColor(tvNum);
        restoreTextColor(tvName);
        restoreTextColor(tvExplain);
        // The width is 0 before layout, so the check waits for the pre-draw pass. For example, a
        // 600px view with detail text that measures 900px gets a visible arrow.
        tvExplain.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvExplain.getViewTreeObserver().removeOnPreDrawListener(this);
                //先判断是否正常显示，如果不能显示，即出现省略号，则显示“展开”按钮；如果能显示，即没有省略号，则“展开”按钮不显示
                if (tvExplain.getWidth() < tvExplain.getPaint().measureText(item.getDetail_content())) {
                    ckbTriangle.setVisibility(View.VISIBLE);
                } else {
                    ckbTriangle.setVisibility(View.GONE);
                }
                return true;
            }
        });
        //根据优惠卷状态来判断不同的样式
        //如果是可领取的优惠券，则出现“立即领取”按钮，如果不是，则不出现
        if (item.getCoupon_button().equals("42000")) {
            btnGet.setVisibility(View.VISIBLE);
        } else {
            btnGet.setVisibility(View.GONE);
        }
        //优惠券用完/过期，则出现用完/过期的图片
        if (item.getCoupon_button().equals("42001")) {
            rlImg.setVisibility(View.VISIBLE);
        } else {
            rlImg.setVisibility(View.GONE);
        }
        //是可领取状态的优惠券时
        if (item.getCoupon_button().equals("42000")) {
            //欲领取的优惠券是黑色样式
            llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_one);
            //箭头向下
            ckbTriangle.setButtonDrawable(R.drawable.checkbox_triangle_black);
            //按钮显示“立即领取”
            btnGet.setText("\u7acb\u5373\u9886\u53d6");
            //更换背景
            btnGet.setBackgroundResource(R.drawable.bg_btnlogin);
            //领取按钮点击事件
            btnGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Created lazily with the adapter's context.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(context);
                    }
                    loadingDialog.show();
                    Map<String, String> post = new HashMap<>();
                    // Only the coupon id is sent; the response decides the row's new state.
                    post.put("coupon_id", item.getId());

                    // The callback captures this holder's views and item, so it restyles the row
                    // that was tapped.
                    HttpEngineFactory.getEngine().postWithVersion("store/goods/receive", post, new HttpCallback() {
                        @Override
                        public void onSuccess(String result, int requestCode) {
                            // The dialog closes before parsing, whatever code comes back.
                            loadingDialog.cancel();
                            //将返回的result字符串解析
                            couponEntity = JSON.parseObject(result, CouponAdapterEntity.class);
                            String code = couponEntity.getCode();
                            // Read before restyling so the new background matches whether the row
                            // is currently expanded.
                            boolean checked = ckbTriangle.isChecked();
                            if (code.equals("40000")) {
                                //如果状态为不能领取的状态
                                if (couponEntity.getList().getCoupon_status().equals("52002")) {
                                    // Writing "42001" into the item makes later binds and the
                                    // default arrow listener use the grey styles.
                                    item.setCoupon_button("42001");
                                    //按钮消失，文字为灰色，背景换为已用完的图片
                                    btnGet.setVisibility(View.GONE);
                                    rlImg.setVisibility(View.VISIBLE);
                                    tvMoney.setTextColor(context.getResources().getColor(R.color.color_69));
                                    tvNum.setTextColor(context.getResources().getColor(R.color.color_69));
                                    tvName.setTextColor(context.getResources().getColor(R.color.color_69));
                                    tvExplain.setTextColor(context.getResources().getColor(R.color.color_69));
                                    //如果checkBox被选中的话
                                    if (checked) {
                                        //灰色，展开样式
                                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_two);
                                    } else {
                                        //正常样式
                                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_one);
                                    }
                                } else {
                                    // The used-up overlay is hidden for any status other than
                                    // "52002".
                                    rlImg.setVisibility(View.GONE);
                                    //如果是已领取状态，按钮变为灰色且不可点击
                                    if (couponEntity.getList().getCoupon_status().equals("52001")) {
                                        // The item keeps the new state, so a rebind shows it claimed.
                                        item.setCoupon_button("42002");
                                        btnGet.setBackgroundResource(R.drawable.bg_gray);
                                        btnGet.setText("\u5df2\u9886\u53d6");
                                        btnGet.setClickable(false);
                                    }
                                    //如果checkBox被选中的话
                                    if (checked) {
                                        //展开的黑色样式
                                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_two);
                                    } else {
                                        //正常的黑色样式
                                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_one);
                                    }
                                }
                                // Captured per response, so this arrow listener keeps the status
                                // from the claim rather than the item's current coupon_button.
                                final String status = couponEntity.getList().getCoupon_status();
                                //箭头监听事件
                                ckbTriangle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //如果checkbox被点击了
                                        if (ckbTriangle.isChecked()) {
                                            //显示优惠券的详细说明,此时优惠券可能是可领取/不可领取状态
                                            tvExplain.setLines(2);
                                            //更换样式，根据不同的样式
                                            if (status.equals("52002")) {
                                                llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_two);
                                            } else {
                                                llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_two);
                                            }
                                        } else {
                                            tvExplain.setLines(1);
                                            if (status.equals("52002")) {
                                                llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_one);
                                            } else {
                                                llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_one);
                                            }
                                        }
                                    }
                                });
                                // On success the response's content text is shown, whichever
                                // status it carried.
                                showToast(couponEntity.getList().getContent());
                            } else {
                                showToast(couponEntity.getHint());
                            }
                        }

                        @Override
                        public void onError(Request request, IOException e, int requestCode) {
                            // A network error only closes the dialog; the row and the item stay
                            // unchanged.
                            loadingDialog.cancel();
                        }
                    }, 0);
                }
            });

        } else if (item.getCoupon_button().equals("42001")) {
            //如果是不能领取的的状态，即是已经被领取完的优惠券时
            llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_one);//优惠卷条目变成灰色
            // Text colours go grey here and are put back by restoreTextColor on the next bind.
            ckbTriangle.setButtonDrawable(R.drawable.checkbox_triangle_gray);//向下的箭头变灰色
            //所有文字变为灰色字体
            tvMoney.setTextColor(context.getResources().getColor(R.color.color_69));
            tvNum.setTextColor(context.getResources().getColor(R.color.color_69));
            tvName.setTextColor(context.getResources().getColor(R.color.color_69));
            tvExplain.setTextColor(context.getResources().getColor(R.color.color_69));
        } else if (item.getCoupon_button().equals("42002")) {
            //如果是已领取的优惠券状态
            llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_one);
            ckbTriangle.setButtonDrawable(R.drawable.checkbox_triangle_black);//向下的箭头变黑色
            // A "42002" row shows the button, but with a grey background and no click handling.
            btnGet.setVisibility(View.VISIBLE);
            btnGet.setBackgroundResource(R.drawable.bg_gray);//按钮背景用灰色背景填充
            btnGet.setClickable(false);//不能点击
        }

        // The texts are filled after the styling branch, so every status shows the same fields.
        tvNum.setText(item.getMoney());
        tvName.setText(item.getTitle());
        tvCompany.setText(item.getDescribe());
        tvStartDate.setText(item.getUsable_start_at());
        tvEndDate.setText(item.getUsable_end_at());

        tvContent.setText(item.getShow_content());
        tvExplain.setText(item.getDetail_content());
        // The button label comes from the item on every bind, after any text set in the styling
        // branch.
        btnGet.setText(item.getCoupon_content());
        //展开关闭事件
        // Expanding shows two lines of detail and collapsing shows one. A "42001" coupon keeps the
        // grey backgrounds.
        ckbTriangle.setOnClickListener(new View.OnClickListener() {
            // Reads coupon_button at click time, so a claim that rewrote it to "42001" switches
            // this row to the grey backgrounds.
            @Override
            public void onClick(View v) {
                //如果checkbox被点击了
                if (ckbTriangle.isChecked()) {
                    //显示优惠券的详细说明的正常黑色/灰色状态
                    tvExplain.setLines(2);
                    //如果优惠券是不能领取的状态
                    if (item.getCoupon_button().equals("42001")) {
                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_two);
                    } else {
                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_two);
                    }
                } else {
                    tvExplain.setLines(1);
                    if (item.getCoupon_button().equals("42001")) {
                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_cant_one);
                    } else {
                        llItem.setBackgroundResource(R.mipmap.ic_aty_discount_coupon_can_one);
                    }
                }
            }
        });
    }


    /**
     * The TextView's tag under the key R.id.tv_money holds its first ColorStateList. The first
     * call stores it and later calls restore it, so each view returns to its layout colours.
     */
    private void restoreTextColor(TextView textView) {
        Object original = textView.getTag(R.id.tv_money);
        if (original instanceof ColorStateList) {
            textView.setTextColor((ColorStateList) original);
        } else {
            textView.setTag(R.id.tv_money, textView.getTextColors());
        }
    }

    /**
     * Uses the adapter's context because the adapter has no activity of its own.
     */
    private void showToast(String msg) {
        ActivityUtils.showToast(context, msg);
    }
}
