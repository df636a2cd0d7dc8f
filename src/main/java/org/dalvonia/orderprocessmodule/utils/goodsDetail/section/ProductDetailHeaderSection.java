/*
 * Fills the top of the goods detail page with several parts: a banner of an optional video plus
 * carousel images, and a price with either a commission or a struck-through old price. It also
 * fills in the stock, a title with a group badge, a share button and an activity-rules dialog.
 * prepare does all of this in one pass over the entity. It wires click handlers that open
 * GoodsImagePreviewActivity with the entity serialized to JSON, share the goods, or show the rules
 * image. It needs context to be an ActivityProductDetail, whose tabs it sets up first.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.section;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.activity.ActivityProductDetail;
import org.dalvonia.orderprocessmodule.activity.GoodsImagePreviewActivity;
import org.dalvonia.orderprocessmodule.binding.ProductShareBaseBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;
import org.dalvonia.utilslibrary.http.image.ImageCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.viewlibrary.RatioFrameLayout;
import org.dalvonia.viewlibrary.banner.BannerView;
import org.dalvonia.viewlibrary.banner.video.HDVideo;

public class ProductDetailHeaderSection extends BaseGoodsDetailDialog {

    public ProductDetailHeaderSection(Context context, GoodsDetailEntity entity, ProductShareBaseBinding binding) {
        super(context, entity, binding);
    }

    @Override
    public void prepare() {
        // Any other context type throws ClassCastException here, so the null check below covers
        // only a null context.
        ActivityProductDetail pdHoldingActivity = ((ActivityProductDetail) context);

        if (pdHoldingActivity != null) {
            // Tabs are set up with false only when goods_state is "41005".
            pdHoldingActivity.initTabs(!entity.getList().getDetail().getGoods_state().equals("41005"));
        }

        //init view

        if(listener.placeholderLayout.getParent()!=null)
            ((FrameLayout)listener.placeholderLayout.getParent()).removeView(listener.placeholderLayout);

        //banner
        String videoPreViewUrl= entity.getList().getDetail().getVideo_preview();
        String videoUrl= entity.getList().getDetail().getVideo_url();
        List<String> carousel= entity.getList().getCarousel();
        List<BannerView.BannerItem> list=new ArrayList<>();
        // The video item goes first, and only when both the preview and the video URL are
        // non-empty. With a video present, carousel image n sits at banner position n+1.
        if(!TextUtils.isEmpty(videoPreViewUrl) && !TextUtils.isEmpty(videoUrl)) {
            list.add(new BannerView.BannerItem(videoUrl,videoPreViewUrl));
        }
        // carousel must be non-null, since it is iterated directly.
        for(String url: carousel) {
            list.add(new BannerView.BannerItem(url));
        }
        // Full-screen from the video opens the previewer at index 0, the video's slot. The play
        // position is passed only when it is above 0.
        listener.banner.setFullScreenClickListener(new HDVideo.OnFullScreenClickListener() {
            @Override
            public void onFullScreenClick(long pos) {
                //获取视频播放进度，跳转到图片浏览器页面
                Bundle bundle=new Bundle();
                bundle.putString("data", JSON.toJSONString(entity));
                bundle.putInt("index",0);
                if(pos>0) {
                    bundle.putLong("playPos",pos);
                }
                ActivityUtils.openActivity(context, GoodsImagePreviewActivity.class,bundle);
            }
        });
        listener.banner.setData(list);
        listener.banner.setOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The banner position is passed through as index, so it counts the video item when
                // one is present.
                Bundle bundle=new Bundle();
                bundle.putString("data", JSON.toJSONString(entity));
                bundle.putInt("index",position);

                ActivityUtils.openActivity(context, GoodsImagePreviewActivity.class,bundle);
            }
        });

        //price
        listener.priceText.setText("¥"+entity.getList().getDetail().getPrice());


        String commission=entity.getList().getDetail().getDistribution_price();

          // A distributor with a non-empty commission that parses to a non-zero value never
          // reaches the old-price branch. A non-numeric commission throws
          // NumberFormatException.
          if(DisplayUtils.isDistributor(context) && !TextUtils.isEmpty(commission) && Double.parseDouble(commission)!=0){//是分销商且有佣金
              if (Double.parseDouble(commission)!=0) {

                   listener.commissionText.setText("赚" + commission);

              }
        }  else {//不是分销商或没有佣金,显示原价
              // This branch runs for non-distributors, for an empty commission, or for a
              // commission that parses to zero, such as "0.00". The old price gets the
              // strike-through flag added to the paint's existing flags.
              String oprice=entity.getList().getDetail().getOprice();
              if(oprice!=null && oprice.length()!=0) {
                  listener.oldPriceText.getPaint().setFlags(listener.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                  listener.oldPriceText.setText("¥"+oprice);
              }
        }

        //inventory
        listener.inventoryText.setText(entity.getList().getDetail().getStock());

        //title
        listener.titleText.setText(buildTitle(entity.getList().getDetail().getTitle()));

        listener.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                GoodsOrderActions.shareGoodsSimple(context,entity);
            }
        });

        // These are the same 70001–70004 codes that switch ProductDetailContentSection to the
        // ranking page. The rules link is hidden for all other codes, though its click handler is
        // set either way.
        if("70001".equals(entity.getList().getDetail().getActivity_code())
                || "70002".equals(entity.getList().getDetail().getActivity_code())
                || "70003".equals(entity.getList().getDetail().getActivity_code())
                || "70004".equals(entity.getList().getDetail().getActivity_code())
                ) {
            listener.activityRulesText.setVisibility(View.VISIBLE);

        } else {
            listener.activityRulesText.setVisibility(View.GONE);
        }
        listener.activityRulesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Dialog is built on every tap, and a tap anywhere on the rules view
                // dismisses it.
                final Dialog dialog = new Dialog(context);
                //将要显示的Dialog的背景设置为透明
                Window window=dialog.getWindow();
                // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
                View rulesView=View.inflate(context,R.layout.dialog_product_detail_activity_rules,null);
                final ImageView rulesImg=(ImageView)rulesView.findViewById(R.id.iv_img);
                ImageLoader.getInstance().load(rulesImg, entity.getList().getDetail().getActivity_explain(),new ImageOptions.Builder().callback(new ImageCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap, Drawable drawable) {
                        // The ratio is the loaded image's width over its height: 750x1500 gives
                        // 0.5. It is applied to the RatioFrameLayout that must be the image view's
                        // parent. A load error leaves the ratio unchanged.
                        float ratio=((float)drawable.getIntrinsicWidth())/drawable.getIntrinsicHeight();
                        ((RatioFrameLayout)rulesImg.getParent()).setRatio(ratio);
                    }

                    @Override
                    public void onError(Drawable errorDrawable) {

                    }
                }).build());
                rulesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(rulesView);//view转化为dialog的内容来显示

                dialog.show();//将dialog显示
                // Gravity and width are set after show(), by reading the window's current
                // attributes and writing them back. The width is 90% of the screen width, so 1080
                // px gives 972.
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params=window.getAttributes();
                //设置对话框的宽度使用屏幕的90%
                params.width=(int)(ActivityUtils.getScreenWidth(context)*0.9F);
                window.setAttributes(params);
            }
        });
    }

    private CharSequence buildTitle(String title) {
        // With group data, the group number text is put in front of the detail title, and an
        // ImageSpan covering just those characters draws the badge bitmap in their place. For
        // example, num "5" and title "Tea" give "5Tea", with the span on [0,1). Without group
        // data, the title argument is returned unchanged.
        if(entity.getList().getGroup()!=null) {
            String num=entity.getList().getGroup().getGroupNum();
            SpannableStringBuilder ssb=new SpannableStringBuilder(num+entity.getList().getDetail().getTitle());
            ssb.setSpan(new ImageSpan(context,createGroupBadge(num)),0,num.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return ssb;
        } else {
            return title;
        }
    }

    private Bitmap createGroupBadge(String txt) {
        // The badge layout is inflated without a parent, laid out through ActivityUtils.layoutView
        // and rendered to a bitmap, so it never joins the window.
        View view= View.inflate(context,R.layout.group_prefix,null);
        TextView text=(TextView)view.findViewById(R.id.text);
        text.setText(txt);
        ActivityUtils.layoutView(view,-1,-1);
        return ActivityUtils.viewToBitmap(view);
    }

    /**
     * Nothing is undone here; the header views keep their content and listeners.
     */
    @Override
    public void release() {

    }
}
