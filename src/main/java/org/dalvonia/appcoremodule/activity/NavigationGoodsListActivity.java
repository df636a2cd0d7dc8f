/*
 * Shows a paged goods list for the navigation id in the intent. Its header is either an image
 * banner or a web page, depending on the list style the server returns. requestPage posts the
 * current page number, and onSuccess replaces or appends goods, stores the reply in entity and
 * rebuilds the header from it. Pull-to-refresh resets pageNo to 1, load-more increments it, and
 * onError rolls an increment back. The share button reads the last reply, so it does nothing until
 * a page has loaded.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.NavGoodsListAdapter;
import org.dalvonia.appcoremodule.binding.ShareRefreshListBinding;
import org.dalvonia.appcoremodule.dialog.LinkParams;
import org.dalvonia.appcoremodule.dialog.NavigationRouter;
import org.dalvonia.appcoremodule.entity.NavigationGoodsListEntity;
import org.dalvonia.utilsactivitylibrary.utils.X5WebView;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.BannerImageLoader;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * 商品列表
 */

public class NavigationGoodsListActivity extends BaseActivity implements HttpCallback {

    private ShareRefreshListBinding binding;
    private NavGoodsListAdapter goodsAdapter;
    private X5WebView webView;
    private Banner bannerView;
    /**
     * Page to request next: 1 means a fresh list, and higher values append to it.
     */
    private int pageNo = 1;
    /**
     * Latest server reply. Each page overwrites it, so the header and the share data follow the
     * last page loaded.
     */
    private NavigationGoodsListEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nav_goods);
        initViews();
    }

    private void updateHeader() {
        // A grade id of "0" turns manage mode off; any other grade id turns it on.
        goodsAdapter.setManageMode(!entity.getUserInfo().getGradeId().equals("0"));
        // The header is inflated and added only on the first reply. Later replies reuse bannerView
        // and webView.
        if (goodsAdapter.getHeaderLayoutCount() == 0) {
            View headerView = LayoutInflater.from(activity).inflate(R.layout.activity_nav_goods_head, binding.list, false);
            bannerView = (Banner) headerView.findViewById(R.id.banner);
            webView = (X5WebView) headerView.findViewById(R.id.web);
            goodsAdapter.addHeaderView(headerView);
        }

        // List style "1" shows the banner, and any other style shows the web page. The view that
        // is not used keeps the visibility set in the layout.
        if (entity.getList().getItem().getList_style().equals("1")) {
            bannerView.setVisibility(View.VISIBLE);
            //加载轮播图和Indicator
            final List<String> images = new ArrayList<>();

            for (int i = 0; i < entity.getList().getBanner().getSection_datas().size(); i++) {
                images.add(entity.getList().getBanner().getSection_datas().get(i).getImg());
                bannerView.setImages(images).setImageLoader(new BannerImageLoader()).start();
            }

            //轮播图点击事件
            bannerView.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The listener's position starts at 1, so position - 1 indexes section_datas.
                    // Position 1 opens the first banner entry.
                    LinkParams linkParams = new LinkParams(entity.getList().getBanner().getSection_datas().get(position - 1).getData_id(),
                            entity.getList().getBanner().getSection_datas().get(position - 1).getHref_model(),
                            entity.getList().getBanner().getSection_datas().get(position - 1).getHref(),
                            images, position - 1);
                    NavigationRouter.route(activity, linkParams);
                }
            });
        } else {

            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(entity.getList().getItem().getContentUrl());
        }

        // Sets the server title only while the toolbar has none, so later pages keep the first
        // title.
        if (binding.toolbar.getTitle() == null) {
            setupToolbarTitle(binding.toolbar, entity.getList().getItem().getTitle());
        }
    }

    private void initViews() {
        binding.refresh.setRefreshing(true);
        // onSuccess relies on goodsAdapter, which is created right after this request is sent.
        requestPage();

        goodsAdapter = new NavGoodsListAdapter(null);
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(goodsAdapter);
        binding.refresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets to page 1 so that the reply replaces the list. The spinner is
                // closed straight away rather than when the reply arrives.
                pageNo = 1;
                requestPage();
                binding.refresh.finishRefresh();
            }
        });
        binding.refresh.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Increments before requesting; onError undoes the increment if the load fails.
                pageNo++;
                requestPage();
            }
        });

        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no reply yet there is nothing to share.
                if (entity == null) {
                    return;
                }
                ShareLauncher shareLauncher = new ShareLauncher(activity);

                Item item = new Item();
                item.imageUrl = entity.getList().getItem().getShare_title();
                item.linkUrl = entity.getList().getItem().getShare_content();
                item.content = entity.getList().getItem().getShareUrl();
                item.title = entity.getList().getItem().getShare_img();
                // Sharing is limited to the ShareChannel.just_wx channel.
                shareLauncher.share(item, new WebShareTarget(activity, item), ShareLauncher.ShareChannel.just_wx);

            }
        });

    }

    private void requestPage() {
        Map<String, String> map = new HashMap<>();
        // navId comes from the "nav_id" intent extra and is sent with the current page number.
        map.put("navId", getIntent().getStringExtra("nav_id"));
        map.put("page", String.valueOf(pageNo));
        postRequest("nav/index", map, this, 0);
    }

    @Override
    public void onSuccess(String response, int type) {
        entity = JSON.parseObject(response, NavigationGoodsListEntity.class);
        binding.refresh.finishLoadMore();
        binding.refresh.setRefreshing(false);
        // Page 1 replaces the adapter data, and later pages append to it.
        if (pageNo == 1) {
            goodsAdapter.setNewData(entity.getList().getGoodsList());
        } else {
            goodsAdapter.addData(entity.getList().getGoodsList());
        }
        // An empty page is treated as the end of the list through setNoMoreData. For example, if
        // page 3 returns zero goods, the list is marked as having no more data.
        if (entity.getList().getGoodsList().size() == 0) {
            binding.refresh.setNoMoreData();
        }
        // The header is rebuilt from entity after every page, not just the first.
        updateHeader();
    }

    @Override
    public void onError(Request request, IOException e, int type) {
        // On error the indicators stop, the list is left as it is, and a failed load-more gives
        // back its page number.
        if (pageNo > 1) {
            pageNo--;
        }
        binding.refresh.finishLoadMore();
        binding.refresh.setRefreshing(false);
    }
}
