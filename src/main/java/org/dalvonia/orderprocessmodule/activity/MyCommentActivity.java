/*
 * Shows the user's own comment on a goods item and lets them add one follow-up review with images,
 * or delete the comment. initAndLoad sets up the submit button, gets ActivityMyCommentModel,
 * builds the request params from the intent, then loads "store/goods/comment/mine". The LiveData
 * result is stored in entity and rendered by bindComment. If the comment has no review yet,
 * bindComment shows an input area with an upload grid. Otherwise it shows the review, its images
 * and any seller reply. Submitting goes through a confirm dialog, sends the comment id, text and
 * uploaded image URLs, and reloads on msg 1. Deleting also goes through a confirm dialog, sends
 * goods id and order id, and on msg 0 posts an EventBus event with WaitEvaluationListActivity's
 * canonical name and then finishes.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ActivityMyCommentBinding;
import org.dalvonia.orderprocessmodule.entity.MyCommentEntity;
import org.dalvonia.orderprocessmodule.model.ActivityMyCommentModel;
import org.dalvonia.utilsactivitylibrary.activity.MultiImageSelectActivity;
import org.dalvonia.utilsactivitylibrary.image.UploadImageAdapter;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploadCallback;
import org.dalvonia.utilsactivitylibrary.utils.ImageUploader;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.dialog.ConfirmDialogListener;
import org.dalvonia.utilslibrary.entity.SimpleModelLiveDataMsg;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.SimpleImageAdapter;

/**
 * 我的评价
 */

public class MyCommentActivity extends MultiImageSelectActivity implements ImageUploadCallback{
    private ActivityMyCommentBinding binding;
    private ActivityMyCommentModel model;
    /**
     * Stays null until the first successful load; submitReview returns early while it is null.
     */
    private MyCommentEntity entity;
    /**
     * Built once from the intent in initAndLoad and reused by every reload.
     */
    private Map<String, String> params;
    /**
     * Created only in bindComment's no-review branch; onResult appends to this list, which the
     * upload adapter also holds.
     */
    private List<String> imagePaths;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_comment);
        initAndLoad();

    }

    private void initSubmitButton() {
        setupToolbarTitle(binding.toolbar, "我的评价");
        //我的评价的提交按钮
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认发布
                ConfirmDialog mDialog = new ConfirmDialog(activity);
                mDialog.showWithButtons("是否确认发布?", "取消", "确定");
                mDialog.setOnButtonClickListener(new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        submitReview();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    private void submitReview() {
        if (entity == null) {
            return;
        }
        // Each confirm subscribes a new observer to the LiveData returned by the model, bound to
        // this activity's lifecycle.
        model.submitComment(entity.getList().getComment_info().getId(), binding.etReview.getText().toString(), imagePaths).observe(this, new Observer<SimpleModelLiveDataMsg>() {
            @Override
            public void onChanged(@Nullable SimpleModelLiveDataMsg msg) {
                if (msg == null) {
                    return ;
                }
                showToast(msg.getHint());
                // msg 1 means success here; reloading re-runs bindComment, which then shows the
                // saved review instead of the input area.
                if (msg.getMsg() == 1) {
                    loadComment();
                }
            }
        });
    }

    private void initAndLoad() {
        initSubmitButton();
        // Scoped to this activity, so the same model instance is returned on later lookups while
        // the activity lives.
        model = ViewModelProviders.of(this).get(ActivityMyCommentModel.class);
        params = model.getIntentParams(this);
        loadComment();
    }

    private void loadComment() {
        // Dismissed in the observer once the response arrives.
        showProgress(0);
        model.fetch("store/goods/comment/mine", params, MyCommentEntity.class).observe(this, new Observer<ApiResponse<MyCommentEntity>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<MyCommentEntity> response) {
                dismissProgress();
                // A response without data leaves the current screen unchanged and shows the server
                // hint.
                if (response.getData() != null) {
                    entity = response.getData();
                    bindComment();
                } else {
                    showToast(response.getHint());
                }
            }
        });
    }

    private void bindComment() {
        MyCommentEntity.ListBean.ItemInfoBean item = entity.getList().getItem_info();
        ImageLoader.getInstance().load(binding.ivGoods, item.getImg());
        binding.tvSku.setText(item.getSku());
        binding.tvGoodsTitle.setText(item.getGoods_title());
        MyCommentEntity.ListBean.CommentInfoBean commentInfo = entity.getList().getComment_info();
        binding.tvCreatedAt.setText(commentInfo.getCreated_at());
        binding.tvContent.setText(commentInfo.getContent());
        //如果没有追评
        if (commentInfo.getReview().getContent().length() == 0) {
            binding.layoutAddReview.setVisibility(View.VISIBLE);
            binding.layoutReview.setVisibility(View.GONE);
            // A fresh list on every bind; the adapter below is built around this exact object, so
            // onResult's additions show up in the grid.
            imagePaths = new ArrayList<>();
            UploadImageAdapter uploadImageAdapter = new UploadImageAdapter(imagePaths, 4);
            binding.rvUploadImages.setLayoutManager(new GridLayoutManager(this, 4));
            binding.rvUploadImages.setAdapter(uploadImageAdapter);
            binding.rvCommentImages.setLayoutManager(new GridLayoutManager(this, 4));
            // The original comment's images are shown with a plain display adapter, separate from
            // the upload grid.
            binding.rvCommentImages.setAdapter(new SimpleImageAdapter(commentInfo.getImages(), 4));
        //如果有追评
        } else {
            binding.layoutAddReview.setVisibility(View.GONE);
            binding.layoutReview.setVisibility(View.VISIBLE);
            binding.tvReviewContent.setText(commentInfo.getReview().getContent());
            binding.rvReviewImages.setLayoutManager(new GridLayoutManager(this, 4));
            binding.rvReviewImages.setAdapter(new SimpleImageAdapter(commentInfo.getReview().getImages(), 4));
            String reply = commentInfo.getReply().getContent();
            if (reply.length() != 0) {
                // The prefix "商家回复:" is 5 characters. The size span therefore covers indexes 0 to
                // 5 (14 dip, since the second argument is true), and the colour span covers the
                // reply after it. For a 2-character reply the colour span runs from 5 to 7, the
                // full text length.
                SpannableStringBuilder builder = new SpannableStringBuilder("商家回复:" + reply);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_text_color_999999));
                builder.setSpan(absoluteSizeSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //第5位以后的回复内容的字体颜色设置为灰色
                builder.setSpan(foregroundColorSpan, 5, 5 + reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvReply.setText(builder);
            } else {
                // With no reply, the reply view is hidden entirely.
                binding.tvReply.setVisibility(View.GONE);
            }

        }

        // The prefix "追评: " is 4 characters, including the space, and the tip after it is 30, so
        // the colour span 4 to 34 ends exactly at the text's end. If the tip text changes, 34 must
        // change with it, or setSpan throws for an end past the length.
        SpannableStringBuilder builder = new SpannableStringBuilder("追评: " + "已经用了一段时间了，有更多宝贝使用心得？分享给想买的他们吧~");
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14, true);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_text_color_999999));
        builder.setSpan(absoluteSizeSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //第4位以后的提示内容的字体颜色设置为灰色
        builder.setSpan(foregroundColorSpan, 4, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.etReview.setHint(builder);

        binding.etReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns on every change once the length reaches 200, and the counter shows for
                // example "120/200".
                if (s.length() >= 200) {
                    showToast("最多输入200字");
                }
                binding.tvCount.setText(s.length() + "/200");
            }
        });


        //删除我的评价
        binding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出提示是否删除
                new ConfirmDialog(activity, new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        //如果确认
                        model.abandonComment(entity.getList().getItem_info().getGoods_id(),
                                entity.getList().getComment_info().getOrder_id())
                                .observe(MyCommentActivity.this, new Observer<SimpleModelLiveDataMsg>() {
                                    @Override
                                    public void onChanged(@Nullable SimpleModelLiveDataMsg msg) {
                                        // Here success is msg 0, unlike submit's 1. The posted
                                        // string lets the waiting-evaluation list know it should
                                        // refresh. The hint toast still shows after finish() is
                                        // called.
                                        if (msg.getMsg() == 0) {
                                            EventBus.getDefault().post(WaitEvaluationListActivity.class.getCanonicalName());
                                            finish();
                                        }
                                        showToast(msg.getHint());
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).showMessage("是否确认删除？");
            }
        });

    }


    @Override
    public void onResult(int requestCode, List<ImageUploader.UploadedImage> images) {
        for (ImageUploader.UploadedImage image : images){
            // URLs are appended in upload order to the list bound in bindComment.
            imagePaths.add(image.getUrl());
        }
        binding.rvUploadImages.getAdapter().notifyDataSetChanged();
    }
}
