/*
 * Loads one page at a time from "store/shop_keeper_list" and shows it in a pull-to-refresh list.
 * onActivityCreated reads the arguments, wires the refresh and load-more listeners and starts the
 * first request. Each listener changes the shared page counter and then calls loadData. onSuccess
 * sees that counter to decide between replacing the list and header or appending to the list, and
 * onError rolls it back.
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
import org.dalvonia.hdmodule.activity.ShopKeeperManagerActivity;
import org.dalvonia.hdmodule.adapter.ShopKeeperManagerAdapter;
import org.dalvonia.hdmodule.entity.ShopKeeperListEntity;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.utilslibrary.databinding.BaseListBinding;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * Paged list of one tier of shop keepers (argument "type": 1 or 2). Page 1 also hands the invite
 * code and the tier counts to the host ShopKeeperManagerActivity.
 */
public class ShopKeeperFragment extends BaseFragment implements HttpCallback {
    private BaseListBinding binding;
    private ShopKeeperManagerAdapter adapter;
    /**
     * Read from the "type" argument and sent unchanged as the "type" request parameter on every
     * page.
     */
    private int type;
    /**
     * Read from the "is_shop_shop" argument; it decides whether the header gets one tier count or
     * two.
     */
    private boolean isSuperShop;
    /**
     * The page number the next or current request asks for. Refresh resets it to 1, load-more
     * raises it before the request, and onError lowers it again.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_common_refresh_base, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() returns null for a fragment created without an arguments bundle, so the
        // fragment must be given one or these lines throw.
        type = getArguments().getInt("type");
        isSuperShop = getArguments().getBoolean("is_shop_shop");

        // Starts with no data; the first successful page fills it through setNewData.
        adapter = new ShopKeeperManagerAdapter(activity, null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears an earlier end-of-list state so load-more works again after a refresh.
                binding.refreshLayout.resetNoMoreData();
                page = 1;
                loadData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });
        // Shows the spinner for the first load, which is not started by a pull.
        binding.refreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        postRequest("store/shop_keeper_list", map, this, 0);
    }

    @Override
    public void onSuccess(String jsonString, int flag) {
        // Both indicators are stopped for every response, whether a refresh or a load-more
        // finished.
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        ShopKeeperListEntity entity = JSON.parseObject(jsonString, ShopKeeperListEntity.class);
        // Only page 1 refreshes the header. The host must be a ShopKeeperManagerActivity, or the
        // cast throws ClassCastException.
        if (page == 1) {
            ShopKeeperListEntity.ListBean.MemberInfoBean member = entity.getList().getMemberInfo();
            // For example, counts "12" and "3" give {12, 3} for a super shop and {12} otherwise.
            int[] counts = isSuperShop
                    ? new int[]{toCount(member.getFirstCount()), toCount(member.getSecondCount())}
                    : new int[]{toCount(member.getFirstCount())};
            ((ShopKeeperManagerActivity) getActivity()).updateHeader(member.getInviteCode(), counts);
            adapter.setNewData(entity.getList().getKeeperList());
        } else {
            adapter.addData(entity.getList().getKeeperList());
        }
        // An empty page marks the end of the list. The keeper list must be present in every
        // response, because size() is called on it.
        if (entity.getList().getKeeperList().size() == 0) {
            binding.refreshLayout.setNoMoreData();
        }
    }

    /**
     * Turns a count string into an int, falling back to 0: "12" gives 12, while null, "" or "abc"
     * give 0, because Integer.parseInt throws NumberFormatException for each of them.
     */
    private static int toCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onError(Request request, IOException e, int flag) {
        // Undoes the load-more increment so that the next load-more asks for the same page again.
        // Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }
}
