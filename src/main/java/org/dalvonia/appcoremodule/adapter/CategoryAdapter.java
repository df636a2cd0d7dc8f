/*
 * Shows second-level categories as a vertical list. Each row has a title and, when the category
 * has children, a nested three-column grid backed by a fresh ChildCategoryAdapter. Tapping a child
 * opens the product search screen with that child's cid. Tapping the row itself goes to the
 * optional row listener. The childBeans and childAdapter fields are shared by all rows and hold
 * whichever row was bound or clicked last.
 */
package org.dalvonia.appcoremodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.activity.CommProductSearchActivity;
import org.dalvonia.appcoremodule.entity.ClassifyEntity;

public class CategoryAdapter extends RecyclerView.Adapter{

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    protected Context context;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Overwritten on every bind of a row with children and on every child click, so it only
     * reflects the latest one.
     */
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBeanX.ChildBean>  childBeans;

    private ChildCategoryAdapter childAdapter ;
    private List<ClassifyEntity.ListBean.CategoryBean.ChildBeanX> categories;

    /**
     * datas must be non-null because its size is logged at once. The list is kept by reference,
     * not copied.
     */
    public CategoryAdapter(Context context, List<ClassifyEntity.ListBean.CategoryBean.ChildBeanX> datas) {
        this.context = context;
        categories = datas;
        Log.e("data.size========", datas.size() + "");
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_twoclassify_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindViewHolder((CategoryViewHolder) viewholder,position);
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return createCategoryViewHolder(parent,viewType);
    }

    public void bindViewHolder(final CategoryViewHolder holder, final int position) {

        holder.title.setText(categories.get(position)
                .getName());
        // Rows are recycled, so the grid is hidden first and shown again only for categories with
        // children. Without this, a reused row would keep the previous row's grid.
        holder.childRecycler.setVisibility(View.GONE);//设置不可见

        // getChild() must not return null here; an empty list leaves the grid hidden.
        if (categories.get(position).getChild().size()>0) {

            holder.childRecycler.setVisibility(View.VISIBLE);
            setupRecyclerView(holder.childRecycler);
            childBeans = categories.get(position).getChild();
            childAdapter = new ChildCategoryAdapter(context, childBeans);
            holder.childRecycler.setAdapter(childAdapter);
            // This must follow the assignment of childAdapter above, because setupChildAdapter
            // attaches its listener to that field.
            setupChildAdapter(position);
        }

        // The listener is only checked at bind time, so it has to be set before rows are bound.
        if (listener != null) {
            // 如果设置了回调，则设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row that moved after binding
                    // reports where it now sits.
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


    private void setupRecyclerView(RecyclerView rv) {
        rv.setLayoutManager(new GridLayoutManager(context,3));
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * position is captured per row, so each click looks up the children of the row it was bound
     * for, whatever the shared fields hold by then.
     */
    private void setupChildAdapter(final int position) {
        childAdapter
                .setOnItemClickListener(new ChildCategoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int childPosition) {
                        childBeans = categories.get(position).getChild();
                        Bundle bundle = new Bundle();
                        // childPosition is the index within the nested grid, and its cid is passed
                        // on as category_id to the search screen.
                        bundle.putString("category_id",childBeans.get(childPosition).getCid());
                        openActivity(CommProductSearchActivity.class, bundle);
                    }
                });
    }
    /**
     * Starts the activity from the adapter's context, with the bundle copied into the intent's
     * extras.
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(context, pClass);
        intent.putExtras(pBundle);
        context.startActivity(intent);
    }

    /**
     * Looks up the title and nested grid views once per inflated row.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RecyclerView childRecycler;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.classifytitle);
            childRecycler = (RecyclerView) itemView.findViewById(R.id.rvProduct);
        }


    }
}
