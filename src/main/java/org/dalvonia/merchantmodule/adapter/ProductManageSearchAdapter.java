/*
 * Binds product search results into rows whose action panel depends on the product status given at
 * construction: "1" shows the on-sale panel, "2" the out-of-stock panel and "3" the storehouse
 * panel. When the search type is "comment", the comment panel replaces all three and opens that
 * product's comment list. The action buttons pass a numeric code, the row position and the product
 * id to the ProductGroupPresenter, which shows the dialog or picker; the adapter itself changes no
 * data. Status and type are fixed for the adapter's lifetime, so every row uses the same panel.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityProductManageCommentList;
import org.dalvonia.merchantmodule.callback.ProductGroupPresenter;
import org.dalvonia.merchantmodule.entity.ProductManageSearchEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 搜索商品管理列表适配器
 */
public class ProductManageSearchAdapter extends BaseQuickAdapter {

    private Context context;//上下文
    private ProductGroupPresenter callback;

    /**
     * Compared against "1", "2" and "3" in bindProduct; the constructor overwrites this default.
     */
    private String status = "";//商品状态

    /**
     * Only the value "comment" changes the layout.
     */
    private String type = "";//搜索类型

    public ProductManageSearchAdapter(Context context, ProductGroupPresenter callback,
                                      List<ProductManageSearchEntity.ListBean.ProductListBean> list, String status, String type) {
        super(R.layout.item_product_manage_search, list);
        this.context = context;
        this.callback = callback;
        this.status = status;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so each item is cast to the product bean type the
        // constructor's list holds.
        this.bindProduct(helper, (ProductManageSearchEntity.ListBean.ProductListBean)item);
    }

    protected void bindProduct(BaseViewHolder helper, ProductManageSearchEntity.ListBean.ProductListBean data) {

        // Captured at bind time; every listener below sends this value, so it is the position the
        // row had when it was last bound.
        int position = helper.getLayoutPosition();

        ImageView img = (ImageView) helper.getView(R.id.img);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView countStock = (TextView) helper.getView(R.id.count_stock);
        TextView countSale = (TextView) helper.getView(R.id.count_sale);

        RelativeLayout relBottom = (RelativeLayout) helper.getView(R.id.rel_bottom);

        LinearLayout linUpsale = (LinearLayout) helper.getView(R.id.lin_upsale);
        LinearLayout linUpsaleEdit = (LinearLayout) helper.getView(R.id.lin_upsale_edit);
        LinearLayout linUpsaleDownsale = (LinearLayout) helper.getView(R.id.lin_upsale_downsale);
        LinearLayout linUpsaleDelete = (LinearLayout) helper.getView(R.id.lin_upsale_delete);
        LinearLayout linUpsaleSelectGroup = (LinearLayout) helper.getView(R.id.lin_upsale_selectgroup);

        LinearLayout linEmptystock = (LinearLayout) helper.getView(R.id.lin_emptystock);
        LinearLayout linEmptystockEdit = (LinearLayout) helper.getView(R.id.lin_emptystock_edit);
        LinearLayout linEmptystockAddstock = (LinearLayout) helper.getView(R.id.lin_emptystock_addstock);
        LinearLayout linEmptystockDelete = (LinearLayout) helper.getView(R.id.lin_emptystock_delete);
        LinearLayout linEmptystockMovetostorehouse = (LinearLayout) helper.getView(R.id.lin_emptystock_movetostorehouse);

        LinearLayout linStorehouse = (LinearLayout) helper.getView(R.id.lin_storehouse);
        LinearLayout linStorehouseEdit = (LinearLayout) helper.getView(R.id.lin_storehouse_edit);
        LinearLayout linStorehouseUpsale = (LinearLayout) helper.getView(R.id.lin_storehouse_upsale);
        LinearLayout linStorehouseDelete = (LinearLayout) helper.getView(R.id.lin_storehouse_delete);

        LinearLayout linComment = (LinearLayout) helper.getView(R.id.lin_comment);
        LinearLayout linChild = (LinearLayout) helper.getView(R.id.lin_child);

        //显示不同布局
        if (status.equals("1")) {//上架
            // A status other than "1", "2" or "3" changes no panel visibility in this block.
            linUpsale.setVisibility(View.VISIBLE);
            linEmptystock.setVisibility(View.GONE);
            linStorehouse.setVisibility(View.GONE);
            linComment.setVisibility(View.GONE);

            //编辑商品
            linUpsaleEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            //商品下架
            linUpsaleDownsale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 is sent for taking the product off sale; the delete buttons in all
                    // three panels send code 1.
                    callback.showOperationDialog(2, position, data.getProduct_id());
                }
            });

            //删除商品
            linUpsaleDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showOperationDialog(1, position, data.getProduct_id());

                }
            });

            //商品分组
            linUpsaleSelectGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlike the dialog actions, the group picker takes no action code.
                    callback.showGroupPicker(position, data.getProduct_id());
                }
            });

        } else if (status.equals("2")) {//缺货商品
            linUpsale.setVisibility(View.GONE);
            linEmptystock.setVisibility(View.VISIBLE);
            linStorehouse.setVisibility(View.GONE);
            linComment.setVisibility(View.GONE);

            //编辑
            linEmptystockEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

            //添加库存
            linEmptystockAddstock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Adding stock uses a separate dialog method, with code 6.
                   callback.showAddNumDialog(6, position, data.getProduct_id());
                }
            });

            //商品删除
            linEmptystockDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showOperationDialog(1, position, data.getProduct_id());
                }
            });

            //移入仓库
            linEmptystockMovetostorehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 4 is sent for moving the product into the storehouse.
                    callback.showOperationDialog(4, position, data.getProduct_id());
                }
            });

        } else if (status.equals("3")) {//下架商品
            linUpsale.setVisibility(View.GONE);
            linEmptystock.setVisibility(View.GONE);
            linStorehouse.setVisibility(View.VISIBLE);
            linComment.setVisibility(View.GONE);

            //编辑
            linStorehouseEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            //立即上架
            linStorehouseUpsale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 is sent for putting the product back on sale.
                    callback.showOperationDialog(3, position, data.getProduct_id());
                }
            });

            //删除
            linStorehouseDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.showOperationDialog(1, position, data.getProduct_id());
                }
            });
        }

        //评论布局
        if (type.equals("comment")) {
            // Runs after the status block, so for comment searches it hides whichever panel the
            // status showed and leaves only the comment panel.
            linUpsale.setVisibility(View.GONE);
            linEmptystock.setVisibility(View.GONE);
            linStorehouse.setVisibility(View.GONE);
            linComment.setVisibility(View.VISIBLE);

            linComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    // The comment list screen receives the product id under the key "id".
                    bundle.putString("id", data.getProduct_id());
                    ActivityUtils.openActivity(context, ActivityProductManageCommentList.class,bundle);
                }
            });
        }


        //数据绑定
        tvName.setText(data.getTitle());
        ImageLoader.getInstance().load(img, data.getImg());
        // The price is prefixed with a yen sign and a space; stock and sale counts are passed to
        // setText as the bean returns them.
        tvPrice.setText("¥ " + data.getPrice());
        countStock.setText(data.getNum());
        countSale.setText(data.getSale_num());
    }
}
