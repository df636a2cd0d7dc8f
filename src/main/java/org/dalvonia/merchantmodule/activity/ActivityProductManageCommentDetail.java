/*
 * Shows one product comment with its replies and a button that opens the reply screen. The comment
 * id comes from the intent extra "id". onResume posts that id to the detail endpoint each time the
 * screen resumes, so coming back from ActivityProductManageCommentReply reloads the replies. A
 * successful response is parsed into detailEntity and handed to handler, which fills the views and
 * builds a new reply adapter.
 */
package org.dalvonia.merchantmodule.activity;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ManageCommentDetailAdapter;
import org.dalvonia.merchantmodule.databinding.DialogProductManageCommentShowBinding;
import org.dalvonia.merchantmodule.databinding.ReplyDetailLayoutBase;
import org.dalvonia.merchantmodule.entity.ProductManageCommentDetailEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductManageCommentDetail extends BaseActivity implements HttpCallback {

    private ReplyDetailLayoutBase binding = null;
    private ProductManageCommentDetailEntity detailEntity = new ProductManageCommentDetailEntity();
    private ManageCommentDetailAdapter replyAdapter;
    /**
     * Binding for the dialog view; the dialog is built once in onCreate and reused.
     */
    private DialogProductManageCommentShowBinding dialogBinding = null;
    private Dialog dialog;
    private View dialogView;
    private String commentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage_comment_detail);
        commentId = getIntent().getStringExtra("id");
        setupToolbarTitle(binding.toolbar, getString(R.string.tips_comment_reply));

        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_product_manage_comment_show, null);
        dialogBinding = DataBindingUtil.bind(dialogView);
        dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        // Touching outside does not dismiss the dialog; the close button wired in the reply
        // handler dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        binding.recyclerView.setNestedScrollingEnabled(false);
        initListeners();
    }

    private void initListeners() {
        binding.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", commentId);
                openActivity(ActivityProductManageCommentReply.class, bundle);
                // The close listener is set on every reply click, and setting it again replaces
                // the previous one.
                dialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate covers both the first display and the return
        // from the reply screen.
        showProgress(1);
        loadCommentDetail();
    }

    private void loadCommentDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", commentId);
        postRequest("merchants_goods/goods_comment_detail", params, this, 0);
    }

    @Override
    public void onSuccess(String data, int flag) {
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getString("code").equals("40000")) {
                detailEntity = JSON.parseObject(data,
                        ProductManageCommentDetailEntity.class);

                // The view updates run in handler message 1 instead of here.
                handler.sendEmptyMessage(1);
            } else {
                showToast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException ex, int flag) {
        dismissProgress();
        // The toast shows the exception's string form.
        showToast(String.valueOf(ex));
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * the main thread's looper and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ProductManageCommentDetailEntity.ListBean.CommentListBean bean = detailEntity.getList().getComment_list();
                if (detailEntity.getList().getReply_num() == 0) {  //回复数量为0的时候隐藏回复布局
                    binding.replyLayout.setVisibility(View.GONE);
                } else {
                    binding.replyLayout.setVisibility(View.VISIBLE);
                }
                loadImage(binding.iconImage, bean.getHeadimgurl());
                // star arrives as a string and is parsed by Float.valueOf, which throws
                // NumberFormatException if it isn't a number; "4" gives 4.0 stars.
                binding.ratingBar.setRating(Float.valueOf(bean.getStar()));
                binding.timeText.setText(bean.getSku_info());
                binding.nameText.setText(bean.getNickname());
                binding.commentText.setText(bean.getContent());
                // A new adapter over the latest reply list is created on every load instead of
                // updating the old one.
                replyAdapter = new ManageCommentDetailAdapter(activity, detailEntity.getList().getReply_list());
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                binding.recyclerView.setAdapter(replyAdapter);
            }
        }
    };
}
