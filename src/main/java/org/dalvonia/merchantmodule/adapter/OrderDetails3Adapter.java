/*
 * Lists text lines of order information. Only a line containing the order-number label gets a copy
 * button, which copies the text without that label and then shows a toast.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class OrderDetails3Adapter extends BaseQuickAdapter {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCopyText(helper, (String) item);

    }

    public OrderDetails3Adapter(Context context, List<String> data) {
        super(R.layout.recycleview_orderdetails3_item, data);
        this.context = context;
    }

    protected void bindCopyText(BaseViewHolder holder, final String str) {
        holder.setText(R.id.tv_other_left, str);
        Button copy = holder.getView(R.id.btn_copy);
        // Both branches set visibility so a recycled row cannot keep a copy button from an earlier
        // line.
        if (str.contains("订单编号")) {
            copy.setVisibility(View.VISIBLE);
        } else {
            copy.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it always captures the string currently shown
        // in this row.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Strips the label followed by the full-width colon, so "订单编号：12345" becomes
                // "12345". A line with the label but another separator is copied whole.
                ActivityUtils.copyText(str.replace("订单编号：", ""), context);
                ActivityUtils.showToast(context, context.getString(R.string.tips_copy_success));
            }
        });
    }
}
