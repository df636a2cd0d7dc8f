/*
 * Result screen after a payment, identified by the "out_trade_no" extra. The "type" extra picks
 * between an upgrade panel and a success panel, and a share card dialog opens unless "share_flag"
 * is "off". It also loads a paged two-column list from "pay/check/order", where `page` is shared
 * by refresh, load-more and `onError`. `initPage` creates the adapter before the first request,
 * because `onSuccess` uses it on page 1. Back and the home buttons go to the class routed as
 * "ACTIVITY_MAIN_HOME".
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.OrderSuccessBinding;
import org.dalvonia.orderprocessmodule.adapter.PaySuccessfulAdapter;
import org.dalvonia.orderprocessmodule.entity.PaySuccessEntity;
import org.dalvonia.utilslibrary.share.card.ActivityGoodsCard;
import org.dalvonia.utilslibrary.share.card.CardShareDialog;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class HPaySuccessfulActivity extends BaseActivity implements HttpCallback, RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {

    private OrderSuccessBinding binding;
    /**
     * Created in `initToolbarAndList`, but attached to the `RecyclerView` only when page 1 arrives
     * in `onSuccess`.
     */
    private PaySuccessfulAdapter adapter = null;
    private PaySuccessEntity entity;
    /**
     * One-based page for the list request. It is reset by refresh, incremented by load-more and
     * rolled back by `onError`.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_h_pay_successful);
        initPage();
    }

    /**
     * The order matters: the adapter must exist before `loadPage`, whose reply calls `setNewData`
     * on it.
     */
    protected void initPage() {

        initToolbarAndList();
        showResultPanels();
        loadPage();
        bindClickListeners();
    }

    private void showResultPanels() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A "type" of "upgrade_order" shows the upgrade panel and the view-order button and
            // hides the success panel. Any other value, or none, does the opposite.
            binding.llUpgrade.setVisibility("upgrade_order".equals(extras.getString("type", "")) ? View.VISIBLE : View.GONE);
            binding.btnToViewOrder.setVisibility("upgrade_order".equals(extras.getString("type", "")) ? View.VISIBLE : View.GONE);
            binding.llSuccess.setVisibility("upgrade_order".equals(extras.getString("type", "")) ? View.GONE : View.VISIBLE);

            // The share dialog opens unless "share_flag" is exactly "off", so a missing flag also
            // opens it.
            if (!"off".equals(extras.getString("share_flag"))) {
                shareOrder(extras.getString("share_price"), extras.getString("share_img"), extras.getString("share_url"), extras.getString("short_title"), extras.getString("end_at"));
            }
        }
    }

    /**
     * Unlike showResultPanels, this reads the extras without a null check. The reply comes back with
     * flag 0.
     */
    private void loadPage() {

        Map<String, String> map = new HashMap<>();
        map.put("out_trade_no", getIntent().getExtras().getString("out_trade_no", ""));
        map.put("page", String.valueOf(page));
        HttpEngineFactory.getEngine().postWithVersion("pay/check/order", map, this, 0);
    }

    private void bindClickListeners() {
        binding.btnBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"), bundle);
            }
        });
        binding.btnToViewOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The order detail screen gets the "id" extra, or "" when it is absent, and this
                // screen then closes.
                bundle.putString("id", getIntent().getExtras().getString("id", ""));
                ActivityUtils.startActivity(activity, ActivityOrderDetails.class, bundle);
                finish();
            }
        });
        binding.btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"), bundle);
            }
        });
        binding.btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(activity, ActivityOrder.class);
                finish();
            }
        });
    }

    private void initToolbarAndList() {
        setupToolbarTitle(binding.toolbar, getString(R.string.app_name));
        binding.tvName.setText("恭喜您成为" + getString(R.string.app_name) + "新店主");
        // Swipe-back is turned off, so leaving the screen goes through the back handlers below.
        getSwipeBackLayout().setEnableGesture(false);

        binding.rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.refresh.setOnRefreshListener(this);
        binding.refresh.setOnLoadMoreListener(this);

        adapter = new PaySuccessfulAdapter(null);
        binding.rvList.setNestedScrollingEnabled(false);
    }

    @Override
    protected boolean interceptBackPressed() {
        // Opens the routed home screen and returns `true` to the base class hook.
        ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"));
        return true;
    }

    @Override
    public void onBackPressed() {
        // `super` is not called, so back opens the home screen without finishing this activity
        // here.
        ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"));
    }

    /**
     * Packs the share extras into an `ItemDetail`: short title, price, link, image and end time.
     * An `ActivityGoodsCard` renders it inside a card share dialog with the wx, wxCircle and
     * saveCard options.
     */
    private void shareOrder(String sharePrice, String shareImg, String shareUrl, String shortTitle, String endAt) {
        ItemDetail itemDetail = new ItemDetail();
        itemDetail.title = shortTitle;
        itemDetail.name = sharePrice;
        itemDetail.code = "";
        itemDetail.content = shareUrl;
        itemDetail.imageUrl = shareImg;
        itemDetail.hint = "";
        itemDetail.enabled = true;
        itemDetail.children = new CardShareDialog.ShareOption[]{
                CardShareDialog.ShareOption.wx, CardShareDialog.ShareOption.wxCircle, CardShareDialog.ShareOption.saveCard};
        itemDetail.position = 4;
        itemDetail.remark = endAt;
        ActivityGoodsCard card = new ActivityGoodsCard(activity, itemDetail);
        CardShareDialog shareDialog = new CardShareDialog(activity);
        shareDialog.attach(card);
        shareDialog.show();
    }

    @Override
    public void onSuccess(String content, int flag) {
        binding.refresh.setRefreshing(false);
        binding.refresh.finishLoadMore();
        try {
            JSONObject obj = new JSONObject(content);
            String code = obj.optString("code");
            // Only a reply whose code field equals "40000" is parsed. Any other code shows the
            // reply's "hint" as a toast.
            if ("40000".equals(code)) {
                entity = JSON.parseObject(content, PaySuccessEntity.class);

                // Page 1 replaces the data, attaches the adapter and shows the prompt only when
                // the list is non-empty. An empty later page marks the end of data before
                // appending nothing.
                if (page == 1) {
                    adapter.setNewData(entity.getList().getLike_list());
                    binding.rvList.setAdapter(adapter);
                    binding.tvPrompt.setVisibility(entity.getList().getLike_list().size() <= 0 ? View.GONE : View.VISIBLE);

                } else {
                    if (entity.getList().getLike_list().size() == 0){
                        binding.refresh.setNoMoreData();
                    }
                    adapter.addData(entity.getList().getLike_list());
                }
            } else {
                showToast(obj.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException ex, int flag) {
        binding.refresh.setRefreshing(false);
        binding.refresh.finishLoadMore();
        // A failed load-more goes back one page, so that page is requested again next time. Page 1
        // stays at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clears the end-of-data mark that an empty page set, so that load-more works again after
        // a refresh.
        binding.refresh.resetNoMoreData();
        loadPage();
    }
}
