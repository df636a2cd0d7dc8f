/*
 * Binds plain text lines of the order summary. Lines containing "订单编号" get a copy button, which
 * copies the line without its "订单编号：" prefix and confirms with a toast.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * 订单详情适配器
 */

public class OrderDetails3Adapter extends BaseQuickAdapter {

    private Context context;

    public OrderDetails3Adapter(Context context, List<String> data) {
        super(R.layout.recycleview_orderdetails3_item,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindText(helper,(String)item);
    }

    protected void bindText(BaseViewHolder baseHolder,final String text){
        baseHolder.setText(R.id.tv_other_left,text);
        Button btnCopy = (Button)baseHolder.getView(R.id.btn_copy);
        // Visibility is set in both branches because rows are recycled. The click listener is
        // attached on every row, including ones where the button is hidden.
        if (text.contains("订单编号")){
            btnCopy.setVisibility(View.VISIBLE);
        }else {
            btnCopy.setVisibility(View.GONE);
        }
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace removes the prefix only in its exact form with the full-width colon; a
                // line written with another colon keeps its prefix in the copied text.
                ActivityUtils.copyText(text.replace("订单编号：",""),context);
                ActivityUtils.showToast(context,context.getString(R.string.tips_copy_success));
            }
        });
    }
}
