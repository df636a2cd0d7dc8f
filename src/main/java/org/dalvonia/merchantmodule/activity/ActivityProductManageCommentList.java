/*
 * Shows a product's comments in a list with pull-to-refresh and load-more paging. Both gestures
 * call loadComments with the page field. onSuccess either replaces the comments list and builds a
 * new adapter (handler message 1) or, when loading more, appends to it and notifies the adapter
 * (message 2). onError steps page back after a failed load-more so that the same page is requested
 * next time.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.ProductManageCommentListAdapter;
import org.dalvonia.merchantmodule.databinding.CommonListLayoutBase;
import org.dalvonia.merchantmodule.entity.CommentListEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductManageCommentList extends BaseActivity implements HttpCallback {

    private CommonListLayoutBase binding = null;
    private CommentListEntity listEntity;
    private ProductManageCommentListAdapter adapter;
    /**
     * Shared with the adapter: message 2 works because new comments are appended to the same list
     * object the adapter was given.
     */
    private List<CommentListEntity.ListBean.CommentListBean> comments;
    /**
     * Last page requested. It starts at 1 and is raised before each load-more request.
     */
    private int page = 1;
    /**
     * True from a load-more gesture until the next refresh; it decides whether a response is
     * appended or replaces the list.
     */
    private boolean loadingMore = false;
    private String productId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_manage_comment_list);

        // The intent must carry extras holding "id", since getExtras() returns null when it has
        // none.
        productId = getIntent().getExtras().getString("id");
        initListeners();
        showProgress(1);
        loadComments(page);
    }

    private void loadComments(int page){
        Map<String, String> params = new HashMap<>();
        params.put("id", productId);
        params.put("page", String.valueOf(page));
        postRequest("merchants_goods/goods_comment_list", params, this, 0);
    }
    private void initListeners() {
        setupToolbar(binding.toolbar);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Refresh asks for page 1 and clears loadingMore, so the response replaces the
                // list.
                page = 1;
                loadingMore = false;
                loadComments(page);
            }
        });

        //上拉加载数据
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                // page is raised before the request; from page 1 this asks for page 2.
                page++;
                loadingMore = true;
                loadComments(page);
            }
        });
    }

    @Override
    public void onSuccess(String data, int flag) {
        dismissProgress();
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getString("code").equals("40000")) {
                listEntity = JSON.parseObject(data,
                        CommentListEntity.class);
                // comments is null before the first success, so a load-more answered before that
                // falls back to replacing the list.
                if (loadingMore && comments != null) {
                    comments.addAll(listEntity.getList().getComment_list());
                    handler.sendEmptyMessage(2);
                } else {
                    comments = listEntity.getList().getComment_list();

                    handler.sendEmptyMessage(1);
                }
            } else {
                // optString returns "" when hint is missing, so a missing hint gives an empty
                // toast instead of throwing.
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException ex, int flag) {
        dismissProgress();
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        if (loadingMore) {
            // Undoes the increment from onLoadMore: a failed request for page 2 puts page back to
            // 1, so the next load-more asks for 2 again.
            page--;
        }
    }
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1){
                adapter = new ProductManageCommentListAdapter(activity, comments);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                binding.recyclerView.setAdapter(adapter);
            } else if(msg.what == 2){
                adapter.notifyDataSetChanged();
            }
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.finishLoadMore();
        }
    };
}
