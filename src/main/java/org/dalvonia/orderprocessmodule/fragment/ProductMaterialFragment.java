/*
 * Lists one goods' materials page by page in a RecyclerView. page is both the page parameter and
 * the postRequest id, and answers for any other id are ignored. Page 1, or a missing adapter,
 * builds a new GoodsMaterialAdapter from that answer's data and share info. Later pages append
 * data only, so the adapter keeps the share info of the answer that built it. A failed later page
 * steps page back by one so the next load more retries it.
 */
package org.dalvonia.orderprocessmodule.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.MaterialPublishActivity;
import org.dalvonia.orderprocessmodule.adapter.GoodsMaterialAdapter;
import org.dalvonia.orderprocessmodule.binding.ListActionBaseBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsMaterialEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONObject;

/**
 * The "素材" page of ActivityProductDetail: the sales materials published for this goods (the
 * "id" argument), page by page, each with copy, save and share actions (GoodsMaterialAdapter).
 * The publish button opens MaterialPublishActivity for the same goods.
 */
public class ProductMaterialFragment extends BaseFragment implements HttpCallback {
    private ListActionBaseBinding binding;
    private GoodsMaterialAdapter adapter;
    /**
     * Stays empty when there are no arguments. The request is still sent, with goods_id empty.
     */
    private String goodsId = "";
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_material, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            goodsId = args.getString("id", "");
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-list state before going back to page 1, so load more works
                // again.
                binding.refreshLayout.resetNoMoreData();
                page = 1;
                loadPage();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the call. onSuccess or onError lowers it if that page
                // fails.
                page++;
                loadPage();
            }
        });
        binding.publishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The publish screen gets the same goods id this list was loaded for.
                bundle.putString("id", goodsId);
                openActivity(MaterialPublishActivity.class, bundle);
            }
        });
        // Only the first load shows the spinner here. Later refreshes get it from the pull
        // gesture.
        binding.refreshLayout.setRefreshing(true);
        loadPage();
    }

    private void loadPage() {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId);
        params.put("page", String.valueOf(page));
        // page goes in as the request id too, which onSuccess and onError compare against.
        postRequest("material/goods_list", params, this, page);
    }

    @Override
    public void onSuccess(String response, int id) {
        // Stale answer: page has moved on since the request, for example a refresh set it to 1
        // while page 2 was loading.
        if (id != page) {
            return;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        try {
            JSONObject json = new JSONObject(response);
            // Only code "40000" counts as success. Any other code shows the hint and rolls a load
            // more back one page.
            if (!"40000".equals(json.optString("code"))) {
                showToast(json.optString("hint"));
                if (page > 1) {
                    page--;
                }
                return;
            }
        } catch (Exception e) {
            // Unparseable body: the spinners are stopped, but page is not rolled back.
            return;
        }
        GoodsMaterialEntity entity = JSON.parseObject(response, GoodsMaterialEntity.class);
        if (entity == null || entity.getList() == null) {
            return;
        }
        // adapter being null covers a later page arriving before any adapter exists, which then
        // builds one.
        if (page == 1 || adapter == null) {
            // Share info is read only when the adapter is built, never from appended pages.
            adapter = new GoodsMaterialAdapter(activity, entity.getList().getDatas(), entity.getList().getShareInfo());
            binding.recyclerView.setAdapter(adapter);
            // The empty-state text is updated only when the list is rebuilt.
            binding.noDataText.setVisibility(entity.getList().getDatas().isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            adapter.addData(entity.getList().getDatas());
        }
        // An empty page ends load more until a pull to refresh resets it.
        if (entity.getList().getDatas().isEmpty()) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        // Only the answer for the current page rolls back, and page never drops below 1.
        if (id == page && page > 1) {
            page--;
        }
    }
}
