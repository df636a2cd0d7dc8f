/*
 * Shows the merchant's orders split into seven status tabs, each an OrderManagerFragment given a
 * title and a status id in its arguments. The tab to open first comes from the "index" extra, and
 * the search icon opens the search screen. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. While registered, a "FRAGMENT_REFRESH" message reloads whichever tab
 * is showing.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.company.OrderManagerFragment;
import org.dalvonia.merchantmodule.databinding.TabsBinding;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.event.MessageEvent;

public class ActivityOrderManager extends BaseActivity {

    private TabsBinding binding;
    /**
     * The pager adapter is given this same list object. Its instantiateItem writes shown fragments
     * back into it, which keeps reload() aimed at the visible instance.
     */
    private List<OrderManagerFragment> fragments = new ArrayList<>();  //订单管理的 Fragment
    private int startIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_manager);   //添加订单管理的布局
        // A tab position, not a status id. For example, index 5 opens the sixth tab, whose id is
        // "8". The default of 0 opens the first tab.
        startIndex = getIntent().getIntExtra("index", 0);  //index 初始化位置
        setupToolbarTitle(binding.toolbar, getString(R.string.title_order_manager));    //工具条配置（标题）
        initSearchListener();   //设置搜索点击事件
        initTabs();
        EventBus.getDefault().register(this);    //注册 EventBus 事件

    }

    //进入订单搜索页面
    private void initSearchListener() {
        binding.searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(ActivityOrderManageSearch.class);    //跳转到搜索页面
            }
        });
    }

    private void initTabs() {

        // Replaced here so the list handed to the adapter below is the one filled in this method.
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        //订单状态条的文字，内容
        titles.add(getString(R.string.tips_order_wait_pay));
        ids.add("0");
        titles.add(getString(R.string.tips_order_wait_deliver));
        ids.add("1");
        titles.add(getString(R.string.tips_order_wait_receipt));
        ids.add("2");
        titles.add(getString(R.string.tips_order_wait_comment));
        ids.add("3");
        titles.add(getString(R.string.title_order_refund));
        ids.add("4");
        titles.add(getString(R.string.title_order_complete));
        // Ids do not follow tab order from here on: the sixth tab sends "8" and the seventh sends
        // "5".
        ids.add("8");
        titles.add(getString(R.string.title_order_close));
        ids.add("5");

        // titles and ids are parallel lists, so the same index gives a tab's label and its status
        // id.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("title", titles.get(i));   // 传递订单的条文字
            bundle.putString("id", ids.get(i));    //传递订单的状态码
            OrderManagerFragment fragment = new OrderManagerFragment();    //绑定 订单管理Fragment
            fragment.setArguments(bundle);      //设置参数，动态绑定 Fragment
            fragments.add(fragment);
        }

        // Scrollable mode lets all seven tabs fit by sliding sideways instead of squeezing.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);   //设置消息列表按钮，可以左右滑动
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);   //设置适配器，传递 Fragment 和标题
        binding.viewPager.setAdapter(adapter);    //添加订单状态的数据【文字 和 Fragment】
        binding.tabLayout.setupWithViewPager(binding.viewPager);     //将 tab 和 Fragment 绑定，使其有联动，会对tab中的TabItem进行填充
        // Called after setupWithViewPager, so the tab strip highlights the starting page too.
        binding.viewPager.setCurrentItem(startIndex);  //跳到传入的初始位置
    }

    //在主线程接收刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Any other message on the bus is ignored by this screen.
        if (event.getMessage().equals("FRAGMENT_REFRESH")) {
            // Uses the pager's current position to index the shared list, so only the visible tab
            // is reloaded.
            fragments.get(binding.viewPager.getCurrentItem()).reload();     //订单状态数据重新加载
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the register in onCreate, so the bus stops holding and calling this
        // finished activity.
        EventBus.getDefault().unregister(this);    //取消注册，EventBus 的事件
    }

    /**
     * instantiateItem stores the instance the pager shows, new or restored, in the list, so the
     * fragment that reload() is called on is the one this adapter hands out.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The same list as the activity's field, not a copy, so instantiateItem's writes are seen
         * by onEventMainThread.
         */
        private List<OrderManagerFragment> fragments;   //订单状态的列表，总共有多少
        private List<String> titles;    //订单标题：待发货，待付款

        public TabPagerAdapter(FragmentManager fm, List<OrderManagerFragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragments = fragmentList;
            this.titles = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls this only when it has no existing or saved fragment for the
            // position. It returns the one built in initTabs.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either creates the fragment through getItem or returns one restored
            // from saved state. A restored one can be a different instance from the one built in
            // initTabs.
            OrderManagerFragment fragment = (OrderManagerFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Counts titles, which always has the same length as fragments because initTabs builds
            // both in one loop.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
