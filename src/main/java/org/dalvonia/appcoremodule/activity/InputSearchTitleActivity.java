/*
 * Shows a search-entry screen that switches between product search (1) and shop search (2), lists
 * the saved history for the current mode as tappable tags, and opens the matching results screen.
 * History is fetched from the server on every resume and after each mode switch or clear. All
 * replies come back through onSuccess, where request tag 0 marks a history load and tag 1 a clear.
 * The clear path chains into a fresh history load, so the progress indicator it shows is dismissed
 * by the tag 0 reply or by onError. searchType is the shared state that decides both the history
 * query and the screen startSearch opens.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.HistorySearchBinding;
import org.dalvonia.appcoremodule.entity.SearchHistoryEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class InputSearchTitleActivity extends BaseActivity implements HttpCallback {

    private HistorySearchBinding binding;

    /**
     * 1:商品搜索，2：店铺搜索
     */
    private int searchType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_input_search_title);
        initViews();
    }

    private void initViews() {
        setupListeners();
    }

    private void setupListeners() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.goSearchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch(binding.searchInput.getText().toString());
            }
        });
        binding.switchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XOR with 3 flips between the two modes: 1 ^ 3 = 2 and 2 ^ 3 = 1. Any other value
                // would break the toggle, so searchType must stay 1 or 2.
                searchType = searchType ^ 3;
                // The label names the mode the button would switch to, so in product mode (1) it
                // offers shop search.
                if (searchType == 1) {
                    binding.switchText.setText("店铺搜索");
                } else {
                    binding.switchText.setText("商品搜索");
                }
                requestHistory();
            }
        });
        binding.clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress(0);
                Map<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(searchType));
                // Uses request tag 1 so that onSuccess reloads the history for the same type after
                // the server has cleared it.
                getRequest("index/search_history_clear", map, InputSearchTitleActivity.this, 1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one after onCreate, so the tags
        // are refreshed after a results screen closes.
        requestHistory();
    }

    private void requestHistory() {
        showProgress(0);

        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(searchType));
        postRequest("index/search_history", map, this, 0);
    }

    private void showSearchHistory(final List<String> history) {
        // An empty history hides the whole history section rather than showing an empty tag area.
        binding.contentLayout.setVisibility(history.size() > 0 ? View.VISIBLE : View.GONE);

        binding.tagFlowLayout.setAdapter(new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(activity);
                tv.setBackground(activity.getResources().getDrawable(R.drawable.bg_search_history));
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(13);
                tv.setTextColor(activity.getResources().getColor(R.color.app_text_color_999999));
                tv.setText(s);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                int padding = ActivityUtils.dp2px(activity, 15);
                int paddingTop = ActivityUtils.dp2px(activity, 5);
                tv.setPadding(padding, paddingTop, padding, paddingTop);
                // Caps each tag at a third of the screen width. On a 1080 px wide screen a tag is
                // at most 360 px, and longer text is cut with an ellipsis on its single line.
                tv.setMaxWidth(ActivityUtils.getScreenWidth(activity) / 3);

                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ActivityUtils.dp2px(activity, 12);
                layoutParams.topMargin = ActivityUtils.dp2px(activity, 12);
                tv.setLayoutParams(layoutParams);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                // Tapping a tag runs the same search as typing that text and pressing the search
                // button.
                startSearch(history.get(position));
            }
        });

        // Only one tag can be selected at a time.
        binding.tagFlowLayout.setMaxSelectCount(1);
    }

    private void startSearch(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        if (searchType == 1) {
            //商品搜索
            openActivity(CommProductSearchActivity.class, bundle);
        } else {
            //商家搜索
            openActivity(SearchShopActivity.class, bundle);
        }
        // Clears the input after launching the results screen, so the box is empty on return.
        binding.searchInput.setText("");
    }

    @Override
    public void onSuccess(String response, int type) {
        if (type == 0) {
            dismissProgress();
            SearchHistoryEntity entity = JSON.parseObject(response, SearchHistoryEntity.class);
            // Expects the reply to hold list.search_list. The tag adapter is rebuilt from scratch
            // on every load.
            showSearchHistory(entity.getList().getSearch_list());
            return;
        }
        if (type == 1) {
            // Progress stays up here because requestHistory shows it again and the history reply
            // dismisses it.
            requestHistory();
            return;
        }
    }

    @Override
    public void onError(Request request, IOException e, int type) {
        // A failed request only hides the progress; the current tags stay as they were.
        dismissProgress();
    }
}
