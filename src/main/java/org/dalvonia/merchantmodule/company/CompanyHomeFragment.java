/*
 * Shows a company's home page: a header with up to two top products and three ranking tabs, above
 * a two-column grid of products paged from "companys/detail". onActivityCreated reads the company
 * id, builds the adapter and header through bindListeners, then loads page 1. Responses are routed
 * by request code. Code 0 carries the paged list and also refills the header on a first page. Code
 * 1 comes from a tab tap and only refills the top products. page and loadingMore are shared
 * between the listeners and the callbacks, and a failed load-more steps page back.
 */
package org.dalvonia.merchantmodule.company;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.FragmentCompanyNewProductAdapter;
import org.dalvonia.merchantmodule.databinding.CompanyHomeHeadBinding;
import org.dalvonia.merchantmodule.databinding.FragmentCompanyHomeBinding;
import org.dalvonia.merchantmodule.entity.CompanyHomeEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

import com.fyp.routeapi.RouteManager;

/**
 * 公司主页 商品分类
 */
public class CompanyHomeFragment extends BaseFragment implements HttpCallback {

    public FragmentCompanyHomeBinding binding = null;
    public CompanyHomeHeadBinding headBinding = null;
    private CompanyHomeEntity homeData = new CompanyHomeEntity();
    private FragmentCompanyNewProductAdapter adapter;
    private String companyId = "";
    /**
     * Sent as "type" on paged requests; the tab handlers never change it, because loadTab uses its
     * own parameter.
     */
    private int type = 1;
    private int page = 1;
    private boolean loadingMore = false;
    /**
     * One list object kept for the fragment's life and refilled in place rather than reassigned.
     */
    private List<CompanyHomeEntity.ListBean.TopListBean> topList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_company_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments() must be non-null and carry "id"; the value is sent with every request.
        companyId = getArguments().getString("id");
        // Must run before loadData: it creates headBinding, which showFirstPage and bindTopList
        // write to.
        bindListeners();
        binding.refreshLayout.setRefreshing(true);
        loadData();
    }

    private View createHeadView() {
        View view = View.inflate(activity, R.layout.company_home_head, null);
        // headBinding stays null until this runs, so nothing that touches the header may run
        // earlier.
        headBinding = DataBindingUtil.bind(view);
        return view;
    }

    private void bindListeners() {
        // Created with no data; showFirstPage and appendProducts fill it later.
        adapter = new FragmentCompanyNewProductAdapter(activity, null);
        // The header must exist before the tab listeners below, which dereference headBinding.
        adapter.addHeaderView(createHeadView());

        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadingMore = false;
                loadData();
                // Re-enables load-more after an empty page called setNoMoreData.
                binding.refreshLayout.resetLoadMore();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadingMore = true;
                loadData();
            }
        });
        headBinding.tvSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three tabs are reset to the dark color first, so only the tapped one stays
                // highlighted.
                resetTabColors();
                headBinding.tvSales.setTextColor(getResources().getColor(R.color.app_home_color));
                loadTab(1);
            }
        });
        headBinding.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                headBinding.tvCollect.setTextColor(getResources().getColor(R.color.app_home_color));
                loadTab(2);
            }
        });
        headBinding.tvGrowth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTabColors();
                headBinding.tvGrowth.setTextColor(getResources().getColor(R.color.app_home_color));
                loadTab(3);
            }
        });
    }

    private void resetTabColors() {
        headBinding.tvSales.setTextColor(getResources().getColor(R.color.app_text_dark));
        headBinding.tvCollect.setTextColor(getResources().getColor(R.color.app_text_dark));
        headBinding.tvGrowth.setTextColor(getResources().getColor(R.color.app_text_dark));
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", companyId);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        postRequest("companys/detail", map, this, 0);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // The indicators are stopped before the activity check, so they stop even when the
        // response is then dropped because the activity is gone or destroyed.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        if (getActivity() == null || getActivity().isDestroyed()) return;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("code").equals("40000")) {
                homeData = JSON.parseObject(response, CompanyHomeEntity.class);
                // Code 0 is the paged request from loadData; code 1 is the tab request from
                // loadTab.
                if (requestCode == 0) {
                    if (!loadingMore) {
                        showFirstPage();
                    } else {
                        appendProducts();
                    }
                } else if (requestCode == 1) {
                    bindTopList();
                }
            } else if (requestCode == 0 && loadingMore) {
                page--;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException exception, int requestCode) {
        // Same rollback as in onSuccess: a load-more from page 2 sets page to 3, the request
        // fails, page returns to 2, and the next load-more retries 3.
        if (requestCode == 0 && loadingMore) {
            page--;
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
    }

    private void appendProducts() {
        adapter.addData(homeData.getList().getProduct_list());
        // An empty page is still passed to addData; it only switches off further load-more.
        if (homeData.getList().getProduct_list().size() == 0) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    private void showFirstPage() {

        // Stretches the header to the screen width; the cast requires headContent's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headBinding.headContent.getLayoutParams();
        params.width = ActivityUtils.getScreenWidth(activity);
        headBinding.headContent.setLayoutParams(params);
        headBinding.tvSales.setText(getString(R.string.Sales));
        headBinding.tvCollect.setText(getString(R.string.Collect));
        headBinding.tvGrowth.setText(getString(R.string.Growth));
        bindTopList();
        // The title is shown only when page 1 has products.
        if (homeData.getList().getProduct_list().size() > 0) {
            headBinding.productListTitle.setVisibility(View.VISIBLE);
        } else {
            headBinding.productListTitle.setVisibility(View.GONE);
        }

        // Replaces the grid's data and installs a new two-column layout manager on every first
        // page, including after a refresh.
        adapter.setNewData(homeData.getList().getProduct_list());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.recyclerView.setAdapter(adapter);
    }

    private void bindTopList() {
        // An empty top_list hides both the block and its title.
        if (topList.size() > 0) {
            topList.clear();
        }
        topList.addAll(homeData.getList().getTop_list());
        if (topList.size() == 0) {
            headBinding.topListLayout.setVisibility(View.GONE);
            headBinding.topListTitle.setVisibility(View.GONE);
        } else {
            headBinding.topListLayout.setVisibility(View.VISIBLE);
            headBinding.topListTitle.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the second slot's space in the layout; it is made visible below only
            // when at least two top products exist. Products beyond the second are not shown.
            headBinding.secondItemLayout.setVisibility(View.INVISIBLE);
            headBinding.tvFirstTitle.setText(topList.get(0).getTitle());
            // The price gets a "¥ " prefix, so "99.00" shows as "¥ 99.00".
            headBinding.tvFirstPrice.setText("¥ " + topList.get(0).getPrice());

            // Only the exact string "1" marks presale; "1".equals also gives false for null.
            boolean isPresaleGoods = "1".equals(topList.get(0).getIs_presell());
            //判断是否为预售商品
            headBinding.firstPresellTag.setVisibility(isPresaleGoods ? View.VISIBLE : View.GONE);


            headBinding.tvFirstDistributionPrice.setText(topList.get(0).getDistribution_price());
            //分销价为空或为0.00时不显示
            boolean isShowSale = !topList.get(0).getDistribution_price().equals("") && !topList.get(0).getDistribution_price().equals("0.00");
            headBinding.tvFirstDistributionPrice.setVisibility(isShowSale ? View.VISIBLE : View.GONE);
            loadImage(headBinding.ivFirstImage, topList.get(0).getImg());
            // The listener reads topList.get(0) at tap time, so after a tab reload refills the
            // list it opens the current first product.
            headBinding.firstItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The product id is passed under "id" to the detail screen, whose class is
                    // resolved by route name.
                    bundle.putString("id", topList.get(0).getProduct_id());
                    openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
                }
            });

            if (topList.size() >= 2) {
                headBinding.secondItemLayout.setVisibility(View.VISIBLE);
                headBinding.tvSecondTitle.setText(topList.get(1).getTitle());
                headBinding.tvSecondPrice.setText("¥ " + topList.get(1).getPrice());
                boolean isPresaleGoods2 = "1".equals(topList.get(1).getIs_presell());
                //判断是否为预售商品
                headBinding.secondPresellTag.setVisibility(isPresaleGoods2 ? View.VISIBLE : View.GONE);
                headBinding.tvSecondDistributionPrice.setText(topList.get(1).getDistribution_price());
                boolean isShowSale1 = !topList.get(1).getDistribution_price().equals("") && !topList.get(1).getDistribution_price().equals("0.00");
                headBinding.tvSecondDistributionPrice.setVisibility(isShowSale1 ? View.VISIBLE : View.GONE);
                loadImage(headBinding.ivSecondImage, topList.get(1).getImg());
                headBinding.secondItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", topList.get(1).getProduct_id());
                        openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);

                    }
                });
            }
        }
    }

    /**
     * Fetches page 1 for the given ranking type with request code 1, so onSuccess uses the
     * response only to rebuild the top products; the grid, page and loadingMore stay unchanged.
     */
    private void loadTab(int type) {
        binding.refreshLayout.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("id", companyId);
        map.put("type", String.valueOf(type));
        map.put("page", "1");
        postRequest("companys/detail", map, this, 1);
    }
}
