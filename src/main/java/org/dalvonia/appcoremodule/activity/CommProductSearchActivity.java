/*
 * Shows a paged product search list with a keyword box and a sort bar, all feeding one request.
 * Every search, sort tap, pull-to-refresh and load-more resets or advances the shared fields and
 * then calls requestList. requestList posts the current keyword, nav_id, page and recommend_page
 * to "goods/index". onSuccess parses the reply, and fillList either replaces or appends the
 * adapter data. page, recommendPage and hasRecommend together decide whether a reply starts a new
 * list or continues one, and which counter load-more advances.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.SearchInputBinding;
import org.dalvonia.appcoremodule.adapter.CommProductSearchAdapter;
import org.dalvonia.appcoremodule.entity.CommProductSearchEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.SingleLineInput;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class CommProductSearchActivity extends BaseActivity implements HttpCallback, RefreshLayout.OnLoadMoreListener, RefreshLayout.OnRefreshListener {


    private SearchInputBinding binding;
    private CommProductSearchAdapter adapter = null;
    private CommProductSearchEntity entity = null;
    /**
     * One-based page of product results. Every new search, sort or refresh resets it to 1, and
     * onLoadMore advances it only while hasRecommend is false.
     */
    private int page = 1;
    private String url = "";
    private String keyword = "";
    private String companyId = "";
    private String extraParam = "";
    private String navId = "";
    private String type = "";
    private String categoryId = "";
    /**
     * One-based page of recommendations. It is reset together with page, and onLoadMore advances
     * it only while hasRecommend is true.
     */
    private int recommendPage=1;
    /**
     * Set from the first reply of each query (recommendPage == 1), then kept for that query's
     * later pages. It chooses which counter load-more and onError move.
     */
    private boolean hasRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_comm_product_search);

        init();
    }

    /**
     * readExtras must run before requestList so the first request carries the incoming keyword and
     * filters. setupRecycler must run before it so the adapter exists when onSuccess calls
     * fillList.
     */
    protected void init() {
        readExtras();
        setupRecycler();
        binding.refreshLayout.setRefreshing(true);
        requestList();
        setupListeners();
    }


    /**
     * Without extras, every filter stays empty and the first request searches with an empty title.
     * A non-empty keyword is also shown in the tip chip, and the input's clear button is hidden
     * while the chip is up.
     */
    private void readExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            keyword = bundle.getString("title", "");
            binding.inputLine.setText(keyword);
            if (keyword.length() != 0) {
                binding.tipText.setVisibility(View.VISIBLE);
                binding.tipText.setText(keyword);
                binding.inputLine.setShowClear(false);
            }
            extraParam = bundle.getString("", "");
            companyId = bundle.getString("company_id", "");
            type = bundle.getString("type", "");
            categoryId = bundle.getString("category_id", "");
        }
    }

    /**
     * Each of the three sort headers toggles between a pair of codes: first header 1/2, second
     * 3/4, third 7/8. For example, with navId "3", a tap on the first header gives "1" because "3"
     * is not "1", and a second tap gives "2".
     */
    private void setupListeners() {
        binding.includedTitle.defaultSortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectNav("0");
            }
        });

        binding.includedTitle.firstSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navId = navId.equals("1") ? "2" : "1";
                selectNav(navId);
            }
        });

        binding.includedTitle.secondSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navId = navId.equals("3") ? "4" : "3";
                selectNav(navId);
            }
        });

        binding.includedTitle.thirdSortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navId = navId.equals("7") ? "8" : "7";
                selectNav(navId);
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFromInput();
            }
        });

        // Tapping the input hides the chip and brings back the clear button so the text can be
        // edited.
        binding.inputLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.tipText.setVisibility(View.GONE);
                binding.inputLine.setShowClear(true);
            }
        });

        // Clears both the input and the chip but does not search again; the next search or refresh
        // uses whatever is typed then.
        binding.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.inputLine.setText("");
                binding.tipText.setText("");
                binding.tipText.setVisibility(View.GONE);
                binding.inputLine.setShowClear(true);
            }
        });

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        binding.inputLine.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchFromInput();
                    return true;
                }
                return false;
            }
        });

        binding.inputLine.setOnClearClickListener(new SingleLineInput.ClearClickListener() {
            @Override
            public void onClear() {
                // The input's clear button reuses the chip's click handler so both paths reset the
                // same views.
                binding.tipText.performClick();
            }
        });
    }

    /**
     * An empty input still runs a search, with an empty keyword, and leaves the chip as it was.
     * The chip gets the raw text while keyword is trimmed. Both page counters and the no-more-data
     * state are reset so the reply replaces the list.
     */
    private void searchFromInput() {
        String content = binding.inputLine.getText().toString();
        if (content.length() != 0) {
            binding.tipText.setVisibility(View.VISIBLE);
            binding.tipText.setText(content);
            binding.inputLine.setShowClear(false);
        }
        ActivityUtils.hideKeyboard(activity, binding.inputLine);
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.resetNoMoreData();
        keyword = binding.inputLine.getText().toString().trim();
        page = 1;
        recommendPage = 1;
        requestList();
    }

    /**
     * Builds the request from the shared fields and is the only place a list request is made.
     * category_id is sent only when non-empty, and an upgrade_product key is added only when type
     * equals "upgrade_product". Request code 0 is not checked in onSuccess.
     */
    private void requestList() {
        url = "goods/index";
        Map<String, String> params = new HashMap<>();
        params.put("title", keyword);
        params.put("nav_id", navId);
        params.put("company_id", companyId);
        params.put("page", String.valueOf(page));
        params.put("recommend_page",String.valueOf(recommendPage));
        if (extraParam.length() != 0) {
            params.put("", extraParam);
        }
        if (categoryId.length() != 0) {
            params.put("category_id", categoryId);
        }
        if (type.equals("upgrade_product")) {
            params.put("upgrade_product", "");
        }

        postRequest(url, params, this, 0);
    }


    private void setupRecycler() {
        // The third sort header is shown only on tablets, as judged by DisplayUtils.isTablet.
        binding.includedTitle.thirdSortLayout.setVisibility(DisplayUtils.isTablet(activity) ? View.VISIBLE : View.GONE);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommProductSearchAdapter(null);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Example: a first reply with 10 products and 5 recommendations sets hasRecommend. The list
     * becomes the 10 products, one blank separator item and the 5 recommendations, 16 items that
     * replace the data. A load-more then asks for recommendPage 2, and only that reply's
     * recommendation list is appended. Its product list is ignored. If the first reply has no
     * recommendations, only products are shown and load-more pages through products.
     */
    private void fillList() {
        if(recommendPage==1){
            hasRecommend = entity.getList().getRecommend_list().size()!=0;
        }
        List<CommProductSearchEntity.ListBean.ProductListBean> newData = new ArrayList<>();
        if (hasRecommend) {
            if(recommendPage==1){
                newData.addAll(entity.getList().getProduct_list());
                // empty item separating search results from recommendations
                newData.add(new CommProductSearchEntity.ListBean.ProductListBean());
            }
            newData.addAll(entity.getList().getRecommend_list());
        }else {
            newData.addAll(entity.getList().getProduct_list());
        }
        // Only the first page of a query replaces the adapter data; every later page appends.
        if(page==1&&recommendPage==1){
            adapter.setNewData(newData);
        }else{
            adapter.addData(newData);
        }


    }

    @Override
    public void onSuccess(String response, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();

        try {
            JSONObject object = new JSONObject(response);
            if ("40000".equals(object.optString("code"))) {
                entity = JSON.parseObject(response, CommProductSearchEntity.class);
                fillList();
                // An empty first page of products swaps in the search_head header and hides the
                // sort bar. Any recommendations still appear below that header.
                // removeAllHeaderView runs first, so repeated empty replies do not stack headers.
                if (page == 1 && entity.getList().getProduct_list().size() == 0) {
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(View.inflate(activity, R.layout.search_head, null));
                    binding.includedTitle.getRoot().setVisibility(View.GONE);
                } else {
                    adapter.removeAllHeaderView();
                    binding.includedTitle.getRoot().setVisibility(View.VISIBLE);
                    // The no-more-data footer is shown only when a reply carries neither products
                    // nor recommendations.
                    if (entity.getList().getProduct_list().size() == 0&&entity.getList().getRecommend_list().size()==0) {
                        binding.refreshLayout.showNoMoreData();
                    }
                }
            } else {
                showToast(object.optString("hint"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int requestCode) {
        binding.refreshLayout.setRefreshing(false);
        binding.refreshLayout.finishLoadMore();
        if (hasRecommend) {
            if (recommendPage > 1) recommendPage--;
        } else if (page > 1) {
            page--;
        }
    }

    @Override
    public void onLoadMore() {
        if(hasRecommend){
            recommendPage++;
        }else {
            page++;
        }
        requestList();
    }

    @Override
    public void onRefresh() {
        binding.refreshLayout.resetNoMoreData();
        page = 1;
        recommendPage=1;
        requestList();
    }

    /**
     * Resets all four header texts to black and all three arrows to the neutral icon, then
     * highlights the chosen one. Codes 1, 3 and 7 show the up arrow, and 2, 4 and 8 show the down
     * arrow. "0" only colours the default text. Afterwards both counters reset and a fresh request
     * starts with the spinner on.
     */
    private void selectNav(String navNum) {
        navId = navNum;
        binding.includedTitle.defaultSortText.setTextColor(activity.getResources().getColor(R.color.black));
        binding.includedTitle.firstSortText.setTextColor(activity.getResources().getColor(R.color.black));
        binding.includedTitle.secondSortText.setTextColor(activity.getResources().getColor(R.color.black));
        binding.includedTitle.thirdSortText.setTextColor(activity.getResources().getColor(R.color.black));
        binding.includedTitle.secondSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));
        binding.includedTitle.firstSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));
        binding.includedTitle.thirdSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_topvsdowns));

        switch (navNum) {
            case "0":
                binding.includedTitle.defaultSortText.setTextColor(ContextCompat.getColor(activity, R.color.app_btn));
                break;
            case "1":
                binding.includedTitle.firstSortText.setTextColor(ContextCompat.getColor(activity, R.color.app_btn));
                binding.includedTitle.firstSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_tops));
                break;
            case "2":
                binding.includedTitle.firstSortText.setTextColor(ContextCompat.getColor(activity, R.color.app_btn));
                binding.includedTitle.firstSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_downs));
                break;
            case "3":
                binding.includedTitle.secondSortText.setTextColor(ContextCompat.getColor(activity, R.color.app_btn));
                binding.includedTitle.secondSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_tops));
                break;
            case "4":
                binding.includedTitle.secondSortText.setTextColor(activity.getResources().getColor(R.color.app_btn));
                binding.includedTitle.secondSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_downs));
                break;
            case "7":
                binding.includedTitle.thirdSortText.setTextColor(ContextCompat.getColor(activity, R.color.app_btn));
                binding.includedTitle.thirdSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_tops));
                break;
            case "8":
                binding.includedTitle.thirdSortText.setTextColor(ContextCompat.getColor(activity, R.color.app_btn));
                binding.includedTitle.thirdSortArrow.setImageDrawable(activity.getResources().getDrawable(R.mipmap.ic_downs));
                break;
        }
        page = 1;
        recommendPage = 1;
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.resetNoMoreData();

        requestList();
    }

}
