/*
 * Lists notification messages with title, body, time and icon, and turns a tap into navigation.
 * The message's href_model string picks the destination. Its data_id string supplies the payload:
 * a plain id, a URL, or comma-separated fields taken by position. Most destinations are looked up
 * by route key through RouteManager. Web links open ActivityWeb directly, and unknown models fall
 * back to the home screen.
 */
package org.dalvonia.appcoremodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.entity.CommMsgEntity;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import com.fyp.routeapi.RouteManager;

public class ComMsgAdapter extends BaseQuickAdapter<CommMsgEntity.ListBean.MessageBean, BaseViewHolder> {

    /**
     * Replaced with a new Bundle at the start of every tap, so extras from an earlier tap never
     * reach the next launch. Routes started without extras leave it unused.
     */
    private Bundle extras = null;
    private Context context;

    public ComMsgAdapter(Context context, List<CommMsgEntity.ListBean.MessageBean> lst) {

        super(R.layout.my_property_list_item, lst);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommMsgEntity.ListBean.MessageBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, final CommMsgEntity.ListBean.MessageBean item) {

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreated_at());

        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.image), item.getIcon());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extras = new Bundle();
                // String switch on href_model; cases listed together share one destination.
                switch (item.getHref_model()) {
                    case "store_list":
                        //跳转至店主管理页面
                        extras.putString("is_super_shop", item.getData_id().split(",")[1]);
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("SHOP_KEEPER_MANAGER_ACTIVITY"), extras);
                        break;
                    case "store_order_list":
                    case "commission_reminding":
                        //跳转至订单页面
                        extras.putInt("order_type", 1);
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_ORDER"), extras);
                        break;
                    case "order_list":
                        //跳转至订单页面
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_ORDER"));
                        break;
                    case "order_detail":
                        //跳转至订单详情页面
                        extras.putString("id", item.getData_id());
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_ORDER_DETAILS"), extras);
                        break;
                    case "commission":
                        //跳转至佣金页面
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_MINE_COMMISSION"));
                        break;
                    case "merchants_order_list":
                        //跳转至商家订单列表
                        if (item.getData_id().contains(",")) {
                            // Takes the second comma field as the tab index, so "88,2" opens index
                            // 2. A data_id with no comma opens index 0. The field must parse as an
                            // integer.
                            extras.putInt("index", Integer.valueOf(item.getData_id().split(",")[1]));
                        } else {
                            extras.putInt("index", 0);
                        }
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_ORDER_MANAGER"), extras);
                        break;
                    case "merchants_order_detail":
                    case "apply_refund":
                        //跳转至商家订单详情，包括申请退款的消息
                        extras.putString("id", item.getData_id());
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_ORDER_MANAGER_DETAIL"), extras);
                        break;
                    case "news_item":
                        //跳转至资讯详情
                        extras.putString("id", item.getData_id());
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_INFORMATION_DETAIL"), extras);
                        break;
                    case "goods_item":
                    case "bargain_item":
                        //跳转至商品详情，包括砍价商品
                        extras.putString("id", item.getData_id());
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), extras);
                        break;
                    case "refund_detail":
                        //跳转至售后详情
                        extras.putString("order_id", item.getData_id().split(",")[0]);
                        extras.putString("goods_id", item.getData_id().split(",")[1]);
                        extras.putString("sku_id", item.getData_id().split(",")[2]);
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("AFTER_THE_DETAILS_ACTIVITY"), extras);
                        break;
                    case "group_item":
                        //跳转至团购详情
                        extras.putString("id", item.getData_id());
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("GROUP_DETAIL_ACTIVITY"), extras);
                        break;
                    case "balance_add":
                        //跳转至余额收入记录列表
                        extras.putInt("index", 0);
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("WALLET_DETAIL_ACTIVITY"), extras);
                        break;
                    case "balance_reduce":
                        //跳转至余额支出记录列表
                        extras.putInt("index", 1);
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("WALLET_DETAIL_ACTIVITY"), extras);
                        break;
                    case "home":
                        //跳转首页
                        extras.putInt("index", 0);
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_MAIN_HOME"), extras);
                        break;
                    case "funs_list":
                        //跳转至粉丝管理页面
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("FANS_MANAGER_ACTIVITY"));
                        break;
                    case "agent_recharge":
                        //跳转至采购专区页面
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("PURCHASING_ZONE_ACTIVITY"));
                        break;
                    case "web":
                        // An empty data_id has no URL to open, so the home screen is started
                        // instead, without the index extra used by the default case.
                        if (item.getData_id().equals("")) {
                            ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_MAIN_HOME"));
                            return;
                        }
                        extras.putString("url", item.getData_id());
                        // The web screen is started by class rather than through a route key, and
                        // receives data_id as its url extra.
                        ActivityUtils.startActivity(context, ActivityWeb.class, extras);
                        break;
                    default:
                        // Any unrecognised href_model lands on the home screen with index 0, the
                        // same as the "home" case.
                        extras.putInt("index", 0);
                        ActivityUtils.startActivity(context, RouteManager.getInstance(context).getRouteClass("ACTIVITY_MAIN_HOME"), extras);
                        break;
                }
            }
        });
    }
}
