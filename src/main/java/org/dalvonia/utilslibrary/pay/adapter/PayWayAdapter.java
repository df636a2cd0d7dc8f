/*
 * Each way is bound with its icon, its title and a radio button checked only at selectedPosition.
 * A row click moves selectedPosition and redraws every row, so one button stays checked.
 * PayManager reads the choice through getSelectedPayWay when the dialog is confirmed.
 */
package org.dalvonia.utilslibrary.pay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.entity.PayCommonEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

/**
 * The ways to pay, one of them chosen: at first the default one (is_default "1"), else the first.
 */
public class PayWayAdapter extends BaseQuickAdapter<PayCommonEntity, BaseViewHolder> {
  private int selectedPosition;

  public PayWayAdapter(Context context, List<PayCommonEntity> data) {
    super(R.layout.item_pay_way, data);
    this.mContext = context;
    // Computed after super, so mData already holds the list.
    selectedPosition = defaultPosition();
  }

  @Override
  public void setNewData(List<PayCommonEntity> data) {
    super.setNewData(data);
    // New data resets the choice, since an old position may point past the new list.
    selectedPosition = defaultPosition();
  }

  @Override
  protected void convert(final BaseViewHolder helper, PayCommonEntity item) {
    ImageView icon = helper.getView(R.id.iv_pay_way_icon);
    ImageLoader.getInstance().load(icon, item.getPayment_icon());
    helper.setText(R.id.tv_pay_way_title, item.getPayment_title());
    RadioButton check = helper.getView(R.id.rb_pay_way);
    // The checked state is set on each bind because recycled holders keep the previous row's
    // state.
    check.setChecked(helper.getAdapterPosition() == selectedPosition);
    helper.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectedPosition = helper.getAdapterPosition();
        notifyDataSetChanged();
      }
    });
  }

  /** The payment_id of the chosen way, or null when there is none. */
  public String getSelectedPayWay() {
    // A null item, as for position 0 of an empty list, yields no way.
    PayCommonEntity item = getItem(selectedPosition);
    return item == null ? null : item.getPayment_id();
  }

  private int defaultPosition() {
    for (int i = 0; i < mData.size(); i++) {
      if ("1".equals(mData.get(i).getIs_default())) {
        return i;
      }
    }
    // If no way is flagged, or the list is empty, the choice is position 0.
    return 0;
  }
}
