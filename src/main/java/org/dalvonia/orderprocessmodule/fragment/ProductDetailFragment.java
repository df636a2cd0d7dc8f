/*
 * Builds a goods page from LiveData returned by GoodsDetailModel, observed with this fragment as
 * owner. Each usable first-page answer releases the old sections, then creates a header, content
 * and button section in that order and calls prepare on each. The content section is also kept in
 * contentSection so that load more can hand it the next page of liked goods. page only advances
 * when a later page returns a non-empty like list. An empty one marks the end until the next
 * refresh resets it.
 */
package org.dalvonia.orderprocessmodule.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ProductShareBaseBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.model.GoodsDetailModel;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.BaseGoodsDetailDialog;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.GoodsDetailDialog;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.ProductDetailButtonSection;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.ProductDetailContentSection;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.ProductDetailHeaderSection;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.base.BaseFragment;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

/**
 * The detail page of ActivityProductDetail. It loads store/goods/item for the "id" (and
 * "group_id") extras and builds the page from three sections: header, content and bottom buttons.
 * Pull to refresh rebuilds them; loading more appends the next page of recommended goods.
 */
public class ProductDetailFragment extends BaseFragment {
    private ProductShareBaseBinding binding;
    private GoodsDetailModel model;
    /**
     * Sections in build order. showDetail clears and refills this list on every usable answer.
     */
    private final List<BaseGoodsDetailDialog> sections = new ArrayList<>();
    /**
     * Set together with sections and nulled by releaseSections. Load more does nothing while it is
     * null.
     */
    private ProductDetailContentSection contentSection;
    /**
     * The last page whose recommendations were shown. Every refresh sets it back to 1.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_goods_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the model to this fragment, not to the activity.
        model = ViewModelProviders.of(this).get(GoodsDetailModel.class);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreRecommends();
            }
        });
        // restore is true only on this first load. Pull to refresh passes false, so the cached
        // copy is shown at most once per creation.
        refreshData(true);
    }

    /**
     * Loads the first page again and rebuilds every section. With restore, a cached copy of the
     * page is shown first while the network answer is on its way.
     */
    public void refreshData(boolean restore) {
        page = 1;
        binding.refreshLayout.resetNoMoreData();
        // Each refresh observes the LiveData returned for that call. With restore the observer can
        // fire twice, cached copy then network answer, and each call rebuilds every section.
        model.getGoodsDetail(getActivity(), this, page, restore).observe(this, new Observer<ApiResponse<GoodsDetailEntity>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<GoodsDetailEntity> response) {
                showDetail(response);
            }
        });
    }

    private void showDetail(ApiResponse<GoodsDetailEntity> response) {
        // Stops the spinner even for a null or unusable answer.
        binding.refreshLayout.setRefreshing(false);
        if (response == null) {
            return;
        }
        GoodsDetailEntity entity = response.getData();
        // With no detail, the current sections stay as they were and only the hint, if any, is
        // shown.
        if (entity == null || entity.getList() == null || entity.getList().getDetail() == null) {
            if (!TextUtils.isEmpty(response.getHint())) {
                showToast(response.getHint());
            }
            return;
        }
        // Old sections are released before new ones bind to the same binding, so two sets are
        // never live at once.
        releaseSections();
        Context context = getActivity();
        contentSection = new ProductDetailContentSection(context, entity, binding);
        // Added before contentSection, so prepare runs header, content, then buttons.
        sections.add(new ProductDetailHeaderSection(context, entity, binding));
        sections.add(contentSection);
        sections.add(new ProductDetailButtonSection(context, entity, binding));
        for (BaseGoodsDetailDialog section : sections) {
            section.prepare();
        }
    }

    private void loadMoreRecommends() {
        // Before the first usable answer there is nothing to append to, so this stops the
        // load-more spinner and returns.
        if (contentSection == null) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        // nextPage is local and page is raised only once data arrives. Example: page 2 is shown,
        // load more asks for 3, and 3 comes back empty, so page stays 2 and the end is marked.
        final int nextPage = page + 1;
        model.getGoodsDetail(getActivity(), this, nextPage, false).observe(this, new Observer<ApiResponse<GoodsDetailEntity>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<GoodsDetailEntity> response) {
                binding.refreshLayout.finishLoadMore();
                // contentSection is null once onDestroyView has run, and a late answer is then
                // dropped.
                if (contentSection == null || response == null || response.getData() == null || response.getData().getList() == null) {
                    return;
                }
                List<GoodsDetailEntity.ListBean.LikeListBean> likes = response.getData().getList().getLike_list();
                if (likes == null || likes.isEmpty()) {
                    binding.refreshLayout.setNoMoreData();
                    return;
                }
                page = nextPage;
                // The new likes go to the content section, which is the only section that takes
                // more data after prepare.
                contentSection.setLikeList(likes);
            }
        });
    }

    /** The spec dialog is a singleton bound to one page's data, so it goes with the sections. */
    private void releaseSections() {
        for (BaseGoodsDetailDialog section : sections) {
            // Each section releases its own hold before the list is emptied.
            section.release();
        }
        sections.clear();
        contentSection = null;
        // Runs after the loop, so the dialog instance is dropped even when there were no sections.
        GoodsDetailDialog.clearInstance();
    }

    @Override
    public void onDestroyView() {
        // Web caches are cleared before releaseSections nulls contentSection. Swapping these two
        // steps would skip the clearing.
        if (contentSection != null) {
            contentSection.clearWebCaches();
        }
        releaseSections();
        super.onDestroyView();
    }
}
