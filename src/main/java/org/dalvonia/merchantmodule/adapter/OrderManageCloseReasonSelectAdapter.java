/*
 * Presents close-order reasons as a single-choice checkbox list. checkedStates maps each position
 * to its checked flag, and selectedReasons holds the chosen text; both are public for the host to
 * read. Picking a box resets every flag, marks the picked position, records its text and redraws
 * all rows.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dalvonia.merchantmodule.R;

/**
 * Desc：订单管理关闭订单原因适配器
 */
public class OrderManageCloseReasonSelectAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Same list object as the one passed to the constructor; its size bounds the reset loop.
     */
    List<String> reasons = new ArrayList<>();
    public ArrayList<String> selectedReasons = new ArrayList<>();
    public HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReason(helper, (String) item);

    }

    public OrderManageCloseReasonSelectAdapter(Context context, List<String> data) {
        super(R.layout.item_ordermanage_closereasonselect, data);
        this.context = context;
        this.reasons = data;
        // Seeds a false entry for every position. bindReason unboxes checkedStates.get(position)
        // directly, so every bound position needs an entry.
        for (int i = 0; i < data.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    protected void bindReason(BaseViewHolder holder, final String str) {
        final int position = holder.getLayoutPosition();
        final CheckBox checkBox = holder.getView(R.id.checkbox);
        TextView title = holder.getView(R.id.title);
        title.setText(str);


        // The selected box is disabled, so a choice can only change by picking another reason,
        // never by unchecking.
        if (checkedStates.get(position)) {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        } else {
                checkBox.setChecked(false);
                checkBox.setEnabled(true);
        }

        // 单选：选中一项时清除其他选中项
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the toggle from this click. Since checked boxes are
                // disabled, it is true whenever a new reason is picked.
                if (checkBox.isChecked()) {
                    selectedReasons.clear();
                    for (int i = 0; i < reasons.size(); i++) {
                        checkedStates.put(i, false);
                    }
                    checkedStates.put(position, true);
                    selectedReasons.add(str);
                    notifyDataSetChanged();
                }

            }
        });
    }
}
