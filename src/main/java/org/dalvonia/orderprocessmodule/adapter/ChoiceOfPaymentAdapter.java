/*
 * Lists payment methods with icon, title, a default tag and a check image, and marks the row at
 * selectedPosition as chosen. selectedPosition starts at 0, so the first row shows checked until
 * setSelectedPosition is called. The setter does not redraw, so the caller must notify the adapter
 * afterwards for the check to move.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.entity.DetermineOrderEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class ChoiceOfPaymentAdapter extends BaseQuickAdapter<DetermineOrderEntity.ListBean.PaymentListBean, BaseViewHolder> {

    private int selectedPosition;

    @Override
    protected void convert(BaseViewHolder holder, DetermineOrderEntity.ListBean.PaymentListBean item) {
        convertPayment(holder, item);
    }

    public ChoiceOfPaymentAdapter(@Nullable List data) {
        super(R.layout.rv_choice_of_payment_item, data);
    }

    protected void convertPayment(BaseViewHolder helper, final DetermineOrderEntity.ListBean.PaymentListBean item) {
        final ImageView imageView = helper.getView(R.id.iv_img);
        final ImageView iv_cb = helper.getView(R.id.iv_cb);
        ImageLoader.getInstance().load(imageView, item.getPayment_icon());
        helper.setText(R.id.tv_title, item.getPayment_title());
        TextView textView = helper.getView(R.id.tv_default);
        // "1".equals stays null-safe if is_default is missing, and then hides the tag.
        textView.setVisibility("1".equals(item.getIs_default()) ? View.VISIBLE : View.GONE);

        // Compares against the adapter position, so the check follows the row index in the data
        // list.
        iv_cb.setImageResource(selectedPosition == helper.getAdapterPosition() ? R.mipmap.ic_checkboxtrue1 : R.mipmap.ic_checkboxshoppingfalse);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
