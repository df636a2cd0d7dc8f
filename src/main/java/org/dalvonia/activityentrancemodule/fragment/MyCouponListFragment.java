/*
 * Shows a paged list of the user's coupons for the category given in the "type" argument, loaded
 * by posting to "store/mine/coupon". The lazy first load, pull-to-refresh and load-more all go
 * through loadCoupons, which sends the shared page counter. onSuccess either replaces or extends
 * the coupons list that the adapter also holds, and onError steps page back after a failed
 * load-more. Tapping an item child opens the home, product-detail or company page, chosen by the
 * coupon's own type. onLazyLoad uses refreshLayout, which initViews assigns from
 * onActivityCreated.
 */
package org.dalvonia.activityentrancemodule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.adapter.MyDiscountCouponAdapter;
import org.dalvonia.activityentrancemodule.entity.MyCouponListEntity;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import com.alibaba.fastjson.JSON;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的优惠券列表管理页面
 */

public class MyCouponListFragment extends BaseLazyFragment implements HttpCallback {

    /**
     * The adapter is built over the same coupons list object, so onSuccess changes that list in
     * place and then calls notifyDataSetChanged instead of handing the adapter a new list.
     */
    private MyDiscountCouponAdapter couponAdapter;

    private MyCouponListEntity couponEntity;

    private LinearLayout emptyLayout;

    private RefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private TextView emptyText;

    /**
     * Sent as the "part" request parameter and passed to the adapter; it falls back to "-1" when
     * the argument is absent.
     */
    private String couponType;

    /**
     * 1-based page number shared by refresh, load-more and the response handler; in onSuccess,
     * page 1 means replace the list and any higher page means append.
     */
    private int page = 1;

    private List<MyCouponListEntity.ListBean.CompanyCouponListBean> coupons = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupon_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refreshLayout.setRefreshing(true);
        loadCoupons();
    }

    private void initViews() {
        refreshLayout = (RefreshLayout) getView().findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        emptyLayout = (LinearLayout) getView().findViewById(R.id.ll_null);
        emptyText = (TextView) getView().findViewById(R.id.tv_no_coupon);



        // 获取展示优惠券的类型,以设置不同的emptyView
        couponType = getArguments().getString("type","-1");
        // Only "1", "2" and "3" get their own message; any other value, including the "-1"
        // default, keeps the text set in the layout.
        switch (couponType) {
            case "1":
                emptyText.setText("您当前没有可使用的优惠券~");
                break;
            case "2":
                emptyText.setText("您当前还没有使用过优惠券~");
                break;
            case "3":
                emptyText.setText("您当前还没有失效的优惠券~");
                break;
            default:
                break;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Runs after couponType is read, because the adapter receives couponType when it is built.
        initAdapter();
    }

    private void initListeners() {
        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more-data state left by an earlier empty page, so load-more works
                // again after a refresh.
                refreshLayout.resetNoMoreData();
                page = 1;
                loadCoupons();
            }
        });

        // 上拉加载更多监听
        refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request is sent; onError takes it back if the request
                // fails.
                page = page + 1;
                loadCoupons();
            }
        });
    }

    private void loadCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("part", couponType);
        params.put("page", String.valueOf(page));
        postRequest("store/mine/coupon", params, this, 0);
    }

    private void initAdapter() {
        couponAdapter = new MyDiscountCouponAdapter(activity, coupons, couponType);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle mBundle = new Bundle();
                // position indexes coupons directly, which matches the rows because the adapter
                // shows that same list.
                mBundle.putString("id",coupons.get(position).getData_id());

                String type = coupons.get(position).getType();
                // Type "1" opens the home page without arguments; "2" and "3" pass the coupon's
                // data id under "id"; anything else only shows an error toast.
                if (type.equals("1")) {
                    openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"));
                }else if (type.equals("2")) {
                    openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"),mBundle);
                }else if (type.equals("3")) {
                    openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_COMPANY_HOME"),mBundle);
                }else {
                    showToast("出错啦");
                }
                log("被点击了----->type="+type);
            }
        });
        recyclerView.setAdapter(couponAdapter);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();

        try {
            JSONObject object = new JSONObject(response);
            // Only code "40000" counts as success; otherwise the server's "hint" is shown, and
            // getString throws JSONException if "hint" is missing, which the catch below handles.
            if (object.optString("code").equals("40000")) {
                couponEntity = JSON.parseObject(response, MyCouponListEntity.class);

                // Page 1 (the first load or a refresh) replaces the old rows; later pages are
                // appended, e.g. page 2 adds its items after page 1's.
                if (page == 1) {
                    coupons.clear();
                    coupons.addAll(couponEntity.getList().getCompany_coupon_list());
                }else {
                    coupons.addAll(couponEntity.getList().getCompany_coupon_list());
                }
                couponAdapter.notifyDataSetChanged();

                // An empty page marks the end of the data, so further load-more is stopped until a
                // refresh resets it.
                if (couponEntity.getList().getCompany_coupon_list().size() == 0) {
                    refreshLayout.noMoreData();
                }
            }else {
                showToast(object.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a parse error or an error code, so the empty view always reflects
        // whatever the list holds at that point.
        emptyLayout.setVisibility(coupons.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        refreshLayout.setRefreshing(false);
        refreshLayout.finishLoadMore();
        // A failed load-more goes back to the previous page, so the next pull asks for it again.
        if (page > 1) {
            page = page - 1;
        }
        log(e);
    }
}
