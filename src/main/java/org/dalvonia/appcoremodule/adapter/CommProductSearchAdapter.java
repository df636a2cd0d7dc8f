/*
 * Binds a mixed product search list in which each entity's item type picks one of two row layouts:
 * type -1 is a recommendation title row and type 0 is a full product card. For product rows,
 * bindProduct fills the image, title, prices and badges from the entity, then attaches three click
 * handlers that each capture that row's entity. The share handler builds an ItemDetail and passes
 * it with an ActivityGoodsCard to ShareLauncher. The shelf handler sends a GET to one of two store
 * endpoints and, on success, flips the entity's up_status and rebinds the whole list. A tap on the
 * row itself opens the product detail route.
 */
package org.dalvonia.appcoremodule.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.CommProductSearchEntity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share.card.ActivityGoodsCard;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品搜索列表
 */
public class CommProductSearchAdapter extends BaseMultiItemQuickAdapter<CommProductSearchEntity.ListBean.ProductListBean, BaseViewHolder> {

    /**
     * The base adapter picks the layout by each entity's item type, and only the values 0 and -1
     * have a layout registered here.
     */
    public CommProductSearchAdapter(List<CommProductSearchEntity.ListBean.ProductListBean> data) {
        super(data);
        addItemType(0, R.layout.rv_comm_product_search_item);
        addItemType(-1, R.layout.search_recommend_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommProductSearchEntity.ListBean.ProductListBean product) {
        // convert only forwards, so a subclass can override bindProduct to change binding for both
        // row types.
        bindProduct(helper, product);
    }

    /**
     * 商品
     */
    protected void bindProduct(BaseViewHolder helper, CommProductSearchEntity.ListBean.ProductListBean product) {
        // Title rows read no product fields. They get a white background, plus a 10dp top margin
        // (converted to pixels) only when the adapter has no header view.
        if (helper.getItemViewType() == -1) {
            helper.itemView.setBackgroundColor(Color.WHITE);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            if (getHeaderLayoutCount() == 0) {
                lp.topMargin = ActivityUtils.dp2px(mContext, 10);
            }
        } else {

            ImageLoader.getInstance().load((ImageView) helper.getView(R.id.iv_img), product.getImg());

            TextView tvSaleNum = helper.getView(R.id.tv_sale_num);
            TextView tvmPrice = helper.getView(R.id.tvmPrice);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvPink = helper.getView(R.id.tv_pink);
            TextView tvPink1 = helper.getView(R.id.tv_pink1);
            TextView tvBuy = helper.getView(R.id.tv_buy);
            TextView tvShare = helper.getView(R.id.tv_share);
            TextView tv_shelves = helper.getView(R.id.tv_shelves);
            TextView tvOprice = helper.getView(R.id.tv_oprice);
            TextView tvThe = helper.getView(R.id.tv_the);
            ImageView ivPresell = helper.getView(R.id.iv_is_presell);
            TextView tvActivityInfo = helper.getView(R.id.tv_activity_info);

            String goodsName = product.getTitle();

            // The gift icon is decoded again on every bind, but it is used only when goods_state
            // is "41005".
            Bitmap enableBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_upgrade_gift);
            ImageSpan is = new ImageSpan(enableBitmap, ImageSpan.ALIGN_BASELINE);
            // Six leading spaces reserve room for the icon. For the title "Tea", content is six
            // spaces plus "Tea", nine characters in all, and the span over indices 0 to 6 draws
            // the image in place of the spaces.
            String content = "      " + goodsName;
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder.setSpan(is, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // Only goods_state "41005" gets the icon title; every other state shows the plain
            // name. goods_state must be non-null, since equals is called on it.
            tvTitle.setText(product.getGoods_state().equals("41005") ? builder : goodsName);

            tvmPrice.setText("" + product.getPrice());

            // tvPink and tvPink1 show the same distribution price and are split on sale_num. With
            // price "5.00" and sale_num "12", only tvPink shows; with sale_num "", only tvPink1
            // shows; with an empty price, both are gone.
            tvPink.setVisibility(
                    !product.getDistribution_price().equals("") && !product.getSale_num().equals("")
                            ? View.VISIBLE
                            : View.GONE
            );
            tvPink.setText(product.getDistribution_price());

            tvPink1.setText(product.getDistribution_price());
            tvPink1.setVisibility(
                    !product.getDistribution_price().equals("") && product.getSale_num().equals("")
                            ? View.VISIBLE
                            : View.GONE
            );
            // 当前商品状态 80001=>立即购买 80002=>分享商品 80003=>分享商品|下架商品 80004=>已抢完
            switch (product.getButton_status()) {
                // A button_status outside these four codes changes none of the four views, so they
                // keep whatever visibility the recycled holder had from its previous item.
                case "80001":
                    tvBuy.setVisibility(View.VISIBLE);
                    tvShare.setVisibility(View.GONE);
                    tv_shelves.setVisibility(View.GONE);
                    tvThe.setVisibility(View.GONE);
                    break;
                case "80002":
                    tvShare.setVisibility(View.VISIBLE);
                    tv_shelves.setVisibility(View.GONE);
                    tvBuy.setVisibility(View.GONE);
                    tvThe.setVisibility(View.GONE);
                    break;
                case "80003":
                    tvShare.setVisibility(View.VISIBLE);
                    tv_shelves.setVisibility(View.VISIBLE);
                    tvBuy.setVisibility(View.GONE);
                    tvThe.setVisibility(View.GONE);
                    break;
                case "80004":
                    tvThe.setVisibility(View.VISIBLE);
                    tvBuy.setVisibility(View.GONE);
                    tvShare.setVisibility(View.GONE);
                    tv_shelves.setVisibility(View.GONE);
                    break;
            }

            // The presale badge shows only when is_presell is "1".
            ivPresell.setVisibility(product.getIs_presell().equals("1") ? View.VISIBLE : View.GONE);

            // An empty activity_info hides the label; any other value is shown as is.
            tvActivityInfo.setVisibility(product.getActivity_info().equals("") ? View.GONE : View.VISIBLE);
            tvActivityInfo.setText(product.getActivity_info());

            // OR-ing keeps the paint's existing flags and adds strike-through, so the original
            // price is drawn crossed out. The price is shown on phones and hidden wherever
            // DisplayUtils reports a tablet.
            tvOprice.getPaint().setFlags(tvOprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOprice.setText("" + product.getOprice());
            tvOprice.setVisibility(DisplayUtils.isTablet(mContext) ? View.GONE : View.VISIBLE);

            // The null check lets rows without an up_status skip this text. The shelf handler
            // below compares with the constant first, so a null status there selects lower_goods.
            if (product.getUp_status() != null) {
                tv_shelves.setText(product.getUp_status().equals("41001") ? "" : "");
            }


            //分享当前商品
            tvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareLauncher shareLauncher = new ShareLauncher(mContext);

                    // The share detail is filled field by field from the product as assigned
                    // below. hint is empty when the distribution price is "" or "0.00"; otherwise
                    // it is an HTML snippet that wraps the price in a coloured font tag.
                    ItemDetail detail = new ItemDetail();
                    detail.title = product.getImg();
                    detail.name = product.getPicture_price();
                    detail.code = product.getOprice();
                    detail.content = product.getUrl();
                    detail.imageUrl = product.getTitle();
                    detail.hint = product.getDistribution_price().equals("") || product.getDistribution_price().equals("0.00")?
                            "":"分享好友下单   <font color='#ff3742'>"+product.getDistribution_price()+"</font>";

                    // Only activity codes 20001, 21001, 70001 and 70003 set position and remark.
                    // 20001 or 21001 give 1, 70001 gives 4 and 70003 gives 3, and remark takes the
                    // activity picture. Any other code leaves both at ItemDetail's defaults.
                    if ("20001".equals(product.getActivity_code()) || "21001".equals(product.getActivity_code()) ||
                            "70001".equals(product.getActivity_code()) || "70003".equals(product.getActivity_code())) {
                        if ("20001".equals(product.getActivity_code()) || "21001".equals(product.getActivity_code())) {
                            detail.position = 1;
                        } else detail.position = "70001".equals(product.getActivity_code()) ? 4 : 3;
                        detail.remark = product.getActivity_picture();
                    }

                    ActivityGoodsCard card = new ActivityGoodsCard(mContext, detail);
                    // The card and detail go together to ShareLauncher with ShareChannel.all.
                    shareLauncher.share(detail, card, ShareLauncher.ShareChannel.all);
                }
            });


            //上下架当前商品
            tv_shelves.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shelf request identifies the goods by product_id, while the row click
                    // below sends id.
                    Map<String, String> maps = new HashMap<>();
                    maps.put("goods_id", product.getProduct_id());

                    // Status "41002" calls shelf_goods; "41001", null or any other value calls
                    // lower_goods.
                    HttpEngineFactory.getEngine().get("41002".equals(product.getUp_status()) ?
                            "store/goods/shelf_goods" : "store/goods/lower_goods", maps, new HttpCallback() {
                        @Override
                        public void onSuccess(String result, int statusCode) {
                            try {
                                // The server's "hint" field is toasted, with optString giving ""
                                // when it is absent. Then the status flips between 41002 and
                                // 41001, and a status that is neither stays unchanged. If the body
                                // is not JSON, the exception is only printed and the status stays
                                // as it was.
                                JSONObject object = new JSONObject(result);
                                ActivityUtils.showToast(mContext, object.optString("hint").toString());
                                if ("41002".equals(product.getUp_status())) {
                                    tv_shelves.setText("");
                                    product.setUp_status("41001");
                                } else if ("41001".equals(product.getUp_status())) {
                                    product.setUp_status("41002");
                                    tv_shelves.setText("");
                                }
                                // Rebinding every row lets the changed up_status reach the shelf
                                // text and the request path of the next tap.
                                notifyDataSetChanged();


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Request request, IOException ex, int statusCode) {

                        }
                    });

                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail page receives the entity's id under "id". Its activity class
                    // comes from RouteManager under the "ACTIVITY_PRODUCT_DETAIL" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", product.getId());
                    ActivityUtils.openActivity(mContext,
                            RouteManager.getInstance(mContext).getRouteClass("ACTIVITY_PRODUCT_DETAIL"),
                            bundle);
                }
            });
        }
    }


}
