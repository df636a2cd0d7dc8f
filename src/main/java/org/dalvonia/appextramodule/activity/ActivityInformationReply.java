/*
 * Shows one news comment with its replies. onCreate binds the layout, reads the comment id from
 * the start intent and posts news/reply. onSuccess parses the reply with Gson and fills the header
 * views and the reply list. The activity itself is the HttpCallback of this single request, which
 * it sends with request code 0.
 */
package org.dalvonia.appextramodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.adapter.InformationReplyAdapter;
import org.dalvonia.appextramodule.binding.InformationDetailBinding;
import org.dalvonia.appextramodule.entity.InformationReplyNewEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;

/**
 * Replies to one news comment; started with the comment's id under "id".
 */
public class ActivityInformationReply extends BaseActivity implements HttpCallback {
    private InformationDetailBinding binding = null;
    /**
     * Stays "" when the intent has no extras or no "id", and the request is then sent with an
     * empty comment_id.
     */
    private String commentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_information_reply);
        setupToolbar(binding.toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            commentId = bundle.getString("id", "");
        }
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        // Request code 0 is the only code this activity sends, so onSuccess does not check
        // requestCode.
        postRequest("news/reply", params, this, 0);
    }

    /**
     * 展示评论及其回复
     */
    @Override
    public void onSuccess(String requestContent, int requestCode) {
        // Expects the reply to hold list.comment; each step of this chain is read without a null
        // check.
        InformationReplyNewEntity.ListBean.CommentBean comment = new Gson().fromJson(requestContent, InformationReplyNewEntity.class).getList().getComment();
        // The author's head picture goes into shareIcon, the name into summaryText, the comment
        // text into showMoreLayout and the time into replyText.
        loadImage(binding.shareIcon, comment.getHead_pic());
        binding.summaryText.setText(comment.getUsername());
        binding.showMoreLayout.setText(comment.getContent());
        binding.replyText.setText(comment.getCreated_at());
        // A new adapter is built on each success, replacing any earlier one with this comment's
        // replies.
        binding.listView.setAdapter(new InformationReplyAdapter(activity, comment.getReply_list()));
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
    }
}
