/*
 * Shows a category's products with image, title, price, presale badge, activity text and
 * distribution price. Each bind reads one ProductListBean and sets every view, so recycled items
 * carry nothing over. Taps go to the optional listener with the item's layout position at click
 * time.
 */
package org.dalvonia.appcoremodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.ClassifyProductEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.viewlibrary.RoundImageView;

public class ProductClassifyAdapter extends RecyclerView.Adapter{
    /**
     * Created once in the constructor and reused for every inflated item.
     */
    private LayoutInflater mInflater;
    protected Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<ClassifyProductEntity.ListBean.ProductListBean> products;
    private String placeholder = "";


    /**
     * The product list is kept by reference and must be non-null, because getItemCount reads it
     * directly.
     */
    public ProductClassifyAdapter(Context context,List<ClassifyProductEntity.ListBean.ProductListBean> data) {
        products = data;
        this.context = context;
        mInflater =LayoutInflater.from(context);

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(mInflater.inflate(R.layout.recyclerview_classify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindViewHolder((ProductViewHolder) viewholder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createProductViewHolder(parent,viewType);
    }

    public void bindViewHolder(final ProductViewHolder holder, int position) {
        ClassifyProductEntity.ListBean.ProductListBean productBean = products.get(position);
        holder.title.setText(productBean.getTitle());//标题

        ImageLoader.getInstance().load(holder.image, productBean.getImg());//图片
        // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
        holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

        // The price string is shown as given after a yuan sign; for example, "12.50" becomes
        // "¥12.50".
        holder.price.setText("¥" + productBean.getPrice());//现价

        // Only the exact string "1" shows the badge; "0" or "" hides it. getIs_presell() must not
        // return null here.
        holder.presellIcon.setVisibility(productBean.getIs_presell().equals("1") ? View.VISIBLE : View.GONE);//是否有预售标识
        // getActivity_info() must be non-null. An empty string hides the view; any other text is
        // shown.
        holder.activityInfo.setVisibility(productBean.getActivity_info().equals("") ? View.GONE : View.VISIBLE);//是否有活动
        holder.activityInfo.setText(productBean.getActivity_info());


        // A null distribution price clears and hides the pink view. An empty one hides it, and any
        // other value is shown.
        if (productBean.getDistribution_price() == null) {
            holder.pink.setText("");
            holder.pink.setVisibility(View.GONE);
        } else {
            //分销
            holder.pink.setText(productBean.getDistribution_price());

            holder.pink.setVisibility(productBean.getDistribution_price().equals("") ? View.GONE : View.VISIBLE);


        }


        // The listener is checked at bind time only, so set it before items are bound.
        if (mOnItemClickListener != null) {
            // 如果设置了回调，则设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * The views are found through generic findViewById, so the view at ivImage must be a
     * RoundImageView or the assignment fails at runtime.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder{
        RoundImageView image;
        ImageView presellIcon;
        TextView title;
        TextView price;
        TextView pink;
        TextView activityInfo;


        public ProductViewHolder(View itemView) {
            super(itemView);
            activityInfo = itemView.findViewById(R.id.tv_activity_info);
            image = itemView.findViewById(R.id.ivImage);
            presellIcon = itemView.findViewById(R.id.iv_is_presell);
            title = itemView.findViewById(R.id.tvTitle);
            price = itemView.findViewById(R.id.tv_price);
            pink = itemView.findViewById(R.id.tv_pink);

        }
    }
}
