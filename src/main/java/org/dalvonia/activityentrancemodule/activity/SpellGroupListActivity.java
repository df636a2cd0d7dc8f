/*
 * Shows a paged group-buy list. It requests pages through SpellGroupListModel and displays them in
 * a RecyclerView under a header built from the response. pageIndex is shared: refresh resets it to
 * 1, load-more increments it before requesting, and handleResult rolls it back when a page fails
 * and chooses between replacing and appending. Each successful response is stored in listEntity
 * and handed to the view model, whose share method the share button calls.
 */
package org.dalvonia.activityentrancemodule.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.adapter.SpellGroupListAdapter;
import org.dalvonia.activityentrancemodule.binding.SpellGroupListBinding;
import org.dalvonia.activityentrancemodule.entity.SpellGroupListEntity;
import org.dalvonia.activityentrancemodule.model.SpellGroupListModel;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * 拼团列表
 */

public class SpellGroupListActivity extends BaseActivity {

    private SpellGroupListBinding binding;
    /**
     * A 1-based page number, sent as the "page" parameter and read back in handleResult to decide
     * between replacing and appending.
     */
    private int pageIndex = 1;
    SpellGroupListModel viewModel;
    private SpellGroupListAdapter adapter;
    private SpellGroupListEntity listEntity;
    private ImageView headerImage;
    private TextView ruleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_spell_group_list);
        initViews();
    }

    private void initViews() {
        viewModel = ViewModelProviders.of(this).get(SpellGroupListModel.class);
        // The adapter starts with no data; rows arrive through setNewData or addData in
        // handleResult.
        adapter = new SpellGroupListAdapter(null, viewModel);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting load-more before reloading page 1 turns it back on if a previous empty
                // page had ended it.
                binding.refreshLayout.resetLoadMore();
                pageIndex = 1;
                requestPage();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                requestPage();
            }
        });
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is ignored until the first successful response sets listEntity.
                if (listEntity == null) {
                    return;
                }
                viewModel.share(activity);
            }
        });
        // Shows the refresh spinner for the first request, which asks for page 1.
        binding.refreshLayout.setRefreshing(true);
        requestPage();
    }

    private void requestPage() {

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        // Each call observes the LiveData the model returns, with this activity as the lifecycle
        // owner. The raw value is cast to ApiResponse of the requested entity type.
        viewModel.request("group/index", params, SpellGroupListEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleResult((ApiResponse<SpellGroupListEntity>) o);
            }

        });
    }

    private void handleResult(ApiResponse<SpellGroupListEntity> result) {
        // Both indicators stop whatever the outcome, so neither keeps spinning after a failure.
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        if (!result.getCode().equals("40000")) {
            showToast(result.getHint());
            // Undoes the increment from load-more. If loading page 3 fails, the index returns to
            // 2, so the next load-more asks for page 3 again. Page 1 is never decremented.
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }

        listEntity = result.getData();
        viewModel.setEntity(listEntity);

        updateHeader();
        String gradeId=listEntity.getUserInfo().getGradeId();
        // Commission is shown only when gradeId is non-null and not "0".
        adapter.setShowCommission(gradeId==null || gradeId.equals("0") ? false : true);
        // Page 1 replaces the whole list, which covers both the first load and pull-to-refresh.
        // Later pages append.
        if (pageIndex == 1) {
            adapter.setNewData(listEntity.getList().getGoods_list());
        } else {
            adapter.addData(listEntity.getList().getGoods_list());
        }
        // An empty page marks the end, so no further load-more requests are made.
        if (listEntity.getList().getGoods_list().size() == 0) {
            binding.refreshLayout.loadMoreEnd();
        }
    }

    private void updateHeader() {
        // The title is set only while the toolbar has none, so only the first response supplies
        // it.
        if (binding.toolbar.getTitle() == null) {
            setupToolbarTitle(binding.toolbar, listEntity.getList().getActivity_item().getTitle());
        }
        // The header is inflated and added once. Later responses reuse headerImage and ruleView
        // and only refresh their content.
        if (adapter.getHeaderLayoutCount() == 0) {
            View headerView = View.inflate(activity, R.layout.group_list_head, null);
            headerImage = (ImageView) headerView.findViewById(R.id.image);
            ruleView = (TextView) headerView.findViewById(R.id.tv_rule);
            adapter.addHeaderView(headerView);
        }

        ImageLoader.getInstance().load(headerImage,listEntity.getList().getActivity_item().getImg());
        // The listener reads listEntity at click time, so it opens the rule URL from the most
        // recent response.
        ruleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putString("url",listEntity.getList().getRule());
                openActivity(ActivityWeb.class,bundle);
            }
        });
    }


}
