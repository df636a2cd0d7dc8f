/*
 * Shows one home tab's content: it requests the sections for its navigation id page by page and
 * flattens each supported section into rows for HomeParentAdapter. Reloads are driven by
 * pull-to-refresh, load-more and a "home_refresh" EventBus event. The page field is shared state:
 * the refresh paths reset it to 1, load-more increments it, and addSections uses it to choose
 * between replacing and appending rows. Only the lazy first load may use the cache; every other
 * load bypasses it. A back-to-top button appears after the list has scrolled more than two screen
 * heights, and a static flag limits the event dialog across all instances.
 */
package org.dalvonia.appcoremodule.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.HomeParentAdapter;
import org.dalvonia.appcoremodule.binding.RefreshStatusListBinding;
import org.dalvonia.appcoremodule.dialog.HomeItemDecoration;
import org.dalvonia.appcoremodule.util.dialog.HomeEventDialog;
import org.dalvonia.appcoremodule.util.dialog.ShopkeeperDialog;
import org.dalvonia.appcoremodule.entity.HomeEntity;
import org.dalvonia.appcoremodule.model.FragmentHomeModel;
import org.dalvonia.utilslibrary.base.ApiResponse;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.base.MultiStatusView;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseLazyFragment {
    /**
     * Static, so it is shared by every HomeFragment: once one tab shows the event dialog, the
     * others skip it until onDestroy resets the flag with the activity.
     */
    private static boolean eventShown = false;
    private RefreshStatusListBinding binding = null;
    private HomeEntity homeEntity = null;
    private String navId;
    private HomeParentAdapter parentAdapter = null;
    private FragmentHomeModel homeModel;
    private int page = 1;

    /**
     * Running sum of the vertical scroll distances; the back-to-top button sets it back to 0.
     */
    private int scrollOffset = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment1, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initBackToTop();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The first visible load shows the spinner, starts from page 1, and allows cached data.
        binding.refresh.setRefreshing(true);
        page = 1;
        loadHomeData(true);
    }

    /**
     * 是支持的section类型
     */
    private boolean isSupportedSectionType(String type) {
        // Sections whose type is not in this list are skipped entirely by addSections.
        return type.equals("carousel") ||
                type.equals("scroll") ||
                type.equals("table") ||
                type.equals("label_one") ||
                type.equals("label_two") ||
                type.equals("label_three") ||
                type.equals("label_theme") ||
                type.equals("page") ||
                type.equals("seckill") ||
                type.equals("group") ||
                type.equals("activity_theme") ||
                type.equals("activityTwelve") ||
                type.equals("bargain") ||
                type.equals("recharge")
                ;
    }

    //add data
    private void addSections(List<HomeEntity.ListBean.SectionBean> data) {

        // Each section is flattened in order: a "line" spacer if section_top is "10", a "title"
        // row if section_title_show is "1", then its data rows tagged with the section type and
        // their index, then a spacer if section_bottom is "10". For example, a "table" section
        // with top "10", title "1", three items and bottom "0" gives five rows.
        List<HomeEntity.ListBean.SectionBean.SectionDatasBean> temp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HomeEntity.ListBean.SectionBean item = data.get(i);
            String type = item.getSection_type();
            if (!isSupportedSectionType(type)) {
                continue;
            }
            //section top
            if (item.getSection_top().equals("10")) {
                HomeEntity.ListBean.SectionBean.SectionDatasBean empty = new HomeEntity.ListBean.SectionBean.SectionDatasBean();
                empty.setParent(item);
                empty.setLayoutType("line");
                temp.add(empty);
            }
            //section title
            if (item.getSection_title_show().equals("1")) {
                HomeEntity.ListBean.SectionBean.SectionDatasBean title = new HomeEntity.ListBean.SectionBean.SectionDatasBean();
                title.setParent(item);
                title.setLayoutType("title");
                temp.add(title);
            }

            for (int j = 0; j < item.getSection_datas().size(); j++) {
                HomeEntity.ListBean.SectionBean.SectionDatasBean sectionDatasBean = item.getSection_datas().get(j);
                sectionDatasBean.setParent(item);
                temp.add(sectionDatasBean);
                String layoutType = item.getSection_type();
                sectionDatasBean.setPos(j);
                sectionDatasBean.setLayoutType(layoutType);

                // Carousel, scroll and activityTwelve sections contribute only their first data
                // item as a row; that row keeps the whole section as its parent.
                if (layoutType.equals("carousel") || layoutType.equals("scroll") || layoutType.equals("activityTwelve")) {
                    break;
                }
            }

            //section bottom
            if (item.getSection_bottom().equals("10")) {
                HomeEntity.ListBean.SectionBean.SectionDatasBean empty = new HomeEntity.ListBean.SectionBean.SectionDatasBean();
                empty.setParent(item);
                temp.add(empty);
                empty.setLayoutType("line");
            }
        }
        // Page 1 replaces the adapter data; any later page appends to it.
        if (page == 1) {
            parentAdapter.setNewData(temp);
        } else {
            parentAdapter.addData(temp);
        }
    }


    private void showHomeData(List<HomeEntity.ListBean.SectionBean> data) {
        addSections(data);
        showEventIfNeeded();
        updateTwelveBackground();
        // The batch-share icon is shown only when is_batch_share is 1. It reads the homeEntity
        // that handleResponse stored before this call.
        binding.ivIcon.setVisibility(homeEntity.getList().getIs_batch_share() == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * 设置12活动专场样式
     */
    private void updateTwelveBackground() {
        String twelveBackground = homeEntity.getList().getTwelveBackground();
        // Compact layout is on only when twelveBackground is "1"; null and any other value turn it
        // off.
        parentAdapter.setCompactLayout(twelveBackground != null && twelveBackground.equals("1"));
    }

    /**
     * display event dialog
     */
    private void showEventIfNeeded() {
        // A missing preference or a status of 0 returns without setting eventShown, so later loads
        // check again. A shown dialog or a JSON parse error sets the flag.
        if (eventShown) {
            return;
        }


        String event = PreferenceHelper.getInstance(activity).getString("home_event_data");
        if (event == null) {
            return;
        }

        try {
            JSONObject json = new JSONObject(event);
            int status = json.getInt("sataus");
            if (status == 0) {
                return;
            }

            HomeEventDialog dialog = new HomeEventDialog(activity, event);
            dialog.showDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventShown = true;

    }

    private class HomeScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Two screen heights, computed once when the listener is created.
         */
        int slop = ActivityUtils.getScreenHeight(activity) * 2;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // For example, with a screen height of 2000 px the slop is 4000, so the button appears
            // once the net scroll exceeds 4000 px and hides again when it falls back.
            scrollOffset += dy;
            binding.ivAction.setVisibility(Math.abs(scrollOffset) > slop ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // While a fling is settling, the visible share icon slides 50dp to the right; any
            // other scroll state slides it back.
            if (binding.ivIcon.getVisibility() == View.VISIBLE) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    binding.ivIcon.animate().translationX(ActivityUtils.dp2px(activity, 50)).start();
                } else {
                    binding.ivIcon.animate().translationX(0).start();
                }

            }
        }
    }

    private HomeScrollListener scrollListener;

    private void initBackToTop() {
        binding.ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.list.scrollToPosition(0);
                // The offset is reset here so the button stays hidden until the user scrolls more
                // than two screens again.
                scrollOffset = 0;
                binding.ivAction.setVisibility(View.GONE);
            }
        });
    }

    //load data
    private void loadHomeData(boolean useCache) {
        // The request sends the current page, this tab's navId, and homeVersion "1".
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("navId", navId);
        map.put("homeVersion", "1");

        homeModel.loadData("store/index", map, HomeEntity.class, this, useCache)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object data) {
                        handleResponse((ApiResponse<HomeEntity>) data);
                    }

                    public void handleResponse(@Nullable ApiResponse<HomeEntity> response) {
                        // Both the refresh spinner and the load-more spinner are stopped, whatever
                        // the outcome.
                        binding.refresh.setRefreshing(false);
                        binding.refresh.finishLoadMore();
                        // Null data shows the failure view. Its retry reloads the current page
                        // without the cache.
                        homeEntity = response.getData();
                        if (homeEntity != null) {
                            binding.statusView.hideStatusView();
                            // On page 1, the shopkeeper dialog is created when the hint is "1",
                            // and then the full display runs.
                            if (page == 1) {
                                String superstorekeeper_hints = homeEntity.getList().getSuperstorekeeper_hints();
                                if (superstorekeeper_hints != null && superstorekeeper_hints.equals("1")) {
                                    new ShopkeeperDialog(activity);
                                }

                                showHomeData(homeEntity.getList().getSection());
                            } else {
                                // On a later page, loading ends when there are no sections or the
                                // last section has no data items. The page counter stays at its
                                // incremented value.
                                if (homeEntity.getList().getSection().size() == 0
                                        || homeEntity.getList().getSection().get(homeEntity.getList().getSection().size() - 1).getSection_datas().size() == 0) {
                                    binding.refresh.loadMoreEnd();
                                    return;
                                }


                                addSections(homeEntity.getList().getSection());
                            }

                        } else {
                            binding.statusView.showFailure(new MultiStatusView.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    loadHomeData(false);
                                }
                            });
                        }
                    }
                });

    }


    private void initView() {
        // The ViewModel is scoped to this fragment. The EventBus registration is matched by the
        // unregister in onDestroy.
        homeModel = ViewModelProviders.of(this).get(FragmentHomeModel.class);
        EventBus.getDefault().register(this);
        // The "id" argument is set by the container's pager adapter before this fragment is shown.
        navId = getArguments().getString("id");

        // A row has 60 spans, which divide evenly into 2, 3, 4, 5 or 6 equal parts.
        binding.list.setLayoutManager(new GridLayoutManager(activity, 60));

        binding.refresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears any earlier loadMoreEnd so that paging works again after the reload from
                // page 1.
                binding.refresh.resetLoadMore();
                page = 1;
                loadHomeData(false);
            }
        });

        binding.refresh.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is incremented before the request, so addSections appends the new rows.
                page++;
                loadHomeData(false);
            }
        });

        // The adapter starts empty; the first page fills it through setNewData.
        parentAdapter = new HomeParentAdapter(null);
        binding.list.setAdapter(parentAdapter);


        binding.list.addItemDecoration(new HomeItemDecoration());

        scrollListener = new HomeScrollListener();
        binding.list.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The flag is reset only when the host activity is being destroyed. A tab recreated in the
        // same activity does not show the dialog again, but a new activity does.
        if (getActivity().isDestroyed()) {
            eventShown = false;
        }
    }

    /**
     * Runs on the main thread because it touches views; a StringPair whose first value is not
     * "home_refresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringPair eventType) {
        // Reloads from page 1, bypassing the cache.
        if (eventType.getFirst().equals("home_refresh")) {
            binding.refresh.resetLoadMore();
            page = 1;
            loadHomeData(false);
        }

    }
}
