/*
 * Renders the coupon strip of a goods detail page and the coupon picker behind it. bindData fills
 * a horizontal list of coupon titles from the entity and makes the whole strip clickable. A click
 * opens a bottom dialog and a loading dialog, then observes the shared view model for the goods'
 * coupon list. handleCoupons turns that result into an adapter or a toast. Tapping a claimable
 * coupon asks the view model for a status update, stores the returned button code on the item and
 * redraws the list.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.app.Dialog;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.CouponLayoutBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailCouponEntity;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.dialog.LoadingDialog;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class GoodsDetailCouponView extends BaseDynamicView{
    private CouponLayoutBinding couponBinding;
    /**
     * Replaced on each loadCoupons call, so handleCoupons dismisses whichever loading dialog was
     * created last.
     */
    private Dialog loadingDialog;

    public GoodsDetailCouponView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        // container is already set by attach at this point. It only supplies layout parameters,
        // since attachToRoot is false.
        couponBinding = (CouponLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.goods_detail_coupon_layout, container, false);
        return couponBinding.getRoot();
    }

    @Override
    protected void bindData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponBinding.recyclerView.setLayoutManager(linearLayoutManager);
        CouponTitleAdapter couponTitleAdapter = new CouponTitleAdapter(entity.getList().getDetail().getCoupon_title_message());
        couponBinding.recyclerView.setAdapter(couponTitleAdapter);
        // Only ACTION_UP is consumed and turned into a click on the root. Down and move events
        // still reach the list, so it can still be scrolled horizontally.
        couponBinding.recyclerView.setOnTouchListener(new View.OnTouchListener() {     //抬起手指时转为整个布局的点击事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    couponBinding.getRoot().performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });
        couponBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new dialog and starts a new observation.
                loadCoupons(entity.getList().getDetail().getId());
            }
        });
    }

    private void loadCoupons(String id){
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // Without a window the method returns before any dialog is shown or request is made.
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        View contentView = View.inflate(context, R.layout.goods_detail_coupon_dialog_layout, null);
        // The content is as wide as the screen and as tall as its content, anchored to the bottom
        // by the gravity set above.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(ActivityUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recycler = (RecyclerView) dialog.findViewById(R.id.list);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        dialog.findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // The observer is tied to the activity's lifecycle, so the context must also be a
        // LifecycleOwner. Each result goes to handleCoupons together with the list inside the
        // dialog that is already showing.
        viewModel.getGoodsCoupons(id).observe((LifecycleOwner) context, response -> handleCoupons(recycler, response));
    }

    private void handleCoupons(RecyclerView recycler, @Nullable ApiResponse<GoodsDetailCouponEntity> response){
        // Dismissed before the null check so the loading dialog closes even when the response is
        // null.
        loadingDialog.dismiss();
        if (response == null) return;
        GoodsDetailCouponEntity data = response.getData();
        // A null payload is treated as a failure, and the server message is shown instead of a
        // list.
        if (data != null){
            recycler.setAdapter(new CompanyCouponAdapter(data.getList().getCompany_coupon_list()));
        }else {
            ActivityUtils.showToast(context, response.getMessage());
        }
    }

    /**
     * Static because it only binds one title per row and needs nothing from the outer view.
     */
    private static class CouponTitleAdapter extends BaseQuickAdapter<GoodsDetailEntity.ListBean.DetailBean.CouponTitleMessageBean, BaseViewHolder>{

        CouponTitleAdapter(@Nullable List<GoodsDetailEntity.ListBean.DetailBean.CouponTitleMessageBean> data) {
            super(R.layout.rv_product_detail_show_coupon_layout_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailEntity.ListBean.DetailBean.CouponTitleMessageBean item) {
            bindTitle(helper, item);
        }

        protected void bindTitle(BaseViewHolder helper, GoodsDetailEntity.ListBean.DetailBean.CouponTitleMessageBean item) {
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }

    /**
     * Not static, because its click handler calls the outer view model.
     */
    private class CompanyCouponAdapter extends BaseQuickAdapter<GoodsDetailCouponEntity.ListBean.CompanyCouponListBean, BaseViewHolder>{

        CompanyCouponAdapter(@Nullable List<GoodsDetailCouponEntity.ListBean.CompanyCouponListBean> data) {
            super(R.layout.rv_product_detail_show_dialog_coupon_layout_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailCouponEntity.ListBean.CompanyCouponListBean item) {
            bindCoupon(helper, item);
        }

        /**
         * Fills the coupon fields, then styles the action button from the coupon_button code so a
         * recycled row shows the state of the item it now holds. mContext is the context field
         * inherited from BaseQuickAdapter.
         */
        protected void bindCoupon(BaseViewHolder helper, GoodsDetailCouponEntity.ListBean.CompanyCouponListBean item) {
            TextView tv_coupon_button = (TextView) helper.getView(R.id.tv_coupon_button);
            ImageView iv_bg_coupon_button = (ImageView) helper.getView(R.id.iv_bg_coupon_button);
            helper.setText(R.id.tv_money, item.getMoney())
                    .setText(R.id.tv_show_content, item.getShow_content())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_usable_end_at, item.getUsable_end_at())
                    .setText(R.id.tv_usable_start_at, item.getUsable_start_at())
                    .setText(R.id.tv_describe, item.getDescribe());

            //42000/52000 可领取，42001/52002 已抢光，42002/52001 已领取
            switch (item.getCoupon_button()){
                // The claimable state hides the overlay image. The other two states show their own
                // overlay image and share the grey button styling.
                case "42000":
                case "52000":
                    tv_coupon_button.setText("立即领取");
                    iv_bg_coupon_button.setVisibility(View.GONE);
                    tv_coupon_button.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btndarkline));
                    tv_coupon_button.setTextColor(Color.parseColor("#FFFF3742"));
                    break;
                case "42001":
                case "52002":
                    tv_coupon_button.setText("已抢光");
                    iv_bg_coupon_button.setVisibility(View.VISIBLE);
                    iv_bg_coupon_button.setImageResource(R.mipmap.ic_bg_product_detail_show_dialog_coupon_layout_gone);
                    tv_coupon_button.setTextColor(Color.parseColor("#999999"));
                    tv_coupon_button.setBackground(mContext.getResources().getDrawable(R.drawable.bg_app_999999_small_radius_stroke));
                    break;
                case "42002":
                case "52001":
                    tv_coupon_button.setText("已领取");
                    iv_bg_coupon_button.setVisibility(View.VISIBLE);
                    iv_bg_coupon_button.setImageResource(R.mipmap.ic_bg_product_detail_show_dialog_coupon_layout_receive);
                    tv_coupon_button.setTextColor(Color.parseColor("#999999"));
                    tv_coupon_button.setBackground(mContext.getResources().getDrawable(R.drawable.bg_app_999999_small_radius_stroke));
                    break;
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only codes outside the four listed are sent for a status check. A claimable
                    // coupon, or one with any other code, triggers a request, while sold-out and
                    // claimed ones do nothing on tap.
                    if (!item.getCoupon_button().equals("42001") &&
                            !item.getCoupon_button().equals("52002") &&
                            !item.getCoupon_button().equals("42002") &&
                            !item.getCoupon_button().equals("52001")){
                        // The observer is bound to the adapter's context, which must be a
                        // LifecycleOwner. Each tap starts a new observation.
                        viewModel.getCouponStatus(item.getId()).observe((LifecycleOwner) mContext, status -> handleStatus(status));
                    }
                }

                // result[0] is the new button code. result[1] is either a string resource id
                // written as digits or a plain message.
                void handleStatus(@Nullable String[] result){
                    item.setCoupon_button(result[0]);
                    // Rebinding all rows runs bindCoupon again, so the switch restyles the button
                    // for the new code.
                    notifyDataSetChanged();

                    String msgOrId = result[1];
                    try {
                        // If result[1] parses as an integer it is shown as a string resource. Any
                        // other text, such as an error description, throws NumberFormatException
                        // and is shown as written.
                        int resId = Integer.parseInt(msgOrId);
                        ActivityUtils.showToast(mContext, "", resId);
                    }catch (NumberFormatException e){
                        ActivityUtils.showToast(mContext, msgOrId);
                    }
                }
            });
        }
    }
}
