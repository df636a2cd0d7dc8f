/*
 * Shows one product review per row: nickname, time, spec, expandable text, an optional grade
 * badge, avatar and a four-column image grid. Three optional parts follow it: the merchant reply,
 * the user's follow-up review and the merchant's reply to that follow-up. Each part appears only
 * when its text is present. A bit mask built during binding records which parts exist and drives
 * their visibility and the operation button. On the current user's own reviews, that button either
 * confirms and deletes at once or opens a popup offering delete or add follow-up. Deletion calls
 * the abandon endpoint and, on code 40000, notifies the listener given to the constructor.
 */
package org.dalvonia.orderprocessmodule.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.MyCommentActivity;
import org.dalvonia.orderprocessmodule.entity.EvaluateListEntity;
import org.dalvonia.orderprocessmodule.utils.OnCompleteListener;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.dialog.ConfirmDialogListener;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.ClickShowMoreLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateListAdapter extends BaseQuickAdapter<EvaluateListEntity.ListBeanX.ListBean.CommentListBean, BaseViewHolder> {
    /**
     * Compared with each review's user id. While it is null, no row shows the operation button,
     * because equals(null) is false.
     */
    private String currentUserId;

    /**
     * Run after a successful deletion. It is null with the one-argument constructor, and the call
     * is then skipped.
     */
    private OnCompleteListener callback;
    /**
     * One popup shared by all rows, created lazily in showOptionPopup.
     */
    private PopupWindow optionPopup;

    public EvaluateListAdapter(List<EvaluateListEntity.ListBeanX.ListBean.CommentListBean> data, OnCompleteListener callback) {
        super(R.layout.goods_evaluate_list_item, data);
        this.callback = callback;
    }

    public EvaluateListAdapter(List data) {
        super(R.layout.goods_evaluate_list_item, data);
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen change only when they are
     * rebound.
     */
    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateListEntity.ListBeanX.ListBean.CommentListBean item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder holder, EvaluateListEntity.ListBeanX.ListBean.CommentListBean comment) {
        holder.setText(R.id.tv_nickname, comment.getNickname())
                .setText(R.id.tv_time, comment.getCreated_at())
                .setText(R.id.tv_spec_info, comment.getSku());

        ClickShowMoreLayout content = holder.getView(R.id.content);
        content.setText(comment.getContent());

        String grade = comment.getGrade();
        // The badge shows only for a non-null, non-empty grade, and only then is its text set.
        holder.setVisible(R.id.tv_super_shop_keeper, !(grade == null || grade.length() == 0));
        if (grade != null && grade.length() != 0) {
            holder.setText(R.id.tv_super_shop_keeper, grade);
            TextView tvNickname = (TextView) holder.getView(R.id.tv_nickname);
            if (grade.equals(""))
                tvNickname.setTextColor(Color.parseColor(""));
            else
                tvNickname.setTextColor(mContext.getResources().getColor(R.color.app_text_color_666666));
        }

        ImageLoader.getInstance().load((ImageView) holder.getView(R.id.iv_headimgurl), comment.getHeadimgurl());

        RecyclerView rvImage = (RecyclerView) holder.getView(R.id.rv_image);
        // A fresh layout manager and adapter are set on every bind, so a reused row always shows
        // the current review's images.
        rvImage.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvImage.setAdapter(new ImageGridAdapter(comment.getImages()));

        // Bit 1 is always set, 2 means a merchant reply, 4 a follow-up review and 8 a merchant
        // reply to the follow-up. For example, a reply and a follow-up with no reply to it give
        // 1|2|4 = 7. Then tv_reply and ll_extra_evaluate are shown and tv_extra_evaluation_reply
        // is hidden.
        int showFlag = 1;
        // 商家回复
        TextView tvReply = holder.getView(R.id.tv_reply);
        // 商家回复内容
        String replyContent = comment.getReply().getContent();

        if (replyContent.length() != 0) showFlag |= 2;
        // 用户追加评论
        String reviewContent = comment.getReview().getContent();
        if (!(reviewContent == null || reviewContent.length() == 0)) showFlag |= 4;
        // 商家回复评论
        String replyReviewContent = comment.getReview().getReply_review().getContent();
        if (!(replyReviewContent == null || replyReviewContent.length() == 0)) showFlag |= 8;

        // Visibility is set both ways on every bind, so a reused holder does not keep parts from
        // the previous review.
        tvReply.setVisibility((showFlag & 2) == 2 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_extra_evaluate).setVisibility((showFlag & 4) == 4 ? View.VISIBLE : View.GONE);

        TextView tvExtra = holder.getView(R.id.tv_extra_evaluation_reply);
        tvExtra.setVisibility((showFlag & 8) == 8 ? View.VISIBLE : View.GONE);

        // The text is built as prefix plus reply. A 14dp size span covers the prefix, and a gray
        // color span runs from the end of the prefix to the end of the reply.
        if ((showFlag & 2) == 2) {
            String prefix = "";
            StringBuilder stringBuilder = new StringBuilder();
            SpannableStringBuilder spannable = new SpannableStringBuilder(stringBuilder.append(prefix).append(replyContent).toString());
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(14, true);
            int grayColor = mContext.getResources().getColor(R.color.app_text_color_999999);
            ForegroundColorSpan span2 = new ForegroundColorSpan(grayColor);
            spannable.setSpan(span1, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span2, prefix.length(), replyContent.length() + prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReply.setText(spannable);
        }

        String userId = comment.getUser_id();
        String currentUserId = this.currentUserId;
        TextView tvDelete = holder.getView(R.id.tv_right_operation);
        // The operation button appears only on the current user's own reviews. The other branch
        // hides it explicitly for reused rows.
        if (userId != null && userId.equals(currentUserId)) {
            tvDelete.setVisibility(View.VISIBLE);
            // When a follow-up already exists, the button shows a delete icon on its left with 7dp
            // padding and deletes after confirmation. Otherwise it opens the option popup, whose
            // menu also offers adding a follow-up.
            if ((showFlag & 4) == 4) {
                tvDelete.setText("");
                Drawable draDe = mContext.getResources().getDrawable(R.mipmap.ic_evaluate_list_delete);
                tvDelete.setCompoundDrawablePadding(ActivityUtils.dp2px(mContext, 7f));
                tvDelete.setCompoundDrawablesWithIntrinsicBounds(draDe, null, null, null);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog(mContext, new ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                abandonComment(comment.getGoods_id(), comment.getOrder_id());
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show("是否确认删除？");
                    }
                });
            } else {
                tvDelete.setText("");
                // Clears any left icon a previous bind with a follow-up put on this reused view.
                tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvDelete.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_toolbar_message_item));
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped view becomes the popup's anchor, and this row's goods and
                        // order ids are captured for its actions.
                        showOptionPopup(v, comment.getGoods_id(), comment.getOrder_id());
                    }
                });
            }
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        // The follow-up section gets its own time, text and a second four-column image grid from
        // the review.
        if ((showFlag & 4) == 4) {
            holder.setText(R.id.tv_extra_evaluation_time, comment.getReview().getCreated_at());
            TextView tvExtraContent = (TextView) holder.getView(R.id.tv_extra_evaluation_content);
            tvExtraContent.setText(comment.getReview().getContent());
            RecyclerView rv_extra_evaluation = (RecyclerView) holder.getView(R.id.rv_extra_evaluation);
            rv_extra_evaluation.setLayoutManager(new GridLayoutManager(mContext, 4));
            rv_extra_evaluation.setAdapter(new ImageGridAdapter(comment.getReview().getImages()));
        }

        // Same styling as the merchant reply above, applied to the merchant's answer to the
        // follow-up.
        if ((showFlag & 8) == 8) {
            String reply_review = comment.getReview().getReply_review().getContent();
            if (reply_review.length() == 0) return;
            String prefix = "";
            StringBuilder stringBuilder = new StringBuilder();
            SpannableStringBuilder spannable = new SpannableStringBuilder(stringBuilder.append(prefix).append(reply_review).toString());
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(14, true);
            int grayColor = mContext.getResources().getColor(R.color.app_text_color_999999);
            ForegroundColorSpan span2 = new ForegroundColorSpan(grayColor);
            spannable.setSpan(span1, 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(span2, prefix.length(), reply_review.length() + prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExtra.setText(spannable);
        }
    }

    /**
     * Sends goods_id and order_id as GET parameters. The response's hint is toasted whatever the
     * code, and only code "40000" fires the callback. A missing field or bad JSON throws
     * JSONException, which is only printed, so no callback runs. A network error shows a toast.
     */
    private void abandonComment(String goods_id, String order_id) {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("order_id", order_id);
        HttpEngineFactory.getEngine().get("store/goods/comment/abandon", params, new HttpCallback() {
            @Override
            public void onSuccess(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    ActivityUtils.showToast(mContext, jsonObject.getString("hint"));

                    // JSONObject.getString turns a numeric code into text, so both "40000" and
                    // 40000 match here.
                    if (jsonObject.getString("code").equals("40000")) {
                        if (callback != null) callback.onComplete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request requests, IOException e, int id) {
                ActivityUtils.showToast(mContext, "");
            }
        });
    }

    /**
     * Grid adapter for review images. It keeps the list reference so that a tap can send the whole
     * list to the preview screen.
     */
    private class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        List<String> images;

        public ImageGridAdapter(@Nullable List<String> data) {
            super(R.layout.nine_grid__iamge_item, data);
            this.images = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindImage(helper, item);
        }

        protected void bindImage(final BaseViewHolder holder, String url) {
            ImageView image = holder.getView(R.id.image);
            ImageLoader.getInstance().load(image, url);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PreviewImageActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast needs the image list to be an ArrayList at run time; any other List
                    // type throws ClassCastException when tapped.
                    bundle.putStringArrayList("list", (ArrayList<String>) images);
                    // The position is read when the tap happens, not at bind time, so the preview
                    // opens on the image actually tapped.
                    bundle.putInt("position", holder.getLayoutPosition());
                    bundle.putString("flag", "flagtwo");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * A new popup is built only when none is showing, so its delete and add-follow-up actions use
     * the ids of the row that opened it. Together with the branch below, this makes the button a
     * toggle. A tap on row A opens A's popup, and any further tap while it is open only closes it.
     */
    private void showOptionPopup(View v, final String goods_id, final String order_id) {
        if (optionPopup == null || !optionPopup.isShowing()) {
            View contentView = View.inflate(mContext, R.layout.pop_evaluation_list_option, null);
            optionPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed first, so it is not left on screen behind the dialog or
                    // the next screen.
                    optionPopup.dismiss();
                    new ConfirmDialog(mContext, new ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            abandonComment(goods_id, order_id);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show("是否确认删除？");
                }
            });
            contentView.findViewById(R.id.tv_add_evaluation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionPopup.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("goods_id", goods_id);
                    bundle.putString("order_id", order_id);
                    ActivityUtils.startActivity(mContext, MyCommentActivity.class, bundle);
                }
            });
        }

        if (optionPopup.isShowing()) {
            optionPopup.dismiss();
        } else {
            // Drops down from the button, moved 12dp right and 18dp up, aligned to the anchor's
            // right side by Gravity.RIGHT.
            optionPopup.showAsDropDown(v,
                    ActivityUtils.dp2px(mContext, 12f),
                    -ActivityUtils.dp2px(mContext, 18f), Gravity.RIGHT);
        }
    }
}
