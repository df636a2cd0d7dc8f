/*
 * Shows a paged list of recommended goods for the label id passed in the intent extra "id", with a
 * share button and a back-to-top button. requestPage posts the current page; onSuccess sets the
 * toolbar title from the response, replaces the list on page 1 and appends on later pages, while
 * onError undoes the page increase. data holds the latest response and is what the share button
 * reads, so sharing does nothing before the first successful load.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.CeoRecommendedAdapter;
import org.dalvonia.appcoremodule.binding.ActivityCeoRecommendedBinding;
import org.dalvonia.appcoremodule.entity.CeoRecommendedEntity;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

//CEO推荐列表
public class CeoRecommendedActivity extends BaseActivity implements HttpCallback, RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {

    private ActivityCeoRecommendedBinding binding;
    private CeoRecommendedEntity data = null;
    private CeoRecommendedAdapter adapter = null;
    /**
     * Shared by refresh (back to 1), load-more (+1) and onError (-1 when above 1).
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ceo_recommended);
        init();
    }

    /**
     * initList sets the layout manager and adapter before requestPage sends the first
     * request. setupListeners only wires up listeners.
     */
    protected void init() {
        initList();
        requestPage();
        setupListeners();
    }

    private void setupListeners() {

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data stays null until the first response with code 40000, so taps before then
                // are ignored.
                if (data == null) {
                    return;
                }

                // The share item is built from the latest response's item, and the share is
                // limited to the just_wx channel.
                ShareLauncher shareLauncher = new ShareLauncher(activity);
                Item shareItem = new Item();
                shareItem.imageUrl = data.getList().getItem().getShare_title();
                shareItem.linkUrl = data.getList().getItem().getShare_content();
                shareItem.content = data.getList().getItem().getShre_url();
                shareItem.title = data.getList().getItem().getShare_image();

                shareLauncher.share(shareItem, new WebShareTarget(activity, shareItem), ShareLauncher.ShareChannel.just_wx);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll in pixels since the listener was added: scrolling
            // down adds to it and scrolling up subtracts.
            int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy是y轴方向的变化
                totalDy += dy;
                // The button shows once the list has moved more than two screen heights; on a
                // 1920-pixel screen that means past 3840 pixels.
                binding.backToTopButton.setVisibility(
                        Math.abs(totalDy) > ActivityUtils.getScreenHeight(activity) * 2
                                ? View.VISIBLE : View.GONE);
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        binding.backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll events from this smooth scroll lower totalDy again, so the button hides
                // on the way back up.
                binding.recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        // A missing id extra sends an empty label_id.
        params.put("label_id", getIntent().getExtras().getString("id", ""));
        params.put("page", String.valueOf(page));
        postRequest(ApiUrls.CEO_RECOMMENDED_URL, params, this, 0);
    }

    private void initList() {
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Built empty; onSuccess fills it and attaches it to the RecyclerView only when page 1
        // arrives.
        adapter = new CeoRecommendedAdapter(activity, null);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onSuccess(String result, int where) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if ("40000".equals(jsonObject.optString("code"))) {
                data = JSON.parseObject(result, CeoRecommendedEntity.class);
                // The title is set again from each successful page, so a later page's title
                // replaces the first one.
                setupToolbarTitle(binding.toolbar, data.getList().getItem().getTitle());
                if (page == 1) {
                    adapter.setNewData(data.getList().getGoods());
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    adapter.addData(data.getList().getGoods());
                    // Only an empty later page ends load-more; page 1 never sets this flag.
                    if (data.getList().getGoods().size() == 0) {
                        binding.refreshLayout.setNoMoreData();
                    }
                }
            } else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int where) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        // Any failed request past page 1 undoes the increase from onLoadMore, so the next
        // load-more retries the same page.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        binding.refreshLayout.resetNoMoreData();
        requestPage();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestPage();
    }
}
