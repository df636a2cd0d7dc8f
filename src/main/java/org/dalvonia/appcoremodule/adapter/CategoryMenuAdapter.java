/*
 * Backs a ListView menu of top-level categories with one row highlighted. The highlighted index
 * lives in selectedPosition. setSelectedPosition changes it and redraws the list, and getView
 * styles each row by comparing its position with it.
 */
package org.dalvonia.appcoremodule.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.ClassifyEntity;

public class CategoryMenuAdapter  extends BaseAdapter {
    /**
     * Starts at 0, so the first row is highlighted until another one is selected.
     */
    int selectedPosition = 0;
    private List<ClassifyEntity.ListBean.CategoryBean> categories;
    private Context context;
    public CategoryMenuAdapter(List<ClassifyEntity.ListBean.CategoryBean> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }


    public void setSelectedPosition(int position) {
        // Selecting the row that is already selected skips the redraw.
        if (position != selectedPosition) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        // A view is inflated only when none is offered for reuse. Its holder is stored in the tag
        // so a reused view skips the findViewById lookups.
        if (convertView == null) {
            holder = new MenuViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_classify, parent, false);
            holder.indicator = (TextView) convertView.findViewById(R.id.view);
            holder.name = (TextView) convertView.findViewById(R.id.tvname);
            convertView.setTag(holder);
        }else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        holder.name.setText(categories.get(position).getName());
        // Both branches set all four attributes, because a recycled view may still carry the other
        // state's styling. The selected row gets the indicator, a white background, the button
        // color and 15sp text; other rows get 14sp dark text.
        if (selectedPosition == position) {
            holder.indicator.setVisibility(View.VISIBLE);
            holder.name.setBackgroundColor(context.getResources().getColor(R.color.app_background_white));
            holder.name.setTextColor( context.getResources().getColor(R.color.app_btn));
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        } else {
            holder.indicator.setVisibility(View.GONE);
            holder.name.setBackgroundColor(context.getResources().getColor(R.color.app_background));
            holder.name.setTextColor( context.getResources().getColor(R.color.app_text_dark));
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        return convertView;
    }

    private class MenuViewHolder {
        TextView indicator;
        TextView name;
    }
}
