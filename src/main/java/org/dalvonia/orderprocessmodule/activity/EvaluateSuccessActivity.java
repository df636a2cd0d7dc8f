/*
 * Shows the screen after a goods review is posted: it posts the "goods_id" extra to fetch
 * recommended goods and share data, and fills a two-column grid from the reply. The "isShowShare"
 * extra picks the layout: with sharing, the share button opens a card share dialog; without it,
 * the share button is hidden and the go-home button is centred and restyled. `onSuccess` stores
 * the parsed reply in `successEntity`, and both the share dialog and the grid read their data from
 * it. The bottom buttons lead to the home screen or the order list, and both close this screen.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.OrderCompleteBinding;
import org.dalvonia.orderprocessmodule.entity.EvaluateSuccessEntity;
import org.dalvonia.orderprocessmodule.utils.share.ShareEvaluateDialog;
import org.dalvonia.orderprocessmodule.utils.share.model.ShareInfo;
import org.dalvonia.utilslibrary.share.card.CardShareDialog;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.ApiUrls;

public class EvaluateSuccessActivity extends BaseActivity implements HttpCallback {

    /**
     * View binding created in `onCreate`; every method below reaches its views through it.
     */
    private OrderCompleteBinding binding;
    /**
     * Stays null until `onSuccess` parses the recommendation reply.
     */
    private EvaluateSuccessEntity successEntity;
    /**
     * Copied from the "isShowShare" extra so that `onSuccess` can decide whether to open the share
     * dialog as soon as data arrives.
     */
    private boolean showShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_evaluate_success);
        setupToolbarTitle(binding.toolbar, "评价成功");
        initViewsAndLoad();
    }

    private void loadRecommendations() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", getIntent().getExtras().getString("goods_id"));
        // The reply arrives with flag 0 in `onSuccess` or `onError`, and both dismiss the progress
        // shown by the caller.
        postRequest(ApiUrls.EVALUATE_SUCCESS_GOODS, map, this, 0);
    }

    private void initViewsAndLoad() {
        // Progress is shown before the request is sent, and either callback dismisses it.
        showProgress(0);
        loadRecommendations();
        showShare = getIntent().getExtras().getBoolean("isShowShare");
        if (showShare) {
            binding.tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareEvaluate();
                }
            });
        } else {
            binding.tvShare.setVisibility(View.GONE);

            // Without sharing, go-home is the only button left, so it is centred in its parent and
            // given the filled login-button look and white text.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tvGoHome.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            binding.tvGoHome.setTextColor(Color.WHITE);
            binding.tvGoHome.setBackground(getResources().getDrawable(R.drawable.bg_btnlogin));
        }
        binding.tvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                // Opens the class registered under "ACTIVITY_MAIN_HOME" with index 0, then closes
                // this screen.
                openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"), bundle);
                finish();
            }
        });
        binding.tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果不是一单多件中的一次操作
                if (!getIntent().getExtras().getBoolean("is_multi")) {
                    Bundle b = new Bundle();
                    b.putInt("index", 0);
                    // For a single review, the order list opens at index 0. When "is_multi" is
                    // true, the screen only closes, which returns to whatever started it.
                    ActivityUtils.startActivity(activity, ActivityOrder.class, b);
                }
                finish();
            }
        });
    }

    private void showRecommendList() {
        // Nested scrolling is turned off, so the grid scrolls together with its parent instead of
        // on its own.
        binding.recommendList.setNestedScrollingEnabled(false);
        binding.recommendList.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.recommendList.setAdapter(new GoodsListAdapter(successEntity.getList().getData().getGoodsList()));
    }

    /**
     * Binds each recommended goods entry to a grid cell: image, price, title, an old-price or
     * commission line, a presell badge and a click into product detail.
     */
    private static class GoodsListAdapter extends BaseQuickAdapter<EvaluateSuccessEntity.ListBean.DataBean.GoodsListBean, BaseViewHolder> {

        GoodsListAdapter(@Nullable List<EvaluateSuccessEntity.ListBean.DataBean.GoodsListBean> data) {
            super(R.layout.evaluate_success_goods_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EvaluateSuccessEntity.ListBean.DataBean.GoodsListBean item) {
            //图片
            ImageLoader.getInstance().load((ImageView) helper.getView(R.id.img), item.getImg());
            //价格、标题
            helper.setText(R.id.tv_price, "¥" + item.getPrice())
                    .setText(R.id.tv_title, item.getTitle());
            TextView tv = helper.getView(R.id.tv_old_price);
            //赚回
            String commission = item.getCommission();
            // With no commission, the old price is shown struck through in grey. With a commission
            // such as "3.50", the line reads "赚3.50" in the home colour.
            if (commission == null || commission.length() == 0) {
                // Rows are recycled, so the strike-through flag is added here and cleared below.
                tv.getPaint().setFlags(tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv.setText("¥" + item.getOprice());
                tv.setTextColor(mContext.getResources().getColor(R.color.app_text_color_999999));

            } else {
                tv.getPaint().setFlags(tv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                tv.setText("赚" + commission);
                tv.setTextColor(mContext.getResources().getColor(R.color.app_home_color));
            }
            // The badge shows only when `is_presell` is exactly "1"; any other value hides it.
            helper.setVisible(R.id.img_booking_goods, item.getIs_presell().equals("1"));
            //链接
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The product detail screen gets the goods id under the key "id".
                    bundle.putString("id", item.getId());

                    ActivityUtils.startActivity(mContext, ActivityProductDetail.class, bundle);
                }
            });
        }
    }

    /**
     * Copies the goods info and the "comment" extra into a `ShareInfo`, which
     * `ShareEvaluateDialog` renders inside a card share dialog.
     */
    private void shareEvaluate() {

        ShareInfo shareModel = new ShareInfo();
        EvaluateSuccessEntity.ListBean.DataBean.GoodsInfoBean good = successEntity.getList().getData().getGoodsInfo();
        shareModel.img = good.getImg();
        shareModel.title2 = good.getHeadimgurl();
        shareModel.content2 = good.getNickname();
        shareModel.imageUrl2 = good.getInvite_code();
        shareModel.linkUrl2 = getIntent().getExtras().getString("comment");
        shareModel.thumbUrl = good.getCommission();
        shareModel.price = "¥" + good.getPrice();
        shareModel.oprice = "¥" + good.getOprice();
        shareModel.shareUrl = good.getShareUrl();
        shareModel.title = good.getTitle();
        // The dialog is 85% of the screen width, so a 1080 px wide screen gives 918 px. It offers
        // the wx, wxCircle and saveCard options.
        CardShareDialog dialog = new CardShareDialog(activity, (int) (0.85f * ActivityUtils.getScreenWidth(activity)),
                new CardShareDialog.ShareOption[]{CardShareDialog.ShareOption.wx, CardShareDialog.ShareOption.wxCircle, CardShareDialog.ShareOption.saveCard});
        dialog.attach(new ShareEvaluateDialog(activity, shareModel));
        dialog.show();


    }

    @Override
    public void onSuccess(String content, int flag) {
        dismissProgress();
        // successEntity has to be assigned before shareEvaluate and showRecommendList, because
        // both read it.
        successEntity = JSON.parseObject(content, EvaluateSuccessEntity.class);
        // When sharing is enabled, the dialog opens as soon as the data arrives, before the grid
        // is filled.
        if (showShare) {
            shareEvaluate();
        }
        showRecommendList();
    }

    @Override
    public void onError(Request request, IOException ex, int flag) {
        dismissProgress();
    }

}
