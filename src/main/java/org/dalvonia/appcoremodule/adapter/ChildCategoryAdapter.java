/*
 * Shows the children of one category as tiles in the shared classify item layout, with only the
 * name and the logo image visible. Taps are forwarded to the listener with the tile's layout
 * position at click time. CategoryAdapter sets this listener and turns that position into the
 * child's cid.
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

public class ChildCategoryAdapter extends RecyclerView.Adapter{

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    private OnItemClickListener listener;
    private Context context;
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBeanX.ChildBean> children;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * datas is kept by reference and read directly by getItemCount and binding, so it must be
     * non-null.
     */
    public ChildCategoryAdapter(Context context, List<ClassifyEntity.ListBean.CategoryBean.ChildBeanX.ChildBean> datas) {
        this.context = context;
        children = datas;

    }

    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_classify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindViewHolder((ChildViewHolder) viewholder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createChildViewHolder(parent,viewType);
    }

    public void bindViewHolder(final ChildViewHolder holder, final int position) {

        // The layout is shared with the other classify adapters, so the views this tile does not
        // use are hidden on every bind.
        holder.subtitle.setText(children.get(position).getName());
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.title.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.container.setVisibility(View.GONE);
        holder.image2.setVisibility(View.VISIBLE);
        holder.priceLayout.setVisibility(View.GONE);
        // Clears a logo left from a recycled tile before a new one may be loaded.
        holder.image2.setImageDrawable(null);
        // A null logo throws inside the check and is caught, leaving the image blank; an empty
        // logo string is skipped the same way.
        try {
            if (!children.get(position).getLogo().equals("")) {

                // No scale type is set here, so the image keeps whatever scale type its view
                // already has.
                ImageLoader.getInstance().load(holder.image2, children.get(position).getLogo());

            }
        }catch (NullPointerException e){

        }

        // The listener is checked only when binding, so it must be set before the tiles are bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return children.size();
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView image;
        ImageView image2;
        TextView title;
        TextView subtitle;
        LinearLayout priceLayout;

        public ChildViewHolder(View itemView) {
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
