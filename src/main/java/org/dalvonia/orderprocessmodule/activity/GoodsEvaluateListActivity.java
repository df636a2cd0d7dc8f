/*
 * Lists reviews for one product, page by page, filtered as all, with-image or with-follow-up.
 * `page` and `partFilter` are the state shared by every request. Pull-to-refresh, a filter change
 * and the adapter's `onComplete` callback all reset `page` to 1, while load-more increments it.
 * `onSuccess` replaces the list and redraws the rating summary on page 1, and appends on later
 * pages. `onError` rolls `page` back so that a failed load-more can be retried.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.CommentListBinding;
import org.dalvonia.orderprocessmodule.adapter.EvaluateListAdapter;
import org.dalvonia.orderprocessmodule.entity.EvaluateListEntity;
import org.dalvonia.orderprocessmodule.utils.OnCompleteListener;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.other.ApiUrls;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsEvaluateListActivity extends BaseActivity implements OnCompleteListener, HttpCallback {

    private CommentListBinding binding;
    private String goodsId;
    /**
     * One-based page number sent with each request. It is decremented again when a load-more
     * fails.
     */
    private int page = 1;
    private EvaluateListAdapter adapter;
    private EvaluateListEntity listEntity;

    //part 评价区：全部 -1，仅含图 1，带追评 2
    private int partFilter = -1;//all=-1


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_evaluate_list);
        initPage();

    }

    protected void initPage() {

        goodsId = getIntent().getExtras().getString("id");
        setupToolbarTitle(binding.toolbar, "商品评价");
        initViews();
    }

    /**
     * Every request carries the goods id, the current page and the current filter, so those fields
     * must be set before calling it.
     */
    private void loadPage() {

        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("page", String.valueOf(page));
        map.put("part", String.valueOf(partFilter));
        postRequest(ApiUrls.GOODS_COMMENT_LIST, map, this, 0);
    }

    private void initViews() {
        //初始化不显示评分区域
        binding.llTopData.setVisibility(View.GONE);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty and receives this activity as its `OnCompleteListener`.
        adapter = new EvaluateListAdapter(null, this);
        binding.list.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.refreshLayout.resetNoMoreData();
                page = 1;
                loadPage();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new RefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadPage();
            }
        });
        // The first load shows the refresh spinner; `onSuccess` or `onError` stops it.
        binding.refreshLayout.setRefreshing(true);
        loadPage();


        //筛选
        binding.rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1、全部 1、有图 2、追评
                if (checkedId == R.id.rb_all) {
                    partFilter = -1;
                } else if (checkedId == R.id.rb_with_image) {
                    partFilter = 1;
                } else if (checkedId == R.id.rb_with_extra_comment) {
                    partFilter = 2;
                }

                page = 1;
                binding.refreshLayout.resetNoMoreData();
                binding.refreshLayout.setRefreshing(true);
                loadPage();

            }
        });
    }

    @Override
    public void onSuccess(String content, int flag) {
        // Both animations are stopped on every reply, including error codes, because either one
        // could have started the request.
        binding.refreshLayout.finishLoadMore();//停止加载更多动画
        binding.refreshLayout.setRefreshing(false);

        JSONObject obj = null;
        try {
            obj = new JSONObject(content);
            String code = obj.optString("code");
            // Only a reply whose code field equals "40000" is parsed. Any other code shows the
            // reply's "hint" text as a toast.
            if (code.equals("40000")) {

                listEntity = JSON.parseObject(content, EvaluateListEntity.class);

                EvaluateListEntity.ListBeanX.ListBean.CommentInfoBean comment_info = listEntity.getList().getList().getComment_info();

                // An empty page marks the end of data, so load-more stops until a refresh or
                // filter change calls `resetNoMoreData`.
                if (listEntity.getList().getList().getComment_list().size() == 0) {
                    binding.refreshLayout.setNoMoreData();
                }

                // On page 1 the empty view and the summary block are recomputed; later pages only
                // append rows.
                if (page == 1) {
                    binding.includeDataNull.setVisibility(listEntity.getList().getList().getComment_list().size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.setNewData(listEntity.getList().getList().getComment_list());

                    // The summary is hidden when the goods count is 0. Otherwise the filter
                    // buttons show their counts, for example 12 total reads "全部  (12)". A filter
                    // whose count is 0 has its button hidden.
                    int totalNum = comment_info.getGoods_count();
                    if (totalNum == 0) {
                        binding.llTopData.setVisibility(View.GONE);
                    } else {
                        binding.llTopData.setVisibility(View.VISIBLE);
                        //评分相关展示
                        binding.rating.setRating(comment_info.getStar());
                        String percent = comment_info.getPercent();
                        binding.ratingDesc.setText(percent + "好评");
                        binding.rbAll.setText(String.format("全部  (%d)", totalNum));
                        int pictureNum = comment_info.getPicture_count();
                        if (pictureNum == 0)
                            binding.rbWithImage.setVisibility(View.GONE);
                        else
                            binding.rbWithImage.setText(String.format("有图  (%d)", pictureNum));

                        int followNum = comment_info.getReview_count();
                        if (followNum == 0)
                            binding.rbWithExtraComment.setVisibility(View.GONE);
                        else
                            binding.rbWithExtraComment.setText(String.format("追评  (%d)", followNum));

                        //添加好评底部
                        addPraiseFooter(comment_info.getPraise_count());
                    }

                } else {
                    //追加
                    adapter.addData(listEntity.getList().getList().getComment_list());
                }
                // After every successful reply, the current user id is passed to the adapter as a
                // string.
                int currentUserId = listEntity.getUserInfo().getUserId();
                adapter.setCurrentUserId(String.valueOf(currentUserId));
            } else {
                showToast(obj.optString("hint"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addPraiseFooter(int number) {
        // A zero count returns before `removeAllFooterView`, so an existing footer stays in place.
        if (number == 0) return;
        adapter.removeAllFooterView();
        LinearLayout footerView = (LinearLayout) View.inflate(activity, R.layout.comment_list_footer, null);
        ((TextView) footerView.getChildAt(1)).setText(number + "个用户默认给了好评");
        adapter.addFooterView(footerView);
    }

    @Override
    public void onError(Request request, IOException ex, int flag) {
        // If page 3 fails, the page goes back to 2, so the next load-more requests page 3 again.
        // Page 1 is never decremented.
        if (page > 1) page--;
        binding.refreshLayout.finishLoadMore();//停止加载更多动画
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Called back by the adapter. It reloads the current filter from page 1, so the reply replaces
     * the list.
     */
    @Override
    public void onComplete() {
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.resetNoMoreData();
        page = 1;
        loadPage();
    }

}
