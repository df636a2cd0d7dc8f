/*
 * Shows categories as logo tiles in the shared classify item layout. Only the subtitle text and
 * the second image are visible; the title, first image, image container and price row are hidden.
 * Each bind resets the tile and loads the category's logo when it is non-empty. Taps go to the
 * optional listener with the row's current layout position.
 */
package org.dalvonia.appcoremodule.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.ClassifyEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class CategoryLogoAdapter  extends RecyclerView.Adapter {

    private OnItemClickListener listener;
    private Context context;
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBeanX> categories;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CategoryLogoAdapter(Context context, List<ClassifyEntity.ListBean.CategoryBean.ChildBeanX>  datas) {
        this.context = context;
        // The list is kept by reference, and both getItemCount and binding read it directly, so it
        // must be non-null.
        categories = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public LogoViewHolder createLogoViewHolder(ViewGroup parent, int viewType) {
        return new LogoViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_classify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindViewHolder((LogoViewHolder) viewholder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createLogoViewHolder(parent,viewType);
    }
    public void bindViewHolder(final LogoViewHolder holder, final int position) {

        // The name is also written into title, but title is hidden just below, so the subtitle is
        // what shows it.
        holder.title.setText(categories.get(position).getName());
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.subtitle.setText(categories.get(position).getName());
        holder.title.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.image2.setVisibility(View.VISIBLE);
        // Clears any logo left from a recycled tile, so a category with an empty or null logo
        // shows a blank image.
        holder.image2.setImageDrawable(null);
        holder.container.setVisibility(View.GONE);
        holder.priceLayout.setVisibility(View.GONE);
        // A null logo makes equals throw; the exception is caught and loading is skipped. An empty
        // string skips loading the same way.
        try {
            if (!categories.get(position).getLogo().equals("")) {

                ImageLoader.getInstance().load(holder.image2, categories.get(position).getLogo());
                // The scale type is set only when a logo is loaded.
                holder.image2.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }catch (NullPointerException e){

        }

        // The listener is checked at bind time only, so it must be set before items are bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time, not the position captured at bind
                    // time.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class LogoViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView image;
        ImageView image2;
        TextView title;
        TextView subtitle;
        LinearLayout priceLayout;

        public LogoViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_img);
            image = (ImageView) itemView.findViewById(R.id.ivImage);
            image2 = (ImageView) itemView.findViewById(R.id.ivImage2);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            subtitle = (TextView) itemView.findViewById(R.id.tvTitlef);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.ll_price);
        }


    }
}
