/*
 * Binds products of a secondary category into rows showing title, price, distribution amount,
 * sales, badges and buttons chosen from server status codes. Share builds a goods card from the
 * row's bean and hands it to ShareLauncher. The shelf button posts to a store endpoint, flips the
 * bean's up_status on success and rebinds the list so the label follows the new state. Tapping the
 * row opens the product detail screen resolved through RouteManager. Each optional view's
 * visibility is set on every bind, so a recycled row does not keep an earlier product's state.
 */
package org.dalvonia.merchantmodule.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import com.fyp.routeapi.RouteManager;
import org.dalvonia.merchantmodule.R;
import org.dalvonia.merchantmodule.entity.ProductEntity;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.share.card.ActivityGoodsCard;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级分类商品列表适配器
 */
public class SecondaryClassifyListAdapter extends BaseQuickAdapter {

    private Context context;

    public SecondaryClassifyListAdapter(Context context, @Nullable List<ProductEntity.ListBean.ProductListBean> list) {
        super(R.layout.rv_company__all_product_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.bindProduct(helper, (ProductEntity.ListBean.ProductListBean)item);
    }

    protected void bindProduct(BaseViewHolder helper, final ProductEntity.ListBean.ProductListBean data) {

        ImageView img = (ImageView) helper.getView(R.id.iv_img);
        TextView Sales = (TextView) helper.getView(R.id.tv_sale_num);
        TextView price = (TextView) helper.getView(R.id.tvmPrice);
        TextView title = (TextView) helper.getView(R.id.tv_title);
        TextView pink = (TextView) helper.getView(R.id.tv_pink);
        TextView pink1 = (TextView) helper.getView(R.id.tv_pink1);
        TextView buy = (TextView) helper.getView(R.id.tv_buy);
        final TextView share = (TextView) helper.getView(R.id.tv_share);
        final TextView tv_shelves = (TextView) helper.getView(R.id.tv_shelves);
        TextView tv_oprice = (TextView) helper.getView(R.id.tv_oprice);
        TextView tv_the = (TextView) helper.getView(R.id.tv_the);//无权限
        ImageView iv_is_presell = (ImageView) helper.getView(R.id.iv_is_presell);
        TextView tv_activity_info = (TextView) helper.getView(R.id.tv_activity_info);

        String goodsTitle = data.getTitle();

        //图片资源 bitmap图片对象
        ImageSpan imgSpan = new ImageSpan(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_upgrade_gift), ImageSpan.ALIGN_BASELINE);
        //String类型转换为SpannableSting类型
        SpannableStringBuilder builder = new SpannableStringBuilder("      " + goodsTitle);
        //开始替换，注意第2和第3个参数        表示从哪里开始替换到哪里替换结束（start和end）
        builder.setSpan(imgSpan, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Only goods_state "41005" uses the builder, whose first six spaces the ImageSpan draws
        // over with the gift icon, putting the icon before the title; other states show the plain
        // title.
        if (data.getGoods_state().equals("41005")) {
            title.setText(builder);
        } else {
            title.setText(goodsTitle);
        }
        price.setText("¥" + data.getPrice());

        //当无分销，或者没有销量时，是否显示分销
        if (data.getDistribution_price().equals("") || data.getSale_num().equals("")){
            pink.setVisibility(View.GONE);
        }else{
            pink.setVisibility(View.VISIBLE);
        }
        // pink and pink1 show the same text and at most one is visible: pink when both
        // distribution price and sales are non-empty, pink1 when the price is set but sales are
        // empty. E.g. price "3.00" with sales "" shows only pink1; with price "" both are hidden.
        pink.setText(data.getDistribution_price());
        pink1.setText(data.getDistribution_price());
        //当有分销，并且没有销售量时，显示分销1
        if (data.getDistribution_price().equals("") || !data.getSale_num().equals("")){
            pink1.setVisibility(View.GONE);
        }else{
            pink1.setVisibility(View.VISIBLE);
        }
        Sales.setText(data.getSale_num());
        // Sales are hidden when empty, the same case in which pink1 can show.
        if (data.getSale_num().equals("")){
            Sales.setVisibility(View.GONE);
        }else{
            Sales.setVisibility(View.VISIBLE);
        }

        /**
         * 按钮显示状态
         */
        buy.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        tv_shelves.setVisibility(View.GONE);
        tv_the.setVisibility(View.GONE);
        switch (data.getButton_status()) {
            // All four views start hidden; each case shows only the views it names, and a
            // button_status outside these four shows none of them.
            case "80001": //购买
                buy.setVisibility(View.VISIBLE);
                break;
            case "80002": //分享
                share.setVisibility(View.VISIBLE);
                tv_shelves.setVisibility(View.GONE);
                break;
            case "80003": //分享
                share.setVisibility(View.VISIBLE);
                tv_shelves.setVisibility(View.VISIBLE);
                break;
            case "80004": //无权限
                tv_the.setVisibility(View.VISIBLE);
                break;
        }
        // Only the exact string "1" shows the presale badge.
        if (data.getIs_presell().equals("1")){
            iv_is_presell.setVisibility(View.VISIBLE);
        }else{
            iv_is_presell.setVisibility(View.GONE);
        }

        if (data.getActivity_info().equals("")){
            tv_activity_info.setVisibility(View.GONE);
        }else{
            tv_activity_info.setVisibility(View.VISIBLE);
        }
        tv_activity_info.setText(data.getActivity_info());

        //原价
        tv_oprice.getPaint().setFlags(tv_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The strike-through flag is OR'd into the existing paint flags, so the others are kept;
        // on a tablet, as judged by DisplayUtils.isPad, the original price is hidden.
        tv_oprice.setText("¥" + data.getOprice());
        tv_oprice.setVisibility(DisplayUtils.isPad(context) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().load(img, data.getImg());

        // A null up_status leaves the label unchanged; "41001" shows "下架" and any other value
        // "上架".
        if (data.getUp_status() != null){
            tv_shelves.setText(data.getUp_status().equals("41001") ?  "下架" : "上架");
        }

        //分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareLauncher shareLauncher = new ShareLauncher(context);
                ItemDetail model = new ItemDetail();
                model.title = data.getImg();  //商品图片
                model.name = data.getPicture_price();  //图片现价
                model.code = data.getOprice();  //图片原价
                model.content = data.getUrl();  //商品链接地址
                model.imageUrl = data.getTitle();  //商品名称
                // The hint embeds an HTML font tag and stays empty when the distribution price is
                // "" or "0.00".
                model.hint = (!data.getDistribution_price().equals("")&&!data.getDistribution_price().equals("0.00")) ?"分享好友下单   <font color='#ff3742'>" + data.getDistribution_price() + "</font>" : "";
                // Activity codes 20001 and 21001 set position 1, 70001 sets 4 and 70003 sets 3;
                // remark gets the activity picture only for these four codes, and any other code
                // leaves both fields untouched.
                if ("20001".equals(data.getActivity_code()) || "21001".equals(data.getActivity_code()) || "70001".equals(data.getActivity_code()) || "70003".equals(data.getActivity_code())) {
                    if ("20001".equals(data.getActivity_code()) || "21001".equals(data.getActivity_code())) {
                        model.position = 1;
                    } else {
                        model.position = "70001".equals(data.getActivity_code()) ? 4 : 3;
                    }
                    model.remark = data.getActivity_picture();
                }

                //弹出视图
                ActivityGoodsCard view = new ActivityGoodsCard(context, model);
                //开始分享
                shareLauncher.share(model, view, ShareLauncher.ShareChannel.all);
            }
        });

        //上架下架
        tv_shelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("goods_id", data.getProduct_id());
                // The endpoint follows up_status: "41002" posts to shelf_goods, any other value to
                // lower_goods.
                String url = "41002".equals(data.getUp_status()) ? "store/goods/shelf_goods" : "store/goods/lower_goods";
                HttpEngineFactory.getEngine().post2(url, map, new HttpCallback() {
                    @Override
                    public void onSuccess(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            // The response's hint field is shown as a toast; optString yields ""
                            // when that field is absent.
                            ActivityUtils.showToast(context, js.optString("hint").toString());
                            // On success the bean's state flips, e.g. "41002" becomes "41001";
                            // notifyDataSetChanged then rebinds the row and the label is derived
                            // again from the new state, so "41001" ends up showing "下架". A state
                            // that is neither value stays unchanged.
                            if ("41002".equals(data.getUp_status())) {
                                tv_shelves.setText("上架");
                                data.setUp_status("41001");
                            } else if ("41001".equals(data.getUp_status())){
                                data.setUp_status("41002");
                                tv_shelves.setText("下架");
                            }
                            notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Request request, IOException e, int id) {

                    }
                });
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品详情
                Bundle bundle = new Bundle();
                // The detail screen receives the bean's id, not its product_id, under the key
                // "id".
                bundle.putString("id", data.getId());
                ActivityUtils.openActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
            }
        });
    }

}
