/*
 * Binds the products of one group to rows with image, title, price, stock and sales counts, plus a
 * checkbox that shows only while the public selectionMode flag is true. Ticking or unticking a box
 * stores the state on the product itself and then calls the OnItemCheckListener. The owning screen
 * can then read the selection from products. selectionMode is read only during binding, so after
 * changing it the caller must refresh the list before rows show or hide their boxes.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.ProductManageGroupProductListEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

/**
 * Description：产品分组管理产品list
 */
public class ProductManageGroupProductListAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Points at the same list given to the base adapter, so check flags written by the rows are
     * visible through this field.
     */
    public List<ProductManageGroupProductListEntity.ListBean.ProductListBean> products = new ArrayList<>(); //商品信息
    public boolean selectionMode = false; //是否显示选择框
    /**
     * Must be set through setListener before any checkbox is toggled, since the check handler
     * calls it without a null test.
     */
    private ProductManageGroupProductListAdapter.OnItemCheckListener listener;

    public ProductManageGroupProductListAdapter(Context context, List<ProductManageGroupProductListEntity.ListBean.ProductListBean> data) {
        super(R.layout.item_productmanage_groupproductlist, data);
        this.context = context;
        this.products = data;
    }

    public void setListener(ProductManageGroupProductListAdapter.OnItemCheckListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (ProductManageGroupProductListEntity.ListBean.ProductListBean) item);
    }

    /**
     * Fills one row from the product and rebuilds its check handler so it writes to this product.
     */
    protected void bindProduct(BaseViewHolder helper, final ProductManageGroupProductListEntity.ListBean.ProductListBean product) {
        helper.getLayoutPosition();
        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        ImageView img = (ImageView) helper.getView(R.id.img);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView count_stock = (TextView) helper.getView(R.id.count_stock);
        TextView count_sale = (TextView) helper.getView(R.id.count_sale);

        loadImage(img, product.getImg());
        tv_name.setText(product.getTitle());
        // The raw price string gets a yuan prefix with no zero test, so "12.50" shows as "¥
        // 12.50".
        tv_price.setText("¥ " + product.getPrice());
        count_stock.setText(product.getNum());
        count_sale.setText(product.getSale_num());
        // Clearing the old handler first matters on recycled rows. Otherwise, restoring the box
        // state below would fire the previous product's handler, change that product's flag and
        // call onItemCheckChanged.
        checkBox.setOnCheckedChangeListener(null);
        if (product.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // GONE removes the box's space as well, so the row layout closes up outside selection
        // mode.
        if (selectionMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // Attached only after the state is restored, so this handler runs just for user toggles.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    product.setCheck(true);
                } else {
                    product.setCheck(false);
                }
                listener.onItemCheckChanged();
            }
        });
    }

    /**
     * Kept as its own protected method so a subclass can change how row images are loaded.
     */
    protected void loadImage(ImageView imageView, String url) {
        ImageLoader.getInstance().load(imageView, url);
    }

    /**
     * The callback carries no arguments, so the listener must work out the new selection from the
     * products' check flags.
     */
    public interface OnItemCheckListener {
        void onItemCheckChanged();
    }

}
