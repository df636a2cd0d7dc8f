/*
 * Binds cart goods that can no longer be bought: image, title, spec, price with a "¥" prefix and
 * the reason they became invalid. Rows whose reselect flag is "1" get a reset button that reports
 * the item to the OnResetListener; tapping any row opens ActivityProductDetail for its goods id.
 * setOnResetListener must be called before such a button is tapped, since the click calls the
 * listener without a null check.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.entity.ShoppingCartEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 已失效
 */
public class CarInvalidlistAdapter extends BaseQuickAdapter<ShoppingCartEntity.ListBean.InvalidListBean, BaseViewHolder> {
    /**
     * Used to start the product detail screen from a row tap.
     */
    private Context context;
    private OnResetListener resetListener;

    @Override
    protected void convert(BaseViewHolder holder, ShoppingCartEntity.ListBean.InvalidListBean item) {
        convertInvalidItem(holder, item);
    }

    /**
     * Lets the owning screen react to a reset on one invalid item.
     */
    public interface OnResetListener {
        void onReset(ShoppingCartEntity.ListBean.InvalidListBean item);
    }

    public void setOnResetListener(OnResetListener listener) {
        this.resetListener = listener;
    }

    public CarInvalidlistAdapter(Context context, List<ShoppingCartEntity.ListBean.InvalidListBean> list) {
        super(R.layout.rv_ma_inv_item, list);
        this.context = context;
    }

    /**
     * Rows for cart goods that are no longer valid. rl_inv is made visible here, and a row with
     * no reason and no reselect flag has it hidden.
     */
    protected void convertInvalidItem(BaseViewHolder helper, final ShoppingCartEntity.ListBean.InvalidListBean item) {
        //图片
        ImageView img_child = helper.getView(R.id.img_child);
        // ImageLoader fills the row image from the item's image address.
        ImageLoader.getInstance().load(img_child, item.getImg());

        helper.setText(R.id.child_name, item.getTitle())
                .setText(R.id.child_type, item.getSku_info())
                .setText(R.id.child_price, "¥" + String.valueOf(item.getPrice()));

        //缺失原因
        if (!TextUtils.isEmpty(item.getInvalid_reason())){
            // A row with a reason always shows rl_inv; the reason text is cleared otherwise so a
            // recycled row shows none.
            helper.getView(R.id.rl_inv).setVisibility(View.VISIBLE);
            helper.setText(R.id.child_inv_rea, item.getInvalid_reason());
        } else {
            helper.getView(R.id.rl_inv).setVisibility(View.GONE);
            helper.setText(R.id.child_inv_rea, "");
        }

        //缺失原因复原按钮
        if (item.getReselect_flag().equals("1")) {
            // getReselect_flag must not be null. A flag of "1" shows rl_inv even when there is no
            // reason, so the reset button stays reachable.
            helper.getView(R.id.rl_inv).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_invaid_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetListener.onReset(item);
                }
            });
        } else {
            // Clearing the listener stops a recycled row from keeping a reset action from an
            // earlier item.
            helper.getView(R.id.btn_invaid_reset).setOnClickListener(null);
        }

        // Any row tap, including on items without a reset button, opens the product page.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getGoods_id());
                ActivityUtils.startActivity(context, ActivityProductDetail.class, bundle);
            }
        });
    }
}
