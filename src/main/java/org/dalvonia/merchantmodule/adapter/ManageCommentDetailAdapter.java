/*
 * Renders the replies under one product review, each row showing a heading picked from the reply's
 * type and the reply text.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.ProductManageCommentDetailEntity;

/**
 * Desc：评价管理适配器
 */
public class ManageCommentDetailAdapter extends BaseQuickAdapter {
    private Context context;

    public ManageCommentDetailAdapter(Context context, List<ProductManageCommentDetailEntity.ListBean.ReplyListBean> data) {
        super(R.layout.recycler_item_managecommentdetail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReply(helper, (ProductManageCommentDetailEntity.ListBean.ReplyListBean) item);
    }

    protected void bindReply(BaseViewHolder holder, ProductManageCommentDetailEntity.ListBean.ReplyListBean data) {
        TextView title = holder.getView(R.id.title);
        TextView content = holder.getView(R.id.content);

        // Types "1", "2" and "3" select the shop, platform and buyer reply headings. Any other
        // value sets no heading, so the title keeps whatever text the view already held, while the
        // content line is set for every type.
        if (data.getType().equals("1")) {
            title.setText(context.getString(R.string.tips_shop_reply_head));
        } else if (data.getType().equals("2")) {
            title.setText(context.getString(R.string.tips_platform_reply_head));
        } else if (data.getType().equals("3")) {
            title.setText(context.getString(R.string.tips_buyer_reply_head));
        }
        content.setText(data.getContent());
    }
}
