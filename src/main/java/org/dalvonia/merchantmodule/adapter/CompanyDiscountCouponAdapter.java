/*
 * Shows store coupons, where each coupon's coupon_button code picks its background, its text
 * colours and whether the "get" label appears. Tapping a coupon with code 42000 posts its id to
 * store/goods/receive. On success, the coupon_status in the response is mapped to a new button
 * code on the same coupon object, and only that row is refreshed. Taps on coupons with any other
 * code do nothing.
 */
package org.dalvonia.merchantmodule.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.CompanyHomeEntity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDiscountCouponAdapter extends BaseQuickAdapter {
    public CompanyDiscountCouponAdapter(@Nullable List data) {
        super(R.layout.item_company_new_discount_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindCoupon(baseViewHolder, (CompanyHomeEntity.ListBean.FavourBean) o);
    }

    /**
     * Reads the three backgrounds and both colours fresh on every bind, then picks among them by
     * the coupon's code.
     */
    protected void bindCoupon(final BaseViewHolder holder, final CompanyHomeEntity.ListBean.FavourBean coupon) {
        holder.setText(R.id.tv_title, coupon.getCoupon_title());
        Drawable canGet = mContext.getResources().getDrawable(R.mipmap.ic_company_discount_coupon_can);
        Drawable received = mContext.getResources().getDrawable(R.mipmap.ic_company_discount_coupon_received);
        Drawable discounted = mContext.getResources().getDrawable(R.mipmap.ic_company_discount_coupon_gone);
        TextView price = holder.getView(R.id.tv_price);
        TextView condition = holder.getView(R.id.tv_condition);
        TextView symbol = holder.getView(R.id.tv_symbol);
        View view = holder.itemView;
        int enable = mContext.getResources().getColor(R.color.app_home_color);
        int disable = mContext.getResources().getColor(R.color.app_text_color_999999);
        // 42000 uses the claimable background and enabled colour. 42001 and 42002 use the gone and
        // received backgrounds with the grey colour. Any other code leaves the background and
        // colours that the view already had.
        switch (coupon.getCoupon_button()) {
            case "42000":
                view.setBackground(canGet);
                price.setTextColor(enable);
                condition.setTextColor(enable);
                symbol.setTextColor(enable);
                break;
            case "42001":
                view.setBackground(discounted);
                price.setTextColor(disable);
                condition.setTextColor(disable);
                symbol.setTextColor(disable);
                break;
            case "42002":
                view.setBackground(received);
                price.setTextColor(disable);
                condition.setTextColor(disable);
                symbol.setTextColor(disable);
                break;
        }
        TextView tvGet = holder.getView(R.id.tv_get);
        // The "get" label stays in the layout but is invisible for non-claimable coupons, so the
        // row's layout does not shift.
        if (coupon.getCoupon_button().equals("42000")) {
            tvGet.setVisibility(View.VISIBLE);
        } else {
            tvGet.setVisibility(View.INVISIBLE);
        }
        price.setText(String.valueOf(coupon.getMoney()));
        condition.setText(coupon.getShow_content());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only claimable coupons send a request; received or used ones ignore taps.
                if (!coupon.getCoupon_button().equals("42000")) {
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("coupon_id", coupon.getId());
                HttpEngineFactory.getEngine().post2("store/goods/receive", params, new HttpCallback() {
                    @Override
                    public void onSuccess(String responseInfo, int resultCode) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo);
                            String code = jsonObject.getString("code");
                            // Success is the string code "40000". The result's coupon_status 52001
                            // maps to received (42002) and 52002 maps to 42001. Any other status
                            // leaves the code unchanged, but the row still refreshes and the
                            // returned content is toasted.
                            if (code.equals("40000")) {
                                JSONObject list = jsonObject.getJSONObject("list");
                                String coupon_status = list.getString("coupon_status");
                                if (coupon_status.equals("52001")) {
                                    coupon.setCoupon_button("42002");
                                } else if (coupon_status.equals("52002")) {
                                    coupon.setCoupon_button("42001");
                                }
                                // The position is read when the response arrives, not at bind
                                // time, so the refresh targets where the holder currently sits.
                                notifyItemChanged(holder.getLayoutPosition());
                                ToastUtils.showShortToast(mContext,list.getString("content"));
                            }else {
                                ToastUtils.showShortToast(mContext,jsonObject.getString("hint"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, IOException e, int resultCode) {

                    }
                });
            }
        });
    }
}
