/*
 * Shows a merchant's product comments in three tabs, each a CommentManageFragment, with a
 * right-side drawer for filtering by product group and sort order. On create it clears the two
 * stored selections and requests the filter options. Only when that response succeeds are the
 * group and sort tag rows built and the tabs and fragments created. Tapping a tag only changes the
 * pending fields selectedGroupId and selectedSortId. The confirm button copies them into the
 * preference keys comment_group_id and comment_sort_id and reloads the visible tab from page 1.
 * Closing the drawer reads those stored keys back to decide which tag rows to reset, and onDestroy
 * clears the keys again.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.company.CommentManageFragment;
import org.dalvonia.merchantmodule.databinding.SearchFilterBaseBinding;
import org.dalvonia.merchantmodule.entity.ProductManageNewGroupAndScreen;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.viewlibrary.tagGroup.Tag;
import org.dalvonia.viewlibrary.tagGroup.TagListView;
import org.dalvonia.viewlibrary.tagGroup.TagView;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityProductManageComment extends BaseActivity implements HttpCallback {

    private SearchFilterBaseBinding binding = null;
    /**
     * One fragment per tab, in tab order. initTabs fills it, and the adapter later replaces each
     * entry in place with the instance the pager shows. It stays empty until the filter options
     * load, which is why the confirm handler checks it.
     */
    private List<CommentManageFragment> fragments = new ArrayList<>();
    /**
     * Parallel to tabIds: tabTitles.get(i) is the label and tabIds.get(i) the id for tab i. The id
     * is passed to the fragment and to the search screen.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<String> tabIds = new ArrayList<>();

    /**
     * Group tag chosen in the drawer but not yet confirmed, empty when none is chosen. It holds
     * the tag's int id turned back into a string, e.g. group id "12" becomes tag id 12 and then
     * "12".
     */
    private String selectedGroupId = "";
    /**
     * Parallel to groupIds: entry i of each comes from the same element of the server's group
     * list.
     */
    private List<String> groupTitles = new ArrayList<>();
    private List<String> groupIds = new ArrayList<>();

    /**
     * Pending sort choice, holding an order flag from orderFlags rather than a title.
     */
    private String selectedSortId = "";
    private List<String> orderTitles = new ArrayList<>();
    private List<String> orderFlags = new ArrayList<>();

    /**
     * Replaced by the parsed response in onSuccess; until then it is an empty object.
     */
    private ProductManageNewGroupAndScreen screenData = new ProductManageNewGroupAndScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_manage_comment);
        //进页面时商品分组和按钮全部选中
        PreferenceHelper.getInstance(activity).putString("comment_group_id", "");
        // Clearing both keys makes the first drawer close take the both-empty branch and reset
        // both tag rows, whatever was tapped.
        PreferenceHelper.getInstance(activity).putString("comment_sort_id", "");
        // Listeners are attached before the request goes out, but the tag rows and tabs they act
        // on stay empty until onSuccess fills them.
        setupToolbar(binding.toolbar);
        initListeners();
        loadScreenOptions();

    }

    private void initListeners() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                // tabIds is only filled in initTabs after the filter options load; before that
                // there is no current tab id to send.
                if (tabIds.isEmpty()) {
                    return;
                }
                // The pager position indexes tabIds directly, since the tabs were added in the
                // same order as the ids.
                params.putString("id", tabIds.get(binding.viewPager.getCurrentItem()));
                params.putString("type", "comment");
                openActivity(ActivityProductManageSearch.class, params);
            }
        });

        binding.linChooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the right drawer. The label turns the price color when open and the dark
                // color when closed; the drawer listener below sets the same colors when the
                // drawer is swiped.
                if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                    binding.tvChooseType.setTextColor(getResources().getColor(R.color.app_text_dark));
                } else {
                    binding.drawerLayout.openDrawer(Gravity.RIGHT);
                    binding.tvChooseType.setTextColor(getResources().getColor(R.color.app_text_price));
                }
            }
        });

        // Registered as a drawer listener so that swipes and the open/close calls above both reach
        // these callbacks.
        binding.drawerLayout.addDrawerListener(new ActionBarDrawerToggle(
                activity, binding.drawerLayout, binding.toolbar, R.string.open, R.string.close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                binding.tvChooseType.setTextColor(getResources().getColor(R.color.app_text_dark));
                //判断当前的显示情况4种
                String groupId = PreferenceHelper.getInstance(activity).getString("comment_group_id");
                String sortId = PreferenceHelper.getInstance(activity).getString("comment_sort_id");
                // The stored keys hold the last confirmed choice. A row whose confirmed value is
                // empty loses any unconfirmed tap: its pending field is cleared and its tags are
                // rebuilt unselected. Example: with group "12" confirmed and no sort, tapping a
                // sort tag and closing takes the second branch and clears selectedSortId. When
                // both keys are non-empty no branch runs.
                if (groupId.equals("") && !sortId.equals("")) {  //选中分组没选中按钮
                    selectedGroupId = "";
                    setupGroupTags();
                } else if (!groupId.equals("") && sortId.equals("")) {   //没选中分组选中按钮
                    selectedSortId = "";
                    setupOrderTags();
                } else if (groupId.equals("") && sortId.equals("")) {  //都选中
                    selectedGroupId = "";
                    selectedSortId = "";
                    setupGroupTags();
                    setupOrderTags();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                binding.tvChooseType.setTextColor(getResources().getColor(R.color.app_text_price));
            }
        });

        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the pending and stored values together, so it sticks without a
                // confirm. The current tab is not reloaded here.
                selectedGroupId = "";
                selectedSortId = "";
                PreferenceHelper.getInstance(activity).putString("comment_group_id", "");
                PreferenceHelper.getInstance(activity).putString("comment_sort_id", "");
                setupGroupTags();
                setupOrderTags();
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择了哪个key
                binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                // The drawer is closed before the keys are written, but closeDrawer animates, so
                // onDrawerClosed runs after these writes and sees the new values.
                PreferenceHelper.getInstance(activity).putString("comment_group_id", selectedGroupId);
                PreferenceHelper.getInstance(activity).putString("comment_sort_id", selectedSortId);
                // No fragments exist until the filter options have loaded.
                if (fragments.isEmpty()) {
                    return;
                }
                // Resets paging on the fragment of the visible tab, which the adapter keeps
                // pointing at the shown instance, and reloads it from page 1 with the new filter.
                fragments.get(binding.viewPager.getCurrentItem()).loadingMore = false;
                fragments.get(binding.viewPager.getCurrentItem()).page = 1;
                fragments.get(binding.viewPager.getCurrentItem()).showProgress(1);
                fragments.get(binding.viewPager.getCurrentItem()).loadData();
            }
        });
    }

    //网络请求
    private void loadScreenOptions() {
        // Flag 0 is the only one used; onSuccess and onError don't check it.
        showProgress(1);
        postRequest("merchants_goods/goods_screen", null, this, 0);
    }

    //tab切换
    private void initTabs() {
        // Tab ids are the fixed strings 1 to 3 paired with their labels; the server's filter data
        // does not affect the tabs.
        tabTitles.add(getString(R.string.tips_product_up));
        tabIds.add("1");
        tabTitles.add(getString(R.string.tips_product_sold_out));
        tabIds.add("2");
        tabTitles.add(getString(R.string.tips_product_warehouse));
        tabIds.add("3");
        // Each fragment gets its title and id as arguments, so one fragment class serves all three
        // tabs.
        for (int i = 0; i < tabTitles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", tabTitles.get(i));
            bundle.putString("id", tabIds.get(i));
            CommentManageFragment f = new CommentManageFragment();
            f.setArguments(bundle);
            fragments.add(f);
        }

        // The adapter holds this same fragments list object, so the confirm handler sees its
        // instantiateItem replacements.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(adapter);
        binding.tabs.setupWithViewPager(binding.viewPager);
    }

    /**
     * instantiateItem stores the instance the pager shows, new or restored, in the list, so the
     * fragment that confirm reloads is the one on screen.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<CommentManageFragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<CommentManageFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Only called when the fragment manager has no fragment for this position, and then
            // the entry is the new fragment from initTabs.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CommentManageFragment fragment = (CommentManageFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows titles, which must be as long as fragments.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    @Override
    public void onSuccess(String data, int flag) {
        try {
            dismissProgress();
            JSONObject jsonObject = new JSONObject(data);
            // Only code "40000" counts as success; any other code shows the server's hint and
            // leaves the tabs unbuilt.
            if (jsonObject.getString("code").equals("40000")) {
                screenData = JSON.parseObject(data, ProductManageNewGroupAndScreen.class);
                //组装数据
                for (int i = 0; i < screenData.getList().getGroup_list().size(); i++) {
                    // add(i, ...) with i equal to the current size appends, so on the first
                    // response each list is in server order and index i of both lists describes
                    // the same group.
                    groupTitles.add(i, screenData.getList().getGroup_list().get(i).getTitle());
                    groupIds.add(i, screenData.getList().getGroup_list().get(i).getGroup_id());
                }
                for (int i = 0; i < screenData.getList().getOrder_list().size(); i++) {
                    orderTitles.add(i, screenData.getList().getOrder_list().get(i).getTitle());
                    orderFlags.add(i, screenData.getList().getOrder_list().get(i).getFlag());
                }
                setupGroupTags();
                setupOrderTags();
                // initTabs is called only here, after a successful response, and is the only place
                // tabs and fragments are created.
                initTabs();
            } else {
                showToast(jsonObject.getString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException ex, int flag) {
        dismissProgress();
    }

    private void setupGroupTags() {
        // Every call clears and re-adds all tags, so a caller that rebuilds them also clears the
        // pending selectedGroupId.
        binding.tagviewGroup.removeAllTags();
        // Sets the layout and background for each tag. The click listener passes the selected and
        // unselected drawables and colors to selectTag.
        binding.tagviewGroup.setTagResources(R.layout.tag, R.drawable.tag_bg);
        binding.tagviewGroup.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag bean) {
                binding.tagviewGroup.selectTag(view, bean, R.drawable.bg_btndark, R.drawable.tagl,
                        getResources().getColor(R.color.app_text_dark),
                        getResources().getColor(R.color.app_btn));
                // Tag ids are ints, so appending "" turns the selection back into the string form
                // stored in preferences.
                selectedGroupId = bean.getId() + "";
            }
        });


        Tag tag;
        for (int i = 0; i < groupTitles.size(); i++) {
            tag = new Tag();
            // Group ids must be numeric strings, because Integer.parseInt throws
            // NumberFormatException on anything else and would stop the rebuild partway.
            tag.setId(Integer.parseInt(groupIds.get(i)));
            tag.setTitle(groupTitles.get(i));
            // Every tag starts unchecked, so a rebuild does not restore the pending or stored
            // selection.
            tag.setChecked(false);
            binding.tagviewGroup.addTag(tag);
        }
    }

    private void setupOrderTags() {
        // Same steps as setupGroupTags, applied to the sort row; rebuilding clears any highlighted
        // sort tag.
        binding.tagviewSort.removeAllTags();
        binding.tagviewSort.setTagResources(R.layout.tag, R.drawable.tag_bg);
        binding.tagviewSort.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag bean) {
                binding.tagviewSort.selectTag(view, bean, R.drawable.bg_btndark, R.drawable.tagl,
                        getResources().getColor(R.color.app_text_dark),
                        getResources().getColor(R.color.app_btn));
                selectedSortId = bean.getId() + "";
            }
        });


        Tag tag;
        for (int i = 0; i < orderTitles.size(); i++) {
            tag = new Tag();
            // The order flag, not the title, becomes the tag id and so the selectedSortId value;
            // flags must parse as ints.
            tag.setId(Integer.parseInt(orderFlags.get(i)));
            tag.setTitle(orderTitles.get(i));
            tag.setChecked(false);
            binding.tagviewSort.addTag(tag);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both keys on destroy leaves no filter from this screen behind; onCreate clears
        // them as well.
        PreferenceHelper.getInstance(activity).putString("comment_group_id", "");
        PreferenceHelper.getInstance(activity).putString("comment_sort_id", "");
    }
}
