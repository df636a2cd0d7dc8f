/*
 * Loads the news category list from the server and shows one InformationFragment per category in a
 * swipeable ViewPager with a tab strip above it. onCreate reads an optional category id from the
 * intent extras and posts the "news/category" request. onSuccess parses the reply into
 * categoryEntity and calls setupTabs. setupTabs builds the titles and fragments, hands them to
 * InformationPagerAdapter, wires the indicator through setupIndicator, and jumps to the tab whose
 * cid matches the requested id.
 */
package org.dalvonia.appextramodule.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Request;

import org.dalvonia.appextramodule.R;
import org.dalvonia.appextramodule.entity.InformationCategoryEntity;
import org.dalvonia.appextramodule.fragment.InformationFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import com.alibaba.fastjson.JSON;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInformations extends BaseActivity implements HttpCallback {

    /**
     * Starts empty and is replaced by the parsed reply in onSuccess. setupTabs only runs after
     * that, so it always reads server data.
     */
    private InformationCategoryEntity categoryEntity = new InformationCategoryEntity();

    private Toolbar   toolbar   = null;
    private ViewPager viewPager = null;
    /**
     * Empty means no tab was requested, and the first tab stays selected. Otherwise it is compared
     * with each category's cid to choose the starting tab.
     */
    private String categoryId = "";
    private ImageView imageView;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Left at 0 unless a cid matches; if several categories share the requested cid, the last one
     * wins.
     */
    private int            selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informations);

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        imageView=findViewById(R.id.iv_img);

        setupToolbarWithMenu(toolbar, getResources().getString(R.string.title_information),imageView);
        readCategoryId();
        requestCategories();
    }

    private void readCategoryId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            categoryId = bundle.getString("id", "");
        }
    }

    private void requestCategories() {
        // The request code 0 is never checked in onSuccess, which treats any success reply as the
        // category list.
        showProgress(4);
        postRequest("news/category", null,  this, 0);
    }

    /**
     * Each category yields one title and one fragment at the same position, so titles and
     * fragments stay index-aligned for the pager adapter and the indicator. For example, if
     * categoryId is "5" and the third entry has cid "5", selectedIndex becomes 2.
     */
    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categoryEntity.getList().size(); i++) {

            if (!categoryId.equals("") && categoryId.equals(categoryEntity.getList().get(i).getCid())) {
                selectedIndex = i;
            }
            String cid = categoryEntity.getList().get(i).getCid();
            String cname = categoryEntity.getList().get(i).getCname();
            String flags = categoryEntity.getList().get(i).getFlags();
            String type = categoryEntity.getList().get(i).getType();

            titles.add(cname);
            // The fragment receives its category's id, type, flags and name under these keys.
            Bundle bundle = new Bundle();
            bundle.putString("id", cid);
            bundle.putString("type", type);
            bundle.putString("flags", flags);
            bundle.putString("name", cname);
            fragments.add(InformationFragment.newInstance(bundle));
        }

        viewPager.setAdapter(new InformationPagerAdapter(getSupportFragmentManager(), titles, fragments));
        setupIndicator(titles);
        // The pager already shows position 0, so it only moves when a different tab was requested,
        // for example to item 2 in the example above.
        if (selectedIndex != 0) {
            viewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Builds the tab strip from the same titles list that was given to the pager. It gives one
     * colour-fading title per page and an underline in the highlight colour.
     */
    private void setupIndicator(final List<String> titles) {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator3);
        magicIndicator.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_background_white));

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.app_text_bar));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_home_color));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                // Tapping a title selects the matching pager page, and the bind call below then
                // moves the indicator to match.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline takes the width of its title text, not the full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.app_home_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // underline and the title colours along with the page.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // Progress is dismissed before parsing, so it closes even when the reply is not valid JSON
        // or carries another code.
        dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // Only code 40000 builds the tabs; any other code leaves the screen without tabs and
            // shows no message.
            if (code == 40000) {
                categoryEntity = JSON.parseObject(response, InformationCategoryEntity.class);
                setupTabs();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        dismissProgress();
    }

    /**
     * Serves the fragments built in setupTabs. titles must be at least as long as
     * fragments, since getPageTitle indexes it by the same position.
     */
    class InformationPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String>   titles;

        InformationPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
