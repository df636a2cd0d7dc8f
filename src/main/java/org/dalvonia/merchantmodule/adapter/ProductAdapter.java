/*
 * Binds company products into RecyclerView cards that show a title, a short title, a square image
 * and one or two prices, with an optional row-click callback. Binding fills a ProductViewHolder in
 * order: the texts, then the price through showPrice, then the image load and the click listener.
 * showPrice splits the product's price text on a comma into up to two prices, and splits each
 * price on its dot into a whole part and a fractional part shown in separate views. Rows carry no
 * selection state.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.CompanyPrductEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 商品展示RecyclerView的适配器
 */

public class ProductAdapter extends RecyclerView.Adapter {

    protected Context context; // 上下文
    private LayoutInflater inflater; // 布局加载器
    /**
     * Held by reference, and getItemCount reads its size live, so a caller that changes it must
     * notify the adapter.
     */
    private List<CompanyPrductEntity.ListBean.ProductListBean> products;  // 数据集
    private ItemClickListener itemClickListener; // 布局点击事件
    //价格
    private String price = "";

    public ProductAdapter(Context context, List<CompanyPrductEntity.ListBean.ProductListBean> products) {
        this.products = products; // 数据集
        this.context = context; // 上下文
        this.inflater = LayoutInflater.from(context); // 布局加载器
    }

    // 布局点击事件
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the card takes its layout params from the
        // RecyclerView.
        return new ProductViewHolder(inflater.inflate(R.layout.merchant_recyclerview_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProductViewHolder((ProductViewHolder) holder, position);
    }

    public void bindProductViewHolder(final ProductViewHolder holder, final int position) {
        CompanyPrductEntity.ListBean.ProductListBean product = products.get(position); // 当前数据
        holder.titleView.setText(product.getTitle()); // 商品名称
        holder.contentView.setText(product.getShort_title()); // 商品简短描述
        // 商品价格
        showPrice(holder, product);

        // 图片显示
        ImageLoader.getInstance()
                .load(holder.imageView, product.getImg(),
                        new ImageOptions.Builder()
                                .size(ActivityUtils.getScreenWidth(context) / 2 - ActivityUtils.dip2px(context, 6),
                                        ActivityUtils.getScreenWidth(context) / 2 - ActivityUtils.dip2px(context, 6))
                                .build());
        // The image is requested as a square whose sides are half the screen width minus
        // dip2px(context, 6). FIT_XY then stretches it to fill the view whatever its aspect ratio.
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // 布局点击
        if(itemClickListener != null) {
            // 点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so the callback gets the row's current position rather
                    // than the one bound. The listener exists only if setItemClickListener was
                    // called before this bind.
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });

        }
    }

    // 商品价格
    private void showPrice(ProductViewHolder holder, CompanyPrductEntity.ListBean.ProductListBean product) {
        // getPrice() is turned into a string. For example, "12.50,15" puts 12 and .50 in the first
        // pair and 15 with a hidden fraction in the second, while "9.9" gives 9 and .9 and empties
        // the second pair's text.
        price = product.getPrice().toString();
        if (price.contains(",")) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            // The second price pair shares priceLayout with the first, so for a single price this
            // method clears just that pair.
            String[] split = price.split(",");
            // Only the first two comma-separated parts are read.
            String firstPrice = split[0];
            String secondPrice = split[1];
            if (firstPrice.contains(".")) {
                // split takes a regular expression, hence the escaped dot; only the first two
                // parts are used, so "1.2.3" shows 1 and .2.
                String[] firstParts = firstPrice.split("\\.");
                // Each branch sets the fraction view's visibility itself because a recycled card
                // may still have it hidden from an earlier price.
                holder.priceFraction1.setVisibility(View.VISIBLE);
                holder.priceWhole1.setText(firstParts[0]);
                holder.priceFraction1.setText("." + firstParts[1]);
            } else {
                holder.priceFraction1.setVisibility(View.GONE);
                holder.priceWhole1.setText(firstPrice);
            }
            if (secondPrice.contains(".")) {
                String[] secondParts = secondPrice.split("\\.");
                holder.priceFraction2.setVisibility(View.VISIBLE);
                holder.priceWhole2.setText(secondParts[0]);
                holder.priceFraction2.setText("." + secondParts[1]);
            } else {
                holder.priceFraction2.setVisibility(View.GONE);
                holder.priceWhole2.setText(secondPrice);
            }
        } else {
            // Blanking the second pair's text keeps a recycled card from showing an earlier
            // product's second price.
            holder.priceWhole2.setText("");
            holder.priceFraction2.setText("");
            if (price.contains(".")) {
                String[] priceS = price.split("\\.");
                holder.priceFraction1.setVisibility(View.VISIBLE);
                holder.priceWhole1.setText(priceS[0]);
                holder.priceFraction1.setText("." + priceS[1]);
            } else {
                holder.priceFraction1.setVisibility(View.GONE);
                holder.priceWhole1.setText(price);
            }
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    // 商品VH
    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView contentView;
        TextView priceView;
        TextView priceWhole1;
        TextView priceFraction1;
        TextView priceWhole2;
        TextView priceFraction2;
        LinearLayout priceLayout;


        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage); //商品图片
            titleView = itemView.findViewById(R.id.tvTitle); //商品名称
            priceView = itemView.findViewById(R.id.tvPrice); //商品价格
            contentView = itemView.findViewById(R.id.tvContent); //商品描述
            priceWhole1 = itemView.findViewById(R.id.tvPrice1); //价格整数
            priceFraction1 = itemView.findViewById(R.id.tvPrice2); //价格小数
            priceWhole2 = itemView.findViewById(R.id.tvPrice3); //价格整数2
            priceFraction2 = itemView.findViewById(R.id.tvPrice4); //价格小数2
            priceLayout = itemView.findViewById(R.id.llPrice); //价格双展示
        }
    }

    /**
     * 布局点击接口
     */
    public interface ItemClickListener {
        /**
         * Receives the row's root view and its layout position at the moment of the click.
         */
        void onItemClick(View view, int position);
    }
}
