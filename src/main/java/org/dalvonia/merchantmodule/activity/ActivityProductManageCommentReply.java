/*
 * Sends a merchant's reply to one comment, whose id arrives as the intent extra "id". The submit
 * button checks the text, logs it and sends it. On a success code the screen shows the server's
 * hint and finishes.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.databinding.EditFormLayoutBase;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductManageCommentReply extends BaseActivity implements HttpCallback {

    private EditFormLayoutBase binding = null;
    private String commentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage_comment_reply);
        commentId = getIntent().getStringExtra("id");
        setupToolbarTitle(binding.toolbar, getString(R.string.tips_my_comment));
        initListeners();
    }

    private void initListeners() {
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty field is rejected; text of only spaces is sent as it is.
                if (binding.editText.getText().toString().equals("")) {
                    showToast(getString(R.string.tips_input_my_comment));
                } else {
                    log(commentId + "-----" + binding.editText.getText().toString() + "----" + DisplayUtils.getInfo(activity));
                    submitReply();
                }
            }
        });
    }

    private void submitReply() {
        Map<String, String> params = new HashMap<>();
        params.put("id", commentId);
        params.put("content", binding.editText.getText().toString());
        // id and content go through getRequest, unlike the other requests in these screens, which
        // use postRequest.
        getRequest("merchants_goods/goods_comment_reply", params, this, 0);
    }

    @Override
    public void onSuccess(String data, int flag) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getString("code").equals("40000")) {
                showToast(jsonObject.getString("hint"));
                // Finishing returns to the previous screen; when that is
                // ActivityProductManageCommentDetail, its onResume reloads the replies.
                finish();
            } else {
                // On other codes the screen stays open with the text kept, so the reply can be
                // sent again.
                showToast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException ex, int flag) {

    }
}
