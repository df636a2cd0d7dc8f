/*
 * Binds the merchant's product list, choosing per row which bar of action buttons to show from the
 * status string given at construction: "1", "2" and "3" each reveal one of three button bars and
 * hide the other two. Edit buttons open the product editor directly. The other buttons pass an
 * action code, the row position and the product id to the ProductManagePresenter, which shows the
 * matching dialog. In selection mode the button bar gives way to a checkbox whose state is stored
 * on the product and reported through OnProductCheckListener.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityAddProduct;
import org.dalvonia.merchantmodule.callback.ProductManagePresenter;
import org.dalvonia.merchantmodule.entity.ProductManageNewEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * Description：产品管理
 */
public class ProductManageNewAdapter extends BaseQuickAdapter {
    /**
     * Used both to open the editor and to read the editor's title string.
     */
    private Context context;
    /**
     * Same list object as the base adapter's data, so the check flags set by rows can be read
     * here.
     */
    public List<ProductManageNewEntity.ListBean.ProductListBean> products = new ArrayList<>(); //商品信息
    public boolean selectionMode = false; //是否显示选择框
    private OnProductCheckListener checkListener;
    /**
     * Presenter that shows the confirm, add-stock and group dialogs for a row.
     */
    private ProductManagePresenter actionListener;
    /**
     * Fixed for the adapter's life, so every row shows the same bar. A value other than "1", "2"
     * or "3" leaves bar visibility as the layout gives it and attaches no button handlers, and a
     * null value throws on the first bind.
     */
    private String status = "";

    public ProductManageNewAdapter(Context context, List<ProductManageNewEntity.ListBean.ProductListBean> products, String status) {
        super(R.layout.item_product_manage, products);
        this.context = context;
        this.products = products;
        this.status = status;
    }

    /**
     * Handlers read this field when tapped, so replacing the presenter also affects rows that are
     * already bound.
     */
    public void setActionListener(ProductManagePresenter actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (ProductManageNewEntity.ListBean.ProductListBean) item);
    }

    /**
     * Every bind rebuilds the handlers for this product and position, so a recycled row never acts
     * on the product it showed before.
     */
    protected void bindProduct(BaseViewHolder helper, final ProductManageNewEntity.ListBean.ProductListBean product) {
        // Captured once per bind, so the presenter gets the position the row had when it was last
        // bound.
        final int position = helper.getLayoutPosition();
        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        ImageView img = (ImageView) helper.getView(R.id.img);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView count_stock = (TextView) helper.getView(R.id.count_stock);
        TextView count_sale = (TextView) helper.getView(R.id.count_sale);
        LinearLayout lin_child = (LinearLayout) helper.getView(R.id.lin_child);
        RelativeLayout rel_bottom = (RelativeLayout) helper.getView(R.id.rel_bottom);

        LinearLayout lin_upsale = (LinearLayout) helper.getView(R.id.lin_upsale);
        LinearLayout lin_upsale_edit = (LinearLayout) helper.getView(R.id.lin_upsale_edit);
        LinearLayout lin_upsale_downsale = (LinearLayout) helper.getView(R.id.lin_upsale_downsale);
        LinearLayout lin_upsale_delete = (LinearLayout) helper.getView(R.id.lin_upsale_delete);
        LinearLayout lin_upsale_selectgroup = (LinearLayout) helper.getView(R.id.lin_upsale_selectgroup);

        LinearLayout lin_emptystock = (LinearLayout) helper.getView(R.id.lin_emptystock);
        LinearLayout lin_emptystock_edit = (LinearLayout) helper.getView(R.id.lin_emptystock_edit);
        LinearLayout lin_emptystock_addstock = (LinearLayout) helper.getView(R.id.lin_emptystock_addstock);
        LinearLayout lin_emptystock_delete = (LinearLayout) helper.getView(R.id.lin_emptystock_delete);
        LinearLayout lin_emptystock_movetostorehouse = (LinearLayout) helper.getView(R.id.lin_emptystock_movetostorehouse);

        LinearLayout lin_storehouse = (LinearLayout) helper.getView(R.id.lin_storehouse);
        LinearLayout lin_storehouse_edit = (LinearLayout) helper.getView(R.id.lin_storehouse_edit);
        LinearLayout lin_storehouse_upsale = (LinearLayout) helper.getView(R.id.lin_storehouse_upsale);
        LinearLayout lin_storehouse_delete = (LinearLayout) helper.getView(R.id.lin_storehouse_delete);

        // Status "1" shows edit, take off sale, delete and select-group buttons.
        if (status.equals("1")) {
            lin_upsale.setVisibility(View.VISIBLE);
            lin_emptystock.setVisibility(View.GONE);
            lin_storehouse.setVisibility(View.GONE);
            //点击编辑按钮
            lin_upsale_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit handler is the same in all three bars: product id, a fixed editor
                    // path and the edit title, opened through ActivityAddProduct.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", product.getProduct_id());
                    bundle.putString("url", "merchants_goods/publish_goods");
                    bundle.putString("name", context.getString(R.string.title_edit_product));
                    ActivityUtils.openActivity(context, ActivityAddProduct.class, bundle);
                }
            });
            //点击下架按钮
            lin_upsale_downsale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action codes sent to the presenter are 1 delete, 2 take off sale, 3 put
                    // on sale and 4 move to storehouse, with 6 going to showAddStockDialog. The
                    // presenter must read them the same way. setActionListener must be called
                    // before any button is tapped.
                    actionListener.showActionDialog(2, position, product.getProduct_id());
                }
            });
            //点击删除按钮
            lin_upsale_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.showActionDialog(1, position, product.getProduct_id());
                }
            });
            //点击选择分组按钮
            lin_upsale_selectgroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Group selection has its own presenter method and sends no action code, only
                    // position and id.
                    actionListener.initGroupDialog(position, product.getProduct_id());
                }
            });
        } else if (status.equals("2")) {
            // Status "2" shows edit, add stock, delete and move-to-storehouse buttons.
            lin_upsale.setVisibility(View.GONE);
            lin_emptystock.setVisibility(View.VISIBLE);
            lin_storehouse.setVisibility(View.GONE);
            //点击编辑按钮
            lin_emptystock_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", product.getProduct_id());
                    bundle.putString("url", "merchants_goods/publish_goods");
                    bundle.putString("name", context.getString(R.string.title_edit_product));
                    ActivityUtils.openActivity(context, ActivityAddProduct.class, bundle);
                }
            });
            //点击添加库存按钮
            lin_emptystock_addstock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding stock goes to showAddStockDialog, not showActionDialog, so the
                    // presenter can ask for a quantity.
                    actionListener.showAddStockDialog(6, position, product.getProduct_id());
                }
            });
            //点击删除按钮
            lin_emptystock_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.showActionDialog(1, position, product.getProduct_id());
                }
            });
            //点击移入仓库按钮
            lin_emptystock_movetostorehouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 4 asks the presenter to confirm moving this product into the
                    // storehouse.
                    actionListener.showActionDialog(4, position, product.getProduct_id());
                }
            });
        } else if (status.equals("3")) {
            // Status "3" shows edit, put on sale and delete buttons.
            lin_upsale.setVisibility(View.GONE);
            lin_emptystock.setVisibility(View.GONE);
            lin_storehouse.setVisibility(View.VISIBLE);
            //点击编辑按钮
            lin_storehouse_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", product.getProduct_id());
                    bundle.putString("url", "merchants_goods/publish_goods");
                    bundle.putString("name", context.getString(R.string.title_edit_product));
                    ActivityUtils.openActivity(context, ActivityAddProduct.class, bundle);
                }
            });
            //点击上架按钮
            lin_storehouse_upsale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 3 asks the presenter to confirm putting this stored product back on
                    // sale.
                    actionListener.showActionDialog(3, position, product.getProduct_id());
                }
            });
            //点击删除按钮
            lin_storehouse_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.showActionDialog(1, position, product.getProduct_id());
                }
            });
        }


        // Hiding the bottom bar in selection mode keeps the action buttons out of reach while
        // products are being picked.
        if (selectionMode) {
            rel_bottom.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        } else {
            rel_bottom.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }
        tv_name.setText(product.getTitle());
        ImageLoader.getInstance().load(img, product.getImg());
        // Only the exact strings "0.00" and "0" show the fixed text 面议. Any other price gets a
        // yuan prefix, so "19.9" shows "¥ 19.9" and "0.0" shows "¥ 0.0"; a null price throws.
        tv_price.setText(product.getPrice().equals("0.00") || product.getPrice().equals("0") ? "面议" : "¥ " + product.getPrice());
        count_stock.setText(product.getNum());
        count_sale.setText(product.getSale_num());
        // Attached before the state is restored below. If a recycled box's tick differs from this
        // product's flag, setChecked fires it during binding, writes back the same flag and calls
        // checkListener. So setCheckListener must be called before the list is first bound.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    product.setCheck(true);
                } else {
                    product.setCheck(false);
                }
                checkListener.onProductCheckChanged();
            }
        });
        // Restores the tick from the product's own flag, so selections survive scrolling and
        // rebinding.
        if (product.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }


    /**
     * Replaces any earlier listener; the check handler reads this field each time it fires.
     */
    public void setCheckListener(OnProductCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 商品管理选择监听器
     */
    public interface OnProductCheckListener {
        /**
         * 商品勾选状态变化时回调
         */
        void onProductCheckChanged();
    }
}
