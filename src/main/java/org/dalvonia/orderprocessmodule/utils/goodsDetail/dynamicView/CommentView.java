/*
 * Builds the comment section of the goods detail page from the comments embedded in
 * GoodsDetailEntity. bindData fills the praise rate and comment count and wires the "all comments"
 * row to open GoodsEvaluateListActivity. It then converts each embedded comment into the bean type
 * EvaluateListAdapter takes, so this section reuses that adapter. createView must run before
 * bindData, which uses the binding it creates.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.GoodsEvaluateListActivity;
import org.dalvonia.orderprocessmodule.adapter.EvaluateListAdapter;
import org.dalvonia.orderprocessmodule.binding.GoodsDetailCommentBinding;
import org.dalvonia.orderprocessmodule.entity.EvaluateListEntity;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class CommentView extends BaseDynamicView {
    private GoodsDetailCommentBinding binding;

    public CommentView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.goods_detail_comment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    protected void bindData() {
        binding.tvPraise.setText(entity.getList().getDetail().getGoods_praise());
        binding.tvCommentNum.setText(entity.getList().getDetail().getProduct_comment());

        binding.layoutAllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The full list screen receives the goods id under the key "id".
                bundle.putString("id", entity.getList().getDetail().getId());
                ActivityUtils.startActivity(context, GoodsEvaluateListActivity.class, bundle);
            }
        });
        setupCommentList();
    }

    private void setupCommentList() {
        // Comments keep their server order, and each becomes a new CommentListBean. The nested
        // reply, review and reply-to-review objects are rebuilt with only their content, plus
        // created_at for the review. No other fields of the nested objects are carried over.
        List<EvaluateListEntity.ListBeanX.ListBean.CommentListBean> datas = new ArrayList<>();
        int count = entity.getList().getDetail().getComment().size();
        // With an empty comment list the loop does nothing, and the RecyclerView still gets an
        // adapter over an empty list.
        for (int i = 0; i < count; i++) {
            GoodsDetailEntity.ListBean.DetailBean.CommentBean source = entity.getList().getDetail().getComment().get(i);
            EvaluateListEntity.ListBeanX.ListBean.CommentListBean item = new EvaluateListEntity.ListBeanX.ListBean.CommentListBean();
            item.setNickname(source.getNickname());
            item.setCreated_at(source.getCreated_at());
            item.setContent(source.getContent());
            item.setSku(source.getSku());
            item.setGrade(source.getGrade());
            item.setHeadimgurl(source.getHeadimgurl());
            EvaluateListEntity.ListBeanX.ListBean.CommentListBean.ReplyBean reply = new EvaluateListEntity.ListBeanX.ListBean.CommentListBean.ReplyBean();
            reply.setContent(source.getReply().getContent());
            item.setReply(reply);

            item.setImages(source.getImages());
            item.setType(source.getType());
            EvaluateListEntity.ListBeanX.ListBean.CommentListBean.ReviewBean review = new EvaluateListEntity.ListBeanX.ListBean.CommentListBean.ReviewBean();
            review.setContent(source.getReview().getContent());
            review.setCreated_at(source.getReview().getCreated_at());
            EvaluateListEntity.ListBeanX.ListBean.CommentListBean.ReviewBean.ReplyReviewBean replyReviewBean = new EvaluateListEntity.ListBeanX.ListBean.CommentListBean.ReviewBean.ReplyReviewBean();
            replyReviewBean.setContent(source.getReview().getReply_review().getContent());
            review.setReply_review(replyReviewBean);
            item.setReview(review);
            datas.add(item);
        }
        binding.rvComment.setLayoutManager(new LinearLayoutManager(context));
        binding.rvComment.setAdapter(new EvaluateListAdapter(datas));
    }
}
