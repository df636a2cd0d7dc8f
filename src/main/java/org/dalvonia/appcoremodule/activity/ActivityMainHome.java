/*
 * Hosts the home screen's three-tab bar and swaps the tab fragments in R.id.tabcontent.
 * initBottomBar builds one footer entry per HREFS value. A tap, an "index" extra or a gotohome
 * event all lead to selectTab, which reuses a fragment found by its tag or creates one, hides the
 * rest and updates each footer's icon flag. currentIndex is shared by handleExtras and selectTab:
 * it stays -1 until a tab is shown, and it blocks reselecting the tab already in front.
 */
package org.dalvonia.appcoremodule.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fyp.routeapi.RouteManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.adapter.HomeBottomAdapter;
import org.dalvonia.appcoremodule.binding.TabContentBinding;
import org.dalvonia.appcoremodule.entity.BottomEntity;
import org.dalvonia.appcoremodule.fragment.HomeContainerFragment;
import org.dalvonia.appcoremodule.fragment.MyFragment;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.d.StringPair;

/**
 * 首页: the bottom bar and its tabs (home, cart, mine), switched with show/hide so each tab
 * reloads in onHiddenChanged. Extras: "index" selects a tab; "target" names an activity class
 * that is opened over home with the same extras ("id" or "url").
 */
public class ActivityMainHome extends BaseActivity {

    /**
     * These values set both the tab order and the fragment tags. Titles from main_home_tabs are
     * read by the same index, so that array needs at least three entries.
     */
    private static final String[] HREFS = {"home", "cart", "mine"};

    private TabContentBinding binding;
    private HomeBottomAdapter bottomAdapter;
    private final List<BottomEntity.ListBean.FooterDataBean> footers = new ArrayList<>();
    /**
     * Stays -1 until the first tab is shown, and handleExtras then selects one even without an
     * "index" extra.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_home);
        getSwipeBackLayout().setEnableGesture(false);
        initBottomBar();
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        // After recreation the target was already opened once, so it is dropped to avoid opening
        // it again.
        if (savedInstanceState != null && extras != null) {
            extras.remove("target");
        }
        handleExtras(extras);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras.
        setIntent(intent);
        handleExtras(intent.getExtras());
    }

    private void initBottomBar() {
        String[] titles = getResources().getStringArray(R.array.main_home_tabs);
        for (int i = 0; i < HREFS.length; i++) {
            footers.add(new BottomEntity.ListBean.FooterDataBean(titles[i], HREFS[i]));
        }
        bottomAdapter = new HomeBottomAdapter(footers);
        // The span count equals the number of tabs, so all three sit in one row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, footers.size()));
        binding.recyclerView.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTab(position);
            }
        });
    }

    private void handleExtras(Bundle extras) {
        // For example, a new intent with only "target" while tab 2 is shown keeps tab 2 and opens
        // the target; with no tab shown yet, a missing index selects 0.
        if (currentIndex < 0 || (extras != null && extras.containsKey("index"))) {
            selectTab(extras == null ? 0 : extras.getInt("index", 0));
        }
        if (extras == null) {
            return;
        }
        String target = extras.getString("target");
        if (target != null) {
            try {
                // The opened screen gets every extra except target.
                Bundle bundle = new Bundle(extras);
                bundle.remove("target");
                openActivity(Class.forName(target), bundle);
            } catch (ClassNotFoundException e) {
                // An unknown class name is logged and skipped, and the tab chosen above still
                // stands.
                e.printStackTrace();
            }
        }
    }

    /**
     * Null means the tab cannot be shown: either the href is unknown or the cart route is not
     * registered.
     */
    private Fragment createFragment(String href) {
        switch (href) {
            case "home":
                return new HomeContainerFragment();
            case "cart":
                // The cart lives in the order module; without its route the tab does nothing.
                if (RouteManager.getInstance(activity).getRouteClass("FRAGMENT_SHOPPING_CART") == null) {
                    return null;
                }
                return (Fragment) RouteManager.getInstance(activity)
                        .createInstance("FRAGMENT_SHOPPING_CART", new Object[0], new Class[0]);
            case "mine":
                return new MyFragment();
            default:
                return null;
        }
    }

    private void selectTab(int position) {
        // Out-of-range positions and the current tab are ignored, so repeated taps do no work.
        if (position < 0 || position >= footers.size() || position == currentIndex) {
            return;
        }
        String href = footers.get(position).getHref();
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(href);
        // A fragment the FragmentManager restored after recreation is found by its tag here and
        // reused instead of being added twice.
        if (fragment == null) {
            fragment = createFragment(href);
            if (fragment == null) {
                // Returning before currentIndex changes leaves the previous tab and icons as they
                // were.
                return;
            }
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides each other tab fragment that is visible, so only the selected one shows.
        for (String tag : HREFS) {
            Fragment other = manager.findFragmentByTag(tag);
            if (other != null && other != fragment && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.tabcontent, fragment, href);
        }
        // Commits even when state is already saved, where the change may be lost on restore
        // instead of throwing.
        transaction.commitAllowingStateLoss();
        currentIndex = position;
        for (int i = 0; i < footers.size(); i++) {
            // The selected footer gets 0 and the rest get 1; for example, position 1 gives 1, 0,
            // 1.
            footers.get(i).setIcon_true(i == position ? 0 : 1);
        }
        bottomAdapter.notifyDataSetChanged();
    }

    /**
     * A reply that sends the user back to home ("gotohome") brings this screen to the front on
     * the home tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StringPair event) {
        if ("gotohome".equals(event.getFirst())) {
            Intent intent = new Intent(activity, ActivityMainHome.class);
            // CLEAR_TOP finishes screens above an existing home, and SINGLE_TOP delivers this
            // intent to onNewIntent instead of making a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("index", 0);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
