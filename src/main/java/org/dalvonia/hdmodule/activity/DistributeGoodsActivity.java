/*
 * Shows the user's shop page, made of a header with name, description, logo and business-card
 * background plus a paged goods list from ApiUrls.DISTRIBUTE_GOODS_LIST. pageNum is the shared
 * page state: refresh and the refresh listener set it to 1, load-more increments it, and onSuccess
 * uses it to decide between replacing or appending rows and whether to redraw the header. An empty
 * page or a failed request steps pageNum back. The share button builds an Item from the last
 * parsed response and hands it to ShareLauncher with a StoreCardShareDialog.
 */
package org.dalvonia.hdmodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.adapter.DistributeGoodsListAdapter;
import org.dalvonia.hdmodule.binding.ShopBusinessBaseBinding;
import org.dalvonia.hdmodule.entity.DistributeGoodsEntity;
import org.dalvonia.hdmodule.share.StoreCardShareDialog;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class DistributeGoodsActivity extends BaseActivity implements HttpCallback {

    private ShopBusinessBaseBinding binding;
    private DistributeGoodsListAdapter adapter;
    /**
     * Holds the page of the latest request; onSuccess interprets each response against its current
     * value.
     */
    private int pageNum = 1;

    /**
     * Null until the first successful response, and the share click returns early while it is
     * null; it holds only the latest page's response.
     */
    private DistributeGoodsEntity distributeData;

    @Override
    protected boolean shouldUseLoadingView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_distribute_goods);
        // setupList already starts the first request through refresh(). The response arrives
        // asynchronously, after the listeners below are set.
        setupList();
        bindClicks();
    }

    private void setupList() {
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request, and resetNoMoreData lets load-more resume
                // after an earlier empty page.
                pageNum = 1;
                requestData();
                binding.refreshLayout.resetNoMoreData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so requestData sends the next page, for example 1
                // to 2.
                pageNum++;
                requestData();
            }
        });

        adapter = new DistributeGoodsListAdapter(null);
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.list.setAdapter(adapter);

        binding.refreshLayout.setRefreshing(true);
        refresh();
    }

    private void bindClicks() {
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Belongs to this one listener; it sums dy, which is positive scrolling down and
            // negative scrolling up, so it tracks the offset from where scrolling began.
            int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with a screen height of 1920 px the limit is 3840, so the button
                // appears once the summed scroll passes 3840 px and hides again below that.
                int limit = ActivityUtils.getScreenHeight(activity) * 2;
                scrolledDistance += dy;
                binding.icHReturnToTheTop.setVisibility(Math.abs(scrolledDistance) > limit ? View.VISIBLE : View.GONE);
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.icHReturnToTheTop.setOnClickListener(view -> scrollToTop(view));
        binding.tvEditShop.setOnClickListener(view -> openEditShop(view));
        binding.back.setOnClickListener(view -> onBackClicked(view));
        binding.tvUpLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                // The target class is looked up by the route key, and index 0 is passed in the
                // bundle.
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"),bundle);
            }
        });
        binding.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isFastClick()) {
                    return;
                }

                // Sharing does nothing until the first response has been parsed.
                if (distributeData == null) {
                    return;
                }

                ShareLauncher shareLauncher = new ShareLauncher(activity);
                Item mItem = new Item();
                mItem.hint = "邀请好友参观你的店铺";
                mItem.title = distributeData.getList().getMemberInfo().getStoreLogo();
                mItem.content = distributeData.getList().getMemberInfo().getShareInfo().getShareUrl();
                mItem.linkUrl = "我的邀请码:   " + distributeData.getList().getMemberInfo().getInviteCode();
                mItem.imageUrl = distributeData.getList().getMemberInfo().getStoreName();

                // All share channels are offered, and the dialog is built from the same item.
                shareLauncher.share(mItem, new StoreCardShareDialog(activity, mItem), ShareLauncher.ShareChannel.all);
            }
        });
    }

    private void scrollToTop(View view) {
        binding.list.smoothScrollToPosition(0);
    }

    private void openEditShop(View view) {
        ActivityUtils.startActivity(activity, EditShopInfoActivity.class);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void showShopHeader() {
        binding.tvShopName.setText(distributeData.getList().getMemberInfo().getStoreName());
        binding.tvShopDesc.setText(distributeData.getList().getMemberInfo().getStoreText());
        ImageLoader.getInstance().load(binding.imgHead, distributeData.getList().getMemberInfo().getStoreLogo());
        // The business card is loaded as an image, and on failure the default shop background is
        // used instead.
        ImageLoader.getInstance().loadBitmap(activity, distributeData.getList().getMemberInfo().getBusinessCard(), new ImageCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, Drawable drawable) {
                binding.llBusinessBg.setBackground(drawable);
            }

            @Override
            public void onError(Drawable drawable) {
                binding.llBusinessBg.setBackground(getResources().getDrawable(R.mipmap.bg_shop_design_default));
            }
        });
    }

    /**
     * Public entry that sets page 1 and the spinner before requesting; setupList calls it once at
     * startup.
     */
    public void refresh() {
        pageNum = 1;
        binding.refreshLayout.setRefreshing(true);
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        postRequest(ApiUrls.DISTRIBUTE_GOODS_LIST, params, this, 0);
    }

    @Override
    public void onSuccess(String response, int action) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();

        distributeData = JSON.parseObject(response, DistributeGoodsEntity.class);

        // Page 1 replaces the rows; later pages append to them.
        if (pageNum == 1) {
            adapter.setNewData(distributeData.getList().getGoods());
        } else {
            adapter.addData(distributeData.getList().getGoods());
        }
        // The header and the no-data view are refreshed only for page 1, which includes every
        // refresh.
        if (pageNum == 1) {
            showShopHeader();
            if (distributeData.getList().getGoods().size() == 0){
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
            }
        }

        // Example: when page 3 comes back empty, pageNum returns to 2 and load-more stops; if page
        // 1 is empty, pageNum drops to 0 until the next refresh sets it to 1.
        if (distributeData.getList().getGoods().size() == 0 ) {
            pageNum--;
            binding.refreshLayout.setNoMoreData();
        }
    }

    @Override
    public void onError(Request request, IOException e, int action) {
        // Unlike the empty-page case, a failure never moves pageNum below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }
}
