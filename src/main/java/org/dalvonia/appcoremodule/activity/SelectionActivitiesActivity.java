/*
 * Shows a paged two-column list of items for one label id, with a banner header, a share button
 * and a scroll-to-top button. setupViews reads the label id, wires refresh and load-more to this
 * activity and requests page 1; onSuccess parses the response into entity, builds a new adapter
 * with a banner header on page 1 and appends rows on later pages. The share button, the item
 * decoration and updateHeader all read entity, and each either checks it for null or is only
 * reached after it is set. A failure code shows the server hint and closes the activity.
 */
package org.dalvonia.appcoremodule.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.SelectionActivitiesAdapter;
import org.dalvonia.appcoremodule.binding.ShareToTopBinding;
import org.dalvonia.appcoremodule.entity.SelectionActivitiesEntity;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.base.HBaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.utilslibrary.other.BannerImageLoader;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectionActivitiesActivity extends HBaseActivity<ShareToTopBinding> implements HttpCallback, RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {

    /**
     * Page number of the last request, starting at 1; onRefresh resets it, onLoadMore raises it
     * and onError lowers it again.
     */
    private int page = 1;
    private String labelId;
    private SelectionActivitiesAdapter adapter;
    private Banner banner;
    private SelectionActivitiesEntity entity;
    /**
     * Running sum of vertical scroll deltas since the list was last sent to the top, used to
     * decide when the to-top button shows.
     */
    private int scrollY = 0;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_selection_sctivities;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupViews();
    }


    private void requestPage() {
        Map<String, String> data = new HashMap<>();
        data.put("label_id", labelId);
        data.put("page", String.valueOf(page));
        postRequest(ApiUrls.SELECTION_ACTIVITIES, data, this, 0);
    }


    private void setupViews() {
        // Requires an extras bundle on the intent; a missing label_id becomes an empty string.
        labelId = getIntent().getExtras().getString("label_id", "");
        binding.refresh.setOnRefreshListener(this);
        binding.refresh.setOnLoadMoreListener(this);
        binding.rvList.setLayoutManager(new GridLayoutManager(this, 2));
        // adapter is still null at this point; onSuccess creates and sets the real adapter for
        // page 1.
        binding.rvList.setAdapter(adapter);
        binding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to share until the first response has been parsed.
                if (entity == null) return;
                ShareLauncher launcher = new ShareLauncher(activity);
                Item item = new Item();
                item.imageUrl = entity.getList().getItem().getShare_title();
                item.linkUrl = entity.getList().getItem().getShare_content();
                item.content = entity.getList().getItem().getShre_url();
                item.title = entity.getList().getItem().getShare_image();
                launcher.share(item, new WebShareTarget(activity, item), ShareLauncher.ShareChannel.just_wx);
            }
        });
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Threshold of two screen heights; on a 1920-pixel-tall screen the button shows once
            // the list has moved more than 3840 pixels.
            int dis = ActivityUtils.getScreenHeight(activity) * 2;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                binding.ivToTop.setVisibility(Math.abs(scrollY) > dis ? View.VISIBLE : View.GONE);
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a fling settles the button slides 50dp to the right, and it slides back
                // when the list is dragged or comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    binding.ivToTop.animate().translationX(ActivityUtils.dip2px(activity, 50.0F)).start();
                } else
                    binding.ivToTop.animate().translationX(0).start();

            }
        });
        binding.ivToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollToPosition jumps rather than scrolling, so the accumulated distance is
                // reset by hand to keep the threshold test in step with the list.
                binding.rvList.scrollToPosition(0);
                scrollY = 0;
                binding.ivToTop.setVisibility(View.GONE);
            }
        });
        binding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Until the first response there is no item style to choose spacing from.
                if (entity == null) return;
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                int posi = parent.getChildLayoutPosition(view) - adapter.getHeaderLayoutCount();
                int s = (int) getResources().getDimension(R.dimen.app_edge);
                int m = ActivityUtils.dip2px(activity, 6.0F);
                // posi is the index among data rows; posi > -headerCount is the same as layout
                // position above 0, so with the single banner header (position 0, posi -1) the
                // header gets no offsets and the first data row (posi 0) does.
                if (posi > -adapter.getHeaderLayoutCount()) {
                    // label_one style: with 2 spans every cell gets the full edge s on left, top
                    // and right; otherwise the index is taken modulo 3, index 1 gets a narrow
                    // right gap m, index 2 a narrow left gap, and index 0 gets no offsets from
                    // this code.
                    if (entity.getList().getItem().getItem_style().equals("label_one")) {
                        if (manager.getSpanCount() == 2) {
                            outRect.set(s, s, s, 0);
                        } else {
                            int posi2 = posi % 3;
                            if (posi2 == 1) {
                                outRect.set(s, s, m, 0);
                            }
                            if (posi2 == 2) {
                                outRect.set(m, s, s, 0);
                            }
                        }
                    } else {
                        // Other styles alternate columns: index 0 (left) gets (s, s, m, 0) and
                        // index 1 (right) gets (m, s, s, 0), so the gap between the two columns is
                        // twice m.
                        if (posi % 2 == 0) outRect.set(s, s, m, 0);
                        else outRect.set(m, s, s, 0);
                    }
                }
            }
        });
        binding.refresh.setRefreshing(true);
        requestPage();
    }


    @Override
    public void onSuccess(String response, int id) {
        // Load and refresh indicators stop before parsing, so they also stop on bad JSON.
        binding.refresh.finishLoadMore();
        binding.refresh.setRefreshing(false);
        // Only request id 0 is sent by this activity.
        if (id == 0) {
            try {
                JSONObject obj = new JSONObject(response);
                // getString throws if code is missing, which lands in the JSONException catch and
                // is only logged.
                if (obj.getString("code").equals("40000")) {
                    entity = JSON.parseObject(response, SelectionActivitiesEntity.class);
                    // Page 1 builds a fresh adapter, passing whether the style is label_one and
                    // whether newPerson is "1", so a refresh drops the old rows and header;
                    // updateHeader then adds a new banner header.
                    if (page == 1) {
                        adapter = new SelectionActivitiesAdapter(entity.getList().getList(),
                                entity.getList().getItem().getItem_style().equals("label_one"),
                                entity.getList().getItem().getNewPerson().equals("1"));
                        binding.rvList.setAdapter(adapter);
                        updateHeader();
                    } else {
                        adapter.addData(entity.getList().getList());
                    }
                    // An empty page stops further load-more until onRefresh resets it.
                    if (entity.getList().getList().size() == 0) {
                        binding.refresh.showNoMoreData();
                    }
                } else {
                    // Any failure code, on refresh or load-more alike, shows the server hint and
                    // closes the screen.
                    ActivityUtils.showToast(activity, obj.getString("hint"));
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateHeader() {
        // A new adapter has no header, so the banner view is inflated once per adapter; later
        // calls only reload the banner images.
        if (adapter.getHeaderLayoutCount() == 0) {
            View header = View.inflate(activity, R.layout.banner_head, null);
            banner = (Banner) header.findViewById(R.id.banner);
            adapter.addHeaderView(header);
        }
        banner.setImages(entity.getList().getCarousel()).setImageLoader(new BannerImageLoader()).start();
        // The toolbar title comes from the first successful response only.
        if (binding.toolbar.getTitle() == null) {
            setupToolbarTitle(binding.toolbar, entity.getList().getItem().getTitle());
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // Undoes the load-more increment so a retry asks for the same page; page 1 is never
        // lowered.
        if (page > 1) page--;
        binding.refresh.finishLoadMore();
        binding.refresh.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        requestPage();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestPage();
        // Clears the no-more-data state left by an empty page, so load-more works again after the
        // refresh.
        binding.refresh.resetNoMoreData();
    }
}
