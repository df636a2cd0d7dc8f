/*
 * Shows a category list, parsed from the JSON in the "select_category" extra, for one field of the
 * product being built in ActivityAddProduct, and writes the choice back into that screen's static
 * addProductEntity. The current picks are read from CategorySelection's static selectedIds and
 * selectedNames. Whichever way the screen is left (confirm button, toolbar navigation or back
 * key), the same conversion runs: both lists are flattened into comma strings and stored in value
 * slots 0 and 1 of section[parentPosition][position]. The readable text is also kept in
 * CategorySelection.selectedText and shown again the next time this screen opens.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.AddProduCtselectCategoryAdapter;
import org.dalvonia.merchantmodule.databinding.ActivityAddProduCtselectCategoryBinding;
import org.dalvonia.merchantmodule.entity.AddProductEntity;
import org.dalvonia.merchantmodule.utils.CategorySelection;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.base.swipeback.SwipeBackLayout;
import org.dalvonia.utilslibrary.other.LogUtil;
import com.alibaba.fastjson.JSON;

/**
 * 商品分类选择
 */
public class ActivityAddProduCtselectCategory extends BaseActivity {


    private SwipeBackLayout swipeBackLayout;
    /**
     * Static and public; onDestroy clears it only while it still belongs to this activity's
     * window.
     */
    public static ActivityAddProduCtselectCategoryBinding binding;
    /**
     * Row and section indexes into addProductEntity's section list, from the product_position and
     * product_position0 extras; both stay 0 without extras.
     */
    private int position;
    private int parentPosition;
    /**
     * Replaced by the parsed list in initExtrasAndNavigation; stays empty when the screen starts
     * without extras.
     */
    private List<AddProductEntity.ListBean.CategoryBean> categories = new ArrayList<>();
    private AddProduCtselectCategoryAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_produ_ctselect_category);
        // This must run before initViews, which builds the adapter from categories. Run the other
        // way round, the adapter would keep the old empty list.
        initExtrasAndNavigation();
        initViews();
        initConfirmListener();
    }

    private void initConfirmListener() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toString is trimmed of its first and last character and its spaces removed, e.g.
                // a list printing as "[12, 30]" becomes "12,30" and one printing as "[]" becomes
                // "".
                String ids = CategorySelection.selectedIds.toString().substring(1, CategorySelection.selectedIds.toString().length() - 1).replace(" ", "");
                // Slot 0 of the field's value receives the ids and slot 1 the names.
                ActivityAddProduct.addProductEntity.getList().getSection().get(parentPosition).get(position).getValue().set(0, ids);
                String names = CategorySelection.selectedNames.toString().substring(1, CategorySelection.selectedNames.toString().length() - 1).replace(" ", "");
                ActivityAddProduct.addProductEntity.getList().getSection().get(parentPosition).get(position).getValue().set(1, names);
                // Unlike the stored strings, the display text keeps the spaces after commas, e.g.
                // "Shoes, Bags".
                CategorySelection.selectedText = CategorySelection.selectedNames.toString().substring(1, CategorySelection.selectedNames.toString().length() - 1);
                finish();
            }
        });
    }

    private void initViews() {
        swipeBackLayout = getSwipeBackLayout();
        // With the swipe gesture off, the exits here are the confirm button, toolbar navigation
        // and the back key, and each copies the selection into the product entity.
        swipeBackLayout.setEnableGesture(false);
        binding.toolbar.setTitle(getString(R.string.title_category));
        binding.toolbar.setTitleTextColor(ContextCompat.getColor(activity, R.color.app_text_bar));
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(activity, R.color.app_bar));
        binding.toolbar.setNavigationIcon(R.mipmap.ic_back);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AddProduCtselectCategoryAdapter(activity,categories);
        binding.recyclerView.setAdapter(adapter);
        LogUtil.log(CategorySelection.selectedText);
        // Shows the text saved on the last exit, since selectedText is static and outlives this
        // activity.
        binding.categoryText.setText(CategorySelection.selectedText);
    }

    private void initExtrasAndNavigation() {
        Bundle mBundle= getIntent().getExtras();
        if (mBundle != null) {
            String jsonStr = mBundle.getString("select_category");
            position = mBundle.getInt("product_position");
            parentPosition = mBundle.getInt("product_position0");
            // fastjson maps each array element to a CategoryBean; this list is what initViews
            // hands to the adapter.
            categories = JSON.parseArray(jsonStr, AddProductEntity.ListBean.CategoryBean.class);
        }
        // Toolbar navigation runs the same write-back as the confirm button before finishing.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = CategorySelection.selectedIds.toString().substring(1, CategorySelection.selectedIds.toString().length() - 1).replace(" ", "");
                ActivityAddProduct.addProductEntity.getList().getSection().get(parentPosition).get(position).getValue().set(0, ids);
                String names = CategorySelection.selectedNames.toString().substring(1, CategorySelection.selectedNames.toString().length() - 1).replace(" ", "");
                ActivityAddProduct.addProductEntity.getList().getSection().get(parentPosition).get(position).getValue().set(1, names);
                CategorySelection.selectedText = CategorySelection.selectedNames.toString().substring(1, CategorySelection.selectedNames.toString().length() - 1);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key writes the selection back as well, then the event goes on to super so the
        // usual back handling still runs.
        if (keyCode== KeyEvent.KEYCODE_BACK)
        {
            String ids = CategorySelection.selectedIds.toString().substring(1, CategorySelection.selectedIds.toString().length() - 1).replace(" ", "");
            ActivityAddProduct.addProductEntity.getList().getSection().get(parentPosition).get(position).getValue().set(0, ids);
            String names = CategorySelection.selectedNames.toString().substring(1, CategorySelection.selectedNames.toString().length() - 1).replace(" ", "");
            ActivityAddProduct.addProductEntity.getList().getSection().get(parentPosition).get(position).getValue().set(1, names);
            CategorySelection.selectedText = CategorySelection.selectedNames.toString().substring(1, CategorySelection.selectedNames.toString().length() - 1);
            LogUtil.log("--0909分类---"+new Gson().toJson(ActivityAddProduct.addProductEntity.getList().getSection().get(parentPosition).get(position)));
            LogUtil.log(Integer.valueOf(CategorySelection.selectedNames.toString().length()));
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because binding is static, a newer instance may already have replaced it; comparing root
        // views leaves that binding in place.
        if (binding != null && binding.getRoot().getRootView() == getWindow().getDecorView()) {
            binding = null;
        }
    }
}
