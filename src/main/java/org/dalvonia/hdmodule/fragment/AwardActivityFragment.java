/*
 * Shows a paged list of award activities of the category given by the "type" argument, inside a
 * pull-to-refresh layout. onCreateView inflates the shared list layout, and onActivityCreated
 * builds the adapter, hooks refresh and load more, and fires the first request. The page and type
 * fields are the state every request reads. Responses come back through onSuccess and onError,
 * where page decides whether rows replace or extend the list.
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
import org.dalvonia.hdmodule.adapter.AwardActivityAdapter;
import org.dalvonia.hdmodule.entity.AwardActivityEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.databinding.BaseListBinding;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public class AwardActivityFragment extends BaseFragment implements HttpCallback {
    private AwardActivityAdapter adapter;
    private int                  type;
    private int                  page;
    private BaseListBinding      binding;

    public AwardActivityFragment() {
        // Paging starts at 1, which is also the value that makes onSuccess replace rows instead of
        // appending them.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The row countdowns are stopped with the view; initViews starts them again on rebind.
        adapter.cancelTimers();
    }

    private void initViews() {
        // The arguments must hold an int "type". It is read before the adapter is built because
        // the adapter takes it and every request sends it.
        type = getArguments().getInt("type");

        // The adapter starts with no data, and rows arrive only through onSuccess.
        adapter = new AwardActivityAdapter(type, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the no-more-data state left by an earlier empty page, so load
                // more works again after pulling down.
                binding.refreshLayout.resetNoMoreData();
                page = 1;
                loadData();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request so loadData sends the next number, and
                // onError lowers it again if that request fails.
                page++;
                loadData();
            }
        });


        // The indicator is switched on by hand for the first load, since no pull gesture started
        // it.
        binding.refreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        postRequest(ApiUrls.AWARD_ACTIVITY_LIST, map, this, 0);
    }

    @Override
    public void onSuccess(String jsonString, int flag) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
        AwardActivityEntity entity = JSON.parseObject(jsonString, AwardActivityEntity.class);
        // Page 1 replaces all rows and later pages append. After a refresh and two load mores,
        // pages 1, 2 and 3 appear in order.
        if (page == 1) {
            adapter.setNewData(entity.getList().getTable());
        } else {
            adapter.addData(entity.getList().getTable());
        }

        // An empty table marks the end. If page 4 returns no rows, load more stops until a refresh
        // resets it, and page stays at 4 meanwhile.
        if (entity.getList().getTable().size() == 0) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    @Override
    public void onError(Request request, IOException e, int flag) {
        // On failure the indicators stop, a failed load more steps the page back, and the list
        // keeps the data it already shows.
        if (page > 1) {
            page--;
        }
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.setRefreshing(false);
    }
}
