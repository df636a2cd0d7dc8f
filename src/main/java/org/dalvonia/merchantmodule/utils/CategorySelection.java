package org.dalvonia.merchantmodule.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.AddProductEntity;

/**
 * The categories picked on the category screen, kept while the product form is open. A tap on a
 * leaf category selects it (highlighted) or, when already selected, drops it again.
 */
public class CategorySelection {

    /** Picked names joined for display, e.g. "服装, 鞋子". */
    public static String selectedText = "";
    public static List<String> selectedNames = new ArrayList<>();
    public static List<String> selectedIds = new ArrayList<>();
    /** The same list as selectedIds, under the name the list adapters read. */
    public static List<String> selectedCids = selectedIds;

    public static void selectCategory(Context context, AddProductEntity.ListBean.CategoryBean category, TextView nameView) {
        toggle(context, category.getCid(), category.getName(), nameView);
    }

    public static void selectChildCategory(Context context, AddProductEntity.ListBean.CategoryBean.ChildBean category, TextView nameView) {
        toggle(context, category.getCid(), category.getName(), nameView);
    }

    public static void selectGrandchildCategory(Context context, AddProductEntity.ListBean.CategoryBean.ChildBean.ChildBeans category, TextView nameView) {
        toggle(context, category.getCid(), category.getName(), nameView);
    }

    private static void toggle(Context context, String cid, String name, TextView nameView) {
        int index = selectedIds.indexOf(cid);
        if (index >= 0) {
            selectedIds.remove(index);
            if (index < selectedNames.size()) {
                selectedNames.remove(index);
            }
            nameView.setTextColor(ContextCompat.getColor(context, R.color.app_text_dark));
        } else {
            selectedIds.add(cid);
            selectedNames.add(name);
            nameView.setTextColor(ContextCompat.getColor(context, R.color.app_home_color));
        }
        String joined = selectedNames.toString();
        selectedText = joined.substring(1, joined.length() - 1);
    }
}
