/*
 * Binds one reply under a news comment: avatar image, user name, content in a ClickShowMoreLayout,
 * and creation time. bindReply looks up the views and sets the show-more background colour, then
 * bindReplyContent fills in the reply's data.
 */
package org.dalvonia.appextramodule.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.entity.InformationDetailsNewEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.viewlibrary.ClickShowMoreLayout;

public class InformationsNewDetailsReplyAdapter extends BaseQuickAdapter {
    /**
     * Used only to resolve the app_background colour for the show-more control.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReply(helper, (InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean.ReplyListBean) item);
    }

    public InformationsNewDetailsReplyAdapter(Context context, List<InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean.ReplyListBean> data) {
        super(R.layout.listview_information_item_item, data);
        this.context = context;
    }

    /**
     * 资讯回复评论
     */
    protected void bindReply(BaseViewHolder helper, InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean.ReplyListBean reply) {
        final ImageView ivHead = helper.getView(R.id.iv_head);
        final TextView tvUserName = helper.getView(R.id.tvUserName);
        final TextView tvCompany = helper.getView(R.id.tvCompany);
        final TextView tvLine = helper.getView(R.id.tvLine);
        final ClickShowMoreLayout tvContent = helper.getView(R.id.tvContent);
        // The colour is set on every bind, so recycled rows get it before their text is applied.
        tvContent.setShowMoreTextBackgroundColor(context.getResources().getColor(R.color.app_background));
        //初始化数据
        bindReplyContent(helper, reply, ivHead, tvUserName, tvContent);
    }

    private void bindReplyContent(BaseViewHolder helper, InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean.ReplyListBean reply, ImageView ivHead, TextView tvUserName, ClickShowMoreLayout tvContent) {
        // The time view is fetched here rather than passed in like the others. The avatar, name,
        // content and time are all set on each bind, so recycled rows show no stale values.
        TextView tvTime = helper.getView(R.id.tvTime);
        //头像
        ImageLoader.getInstance().load(ivHead, reply.getHead_pic());
        //用户名字
        tvUserName.setText(reply.getUsername());
        //内容
        tvContent.setText(reply.getContent());
        //时间
        tvTime.setText(reply.getCreated_at());
    }
}
