/*
 * Lists goods for batch sharing with a check mark on each row, and keeps a parallel list of
 * Boolean flags indexed like the adapter's data. setNewData rebuilds the flags and preselects up
 * to nine rows. addData appends unselected flags. A tap toggles a row's flag within a nine-item
 * cap and notifies the registered listener, and getSelectedGoods reads the flags back against the
 * data by index. setNewData must run before rows are bound, added or tapped, because the flag list
 * is only created there.
 */
package org.dalvonia.appcoremodule.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.BatchShareEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

public class BatchShareAdapter extends BaseQuickAdapter<BatchShareEntity.ListBean.GoodsListBean, BaseViewHolder> {
    /**
     * One flag per entry of mData at the same index; it stays null until setNewData runs.
     */
    private List<Boolean> selectStates;
    /**
     * Called after every accepted tap, so it must be set before the user taps a row.
     */
    private OnSelectChangeListener listener;

    public BatchShareAdapter(List<BatchShareEntity.ListBean.GoodsListBean> data) {
        super(R.layout.rv_batch_share_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchShareEntity.ListBean.GoodsListBean item) {
        bindItem(helper, item);
    }

    @Override
    public void setNewData(List<BatchShareEntity.ListBean.GoodsListBean> data) {
        super.setNewData(data);
        selectStates = new ArrayList<>(data.size());
        for (int i = 0; i < data.size(); i++) {
            // Only the first nine rows start selected, and only if their status is not 1. For
            // example, twelve items with status 1 at index 3 give true for indices 0 to 8 except
            // 3, so eight are selected.
            selectStates.add(i < 9 && data.get(i).getStatus() != 1);
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends BatchShareEntity.ListBean.GoodsListBean> newData) {
        super.addData(newData);
        // mData already holds the new items here, so the bounds span exactly newData.size() steps
        // and that many false flags are appended, which keeps the flags aligned with mData.
        for (int i = mData.size(); i < mData.size() + newData.size(); i++) {
            selectStates.add(false);
        }
    }

    /**
     * 获取全部的选择状态
     */
    public List<Boolean> getSelectStates() {
        // Returns the adapter's own list rather than a copy, so changes made by the caller alter
        // the selection.
        return selectStates;
    }

    /**
     * 获取选择的商品列表
     */
    public List<BatchShareEntity.ListBean.GoodsListBean> getSelectedGoods() {
        List<BatchShareEntity.ListBean.GoodsListBean> goods = new ArrayList<>();
        // Relies on the flags and mData having the same order and length, so index i of one
        // describes index i of the other.
        for (int i = 0; i < selectStates.size(); i++) {
            if (selectStates.get(i))
                goods.add(mData.get(i));
        }
        return goods;
    }

    /**
     * 选中发生变化的事件处理
     */
    public interface OnSelectChangeListener {
        void onSelectChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    protected void bindItem(final BaseViewHolder helper, BatchShareEntity.ListBean.GoodsListBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_img), item.getImg());
        final TextView check = (TextView) helper.getView(R.id.tv_check);
        // 判断选中状态
        check.setSelected(selectStates.get(helper.getLayoutPosition()) && item.getStatus() != 1);
        // 根据商品状态，决定是否显示 tv_sent 标签
        helper.setVisible(R.id.tv_sent, (item.getStatus() == 1));
        // 商品项的点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check.setSelected(!check.isSelected());
                boolean isSelected = check.isSelected();
                if (isSelected) {
                    // 判断选中数目
                    int count = 0;
                    // The count is taken before this row's flag is written, so with nine flags
                    // already set the tenth tap is refused.
                    for (Boolean selected : selectStates) {
                        if (selected)
                            count++;
                    }
                    // Reverts only the check view and returns before the flags are written or the
                    // listener is called.
                    if (count >= 9) {
                        ToastUtils.showShortToast(mContext, "最多只能选择9张图片哦");
                        check.setSelected(false);
                        return;
                    }
                }
                // Uses the holder's current layout position instead of one captured at bind time,
                // so the flag written matches where the row sits now.
                selectStates.set(helper.getLayoutPosition(), isSelected);
                listener.onSelectChanged();
            }
        });
    }
}
