/*
 * Lists bank cards with a title, an image and a check mark shown only on items whose check flag is
 * set. Taps and long presses go to an optional listener with the row's position, and turning check
 * mode on clears every item's flag and redraws the list.
 */
package org.dalvonia.merchantmodule.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.WithDrawalsEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;

/**
 * 选择银行卡
 */

public class BankListAdapter extends BaseQuickAdapter<WithDrawalsEntity.ListBean.AccountInfoBean.BankListBean, BaseViewHolder> {

    private ItemClickListener itemListener;
    /**
     * The same list handed to the adapter, so clearing flags here changes the rows on screen.
     */
    private List<WithDrawalsEntity.ListBean.AccountInfoBean.BankListBean> bankList;

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    private boolean checkMode;

    /**
     * 设置check模式，开启时清除所有选中状态
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        if (checkMode) {

            for (int i = 0; i < bankList.size(); i++) {
                bankList.get(i).setCheck(false);
            }

            notifyDataSetChanged();

        }
    }

    public BankListAdapter(List<WithDrawalsEntity.ListBean.AccountInfoBean.BankListBean> data) {
        super(R.layout.rv_bank_list_item, data);
        bankList = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, WithDrawalsEntity.ListBean.AccountInfoBean.BankListBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        //加载图片为控件
        ImageView ivItem = (ImageView) holder.getView(R.id.iv_image);
        ImageLoader.getInstance().load(ivItem, item.getImg());


        //item 点击事件
        final int position = holder.getLayoutPosition();
        if (itemListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so a click may still be
                    // reported when the press ends.
                    return false;
                }
            });
        }
        ImageView iv_item = (ImageView) holder.getView(R.id.iv_item);
        if (checkMode) {
            iv_item.setVisibility(View.GONE);
        }
        // The check flag decides the mark's final visibility whatever the mode.
        if (item.isCheck()) {
            iv_item.setVisibility(View.VISIBLE);
        } else {
            iv_item.setVisibility(View.GONE);
        }


    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }


}
