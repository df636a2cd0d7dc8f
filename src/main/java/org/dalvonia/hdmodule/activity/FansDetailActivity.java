/*
 * Shows one fan's head image, nickname, purchase count and contribution amount above a paged list
 * of that fan's orders. Each page is fetched from ApiUrls.fansDetail using the fan id from the
 * "id" extra. Pull-to-refresh resets to page 1 and replaces the list, while load-more increments
 * pageNumber and appends. The app bar offset is tracked so the refresh layout takes over a gesture
 * only when neither the list nor the app bar can move further that way. A response is shown only
 * when its "code" is "40000"; a network failure rolls the page number back.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.binding.AppBarRefreshBaseBinding;
import org.dalvonia.hdmodule.adapter.FansDetailGoodsAdapter;
import org.dalvonia.hdmodule.entity.FansDetailEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝详情
 */

public class FansDetailActivity extends BaseActivity implements HttpCallback {

    AppBarRefreshBaseBinding binding;
    private int pageNumber = 1;
    private FansDetailGoodsAdapter goodsAdapter;
    /**
     * Last AppBarLayout vertical offset: 0 when fully expanded, down to minus getTotalScrollRange
     * when fully collapsed.
     */
    private int scrollOffset;
    private FansDetailEntity fansDetail;
    private String fansId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fans_detail);
        setupViews();
    }

    private void setupViews() {
        assert getIntent().getExtras() != null;
        String title = getIntent().getExtras().getString("title");
        setupToolbarTitle(binding.toolbar, title);

        fansId = getIntent().getExtras().getString("id");
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        goodsAdapter = new FansDetailGoodsAdapter(null);
        binding.list.setAdapter(goodsAdapter);

        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-data flag so load-more works again after an earlier page came
                // back empty.
                binding.refreshLayout.resetNoMoreData();
                pageNumber = 1;
                requestPage();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onError undoes it on failure.
                pageNumber++;
                requestPage();
            }
        });
        binding.appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        binding.refreshLayout.setOnChildScrollListener(new RefreshLayout.OnChildScrollListener() {
            @Override
            public boolean canChildScrollUp(int direction) {
                // 向上：列表未到顶或 AppBar 未完全展开
                if (direction < 0) {
                    // Example: at offset -50 the app bar is partly collapsed, so this returns true
                    // and the pull-down scrolls content instead of starting a refresh.
                    return binding.list.canScrollVertically(direction) || scrollOffset != 0;
                }
                // 向下：列表未到底或 AppBar 未完全折叠
                else {
                    // Example: with a scroll range of 200 and an offset of -200, 200 is not less
                    // than 200, so only the list decides.
                    return binding.list.canScrollVertically(direction) || Math.abs(scrollOffset) < binding.appbar.getTotalScrollRange();
                }
            }
        });

        // Shows the indicator for the first load, then requests page 1.
        binding.refreshLayout.setRefreshing(true);
        requestPage();
    }

    private void requestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("data_id", fansId);
        params.put("page", String.valueOf(pageNumber));
        // All pages use request code 0; onSuccess does not branch on it.
        postRequest(ApiUrls.fansDetail, params, this, 0);
    }

    private void showPage() {
        // The head image is reloaded on every page, appended ones included, with a radius option
        // of 360.
        ImageLoader.getInstance().load(binding.imageHead, fansDetail.getList().getUserInfo().getHeadimgurl(),new ImageOptions.Builder().radius(360).build());

        // Both calls run so whichever indicator is active, refresh or load-more, stops.
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        // Header texts are set only from page 1; later pages only append orders.
        if (pageNumber == 1) {
            goodsAdapter.setNewData(fansDetail.getList().getOrder_list());
            binding.tvName.setText(fansDetail.getList().getUserInfo().getNickname());
            binding.tvBuyNum.setText(fansDetail.getList().getNavigation().getNums());
            binding.tvContributeNum.setText(fansDetail.getList().getNavigation().getMoney());
        } else {
            goodsAdapter.addData(fansDetail.getList().getOrder_list());
        }
        // Only an empty page marks the end. A short but non-empty page does not, so the next
        // load-more asks once more and gets the empty page.
        if (fansDetail.getList().getOrder_list().size() == 0) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    @Override
    public void onSuccess(String json, int requestCode) {
        fansDetail = JSON.parseObject(json, FansDetailEntity.class);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Parsing above happens first, but the page is shown only for code "40000"; other
            // codes stop the indicators and show the server's "hint".
            if ("40000".equals(jsonObject.getString("code"))){
                showPage();
            }else{
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
                showToast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        // Rolls back a failed load-more so the next attempt asks for the same page; page 1 stays
        // 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }
}
