/*
 * Shows a paged product list in a RecyclerView, with pull-to-refresh and load-more, fetched from
 * "merchants_goods/index". onLazyLoad and the refresh listener reset to page 1 and call loadData.
 * The load-more listener advances page and sets loadingMore. onSuccess and onError share page,
 * loadingMore, productList and adapter: a first page builds a fresh adapter over the response
 * list, a later page is appended to it, and a failed load-more steps page back so the next attempt
 * asks for the same page. The group and sort filters are read from preferences on every request.
 */
package org.dalvonia.merchantmodule.company;

import com.alibaba.fastjson.JSON;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import org.dalvonia.merchantmodule.adapter.CommentManageAdapter;
import org.dalvonia.merchantmodule.databinding.FragmentCommentManageBinding;
import org.dalvonia.merchantmodule.entity.ProductManageNewEntity;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentManageFragment extends BaseLazyFragment implements HttpCallback {

    private FragmentCommentManageBinding binding;
    /**
     * Sent as the "type" request parameter; onCreate replaces it with the "id" argument whenever
     * arguments exist.
     */
    private String type="1";
    private String groupId = "";
    private String sortId = "";
    public int page = 1;
    private ProductManageNewEntity entity = new ProductManageNewEntity();
    public List<ProductManageNewEntity.ListBean.ProductListBean> productList = new ArrayList<>();
    /**
     * True while the pending request is a load-more; onSuccess uses it to choose between appending
     * and replacing, and failures use it to decide whether to roll page back.
     */
    public boolean loadingMore = false;
    private CommentManageAdapter adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("id");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_manage, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefreshListeners();

    }

    public void loadData() {
        // Read on each call, so filter values saved elsewhere take effect on the next refresh or
        // next page without recreating the fragment.
        groupId = PreferenceHelper.getInstance(activity).getString("comment_group_id");
        sortId = PreferenceHelper.getInstance(activity).getString("comment_sort_id");
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", type);
        map.put("flag", sortId);
        map.put("group_id", groupId);
        postRequest("merchants_goods/index", map, this, 0);
    }

    private void initRefreshListeners() {
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more in case an earlier empty page called setNoMoreData.
                binding.refreshLayout.resetLoadMore();

                // Clears the old rows at once and notifies the adapter, so the list is empty while
                // page 1 is loading.
                if (productList.size() > 0) {
                    productList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                loadingMore = false;
                page = 1;
                loadData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadingMore = true;
                page++;
                loadData();
            }
        });
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            dismissProgress();
            JSONObject jsonObject = new JSONObject(response);
            // Only code "40000" counts as success; any other code shows the server's "hint" text.
            if (jsonObject.getString("code").equals("40000")) {
                entity = JSON.parseObject(response, ProductManageNewEntity.class);
                // An empty page switches off further load-more, but the response is still applied
                // below, so a refresh with no results shows an empty list.
                if (entity.getList().getProduct_list().size() == 0) {
                    binding.refreshLayout.setNoMoreData();
                }
                // If no adapter exists yet, even a load-more response is handled as a first page.
                // The else branch takes the response's own list object as productList and builds a
                // new adapter and layout manager each time.
                if (loadingMore && adapter != null) {
                    productList.addAll(entity.getList().getProduct_list());
                    adapter.notifyDataSetChanged();
                } else {
                    productList = entity.getList().getProduct_list();
                    adapter = new CommentManageAdapter(activity, productList);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    binding.recyclerView.setAdapter(adapter);

                }
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
            } else {
                showToast(jsonObject.getString("hint"));
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.finishLoadMore();
                // Example: loading page 3 as a load-more fails, page goes back to 2, and the next
                // load-more asks for 3 again.
                if (loadingMore) {
                    page--;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        if (loadingMore) {
            page--;
        }
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadingMore = false;
        page = 1;
        loadData();
        // The progress indicator is dismissed by onSuccess or onError.
        showProgress(1);
    }
}
