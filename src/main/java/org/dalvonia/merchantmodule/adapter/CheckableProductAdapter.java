/*
 * Binds a list of company products into selectable RecyclerView cards that show a title, a short
 * title, an image and one or two prices. Each card's checkbox writes its state into checkedStates,
 * keyed by adapter position. It also adds or removes the product id in the static
 * selectedProductIds list, which callers read to learn the current selection. onBindViewHolder
 * puts in a fresh checkbox listener and then applies the stored checked state, so a recycled card
 * shows the state of the position it now holds. Price strings are split on commas and dots into
 * whole and fractional parts, each shown in its own text view.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.CompanyPrductEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 商品展示RecyclerView的适配器
 */

public class CheckableProductAdapter extends RecyclerView.Adapter {

    protected Context context;
    private LayoutInflater inflater;
    private List<CompanyPrductEntity.ListBean.ProductListBean> products;
    private CheckItemClickListener itemClickListener;
    /**
     * Keyed by adapter position rather than by product, so a checked state stays with its position
     * if the list is reordered or changed.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * Static, so the selection is shared by every instance of this adapter and outlives any one of
     * them. Each id appears at most once because every add is guarded by contains.
     */
    public static List<String> selectedProductIds = new ArrayList<>();

    public CheckableProductAdapter(Context context, List<CompanyPrductEntity.ListBean.ProductListBean> products) {
        this.products = products;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        Log.e("s", "" + products);
        // Seeds a false entry for each product so every position starts unchecked; positions added
        // later get false on their first bind.
        setAllChecked(false);
    }

    public void setItemClickListener(CheckItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAllChecked(boolean checked) {
        // Covers only positions 0 to size-1 at the time of the call. It leaves selectedProductIds
        // alone: ids are removed only when a bound checkbox reports that it is unchecked.
        for (int i = 0; i < products.size(); i++) {
            checkedStates.put(i, checked);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCheckableViewHolder(parent, viewType);
    }

    public CheckableViewHolder createCheckableViewHolder(ViewGroup parent, int viewType) {
        return new CheckableViewHolder(inflater.inflate(R.layout.recyclerview_product_manage_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCheckableViewHolder((CheckableViewHolder) holder, position);
    }

    /**
     * Scratch field that each showPrice call overwrites; it holds only the last bound product's
     * price.
     */
    private String price = "";

    public void bindCheckableViewHolder(final CheckableViewHolder holder, final int position) {
        // Final so the checkbox listener below captures this row's product and position.
        final CompanyPrductEntity.ListBean.ProductListBean product = products.get(position);
        holder.titleView.setText(product.getTitle());
        holder.contentView.setText(product.getShort_title());
        //价格
        showPrice(holder, product);
        // 图片
        ImageLoader.getInstance()
                .load(holder.imageView, product.getImg(),
                        new ImageOptions.Builder()
                                .size(ActivityUtils.getScreenWidth(context) / 2 - ActivityUtils.dip2px(context, 6),
                                        ActivityUtils.getScreenWidth(context) / 2 - ActivityUtils.dip2px(context, 6))
                                .build());
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // checkbox
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()

        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean
                    isChecked) {
                if (isChecked) {
                    checkedStates.put(position, true);
                    // 复用的条目重新勾选时不重复加入
                    if (!selectedProductIds.contains(product.getProduct_id())) {
                        selectedProductIds.add(product.getProduct_id());
                    }
                    Log.e("s", selectedProductIds.toString());
                } else {
                    checkedStates.put(position, false);
                    selectedProductIds.remove(product.getProduct_id());
                    Log.e("s", selectedProductIds.toString());
                }
            }
        });
        // Covers positions first bound after the constructor ran, so the get below never unboxes a
        // null.
        if (checkedStates.get(position) == null)

        {
            checkedStates.put(position, false);
        }
        // When the state changes, this call fires the listener installed above, which stores the
        // same value again and keeps selectedProductIds in step for this product.
        holder.checkBox.setChecked(checkedStates.get(position));

        // 布局点击
        if (itemClickListener != null)

        {
            // Attached only if a listener was set before this bind, so setItemClickListener has to
            // be called before rows are bound. getLayoutPosition is read at click time, so the
            // callback gets the row's current position rather than the one captured here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });

        }
    }

    private void showPrice(CheckableViewHolder holder, CompanyPrductEntity.ListBean.ProductListBean product) {
        // getPrice() is turned into a string that may hold two prices separated by a comma. For
        // example, "12.50,15" shows 12 with .50 in the first pair and 15 with no fraction in the
        // second; "9.9" shows 9 with .9 and empties the second pair.
        price = product.getPrice().toString();
        // Both fraction views are made visible first because a recycled card may still have one
        // hidden from an earlier price that had no dot.
        holder.priceFraction1.setVisibility(View.VISIBLE);
        holder.priceFraction2.setVisibility(View.VISIBLE);
        if (price.contains(",")) {
            holder.priceLayout.setVisibility(View.VISIBLE);
            // Only split[0] and split[1] are read, so anything after a second comma is not shown.
            String[] split = price.split(",");
            String firstPrice = split[0];
            String secondPrice = split[1];
            if (firstPrice.contains(".")) {
                // split takes a regular expression, so the dot is escaped; an unescaped dot would
                // match every character.
                String[] firstParts = firstPrice.split("\\.");
                holder.priceWhole1.setText(firstParts[0]);
                holder.priceFraction1.setText("." + firstParts[1]);
            } else {
                holder.priceFraction1.setVisibility(View.GONE);
                holder.priceWhole1.setText(firstPrice);
            }
            if (secondPrice.contains(".")) {
                String[] secondParts = secondPrice.split("\\.");
                holder.priceWhole2.setText(secondParts[0]);
                holder.priceFraction2.setText("." + secondParts[1]);
            } else {
                holder.priceFraction2.setVisibility(View.GONE);
                holder.priceWhole2.setText(secondPrice);
            }
        } else {
            // A single price clears the second pair's text, so a recycled card does not keep an
            // earlier product's second price.
            holder.priceWhole2.setText("");
            holder.priceFraction2.setText("");
            if (price.contains(".")) {
                String[] priceS = price.split("\\.");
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
        // Reads the list size live, so a caller that changes products must notify the adapter
        // itself.
        return products.size();
    }

    // 商品VH
    class CheckableViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView contentView;
        TextView priceView;
        CheckBox checkBox;
        TextView priceWhole1;
        TextView priceFraction1;
        TextView priceWhole2;
        TextView priceFraction2;
        LinearLayout priceLayout;

        public CheckableViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage); //商品图片
            titleView = itemView.findViewById(R.id.tvTitle); //商品名称
            priceView = itemView.findViewById(R.id.tvPrice); //商品价格
            contentView = itemView.findViewById(R.id.tvContent); //商品描述
            checkBox = itemView.findViewById(R.id.cbCheckBox); // checkbox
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
    public interface CheckItemClickListener {
        /**
         * Receives the clicked row's root view and its layout position at the moment of the click.
         */
        void onItemClick(View view, int position);
    }
}
