/*
 * Static helpers behind the goods detail page's order and share actions. The buy helpers turn the
 * chosen goods, quantity and optional SKU into a Bundle and open DetermineOrderActivity. The cart
 * helper instead posts the item to the "cart/write" endpoint and shows the returned hint as a
 * toast. The share helpers copy fields from a GoodsDetailEntity into an ItemDetail and hand it to
 * a ShareLauncher, together with a card that depends on the activity type.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.action;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.dalvonia.orderprocessmodule.activity.DetermineOrderActivity;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.utilslibrary.share2.ShareChannelCallback;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.model.ItemDetail;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.DisplayUtils;
import org.dalvonia.utilslibrary.share.card.ActivityGoodsCard;
import org.dalvonia.utilslibrary.share.card.SpellGroupCard;
import org.json.JSONObject;

public class GoodsOrderActions {

    /**
     * Both buy paths send operate "2"; only is_oprice_buy differs in how it is derived.
     */
    public static void buyNow(Context context, String goods_id, String buy_num, String sku_id, String is_oprice_buy) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        bundle.putString("buy_num", buy_num);
        bundle.putString("operate", "2");
        // A null SKU leaves the key out of the Bundle entirely, rather than storing a null value.
        if (sku_id != null) {
            bundle.putString("sku_id", sku_id);
        }
        // The flag is inverted here: an input of "0" is sent as "1", and any other value,
        // including null, is sent as "2".
        bundle.putString("is_oprice_buy", "0".equals(is_oprice_buy) ? "1" : "2");
        ActivityUtils.startActivity(context, DetermineOrderActivity.class, bundle);
    }

    public static void addToCart(final Context context, String goods_id, String sku_id, String buy_num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("uuid", DisplayUtils.getUuid(context));
        map.put("goods_id", goods_id);
        map.put("buy_num", buy_num);
        map.put("sku_id", sku_id);
        map.put("action", "add");
        // The response is read only on success, where its "hint" field becomes the toast text. A
        // body that cannot be parsed, or that lacks "hint", is printed and shows no toast.
        HttpEngineFactory.getEngine().post2("cart/write", map, new HttpCallback() {
            @Override
            public void onError(Request request, IOException e, int errorType) {

            }

            @Override
            public void onSuccess(String s, int responseType) {
                try {
                    JSONObject object = new JSONObject(s);
                    ActivityUtils.showToast(context, object.getString("hint"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void buyGroup(Context context, String goods_id, String buy_num, String sku_id, String group_id, String is_open_group) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        bundle.putString("buy_num", buy_num);
        bundle.putString("operate", "2");
        if (sku_id != null) {
            bundle.putString("sku_id", sku_id);
        }
        // A non-empty is_open_group marks a group purchase: is_oprice_buy becomes "2" and the
        // group keys are sent. Otherwise it falls back to "1" and no group keys are added.
        if(!TextUtils.isEmpty(is_open_group)){
            bundle.putString("is_oprice_buy", "2");
            bundle.putString("group_id", group_id);
            bundle.putString("is_open_group", is_open_group);
        }else {
            bundle.putString("is_oprice_buy", "1");
        }

        ActivityUtils.startActivity(context, DetermineOrderActivity.class, bundle);
    }

    /**
     * The hint is chosen by precedence: a non-empty customHint always wins. Without one, only
     * distributors get a hint, and non-distributors keep the ItemDetail default.
     */
    public static void shareGoods(Context context, GoodsDetailEntity entity, String customHint, ShareLauncher.ShareChannel... channels){
        ShareLauncher launcher = new ShareLauncher(context);
        ItemDetail detail = new ItemDetail();
        boolean isDistributor = DisplayUtils.isDistributor(context);
        if(!TextUtils.isEmpty(customHint)){
            detail.hint = customHint;
        }else {
            if (isDistributor) {
                // For goods_buy_state "41010" the item is marked selected and tagged with the
                // inviting awards. For other states, a hint is added only when the distribution
                // price parses above zero.
                if (entity.getList().getDetail().getGoods_buy_state().equals("41010")) {
                    detail.selected = true;
                    detail.hint = "分享开店礼包给好友";
                    detail.tag = entity.getList().getDetail().getInviting_awards();
                } else {
                    String price = entity.getList().getDetail().getDistribution_price();
                    if (price != null && price.length() != 0 && Double.parseDouble(price) > 0) {
                        // The hint is HTML markup, so the price shows in red; for example, price
                        // "12.5" renders as "赚12.5元".
                        detail.hint = "分享好友下单   <font color='#ff3742'>赚" + price + "元</font>";
                    }
                }
            }
        }
        // content carries the share URL (the card's QR code) and linkUrl the share description.
        detail.imageUrl = entity.getList().getShareInfo().getShareImg();
        detail.name = entity.getList().getDetail().getPicture_price();
        detail.code = entity.getList().getDetail().getOprice();
        detail.content = entity.getList().getShareInfo().getShareUrl();
        detail.title = entity.getList().getShareInfo().getShareTitle();
        detail.linkUrl = entity.getList().getShareInfo().getShareDesc();
        // Each activity code maps to a fixed card position (for example, 70001 gives 4). A code
        // that matches no branch leaves position at the ItemDetail default.
        String code = entity.getList().getDetail().getActivity_code();
        if("50001".equals(code) || "51001".equals(code)){
            detail.position = 1;
        }
        if("50002".equals(code)  || "51002".equals(code)){
            detail.position = 2;
        }
        if("70001".equals(code) || "70002".equals(code)){
            detail.position = 4;
        }
        if("70003".equals(code)  || "70004".equals(code)){
            detail.position = 3;
        }
        if("54001".equals(code)  || "54002".equals(code)){
            detail.position = 5;
        }
        detail.remark = entity.getList().getDetail().getActivity_picture();

        // shareGoodsSimple passes no varargs, which arrives here as an empty array, so it shares
        // to every channel.
        if(channels == null || channels.length == 0){
            channels = new ShareLauncher.ShareChannel[]{ShareLauncher.ShareChannel.all};
        }
        // Activity type "3" uses SpellGroupCard; every other type, null included, uses
        // ActivityGoodsCard.
        if("3".equals(entity.getList().getDetail().getActivity_type())) {
            launcher.share(detail, new SpellGroupCard(context, detail),
                    new ShareListener(context, entity.getList().getDetail().getId()), channels);
        }else {
            launcher.share(detail, new ActivityGoodsCard(context, detail),
                    new ShareListener(context, entity.getList().getDetail().getId()), channels);
        }
    }

    public static void shareGoodsSimple(Context context, GoodsDetailEntity entity){
        shareGoods(context, entity, null);
    }

    /**
     * Receives the goods id so the callback can be tied to the shared item. onChannelSelected
     * currently only defers to the base class.
     */
    private static class ShareListener extends ShareChannelCallback {
        private Context context;
        private String goodsId;

        public ShareListener(Context context, String goodsId) {
            this.context = context;
            this.goodsId = goodsId;
        }

        @Override
        public void onChannelSelected(ShareLauncher.ShareChannel channel) {
            super.onChannelSelected(channel);
        }
    }
}
