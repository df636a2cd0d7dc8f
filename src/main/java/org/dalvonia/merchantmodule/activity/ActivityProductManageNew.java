/*
 * Creates three tab fragments up front and puts them in a swipeable pager. It also requests
 * "merchants_goods/goods_screen" once, and the response fills the drawer's two tag lists. Tag
 * clicks only change the two in-memory selections. The drawer's confirm button writes them to
 * preferences and reloads the visible tab; its reset button clears them and rebuilds the tags.
 * EventBus messages from elsewhere can also reload the tab or lock swiping. Both preference keys
 * are emptied in onCreate and again in onDestroy.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.company.ProductManageFragment;
import org.dalvonia.merchantmodule.databinding.TabbedHomeLayoutBase;
import org.dalvonia.merchantmodule.entity.ProductManageNewGroupAndScreen;
import org.dalvonia.merchantmodule.event.ViewPagerEvent;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.viewlibrary.tagGroup.Tag;
import org.dalvonia.viewlibrary.tagGroup.TagListView;
import org.dalvonia.viewlibrary.tagGroup.TagView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Own products in three status tabs (on sale, sold out, warehouse), each a ProductManageFragment,
 * with a right-side drawer of group and sort tags. Confirmed choices are stored under
 * "product_group_id" and "product_sort_id", which the fragments send with every page.
 */
public class ActivityProductManageNew extends BaseActivity implements HttpCallback {

    private TabbedHomeLayoutBase binding;
    /**
     * Indexed by pager position. instantiateItem replaces each entry with the instance the pager
     * actually uses, so reloadCurrent reaches the live fragment.
     */
    private final List<ProductManageFragment> fragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Parallel to tabTitles: position 0, 1 and 2 map to status ids "1", "2" and "3".
     */
    private final List<String> tabIds = new ArrayList<>();
    /**
     * Replaced as a whole by the parsed response in onSuccess.
     */
    private ProductManageNewGroupAndScreen screenData = new ProductManageNewGroupAndScreen();
    private String selectedGroupId = "";
    private String selectedSortId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_product_manage_new);
        // Emptied at start, so the first page loads in each tab go out with no group or sort
        // filter.
        PreferenceHelper.getInstance(activity).putString("product_group_id", "");
        PreferenceHelper.getInstance(activity).putString("product_sort_id", "");
        setupToolbarTitle(binding.toolbar, getString(R.string.title_product_manage));
        // Registered here and unregistered in onDestroy, so events reach only a live screen.
        EventBus.getDefault().register(this);
        initListeners();
        initTabs();
        showProgress(1);
        // No parameters are sent; the single request kind makes flag 0 the only code.
        postRequest("merchants_goods/goods_screen", null, this, 0);
    }

    private void initListeners() {
        binding.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                // The search screen receives the visible tab's status id as "id", with an empty
                // type.
                params.putString("id", tabIds.get(binding.viewPager.getCurrentItem()));
                params.putString("type", "");
                openActivity(ActivityProductManageSearch.class, params);
            }
        });
        binding.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same control opens the right drawer and closes it.
                if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    binding.drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        binding.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both the pending and the stored choices and rebuilds the tags
                // without highlights. The drawer stays open, and nothing reloads until confirm.
                selectedGroupId = "";
                selectedSortId = "";
                PreferenceHelper.getInstance(activity).putString("product_group_id", "");
                PreferenceHelper.getInstance(activity).putString("product_sort_id", "");
                showTags();
            }
        });
        binding.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                // The choices are stored before the reload, so the reloaded first page already
                // uses them.
                PreferenceHelper.getInstance(activity).putString("product_group_id", selectedGroupId);
                PreferenceHelper.getInstance(activity).putString("product_sort_id", selectedSortId);
                reloadCurrent();
            }
        });
    }

    private void initTabs() {
        tabTitles.add(getString(R.string.tips_product_up));
        tabIds.add("1");
        tabTitles.add(getString(R.string.tips_product_sold_out));
        tabIds.add("2");
        tabTitles.add(getString(R.string.tips_product_warehouse));
        tabIds.add("3");
        for (int i = 0; i < tabTitles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", tabTitles.get(i));
            bundle.putString("id", tabIds.get(i));
            ProductManageFragment fragment = new ProductManageFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a state restore the fragment manager can return its own fragment instead
                // of getItem's. Storing it keeps the fragments list pointing at what is on screen.
                ProductManageFragment fragment = (ProductManageFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void reloadCurrent() {
        ProductManageFragment fragment = fragments.get(binding.viewPager.getCurrentItem());
        // A fragment without a view is skipped.
        if (fragment.getView() == null) {
            return;
        }
        // The fragment's paging fields are reset before loadProducts runs, so the request is for
        // page 1 and not an appended page.
        fragment.loadMore = false;
        fragment.page = 1;
        fragment.showProgress(1);
        fragment.loadProducts();
    }

    private void showTags() {
        // Both lists are emptied first, so rebuilding after a reset or a new response does not
        // duplicate tags.
        binding.firstTagList.removeAllTags();
        binding.firstTagList.setTagResources(R.layout.tag, R.drawable.tag_bg);
        binding.firstTagList.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag bean) {
                binding.firstTagList.selectTag(view, bean, R.drawable.bg_btndark, R.drawable.tagl,
                        getResources().getColor(R.color.app_text_dark), getResources().getColor(R.color.app_btn));
                // Stores the tag's int id as a string; for example, id 7 becomes "7".
                selectedGroupId = bean.getId() + "";
            }
        });
        for (ProductManageNewGroupAndScreen.ListBean.GroupListBean group : screenData.getList().getGroup_list()) {
            Tag tag = new Tag();
            // Each group_id must be an integer string, otherwise Integer.parseInt throws
            // NumberFormatException here.
            tag.setId(Integer.parseInt(group.getGroup_id()));
            tag.setTitle(group.getTitle());
            binding.firstTagList.addTag(tag);
        }
        binding.secondTagList.removeAllTags();
        binding.secondTagList.setTagResources(R.layout.tag, R.drawable.tag_bg);
        binding.secondTagList.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag bean) {
                binding.secondTagList.selectTag(view, bean, R.drawable.bg_btndark, R.drawable.tagl,
                        getResources().getColor(R.color.app_text_dark), getResources().getColor(R.color.app_btn));
                selectedSortId = bean.getId() + "";
            }
        });
        for (ProductManageNewGroupAndScreen.ListBean.OrderListBean order : screenData.getList().getOrder_list()) {
            Tag tag = new Tag();
            // The sort tag's id is the order's flag, so the stored sort id is that flag value and
            // not a list position.
            tag.setId(Integer.parseInt(order.getFlag()));
            tag.setTitle(order.getTitle());
            binding.secondTagList.addTag(tag);
        }
    }

    /**
     * "VIEW_PAGER_REFRESH" reloads the visible tab; "VIEW_PAGER_FALSE" (batch edit) stops tab
     * swiping and "VIEW_PAGER_TRUE" allows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewPagerEvent(ViewPagerEvent event) {
        // Messages other than these three are ignored.
        if ("VIEW_PAGER_REFRESH".equals(event.getMessage())) {
            reloadCurrent();
        } else if ("VIEW_PAGER_TRUE".equals(event.getMessage())) {
            binding.viewPager.setCanSlide(true);
        } else if ("VIEW_PAGER_FALSE".equals(event.getMessage())) {
            binding.viewPager.setCanSlide(false);
        }
    }

    @Override
    public void onSuccess(String data, int flag) {
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getString throws JSONException when there is no "code" field; the catch below only
            // logs it.
            if ("40000".equals(jsonObject.getString("code"))) {
                screenData = JSON.parseObject(data, ProductManageNewGroupAndScreen.class);
                showTags();
            } else {
                showToast(jsonObject.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int flag) {
        // After a failure only the progress dialog closes; the tag lists stay as they were.
        dismissProgress();
    }

    @Override
    protected void onDestroy() {
        // Both stored choices are emptied when the screen is destroyed, so no filter outlives it.
        EventBus.getDefault().unregister(this);
        PreferenceHelper.getInstance(activity).putString("product_group_id", "");
        PreferenceHelper.getInstance(activity).putString("product_sort_id", "");
        super.onDestroy();
    }
}
