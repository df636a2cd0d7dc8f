/*
 * Full-screen preview of a product's banner media, built from a `GoodsDetailEntity` passed as JSON
 * in the "data" extra. A video item, when both the preview and the URL exist, goes first, followed
 * by every carousel image. The "index" and "playPos" extras set the starting item and the video
 * resume point. A 1-based "current/total" label follows banner changes, and the back key is
 * offered to the video player first.
 */
package org.dalvonia.orderprocessmodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.binding.ProductBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.banner.BannerView;

public class GoodsImagePreviewActivity extends BaseActivity {

    private ProductBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_image_preview);
        initViews();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back key first. When it reports `true`, this activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void initViews() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is bound, and the screen keeps its layout defaults.
        if (extras == null) return;
        final GoodsDetailEntity goodsDetail = JSON.parseObject(extras.getString("data"), GoodsDetailEntity.class);

        binding.tvPrice.setText("¥" + goodsDetail.getList().getDetail().getPrice());

        //赚钱
        String distribution_price = goodsDetail.getList().getDetail().getDistribution_price();
        // Distributors with a non-empty distribution price see "赚" plus that price, unless it
        // parses to zero: "0.00" shows nothing. Everyone else sees the original price struck
        // through, when one is present.
        if (DisplayUtils.isDistributor(this) && !TextUtils.isEmpty(distribution_price)) {
            if (Double.parseDouble(distribution_price) != 0) {
                binding.tvEarnMoney.setText("赚" + distribution_price);
            }
        } else {
            String oprice = goodsDetail.getList().getDetail().getOprice();
            if (oprice != null && oprice.length() != 0) {
                binding.tvEarnMoney.getPaint().setFlags(binding.tvEarnMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.tvEarnMoney.setText("¥" + oprice);
            }
        }
        binding.tvStock.setText(goodsDetail.getList().getDetail().getStock());
        binding.tvTitle.setText(goodsDetail.getList().getDetail().getTitle());

        binding.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GoodsOrderActions.shareGoodsSimple(activity, goodsDetail);
            }
        });


        String video_preview = goodsDetail.getList().getDetail().getVideo_preview();
        String video_url = goodsDetail.getList().getDetail().getVideo_url();
        //轮播图，先加入视频
        final List<BannerView.BannerItem> list = new ArrayList<>();
        //加入视频
        if (!TextUtils.isEmpty(video_preview) && !TextUtils.isEmpty(video_url)) {
            list.add(new BannerView.BannerItem(video_url, video_preview));// 视频类型的banner
        }

        for (String url : goodsDetail.getList().getCarousel()) {
            list.add(new BannerView.BannerItem(url));
        }
        binding.banner.setData(list);


        int currentPos = extras.getInt("index", 0);
        binding.banner.setCurrentItem(currentPos);
        // A positive "playPos" resumes the video at the item given by "index". At 0 the video
        // starts from the beginning.
        long position = extras.getLong("playPos", 0);
        if (position > 0) {
            binding.banner.setPlayPosition(currentPos, position);
        }
        // The label is 1-based: with "index" 0 and 5 items it reads "1/5".
        binding.tvIndex.setText(currentPos + 1 + "/" + list.size());

        binding.banner.setOnBannerChangeListener(new BannerView.BannerChangeListener() {
            @Override
            public void onBannerChanged(int index) {
                binding.tvIndex.setText(index + 1 + "/" + list.size());
            }
        });
    }

    /**
     * Takes a `View` so it fits a click-handler signature, and runs the same back handling as the
     * back key.
     */
    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected int getStatusBarColor() {
        return Color.BLACK;
    }
}
