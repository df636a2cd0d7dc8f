/*
 * Adapter for string title rows that looks up a checkbox and a title view in each row without
 * setting anything on them. Its protected constructor passes no item list to the base adapter.
 */
package org.dalvonia.merchantmodule.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.dalvonia.merchantmodule.R;

/**
 * Description：产品分组管理顶部title
 */
public class ProductManageGroupTitleAdapter extends BaseQuickAdapter {

    protected ProductManageGroupTitleAdapter() {
        super(0);
    }

    /**
     * Each item is cast to String, so data added later must hold only strings.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTitle(helper, (String) item);
    }

    protected void bindTitle(final BaseViewHolder helper, final String title) {
        CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
        TextView textView = (TextView) helper.getView(R.id.title);
    }
}
