/*
 * Searches shops by name and lists them with a sort bar, pull-to-refresh and load-more. Every way
 * of searching (the title passed in the intent, the search button, the keyboard search action, the
 * sort headers, refresh and load-more) sets the shared page and sort fields and then calls
 * requestShops, which posts them with the input text. The answer comes back through onSuccess or
 * onError, which stop the spinners and either fill the adapter through showShops or undo a
 * load-more page step. The nested adapter draws two row types: a recommend section title and a
 * shop row holding a strip of goods thumbnails.
 */
package org.dalvonia.appcoremodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.binding.SearchBinding;
import org.dalvonia.appcoremodule.entity.ShopSearchEntity;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.SingleLineInput;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopActivity extends BaseActivity implements HttpCallback {

    private SearchBinding binding;
    /**
     * Sort code sent with every request: 1 for the default order, 2 (down arrow) and 3 (up arrow)
     * for the sales header, 4 and 5 for the collect header; updateSortState is the only place it
     * changes.
     */
    private int sort = 1;
    /**
     * Page number of the last request, starting at 1; each new search or sort change resets it to
     * 1, load-more raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    private ShopResultAdapter adapter;
    /**
     * Last parsed response; showShops and onSuccess read it right after onSuccess assigns it.
     */
    private ShopSearchEntity entity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_shop);
        initViews();
    }

    private void initViews() {
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no rows; showShops fills it once the first response arrives.
        adapter = new ShopResultAdapter(null);
        binding.rvList.setAdapter(adapter);

        binding.swipe.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at the first page so showShops replaces the list instead
                // of appending to it.
                page = 1;
                requestShops(binding.edittext.getText().toString());
            }
        });
        binding.swipe.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent; onError or a failure code lowers
                // it again, so the next load-more retries the same page with whatever text is in
                // the input now.
                page++;
                requestShops(binding.edittext.getText().toString());
            }
        });
        // Shows the spinner for the first request; onSuccess and onError clear it.
        binding.swipe.setRefreshing(true);
        // The activity must be started with an extras bundle, since getExtras returns null
        // otherwise and the next line would throw; a missing title becomes an empty string, which
        // is still sent as a search.
        Bundle extras = getIntent().getExtras();
        String startTitle = extras.getString("title", "");
        binding.edittext.setText(startTitle);
        // The quoted label above the results only appears for a non-empty title.
        if (startTitle.length() != 0) {
            binding.tvHideDeleteTitle.setVisibility(View.VISIBLE);
            binding.tvHideDeleteTitle.setText("“" + startTitle + "”店铺相关");
        }
        requestShops(startTitle);
        setupListeners();
    }

    /**
     * Applies a tap on a sort header (0 default, 1 sales, 2 collect) and reloads the first page.
     * Repeated taps on one header toggle its two codes: from sort 1 a sales tap gives 2 with the
     * down icon, the next tap gives 3 with the up icon, the next 2 again; a collect tap after that
     * starts at 4 because sort is not 4.
     */
    private void updateSortState(int flag) {
        Drawable downs = activity.getResources().getDrawable(R.mipmap.ic_downs);
        Drawable ups = activity.getResources().getDrawable(R.mipmap.ic_tops);
        Drawable vs = activity.getResources().getDrawable(R.mipmap.ic_topvsdowns);

        // Both arrow headers go back to the neutral icon first, so only the tapped header shows a
        // direction.
        binding.tvSale.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, vs, null);
        binding.tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, vs, null);

        if (flag == 0) {
            sort = 1;
            binding.tvUniversalSort.setSelected(true);
            binding.tvSale.setSelected(false);
            binding.tvCollect.setSelected(false);
        } else if (flag == 1) {
            binding.tvSale.setSelected(true);
            binding.tvUniversalSort.setSelected(false);
            binding.tvCollect.setSelected(false);
            if (sort != 2) {
                sort = 2;
                binding.tvSale.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, downs, null);
            } else {
                sort = 3;
                binding.tvSale.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ups, null);
            }
        } else if (flag == 2) {
            binding.tvSale.setSelected(false);
            binding.tvUniversalSort.setSelected(false);
            binding.tvCollect.setSelected(true);
            if (sort != 4) {
                sort = 4;
                binding.tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, downs, null);
            } else {
                sort = 5;
                binding.tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ups, null);
            }
        }
        // Any sort change restarts at page 1 with the text currently in the input.
        binding.swipe.setRefreshing(true);
        page = 1;
        requestShops(binding.edittext.getText().toString());
    }

    private void setupListeners() {
        // Marks the default header as active to match the starting sort value of 1.
        binding.tvUniversalSort.setSelected(true);
        binding.tvUniversalSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSortState(0);
            }
        });
        binding.saleSortContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSortState(1);
            }
        });
        binding.collectSortContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSortState(2);
            }
        });

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shop_name = binding.edittext.getText().toString();
                // An empty input still searches but leaves the label showing whatever it showed
                // before.
                if (shop_name.length() != 0) {
                    binding.tvHideDeleteTitle.setVisibility(View.VISIBLE);
                    binding.tvHideDeleteTitle.setText("“" + shop_name + "”店铺相关");
                }
                binding.swipe.setRefreshing(true);
                page = 1;
                requestShops(shop_name);
            }
        });
        binding.edittext.setOnClearClickListener(new SingleLineInput.ClearClickListener() {
            @Override
            public void onClear() {
                // Clearing the input reuses the label's click handler, which empties the text and
                // hides the label.
                binding.tvHideDeleteTitle.performClick();
            }
        });
        binding.edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping into the input hides the label while the user edits.
                binding.tvHideDeleteTitle.setVisibility(View.GONE);
            }
        });
        binding.tvHideDeleteTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edittext.setText("");
                binding.tvHideDeleteTitle.setText("");
                binding.tvHideDeleteTitle.setVisibility(View.GONE);
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        binding.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // while false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.swipe.setRefreshing(true);
                    page = 1;
                    requestShops(binding.edittext.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Posts the current page and sort with the given name under request id 0; the result arrives
     * in onSuccess or onError, so callers set page before calling.
     */
    private void requestShops(String nameShop) {
        Map<String, String> data = new HashMap<>();
        data.put("page", String.valueOf(page));
        data.put("title", nameShop);
        data.put("sort", String.valueOf(sort));
        postRequest("companys/index", data, this, 0);
    }

    private void showShops() {
        // Copies the company list so appending the recommend rows leaves the parsed entity's own
        // list unchanged.
        List<ShopSearchEntity.ListBean.CompanyListBean> data = new ArrayList<>(entity.getList().getCompany_list());
        // Recommended shops are appended on the first page only. Example: page 1 with 3 shops and
        // 2 recommendations gives 6 rows: the 3 shops, the title row, then the 2 recommendations.
        if (page == 1 && entity.getList().getRecommend_list().size() != 0) {
            // an empty bean serves as the recommend section title
            data.add(new ShopSearchEntity.ListBean.CompanyListBean());
            data.addAll(entity.getList().getRecommend_list());
        }
        // Page 1 replaces the adapter contents; later pages append.
        if (page == 1) adapter.setNewData(data);
        else adapter.addData(data);
    }

    @Override
    public void onSuccess(String response, int id) {
        // Spinners stop before parsing, so they also stop when the response is not valid JSON.
        binding.swipe.setRefreshing(false);
        binding.swipe.finishLoadMore();
        try {
            JSONObject obj = new JSONObject(response);
            // Only code 40000 counts as success; a missing code reads as an empty string and takes
            // the error branch.
            if ("40000".equals(obj.optString("code"))) {
                entity = JSON.parseObject(response, ShopSearchEntity.class);
                showShops();
                // A first page without shops shows a hint header and hides the sort bar;
                // recommendations added by showShops still appear below it, and the old header is
                // removed first so repeated empty searches do not stack headers.
                if (page == 1 && entity.getList().getCompany_list().size() == 0) {
                    adapter.removeAllHeaderView();
                    TextView header = (TextView) View.inflate(activity, R.layout.search_head, null);
                    header.setText("没找到您想要的店铺，换个词试试");
                    adapter.addHeaderView(header);
                    binding.llSortContainer.setVisibility(View.GONE);
                } else {
                    adapter.removeAllHeaderView();
                    binding.llSortContainer.setVisibility(View.VISIBLE);
                    // This branch with an empty company list is only reached past page 1, so it
                    // means load-more ran beyond the last page.
                    if (entity.getList().getCompany_list().size() == 0) {
                        binding.swipe.showNoMoreData();
                    }
                }
            } else {
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never lowered.
                if (page > 1) page--;
                showToast(obj.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // Same page rollback as for a failure code, so a retried load-more requests the page that
        // failed.
        if (page > 1) page--;
        binding.swipe.setRefreshing(false);
        binding.swipe.finishLoadMore();
    }


    /**
     * Maps item type -1 to the recommend title layout and type 0 to the shop row layout.
     */
    private static class ShopResultAdapter extends BaseMultiItemQuickAdapter<ShopSearchEntity.ListBean.CompanyListBean, BaseViewHolder> {

        ShopResultAdapter(@Nullable List data) {
            super(data);
            addItemType(-1, R.layout.search_recommend_title);
            addItemType(0, R.layout.rv_search_shop_result_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopSearchEntity.ListBean.CompanyListBean item) {
            bindCompany(helper, item);
        }

        protected void bindCompany(BaseViewHolder holder, final ShopSearchEntity.ListBean.CompanyListBean item) {
            // Title rows carry no shop data, so binding stops here.
            if (holder.getItemViewType() == -1) return;
            ImageLoader.getInstance().load((ImageView) holder.getView(R.id.icon), item.getLogo());
            holder.setText(R.id.name, item.getName());
            // Looked up before the container is emptied; when the shop has no goods it is put back
            // into the container, so a recycled row shows it again.
            View noGoods = holder.getView(R.id.tv_no_goods);
            LinearLayout group = (LinearLayout) holder.getView(R.id.goods_container);
            // Rows are recycled, so goods views left from a previous shop are removed before this
            // shop's are added.
            group.removeAllViews();
            if (item.getGoods_recommend().size() > 0) {
                for (int i = 0; i < item.getGoods_recommend().size(); i++) {
                    final ShopSearchEntity.ListBean.CompanyListBean.GoodsRecommendBean goods = item.getGoods_recommend().get(i);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.ll_shop_search_goods_item, group, false);
                    ((TextView) view.findViewById(R.id.price)).setText("¥" + goods.getPrice());
                    ImageLoader.getInstance().load((ImageView) view.findViewById(R.id.image), goods.getImg());
                    int space = (int) mContext.getResources().getDimension(R.dimen.app_edge);
                    // Three goods fit across the screen with four edge gaps: on a 1080-pixel
                    // screen with a 30-pixel edge each is (1080 - 120) / 3 = 320 wide, and with
                    // the 30 left margin three take 1050, leaving 30 on the right; height -2 is
                    // wrap content.
                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((ActivityUtils.getScreenWidth(mContext) - space * 4) / 3, -2);
                    params1.leftMargin = space;
                    group.addView(view, params1);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Opens product detail through the route table, passing the goods id.
                            bundle.putString("id", goods.getId());
                            ActivityUtils.startActivity(mContext, RouteManager.getInstance(mContext).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
                        }
                    });
                }
            } else {
                group.addView(noGoods);
            }
            holder.getView(R.id.ll_go_shop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Opens the shop's home page through the route table, passing the shop id.
                    bundle.putString("id", item.getId());
                    ActivityUtils.startActivity(mContext, RouteManager.getInstance(mContext).getRouteClass("ACTIVITY_COMPANY_HOME"), bundle);
                }
            });
        }
    }

}
