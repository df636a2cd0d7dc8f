/*
 * Shows one company's products in a scrolling list and fetches them page by page from
 * "goods/index", sending the company id from the hosting activity's intent, the page number, a
 * title and a sort code (nav_id). The sort headers, pull-to-refresh and load-more handlers all
 * change the shared page, loadingMore and navId fields before calling loadProducts. The response
 * arrives through onSuccess or onError, which read the same fields to decide whether to replace or
 * append rows, or to undo a page step. The scroll listener shows a back-to-top button once the
 * list is far from its start.
 */
package org.dalvonia.merchantmodule.company;

import com.alibaba.fastjson.JSON;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.SecondaryClassifyListAdapter;
import org.dalvonia.merchantmodule.databinding.CompanyProductListBinding;
import org.dalvonia.merchantmodule.entity.ProductEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表
 */

public class ProductListFragment extends BaseFragment implements HttpCallback {
    /**
     * Set in onCreateView and used by every handler, so no listener or callback may run before the
     * view is inflated.
     */
    private CompanyProductListBinding binding = null;
    private SecondaryClassifyListAdapter adapter;
    /**
     * The list handed to the adapter; onSuccess edits it in place and then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<ProductEntity.ListBean.ProductListBean> products = new ArrayList<>();
    private ProductEntity productEntity;
    /**
     * Page numbers start at 1. Refresh and every sort click reset it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Tells onSuccess whether to append the rows or replace them, and tells onError whether page
     * must be stepped back.
     */
    private Boolean loadingMore = false;
    private String title = "";
    private String companyId = "";
    private String requestPath = "";
    /**
     * Sent as nav_id on every request: "0" for the default order, otherwise 1 to 4, 7 or 8 as set
     * by the sort headers below.
     */
    private String navId = "0";

    private String priceSort = "0", salesSort = "0", timeSort = "0";  //排序切换状态，决定下次点击使用的 nav_id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_company_productlist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        companyId = activity.getIntent().getStringExtra("id");
        requestPath = "goods/index";
        // The adapter must exist before loadProducts, because onSuccess calls notifyDataSetChanged
        // on it.
        initList();
        binding.refreshLayout.setRefreshing(true);
        loadProducts();
        initListeners();
    }

    private void initList() {
        binding.timeSortLayout.setVisibility(DisplayUtils.canShowTimeSort(activity) ? View.VISIBLE : View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SecondaryClassifyListAdapter(activity, products);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll since the listener was added; it grows on scroll
            // down and shrinks on scroll up.
            int scrollY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                // The button shows past two screen heights: with a 1920 px screen it appears once
                // scrollY passes 3840 and hides again below that.
                binding.backToTop.setVisibility(Math.abs(scrollY) > ActivityUtils.getScreenHeight(activity) * 2 ? View.VISIBLE : View.GONE);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        binding.backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.recyclerView.smoothScrollToPosition(0);
            }
        });
        //刷新
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears any no-more state on the load-more footer so paging can resume after page
                // 1 reloads.
                binding.refreshLayout.resetLoadMore();
                loadingMore = false;
                page = 1;
                loadProducts();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Sets the flag before the request so onSuccess appends the rows and onError can
                // undo the page++ if the request fails.
                loadingMore = true;
                page++;
                loadProducts();
            }
        });
        binding.defaultSortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all three toggle states, so the next click on any header starts again
                // from its first state.
                priceSort="0";
                salesSort="0";
                timeSort="0";
                navId="0";

                binding.defaultSortText.setTextColor(activity.getResources().getColor(R.color.app_btn));
                binding.priceSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.salesSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.timeSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.salesSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                binding.priceSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                binding.timeSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));

                binding.refreshLayout.setRefreshing(true);
                page = 1;
                loadingMore = false;
                loadProducts();
            }
        });
        binding.priceSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the price header is highlighted; the sales and time icons go back to the
                // neutral arrow while the price icon is set by the switch.
                binding.defaultSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.priceSortText.setTextColor(activity.getResources().getColor(R.color.app_btn));
                binding.salesSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.timeSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.salesSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                binding.timeSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));

                // Resetting the other toggles means switching from sales to price starts price at
                // its first state, navId "1".
                salesSort="0";
                timeSort="0";

                // Each click flips the state. From "0" it sends navId "1" with the ic_tops icon,
                // the next click sends "2" with ic_downs, and a third sends "1" again.
                switch (priceSort) {
                    case "0":
                        navId="1";
                        binding.priceSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_tops));
                        priceSort="1";
                        break;
                    case "1":
                        navId="2";
                        binding.priceSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_downs));
                        priceSort="0";
                        break;
                }

                // A new order invalidates loaded pages, so the list restarts at page 1 in replace
                // mode.
                binding.refreshLayout.setRefreshing(true);
                page = 1;
                loadingMore = false;
                loadProducts();
            }
        });
        binding.salesSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.defaultSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.priceSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.salesSortText.setTextColor(activity.getResources().getColor(R.color.app_btn));
                binding.timeSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.timeSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                binding.priceSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));

                priceSort="0";
                timeSort="0";

                // Same two-state toggle as price, giving navId "3" then "4" on alternate clicks.
                switch (salesSort) {
                    case "0":
                        navId="3";
                        binding.salesSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_tops));
                        salesSort="1";
                        break;
                    case "1":
                        navId="4";
                        binding.salesSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_downs));
                        salesSort="0";
                        break;
                }

                binding.refreshLayout.setRefreshing(true);
                page = 1;
                loadingMore = false;
                loadProducts();
            }
        });
        binding.timeSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.defaultSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.priceSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.salesSortText.setTextColor(activity.getResources().getColor(R.color.black));
                binding.timeSortText.setTextColor(activity.getResources().getColor(R.color.app_btn));
                binding.salesSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));
                binding.priceSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));

                priceSort="0";
                salesSort="0";

                // Same toggle for time, giving navId "7" then "8"; this header is hidden when
                // canShowTimeSort returns false.
                switch (timeSort) {
                    case "0":
                        navId="7";
                        binding.timeSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_tops));
                        timeSort="1";
                        break;
                    case "1":
                        navId="8";
                        binding.timeSortIcon.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_downs));
                        timeSort="0";
                        break;
                }

                binding.refreshLayout.setRefreshing(true);
                page = 1;
                loadingMore = false;
                loadProducts();
            }
        });

    }

    /**
     * Builds the request from the current fields, so callers must set page, loadingMore and navId
     * before calling it.
     */
    private void loadProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("company_id", companyId);
        map.put("page", String.valueOf(page));
        map.put("title", title);
        map.put("nav_id", navId);
        // Request id 0 comes back as the id argument of onSuccess and onError, which do not read
        // it.
        postRequest("goods/index", map, this, 0);
    }

    @Override
    public void onSuccess(String result, int id) {
        // Both indicators stop before parsing, so they stop on a failure code and on a parse error
        // too.
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.stopLoadMore();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(result);
            // Only code "40000" is treated as a success; any other code shows the server's hint
            // and leaves the list unchanged.
            if (jsonObject.optString("code").equals("40000")) {
                productEntity = JSON.parseObject(result, ProductEntity.class);
                // Load-more appends page N after what is shown. Refresh and sort clicks clear
                // first, so the new order does not mix with rows from the old one.
                if (loadingMore) {
                    products.addAll(productEntity.getList().getProduct_list());
                } else {
                    products.clear();
                    products.addAll(productEntity.getList().getProduct_list());
                }
                adapter.notifyDataSetChanged();
                // An empty page marks the end. For example, if page 4 returns zero rows, the
                // footer shows no more and the three pages already shown stay.
                if (productEntity.getList().getProduct_list().size() == 0) {
                    binding.refreshLayout.showNoMore();
                }
            } else {
                // getString throws JSONException if "hint" is absent; the catch below then only
                // logs it.
                showToast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        dismissProgress();
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.stopLoadMore();
        // Undoes the page++ from onLoadMore. If page 3 fails, page goes back to 2, so the next
        // load-more asks for page 3 again.
        if (loadingMore) {
            page--;
        }
    }

}
