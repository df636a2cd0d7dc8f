/*
 * Binds product comments to list rows: reviewer nickname, SKU info, comment text, avatar image and
 * a star rating. Tapping a row opens the comment detail screen with that comment's id. The base
 * adapter calls convert for each row shown, which casts the item and hands it to bindComment.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.activity.ActivityProductManageCommentDetail;
import org.dalvonia.merchantmodule.entity.CommentListEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * Description：产品管理评论
 */
public class ProductManageCommentListAdapter extends BaseQuickAdapter {
    private Context context;

    public ProductManageCommentListAdapter(Context context, List<CommentListEntity.ListBean.CommentListBean> commentList) {
        super(R.layout.recyclerview_comment_item, commentList);
        this.context = context;
    }

    /**
     * The item must be a CommentListBean, matching the list type taken by the constructor.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (CommentListEntity.ListBean.CommentListBean) item);
    }

    protected void bindComment(final BaseViewHolder helper, final CommentListEntity.ListBean.CommentListBean comment) {
        helper.setText(R.id.name, comment.getNickname());
        // The view with id time shows the SKU info string, not a timestamp.
        helper.setText(R.id.time, comment.getSku_info());
        helper.setText(R.id.comment, comment.getContent());
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.icon), comment.getHeadimgurl());
        String star = comment.getStar();
        RatingBar ratingbar = (RatingBar) helper.getView(R.id.ratingbar);
        // Float.valueOf parses the star string, so "4.5" shows four and a half stars. A null star
        // throws NullPointerException and non-numeric text throws NumberFormatException.
        ratingbar.setRating(Float.valueOf(star));

        // The listener is replaced on every bind, so a recycled row opens the comment it currently
        // shows, not one it showed before.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", comment.getId());
                ActivityUtils.openActivity(context, ActivityProductManageCommentDetail.class, bundle);
            }
        });
    }
}
