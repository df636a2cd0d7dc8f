/*
 * Feeds a three-level category tree into the nested-list machinery of ExpandableBaseAdapter. Each
 * CategoryBean is an outer group, its getChild() entries are the expandable rows inside that
 * group, and their own getChild() entries are the grid cells. The base class asks for counts,
 * items and views through the group, child and grand-child hooks, and every hook indexes straight
 * into the categories list given to the constructor. Group and child headers reuse recycled views
 * through view holders stored as tags, while grid cells are inflated afresh on every call.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.EditProductEntity;

public class CategoryExpandableAdapter extends ExpandableBaseAdapter {

    /**
     * Held by reference and read live by every count and lookup, so each category and each of its
     * children must return a non-null getChild() list or the size calls below throw.
     */
    private List<EditProductEntity.ListBean.CategoryBean> categories;
    private Context inflateContext;
    private ExpandableBaseAdapter.OnGridItemClickListener itemClickListener;

    public CategoryExpandableAdapter(Context context, OnGridItemClickListener itemClickListener, List<EditProductEntity.ListBean.CategoryBean> categories) {
        super(context,itemClickListener);
        this.categories = categories;
        // Same object the base class keeps in its public context field; only getGrandChildView
        // inflates with this copy.
        this.inflateContext = context;
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty child list gives zero rows, so the group expands to nothing.
        return categories.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return categories.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, which holds together only because hasStableIds
        // returns false, so the list never relies on ids to tell rows apart.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are cached in a holder attached as the tag; a recycled row hands that holder back
        // through getTag.
        if (convertView == null) {

            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_group_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.groupTitle);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.topimg);
            convertView.setTag(holder);
        } else {

            holder = (GroupViewHolder) convertView.getTag();
        }

        EditProductEntity.ListBean.CategoryBean group = (EditProductEntity.ListBean.CategoryBean) getGroup(groupPosition);

        holder.titleView.setText(group.getName());

        // isExpanded comes from the outer list, so the arrow icon switches between down and top
        // each time the category is opened or closed.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.mipmap.down); //合并
        } else {
            holder.arrowView.setImageResource(R.mipmap.top); //展开
        }
        return convertView;
    }

    @Override
    public int getGrandChildCount(int groupPosition, int childPosition) {
        // Walks from the category to its child and then to that child's own getChild() list. For
        // example, if the second child of a category holds five entries, (groupPosition, 1) gives
        // 5, which the base class turns into five grid cells.
        EditProductEntity.ListBean.CategoryBean category = (EditProductEntity.ListBean.CategoryBean) getGroup(groupPosition);
        EditProductEntity.ListBean.CategoryBean.ChildBean child = category.getChild().get(childPosition);
        return child.getChild().size();
    }

    @Override
    public View getChildItemView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expand_child_item, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.childTitle);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.topimg);
            convertView.setTag(holder);
        } else {

            holder = (ChildViewHolder) convertView.getTag();
        }

        // Here isExpanded is the state of the one-group nested list that wraps this row, not the
        // state of the outer category.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.mipmap.down);//合并
        } else {
            holder.arrowView.setImageResource(R.mipmap.top);//展开

        }
        EditProductEntity.ListBean.CategoryBean.ChildBean childBean = (EditProductEntity.ListBean.CategoryBean.ChildBean) getChild(groupPosition, childPosition);
        holder.titleView.setText(childBean.getName());

        return convertView;
    }

    @Override
    public View getGrandChildView(int groupPosition, int childPosition, int grandChildPosition, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates a fresh cell on every call, so a cell never keeps an
        // earlier cell's name.
        GridViewHolder gridViewHolder = new GridViewHolder();
        convertView = LayoutInflater.from(inflateContext).inflate(R.layout.grid_classify_item, parent, false);
        gridViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv);
        convertView.setTag(gridViewHolder);

        EditProductEntity.ListBean.CategoryBean.ChildBean.ThreeBeen grandChild = (EditProductEntity.ListBean.CategoryBean.ChildBean.ThreeBeen) getGrandChild(groupPosition, childPosition, grandChildPosition);
        gridViewHolder.titleView.setText(grandChild.getName());

        return convertView;
    }

    @Override
    public Object getGrandChild(int groupPosition, int childPosition, int grandChildPosition) {
        EditProductEntity.ListBean.CategoryBean.ChildBean child = (EditProductEntity.ListBean.CategoryBean.ChildBean) getChild(groupPosition, childPosition);
        // grandChildPosition is the grid position, so grid cell n shows entry n of the child's
        // list.
        return child.getChild().get(grandChildPosition);
    }

    class GridViewHolder {
        TextView titleView;
    }

    private class GroupViewHolder {
        TextView titleView;
        ImageView arrowView;

    }

    private class ChildViewHolder {
        TextView titleView;
        ImageView arrowView;

    }
}
