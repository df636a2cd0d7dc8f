/*
 * Shows one row per product with image, name, price, stock and sales counts. Tapping the comment
 * area opens the product's comment list, passing the product ID under the key "id"; the spec
 * area's tap builds a Bundle and does nothing more.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityProductManageCommentList;
import org.dalvonia.merchantmodule.entity.ProductManageNewEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 评价管理
 */

public class CommentManageAdapter extends BaseQuickAdapter<ProductManageNewEntity.ListBean.ProductListBean, BaseViewHolder> {
    private Context context;
    /**
     * The same list given to the adapter, exposed publicly.
     */
    public List<ProductManageNewEntity.ListBean.ProductListBean> products = new ArrayList<>();

    public CommentManageAdapter(Context context, List<ProductManageNewEntity.ListBean.ProductListBean> products) {
        super(R.layout.item_comment_manage, products);
        this.context = context;
        this.products = products;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProductManageNewEntity.ListBean.ProductListBean data) {

        ImageView img = (ImageView) holder.getView(R.id.img);//商品图片
        TextView tvName = (TextView) holder.getView(R.id.tv_name);//商品名称
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);//商品价格
        final TextView countStock = (TextView) holder.getView(R.id.count_stock);//库存
        TextView countSale = (TextView) holder.getView(R.id.count_sale);//销量
        LinearLayout lin_Comment_list = (LinearLayout) holder.getView(R.id.lin_comment);//查看评论
        LinearLayout lin_Child = (LinearLayout) holder.getView(R.id.lin_child);//规格设置


        tvName.setText(data.getTitle());
        ImageLoader.getInstance().load(img, data.getImg());

        // Price is shown after a yuan sign and a space, as received.
        tvPrice.setText("¥ " + data.getPrice());

        // Stock and sales values are set as received, with no formatting.
        countStock.setText(data.getNum());
        countSale.setText(data.getSale_num());


        //规格设置
        lin_Child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
            }
        });
        //评论列表
        lin_Comment_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", data.getProduct_id());
                // Uses the Context passed to the constructor, not the adapter's own.
                ActivityUtils.openActivity(context, ActivityProductManageCommentList.class, bundle);
            }
        });

    }
}
