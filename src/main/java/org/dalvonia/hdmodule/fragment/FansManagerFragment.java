/*
 * Lists the user's fans page by page in a pull-to-refresh layout. With the first page, it passes
 * the member info from the same response to the hosting activity. onActivityCreated builds the
 * adapter, wires refresh and load more, and sends the first request. The page field is shared by
 * every request and response. onSuccess replaces rows on page 1 and appends on later pages, and
 * onError undoes the page step of a failed load more.
 */
package org.dalvonia.hdmodule.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.activity.FansManagerActivity;
import org.dalvonia.hdmodule.adapter.FansManagerAdapter;
import org.dalvonia.hdmodule.entity.FansManagerListEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.databinding.BaseListBinding;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class FansManagerFragment extends BaseFragment implements HttpCallback {
    private BaseListBinding     binding;
    private int                 page;
    private FansManagerAdapter adapter;

    public FansManagerFragment() {
        // Starting at 1 makes the first response replace the list and also push the member info.
        page = 1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_refresh_base, container, false);
        return binding.getRoot();
    }

    private void initViews() {
        // The adapter starts empty and is filled only by onSuccess.
        adapter = new FansManagerAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the no-more-data flag lets load more run again after an earlier empty
                // page had stopped it.
                binding.refreshLayout.resetNoMoreData();
                page = 1;
                loadData();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request so loadData asks for the next page.
                page++;
                loadData();
            }
        });

        // The first load turns the refresh indicator on itself, because no pull started it.
        binding.refreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Only the page number is sent. The flag 0 is not read by either callback.
        postRequest(ApiUrls.FANS_LIST, map, this, 0);
    }

    private void showMemberInfo(FansManagerListEntity.ListBean.MemberInfoBean member_info) {
        // The host must be a FansManagerActivity, and any other host makes this cast throw.
        FansManagerActivity act = (FansManagerActivity) getActivity();
        act.showMemberInfo(member_info);
    }

    @Override
    public void onSuccess(String jsonString, int flag) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        FansManagerListEntity entity = JSON.parseObject(jsonString, FansManagerListEntity.class);
        // Member info is updated only with page 1. A refresh refreshes it, while load more pages
        // leave it as it was.
        if (page == 1) {
            showMemberInfo(entity.getList().getMemberInfo());
            adapter.setNewData(entity.getList().getFansList());
        } else {
            adapter.addData(entity.getList().getFansList());
        }
        // An empty fans list on any page sets no more data. On page 1 the list has already been
        // emptied by setNewData.
        if (entity.getList().getFansList().size() == 0) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    @Override
    public void onError(Request request, IOException e, int flag) {
        // Errors stop the indicators and step back the page of a failed load more, and rows
        // already loaded stay on screen.
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }
}
