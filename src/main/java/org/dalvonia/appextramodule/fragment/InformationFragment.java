/*
 * Shows a paged news list for one category, with an optional carousel header, inside the
 * pull-to-refresh recycler of a RecyclerRefreshBase binding. onActivityCreated reads the category
 * id and wires the listeners and the adapter, and onLazyLoad sends the first request. Refresh,
 * load-more and lazy load all call requestNews(), which posts the page and category with this
 * fragment as the callback. onSuccess and onError share the page and loadMore fields to merge
 * results or step the page back. Carousel clicks go through the static onCarouselClick, which
 * chooses a target screen from each item's fields.
 */
package org.dalvonia.appextramodule.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fyp.routeapi.RouteManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.activity.ActivityInformationDetails;
import org.dalvonia.appextramodule.adapter.InformationAdapter;
import org.dalvonia.appextramodule.binding.RecyclerRefreshBase;
import org.dalvonia.appextramodule.entity.InformationEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilsactivitylibrary.activity.PreviewImageActivity;
import org.dalvonia.utilslibrary.base.BaseLazyFragment;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.BannerImageLoader;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationFragment extends BaseLazyFragment implements HttpCallback {

    private RecyclerRefreshBase binding = null;
    private String categoryId = "";
    /**
     * One-based page number sent to the server. Refresh and lazy load reset it to 1, and load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Holds the last successfully parsed response, which initBannerHeader reads its carousel items
     * from.
     */
    private InformationEntity information = new InformationEntity();
    private InformationAdapter adapter = null;
    /**
     * Shared with the adapter. It is changed in place and followed by notifyDataSetChanged(), so
     * the list object is never replaced.
     */
    private List<InformationEntity.ListBean.NewslistBean> newsList = new ArrayList<>();
    private Banner banner;
    /**
     * True while the current request is a load-more. onSuccess then appends instead of clearing,
     * and failures undo the page increment. Only the refresh and load-more listeners set it.
     */
    private Boolean loadMore = false;

    public static Fragment newInstance(Bundle args) {
        InformationFragment fragment = new InformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_information, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be set before any request, since requestNews() sends this value as category_id.
        categoryId = getArguments().getString("id");

        initListeners();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        binding.refreshLayout.setRefreshing(true);
        page = 1;
        requestNews();
    }

    private void initListeners() {
        //刷新事件
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMore = false;
                page = 1;

                requestNews();
                // Resets the load-more state that onSuccess may have ended with loadMoreEnd()
                // after an empty page.
                binding.refreshLayout.resetLoadMore();
            }
        });
        //加载更多事件
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore = true;
                page++;
                requestNews();
            }
        });

        adapter = new InformationAdapter(newsList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", newsList.get(position).getId());
                openActivity(ActivityInformationDetails.class, bundle);
            }
        });
    }

    /**
     * 请求资讯信息
     */
    private void requestNews() {
        Map<String, String> params = new HashMap<>();
        // Example: after a refresh and two load-mores, the request sends page=3.
        params.put("page", String.valueOf(page));
        params.put("category_id", categoryId);
        postRequest("news/index", params, this, 0);
    }

    /**
     * 初始化轮播
     */
    private void initBannerHeader() {
        // Returns early when there are no carousel items or a header already exists. A later
        // page-1 response therefore leaves the existing banner and its images unchanged.
        if (information.getList().getCarousel().size() == 0)
            return;
        if (adapter.getHeaderLayoutCount() != 0)
            return;
        View headerView = View.inflate(activity, R.layout.banner_head, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        adapter.addHeaderView(headerView);
        if (information.getList().getCarousel().size() == 0) {
            adapter.removeAllHeaderView();
        }

        // Each carousel item becomes a map with the keys data_id, href_type, img, href_model and
        // href, the shape onCarouselClick reads. titles keeps the same order, so title j matches
        // image j.
        ArrayList<Map<String, String>> bannerList = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (int j = 0; j < information.getList().getCarousel().size(); j++) {
            Map<String, String> map = new HashMap<>();
            map.put("data_id", information.getList().getCarousel().get(j).getData_id());
            map.put("href_type", information.getList().getCarousel().get(j).getHref_type());
            map.put("img", information.getList().getCarousel().get(j).getThumbnail());
            map.put("href_model", information.getList().getCarousel().get(j).getHref_model());
            map.put("href", information.getList().getCarousel().get(j).getUrl());
            bannerList.add(map);
            titles.add(information.getList().getCarousel().get(j).getName());

        }
        banner.setBannerTitles(titles);
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR_TITLE);
        setupBanner(banner, bannerList);
    }

    /**
     * 设置banner显示内容
     *
     * @param banner   banner控件
     * @param bannerList 数据源
     */
    private void setupBanner(Banner banner, final ArrayList<Map<String, String>> bannerList) {
        // The banner height is half the screen width, so a 1080 px wide screen gives a 540 px tall
        // banner.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ActivityUtils.getScreenWidth(activity) / 2);
        banner.setLayoutParams(params);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            list.add(bannerList.get(i).get("img"));
        }
        banner.setImages(list)
                .setImageLoader(new BannerImageLoader())
                .start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Subtracts one to turn the banner's reported position into an index into
                // bannerList; the code treats that position as starting at 1.
                onCarouselClick(activity, bannerList, position - 1);
            }
        });

    }

    @Override
    public void onSuccess(String result, int id) {
        // Both indicators are stopped before parsing, so they end whether the response succeeds,
        // carries another code or fails to parse.
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();

        try {
            JSONObject obj = new JSONObject(result);
            // Only code 40000 is parsed into data; any other code shows the response's hint text
            // as a toast.
            if (obj.getInt("code") == 40000) {
                information = JSON.parseObject(result, InformationEntity.class);
                //初始化顶部Header.
                if (page == 1)
                    initBannerHeader();

                // Refresh results replace the list and load-more results append. For example, 10
                // items on page 2 after 10 on page 1 leave 20 rows.
                if (!loadMore)
                    newsList.clear();
                newsList.addAll(information.getList().getNewslist());
                adapter.notifyDataSetChanged();

                if (information.getList().getNewslist().size() == 0) {
                    binding.refreshLayout.loadMoreEnd();
                }
            } else {
                showToast(obj.getString("hint"));
                // Example: a load-more that raised page from 2 to 3 and got an error code puts it
                // back to 2, so the next load-more asks for 3 again. Page 1 is never decremented.
                if (loadMore && page > 1)
                    page--;
            }
        } catch (JSONException e) {
            // A body that is not valid JSON steps the page back the same way, and the list is left
            // untouched.
            if (loadMore && page > 1)
                page--;
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // Errors stop the indicators and step back a load-more page; the list is left as it was.
        if (loadMore && page > 1)
            page--;
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * 轮播Item点击
     *
     * @param context  上下文
     * @param list     轮播参数列表
     * @param position 点击item位置
     */
    public static void onCarouselClick(Context context, ArrayList<Map<String, String>> list, int position) {
        // With href_type "2", an empty href opens an image preview of all carousel images starting
        // at this position, and a non-empty href opens the web screen with data_id as its url.
        // Other types go by href_model: news_detail, company_home and product_detail send data_id
        // as "id", and anything else opens the web screen with data_id as the url.
        if (list.get(position).get("href_type").equals("2")) {
            if (list.get(position).get("href").equals("")) {
                ArrayList<String> listImg = new ArrayList<>();

                for (int i = 0; i < list.size(); i++) {
                    listImg.add(list.get(i).get("img"));
                }
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("list", listImg);
                bundle.putInt("position", position);
                bundle.putString("flag", "flagthree");

                ActivityUtils.startActivity(context, PreviewImageActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", list.get(position).get("data_id"));
                ActivityUtils.startActivity(context, ActivityWeb.class, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            if (list.get(position).get("href_model").equals("news_detail")) {

                bundle.putString("id", list.get(position).get("data_id"));
                ActivityUtils.startActivity(context, ActivityInformationDetails.class, bundle);

            } else if (list.get(position).get("href_model").equals("company_home")) {
                bundle.putString("id", list.get(position).get("data_id"));
                // The company and product screens are looked up by route key through RouteManager
                // rather than referenced by class.
                ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_COMPANY_HOME"), bundle);

            } else if (list.get(position).get("href_model").equals("product_detail")) {

                bundle.putString("id", list.get(position).get("data_id"));
                ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
            } else {
                bundle.putString("url", list.get(position).get("data_id"));
                ActivityUtils.startActivity(context, ActivityWeb.class, bundle);
            }
        }
    }

}
