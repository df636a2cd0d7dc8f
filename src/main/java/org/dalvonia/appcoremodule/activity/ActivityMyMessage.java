/*
 * Every resume posts message/index, and the reply sets the unread badge of each category row
 * through showCount, one JSON key per badge. initViews only wires the row clicks, so the counts
 * shown always come from the latest reply. A reply whose code is not 40000 shows the server hint
 * and leaves the badges as they were. The activity is its own HttpCallback and sends only request
 * code 0.
 */
package org.dalvonia.appcoremodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.MineBinding;
import org.dalvonia.utilslibrary.base.HBaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心: the eight message categories with their unread counts. A category opens
 * ComMsgActivity with its title, which also picks the list that screen loads.
 */
public class ActivityMyMessage extends HBaseActivity<MineBinding> implements HttpCallback {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbarTitle(binding.toolbar, getString(R.string.msg_center_title));
        bindCategory(binding.rlSystem, R.string.msg_system);
        bindCategory(binding.rlLogistics, R.string.msg_logistics);
        bindCategory(binding.rlGoods, R.string.msg_goods_audit);
        bindCategory(binding.rlFans, R.string.msg_fans);
        bindCategory(binding.mailProperty, R.string.msg_assets);
        bindCategory(binding.group, R.string.msg_group_buying);
        bindCategory(binding.bargain, R.string.msg_assistance_reduction);
        bindCategory(binding.charge, R.string.msg_balance);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counts are fetched on every resume, not once in initViews, so they are fetched again
        // when the user comes back from ComMsgActivity. The empty map sends no parameters.
        postRequest("message/index", new HashMap<String, String>(), this, 0);
    }

    private void bindCategory(View row, final int titleRes) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The value is the resolved string, not the resource id, so editing a msg_* string
                // changes the text ComMsgActivity receives.
                bundle.putString("ComMsgActivityToolbar", getString(titleRes));
                openActivity(ComMsgActivity.class, bundle);
            }
        });
    }

    /**
     * Zero hides the count; above 99 it shows "99+".
     */
    private void showCount(TextView view, int count) {
        // Negative counts are hidden like zero. Visibility is set on each call, so a badge hidden
        // on one resume shows again when a later reply brings, say, 3.
        if (count <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            JSONObject object = new JSONObject(response);
            // optString returns an empty string when code is absent, so a reply without a code
            // also takes this branch.
            if (!object.optString("code").equals("40000")) {
                showToast(object.optString("hint"));
                return;
            }
            // getJSONObject throws when list is missing, which lands in the catch with the badges
            // unchanged. optInt gives 0 for a missing key, which hides that badge.
            JSONObject list = object.getJSONObject("list");
            showCount(binding.tvSystem, list.optInt("system"));
            showCount(binding.tvLogistics, list.optInt("logistics"));
            showCount(binding.tvGoods, list.optInt("goods"));
            showCount(binding.tvFans, list.optInt("fans"));
            showCount(binding.tvProperty, list.optInt("property"));
            showCount(binding.tvGroup, list.optInt("group"));
            showCount(binding.tvBargainMsg, list.optInt("bargain"));
            showCount(binding.tvChargeMsg, list.optInt("charge"));
        } catch (JSONException e) {
            // Parse errors are only logged: no toast and no retry.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
    }
}
