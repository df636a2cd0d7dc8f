/*
 * Lists the top-level comments on a news item, each with a nested reply list, a praise toggle, a
 * delete action and a tap that opens the reply screen. This adapter is passed to CommentRequest as
 * its listener. onRangeChanged, keyed by CommentRequest's type constants, applies each outcome to
 * the data and refreshes the list. Deletion takes three steps: the delete tap records
 * deletePosition and shows a ConfirmDialog, onConfirm sends the request, and the delete outcome
 * removes the row and posts a StringPair event.
 */
package org.dalvonia.appextramodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.activity.ActivityInformationReply;
import org.dalvonia.appextramodule.comment.CommentRequest;
import org.dalvonia.appextramodule.entity.InformationDetailsNewEntity;
import org.dalvonia.appextramodule.listener.OnRangeChangedListener;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.dialog.ConfirmDialogListener;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.other.LogUtil;
import org.dalvonia.viewlibrary.ClickShowMoreLayout;

public class InformationsNewDetailsAdapter extends BaseQuickAdapter implements OnRangeChangedListener, ConfirmDialogListener {
    /**
     * Replaced on every bind, so it points only at the reply adapter of the last bound row.
     */
    private InformationsNewDetailsReplyAdapter replyAdapter = null;//资讯回复适配器
    /**
     * This is the same list handed to the base class constructor; the praise updates below edit
     * its elements directly before refreshing.
     */
    private List<InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean> comments;//主评论
    /**
     * Data index of the comment awaiting delete confirmation. It is set by the delete tap and read
     * by onConfirm and by the delete outcome.
     */
    private int deletePosition;
    private Context context;
    private CommentRequest praisePresenter = null;
    private ConfirmDialog deleteHelper = null;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean) item);
    }

    public InformationsNewDetailsAdapter(Context context, List<InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean> data) {
        super(R.layout.listview_information_item, data);
        this.context = context;
        this.comments = data;
        deleteHelper = new ConfirmDialog(context, this);
        praisePresenter = new CommentRequest(context, this);//点赞请求
    }

    /**
     * 资讯回复评论
     */
    protected void bindComment(final BaseViewHolder helper, final InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean comment) {
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_head), comment.getHead_pic());

        final ImageView ivPraise = helper.getView(R.id.ivPraise);
        ClickShowMoreLayout tvContent = helper.getView(R.id.item_text_field);
        tvContent.setText(comment.getContent());
        tvContent.setShowMoreTextBackgroundColor(context.getResources().getColor(R.color.app_background));

        TextView tvUserName = helper.getView(R.id.tvUserName);
        TextView tvCompany = helper.getView(R.id.tvCompany);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvDelete = helper.getView(R.id.tvDelete);
        TextView tvCommentCount = helper.getView(R.id.tvCommentCount);
        TextView tvPraiseCount = helper.getView(R.id.tvPraiseCount);
        TextView tvLine = helper.getView(R.id.tvLine);

        RecyclerView rv_view = helper.getView(R.id.rv_view);//嵌套适配器
        rv_view.setLayoutManager(new LinearLayoutManager(context));
        // A new reply adapter is built on each bind from the comment's own reply list.
        replyAdapter = new InformationsNewDetailsReplyAdapter(context, comment.getReply_list());
        rv_view.setAdapter(replyAdapter);
        bindCommentStatus(comment, ivPraise, tvUserName, tvCompany, tvTime, tvDelete, tvCommentCount, tvPraiseCount, tvLine);
        //item点击进入评论的回复列表
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ActivityUtils.isFastClick() returns true the tap does nothing. Otherwise
                // the comment id is passed to the reply screen under the key "id".
                if (ActivityUtils.isFastClick()) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", comment.getId());
                    ActivityUtils.startActivity(context, ActivityInformationReply.class, bundle);
                }
            }
        });
        //点击点赞与取消点赞
        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless DisplayUtils.check passes. Then the current praise code
                // picks the request: "40007" sends a praise, "40008" cancels one, and any other
                // code does nothing.
                if (DisplayUtils.check(context)) {
                    if (comment.getPraise_code().equals("40007")) {//点赞
                        // The position is read at tap time. For example, adapter position 3
                        // becomes data index 2, which onRangeChanged later uses to index comments.
                        praisePresenter.praiseComment(comment.getNews_id(), comment.getId(), helper.getAdapterPosition() - 1);//data集合对应的position
                    } else if (comment.getPraise_code().equals("40008")) {//取消赞
                        praisePresenter.cancelPraiseComment(comment.getNews_id(), comment.getId(), helper.getAdapterPosition() - 1);//data集合对应的position
                    }
                }
            }
        });
        //删除自己发表的评论
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, adapter position 4 records index 3. With exactly one comment, the
                // index is forced to 0 whatever the adapter position was.
                deletePosition = helper.getAdapterPosition() - 1;//data集合对应的position
                if (comments.size() == 1) {
                    deletePosition = 0;
                }
                deleteHelper.show(context.getString(R.string.tips_delete));
            }
        });
    }

    /**
     * 绑定评论的状态
     */
    private void bindCommentStatus(InformationDetailsNewEntity.ListBean.NewsBean.CommentListBean comment, ImageView ivPraise, TextView tvUserName, TextView tvCompany, TextView tvTime, TextView tvDelete, TextView tvCommentCount, TextView tvPraiseCount, TextView tvLine) {
        //点赞状态
        if (comment.getPraise_code().equals("40007")) {//未点赞
            // Codes other than "40007" and "40008" leave the previous background, which a recycled
            // view may still carry.
            ivPraise.setBackgroundResource(R.mipmap.praisefalse);
        } else if (comment.getPraise_code().equals("40008")) {
            ivPraise.setBackgroundResource(R.mipmap.praisetrue);
        }
        //用户
        tvUserName.setText(comment.getUsername());
        //时间
        tvTime.setText(comment.getCreated_at());
        //删除
        if (comment.getDelect_code().equals("40009")) {
            // Likewise, an unknown delete code leaves the delete view as it was after the last
            // binding.
            tvDelete.setVisibility(View.GONE);
        } else if (comment.getDelect_code().equals("40010")) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setText(context.getString(R.string.delete));
        }
        //回复数
        int repleCount = Integer.parseInt(comment.getReply_count());
        // Counts over 999 show as "999+". For example, 1200 shows "999+" and 42 shows "42". Zero
        // or below clears the text.
        if (repleCount <= 0) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText("");
        } else if (repleCount > 0 && repleCount <= 999) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(repleCount + "");
        } else if (repleCount > 999) {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText("999+");
        }
        //点赞数
        int praiseCount = Integer.parseInt(comment.getPraise_count());
        // Uses the same capping as the reply count: 1000 shows "999+", 7 shows "7", and 0 or below
        // clears the text. A non-numeric count string makes parseInt throw NumberFormatException.
        if (praiseCount <= 0) {
            tvPraiseCount.setVisibility(View.VISIBLE);
            tvPraiseCount.setText("");
        } else if (praiseCount > 0 && praiseCount <= 999) {
            tvPraiseCount.setVisibility(View.VISIBLE);
            tvPraiseCount.setText(praiseCount + "");
        } else if (praiseCount > 999) {
            tvPraiseCount.setVisibility(View.VISIBLE);
            tvPraiseCount.setText("999+");
        }
    }

    @Override
    public void onRangeChanged(int type, int position) {
        LogUtil.log(comments);
        // A successful praise sets the code to "40008" and adds one to the stored count string, so
        // "12" becomes "13". Then every row is rebound.
        if (type == CommentRequest.TYPE_PRAISE) {//点赞完成
            comments.get(position).setPraise_code("40008");
            comments.get(position).setPraise_count((Integer.valueOf(comments.get(position).getPraise_count()) + 1) + "");
            notifyDataSetChanged();
        } else if (type == CommentRequest.TYPE_CANCEL_PRAISE) {//取消赞
            // Cancelling does the reverse, so "13" becomes "12". The restored code "40007" makes
            // the next tap send a praise again.
            comments.get(position).setPraise_code("40007");
            comments.get(position).setPraise_count((Integer.valueOf(comments.get(position).getPraise_count()) - 1) + "");
            notifyDataSetChanged();
        } else if (type == CommentRequest.TYPE_DELETE) {//删除完成
            // Removes the entry at the index recorded by the last delete tap. Then it posts a
            // StringPair built from "InformationsDetails" on EventBus.
            remove(deletePosition);
            EventBus.getDefault().post(new StringPair("InformationsDetails"));
            notifyDataSetChanged();
        }
    }

    @Override
    public void onConfirm() {
        // Uses deletePosition from the last delete tap. The row itself is removed only when
        // onRangeChanged arrives with TYPE_DELETE.
        praisePresenter.deleteComment(comments.get(deletePosition).getId(), deletePosition);//删除成功刷新data
    }

    @Override
    public void onCancel() {

    }
}
