/*
 * Lets the user pick product categories from a three-level tree and returns the chosen ids and
 * names to the calling screen. The tree arrives as a JSON string in the launching intent, with
 * optional lists of already chosen ids and names. The tree is parsed once and handed to the list
 * adapter through a main-thread message. Every pick goes through toggleCategory: a childless
 * top-level group, a second-level item or a third-level item. toggleCategory keeps selectedMap,
 * selectedNames and the on-screen summary in step, and the OK button turns selectedMap into two
 * parallel lists for the caller.
 */
package org.dalvonia.merchantmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.adapter.CategoryExpandableAdapter;
import org.dalvonia.merchantmodule.adapter.ExpandableBaseAdapter;
import org.dalvonia.merchantmodule.databinding.ExpandListBindingBase;
import org.dalvonia.merchantmodule.entity.EditProductEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择商品分类
 */

public class ActivitySelectionSort extends BaseActivity {
    private ExpandListBindingBase binding;
    private EditProductEntity productEntity;
    private CategoryExpandableAdapter categoryAdapter;
    /**
     * Built in initListeners and given to the adapter only when message 2 is handled; it is null
     * before that.
     */
    private  ExpandableBaseAdapter.OnGridItemClickListener categoryListener;
    /**
     * The same list the adapter shows, so group and child positions reported by the list index
     * straight into it; set only when message 2 is handled.
     */
    private List<EditProductEntity.ListBean.CategoryBean> categories;
    /**
     * selectedNames is the text shown in tv2, each name quoted with a trailing space; selectedIds
     * joins the ids.
     */
    private String jsonData = "", selectedNames = "", selectedIds = "";
    /**
     * Current selection keyed by category id with the display name as value; its size is what the
     * OK button limits.
     */
    private HashMap<String, String> selectedMap = new HashMap<>();
    private ArrayList<String> idList = new ArrayList<>(), nameList = new ArrayList<>();

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_selection_sort);
        setupToolbar(binding.toolbar);

        // readIntentData must run first for the preselection, and its message 2 runs only after
        // onCreate returns, so categoryListener is already set when the adapter is built.
        readIntentData();
        initListeners();
    }

    private void initListeners() {
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing selected: the screen closes without setting a result.
                if (selectedNames.length() != 0) {
                    // At most five categories are accepted; with six or more the toast shows and
                    // the screen stays open.
                    if (selectedMap.size() > 5) {
                        showToast(getString(R.string.title_category_more));
                    } else {
                        // Fresh lists built only from the map, filled in the same iteration, so
                        // index i of both lists belongs to one category.
                        idList = new ArrayList<>();
                        nameList = new ArrayList<>();
                        for (Map.Entry<String, String> entry : selectedMap.entrySet()) {
                            idList.add(entry.getKey());
                            nameList.add(entry.getValue());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("id", idList);
                        bundle.putStringArrayList("name", nameList);
                        setResultWithData(3, bundle);
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });

        binding.expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                EditProductEntity.ListBean.CategoryBean category = categories.get(groupPosition);
                // Expanding a group with no children counts as picking the group itself; groups
                // with children only open.
                if (category.getChild().size() == 0) {
                    String name = category.getName();
                    String id = category.getCid();
                    toggleCategory(name, id);
                }
            }
        });

        categoryListener = new ExpandableBaseAdapter.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int groupPosition, int childPosition, int positionG) {
                // A second-level item is reported with positionG -1; any other combination is read
                // as the third-level item at positionG under that child.
                if (childPosition != -1 && positionG == -1) {
                    EditProductEntity.ListBean.CategoryBean.ChildBean category = categories.get(groupPosition).getChild().get(childPosition);
                    String name = category.getName();
                    String id = category.getCid();
                    toggleCategory(name, id);
                } else {
                    EditProductEntity.ListBean.CategoryBean.ChildBean.ThreeBeen category = categories.get(groupPosition).getChild().get(childPosition).getChild().get(positionG);
                    String name = category.getName();
                    String id = category.getCid();
                    toggleCategory(name, id);
                }

            }
        };
    }

    private void readIntentData() {
        jsonData = getIntent().getExtras().getString("urlString");
        try {
            // If either list is missing, the null list makes size() throw; the catch below leaves
            // the preselection empty and tv2 untouched.
            idList = getIntent().getExtras().getStringArrayList("mClassId");
            nameList = getIntent().getExtras().getStringArrayList("mClassName");
            for (int i = 0; i < idList.size(); i++) {
                selectedIds += idList.get(i);
                selectedNames += nameList.get(i);
                selectedMap.put(idList.get(i), nameList.get(i));
            }
            binding.tv2.setText(selectedNames);
        } catch (NullPointerException ex) {

        }
        try {
            JSONObject object = new JSONObject(jsonData);
            // Only code 40000 builds the tree; any other code shows the server's hint and the list
            // never gets an adapter.
            if (object.optString("code").equals("40000")) {
                productEntity = JSON.parseObject(jsonData, EditProductEntity.class);
                handler.sendEmptyMessage(2);
            } else {
                showToast(object.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so messages are handled there; message 2 is the only case acted
     * on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    loadImage(binding.img, productEntity.getList().getDetail().getCategory_pic());
                    binding.expandList.setGroupIndicator(null); //去掉默认带的箭头
                    categories = productEntity.getList().getCategory();
                    categoryAdapter = new CategoryExpandableAdapter(activity, categoryListener, productEntity.getList().getCategory());
                    binding.expandList.setAdapter(categoryAdapter);
                    break;
            }
        }
    };

    /**
     * Adds a category on its first call and removes it on the next call with the same pair. The
     * key is the id plus a comma and the shown text is the name in quotes plus a space. For
     * example, name Shoes and id 12 give key "12," and text "\"Shoes\" ", which are appended to
     * selectedIds and selectedNames. Removal strips both pieces out again.
     */
    private void toggleCategory(final String name, final String id) {
        String categoryName = "\"" + name + "\" ";
        String categoryId = id + ",";
        try {
            if (!selectedMap.containsKey(categoryId)) {
                selectedMap.put(categoryId, categoryName);
                selectedIds += categoryId;
                selectedNames += categoryName;
                binding.tv2.setText(selectedNames);
            } else {
                selectedMap.remove(categoryId);
                selectedIds = selectedIds.replaceAll(categoryId, "");
                // Rebuilt from tv2's current text, which holds the same string as selectedNames
                // after every toggle.
                selectedNames = binding.tv2.getText().toString().replace(categoryName, "");
                binding.tv2.setText(selectedNames);
            }
        } catch (NullPointerException e) {
        }
    }
}
