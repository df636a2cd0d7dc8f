/*
 * Binds product cards showing title, sales count, an optional commission, a presale badge and a
 * price with the ¥ sign. Tapping a card resolves the product detail screen through RouteManager by
 * the key "ACTIVITY_PRODUCT_DETAIL" and starts it with the product id.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.CompanyHomeEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class FragmentCompanyNewProductAdapter extends BaseQuickAdapter {

    /**
     * Context passed in by the caller, used both to resolve the route and to start the detail
     * activity.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a ProductListBean, or this cast throws ClassCastException.
        bindProduct(baseViewHolder, (CompanyHomeEntity.ListBean.ProductListBean) o);
    }

    public FragmentCompanyNewProductAdapter(Context context, List<CompanyHomeEntity.ListBean.ProductListBean> list) {
        super(R.layout.home_rv_product_item, list);
        this.context = context;
    }

    protected void bindProduct(BaseViewHolder holder, final CompanyHomeEntity.ListBean.ProductListBean product) {
        holder.setText(R.id.tvTitle, product.getTitle()).
                setText(R.id.tv_sale_num, product.getSale_num());
        TextView tvCommission = holder.getView(R.id.tv_commission);
        // A null or empty distribution price hides the commission view; otherwise it is shown.
        if (!TextUtils.isEmpty(product.getDistribution_price())) {
            tvCommission.setVisibility(View.VISIBLE);
            tvCommission.setText(product.getDistribution_price());
        } else {
            tvCommission.setVisibility(View.GONE);
        }
        TextView tvmPrice = holder.getView(R.id.tvmPrice);
        ImageView iv = holder.getView(R.id.iv_is_presel);
        // The badge shows only when is_presell is exactly "1"; calling equals on the literal also
        // handles a null value.
        iv.setVisibility(("1".equals(product.getIs_presell())) ? View.VISIBLE : View.GONE);
        tvmPrice.setText("¥" + product.getPrice());
        ImageView img = holder.getView(R.id.ivImage);
        ImageLoader.getInstance().load(img,product.getImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The detail screen class is looked up by route key rather than referenced
                // directly, and the product id travels under the extra "id".
                Intent intent = new Intent(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"));
                Bundle bundle = new Bundle();
                bundle.putString("id", product.getProduct_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
