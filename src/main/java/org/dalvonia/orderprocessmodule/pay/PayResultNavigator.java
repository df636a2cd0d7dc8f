/*
 * Decides where the user goes after a payment ends. navigateByPayWay only continues for two
 * pay-way strings and ignores every other value. navigateByPayResult shows a toast, then picks a
 * screen: a success screen for a successful payment, or the order list for a failed one. On
 * success the jump logo on the client param chooses among three branches, and each branch fills
 * its own Bundle of extras for the activity it opens.
 */
package org.dalvonia.orderprocessmodule.pay;

import android.content.Context;
import android.os.Bundle;

import com.fyp.routeapi.RouteManager;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.activity.ActivityOrder;
import org.dalvonia.orderprocessmodule.activity.HPaySuccessfulActivity;
import org.dalvonia.utilslibrary.d.StringPair;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.other.PreferenceHelper;
import org.dalvonia.utilslibrary.pay.payParam.BasesClientParam;

/*详细的支付结果导航*/
public class PayResultNavigator {
    /*按照付款方式类分*/
    public static void navigateByPayWay(Context context, BasesClientParam clientParam) {
        String payWay = clientParam.getPayWay();
        // Both accepted pay ways take the same path. The literal is compared first, so a null pay
        // way simply falls through and nothing happens.
        if ("0rderPay".equals(payWay)) {
            navigateByPayResult(context, clientParam);
        } else if ("orderpayAdapter".equals(payWay)) {
            navigateByPayResult(context, clientParam);
        }
    }

    /*按照付款结果分*/
    private static void navigateByPayResult(Context context, BasesClientParam clientParam) {
        if (clientParam.isPaySuccess()) {
            ActivityUtils.showToast(context, ""); /*使用toast提示支付成功*/
            String jumpLogo = clientParam.getJumpLogo();
            // The upgrade branch stores "1" under SHOP_KEEPER_IDENTIFY and posts
            // "refresh_home_bottom" on EventBus before opening the success screen, so subscribers
            // refresh before the user returns. It also marks the screen with type "upgrade_order"
            // and share_flag "off".
            if ("upgrade_order".equals(jumpLogo)) { //店主支付成功
                Bundle upgradeSuccess = new Bundle();
                upgradeSuccess.putString("id", clientParam.getOrderId());
                upgradeSuccess.putString("type", "upgrade_order");
                upgradeSuccess.putString("share_flag", "off");
                upgradeSuccess.putString("out_trade_no", clientParam.getOutTradeNO());
                PreferenceHelper.getInstance(context).putString("SHOP_KEEPER_IDENTIFY", "1");
                EventBus.getDefault().post(new StringPair("refresh_home_bottom"));
                ActivityUtils.openActivity(context, HPaySuccessfulActivity.class, upgradeSuccess);
            } else if ("groupItem".equals(jumpLogo)) { //拼团支付成功，跳转拼团详情
                Bundle groupItem = new Bundle();
                groupItem.putString("id", clientParam.getOrderId());
                groupItem.putBoolean("show_invite", true);
                // The group detail screen's class is looked up at run time by its route key, not
                // referenced directly.
                ActivityUtils.openActivity(context, RouteManager.getInstance(context).getRouteClass("GROUP_DETAIL_ACTIVITY"), groupItem);
            } else { //其他付款成功
                // The default success branch copies every share field from getShareData(), so that
                // object must be non-null here. It passes jumpLogo through and sets type to "",
                // which sets it apart from the upgrade case.
                Bundle orConfirm1 = new Bundle();
                orConfirm1.putString("id", clientParam.getOrderId());
                orConfirm1.putString("jumpLogo", clientParam.getJumpLogo());
                orConfirm1.putString("order_total_price", clientParam.getTotalPrice());
                orConfirm1.putString("share_img", clientParam.getShareData().getShareImage());
                orConfirm1.putString("share_url", clientParam.getShareData().getShareUrl());
                orConfirm1.putString("short_title", clientParam.getShareData().getShareTitle());
                orConfirm1.putString("share_flag", clientParam.getShareData().getShareFlag());
                orConfirm1.putString("share_price", clientParam.getShareData().getSharePrice());
                orConfirm1.putString("end_at", clientParam.getShareData().getShareEndAt());
                orConfirm1.putString("out_trade_no", clientParam.getOutTradeNO());
                orConfirm1.putString("type", "");
                ActivityUtils.openActivity(context, HPaySuccessfulActivity.class, orConfirm1);
            }
        } else {
            ActivityUtils.showToast(context, ""); /*使用toast提示支付失败*/
            // On failure the order list opens with no extras.
            ActivityUtils.openActivity(context, ActivityOrder.class);
        }
    }
}
