/*
 * Binds the items of one section on a personal-info page, picking one of five binders from the
 * section type string given to the constructor. Each binder fills its layout's views from a
 * SectionItemsBean and routes row taps into openHref. openHref matches the bean's href against a
 * fixed set of keys and then starts the matching screen, shows a dialog, or clears local app data.
 * The switch binder also posts the new switch state to the server, copies it into the bean on a
 * matching reply code and then rebinds every row. The constructor's context is used for every
 * launch, toast, dialog and request.
 */
package org.dalvonia.appcoremodule.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.CleanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.activity.ChampionsListActivity;
import org.dalvonia.appcoremodule.activity.MyPersonalInfoSettingActivity;
import org.dalvonia.appcoremodule.entity.MyNewEntity;
import org.dalvonia.utilsactivitylibrary.activity.ActivityWeb;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.dialog.LoadingDialog;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.HttpEngineFactory;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.http.image.ImageOptions;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.viewlibrary.SimpleSwitchButton;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every item is cast to SectionItemsBean in convert, so the list given to the constructor must
 * hold only that type.
 */
public class MyInfoSubAdapter extends BaseQuickAdapter {
    /**
     * Set once by the constructor, so all rows of one adapter share a binder. A value that matches
     * none of the five keys in bindByType leaves rows with the layout's defaults and no click
     * handling.
     */
    private String type = "";
    private Context context;

    /**
     * layoutResId must contain the view ids the chosen binder looks up. For example, "column"
     * needs item_icon, item_title and tv_name, while "switch" needs tv and sw.
     */
    MyInfoSubAdapter(Context context, int layoutResId, List<MyNewEntity.ListBean.SectionBean.SectionItemsBean> data, String type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindByType(baseViewHolder, (MyNewEntity.ListBean.SectionBean.SectionItemsBean) item);

    }

    /**
     * The type is compared with equals against three Chinese section titles and the keys "switch"
     * and "column". The first match picks the binder.
     */
    protected void bindByType(BaseViewHolder holder, final MyNewEntity.ListBean.SectionBean.SectionItemsBean bean) {
        if (type.equals("我的订单")) {
            bindOrder(holder, bean);
        } else if (type.equals("常用工具")) {
            bindCommonTool(holder, bean);
        } else if (type.equals("我的钱包")) {
            bindWallet(holder, bean);
        } else if (type.equals("switch")) {
            bindSwitch(holder, bean);
        } else if (type.equals("column")) {
            bindColumn(holder, bean);
        }
    }

    private void bindColumn(BaseViewHolder holder, final MyNewEntity.ListBean.SectionBean.SectionItemsBean bean) {
        // An empty icon hides the view, and a non-empty one sets it VISIBLE again. Visibility is
        // therefore reset on each bind of a recycled row.
        if (!bean.getIcon().equals("")) {
            holder.getView(R.id.item_icon).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(((ImageView) holder.getView(R.id.item_icon)), bean.getIcon());
        } else {
            holder.getView(R.id.item_icon).setVisibility(View.GONE);
        }
        // The tv_name view shows the bean's num value, not a name.
        holder.setText(R.id.item_title, bean.getTitle()).setText(R.id.tv_name, bean.getNum());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops rapid repeat taps, so a double tap does not open the target
                // twice. The wallet, common-tool and order rows use the same guard.
                if (ActivityUtils.isFastClick()) {
                    return;
                }
                openHref(bean);
            }
        });
    }

    private void bindSwitch(BaseViewHolder holder, final MyNewEntity.ListBean.SectionBean.SectionItemsBean bean) {
        //Bgimg == 1 表示开启  是否开启   Bgimg == 0 表示关闭
        holder.setText(R.id.tv, bean.getTitle());

        final SimpleSwitchButton switchButton = (SimpleSwitchButton) holder.getView(R.id.sw);
        // A null bgimg, or any value other than "1", shows the switch as off.
        switchButton.setChecked(bean.getBgimg() == null ? false : bean.getBgimg().equals("1"));
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up while the request runs and is dismissed in both
                // callbacks.
                final LoadingDialog loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                Map<String, String> map = new HashMap<>();
                // The state is read from the switch when the tap happens and is sent as
                // is_spread_invite_code to mine/set_near_switch.
                final String value = switchButton.isChecked() ? "1" : "0";
                map.put("is_spread_invite_code", value);
                HttpEngineFactory.getEngine().post2("mine/set_near_switch", map, new HttpCallback() {
                    @Override
                    public void onSuccess(String response, int code) {
                        loadingDialog.dismiss();
                        // A body that is not a JSON object, or that lacks "hint", is logged and
                        // shows no toast. The bean keeps the value sent only when the code is
                        // 40000, and the rebind sets the switch back from the bean otherwise.
                        try {
                            JSONObject jo = new JSONObject(response);
                            if ("40000".equals(jo.optString("code"))) {
                                bean.setBgimg(value);
                            }
                            ActivityUtils.showToast(context, jo.getString("hint"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request request, IOException e, int code) {
                        loadingDialog.dismiss();
                        // A failure shows no toast and leaves the bean unchanged. The full rebind
                        // then returns the switch to the last state stored in the bean.
                        notifyDataSetChanged();
                    }
                });
            }
        });

        // A tap on the row outside the switch goes to openHref without the fast-click guard. For
        // example, href generalize_invite_code shows the explanation dialog.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHref(bean);
            }
        });


    }

    private void bindWallet(BaseViewHolder holder, final MyNewEntity.ListBean.SectionBean.SectionItemsBean bean) {
        // The amount goes into tv_value from num, and the label goes into tv_title.
        holder.setText(R.id.tv_value, bean.getNum()).setText(R.id.tv_title, bean.getTitle());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isFastClick()) {
                    return;
                }
                openHref(bean);
            }
        });
    }

    /**
     * Each href is tested by its own if, not else-if, so every comparison runs. Because the keys
     * differ, at most one branch acts, except that opinion and feedback share one branch; an
     * unknown href does nothing. Screens in other modules are resolved at tap time through
     * RouteManager string keys instead of class references.
     */
    private void openHref(MyNewEntity.ListBean.SectionBean.SectionItemsBean bean) {
        if (bean.getHref().equals("champions_list")) {
            ActivityUtils.startActivity(context, ChampionsListActivity.class);
        }
        if (bean.getHref().equals("company_home")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_SHOP_MANAGEMENT");
            ActivityUtils.startActivity(context, routeClass);
        }
        if (bean.getHref().equals("address")) {
            Bundle bundle = new Bundle();
            bundle.putString("address", "my");
            Class routeClass = RouteManager.getInstance(context).getRouteClass("ACTIVITY_ADDRESS");
            ActivityUtils.startActivityWithBundle(context, routeClass, bundle);
        }
        // Both collect hrefs open ACTIVITY_MY_COLLECT, with the bean's title as the id extra. They
        // differ only in favorite_category: 2 for product_collect and 3 for company_collect.
        if (bean.getHref().equals("product_collect")) {
            Intent intent = new Intent(context, RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_MY_COLLECT"));
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getTitle());
            bundle.putInt("favorite_category", 2);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        if (bean.getHref().equals("company_collect")) {
            Intent intent = new Intent(context, RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_MY_COLLECT"));
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getTitle());
            bundle.putInt("favorite_category", 3);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        // Both company_status and company_apply open COMPANY_APPLY_ACTIVITY, passing the href
        // itself in the company_apply extra so the screen can tell the two modes apart.
        if (bean.getHref().equals("company_status")) {
            Bundle bundle = new Bundle();
            bundle.putString("company_apply", "company_status");
            Class routeClass = RouteManager.getInstance(context).getRouteClass
                    ("COMPANY_APPLY_ACTIVITY");
            ActivityUtils.startActivityWithBundle(context, routeClass, bundle);
        }
        if (bean.getHref().equals("company_apply")) {
            Bundle bundle = new Bundle();
            bundle.putString("company_apply", "company_apply");
            Class routeClass = RouteManager.getInstance(context).getRouteClass
                    ("COMPANY_APPLY_ACTIVITY");
            ActivityUtils.startActivityWithBundle(context, routeClass, bundle);
        }
        if (bean.getHref().equals("wallet")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_MY_WALLET");
            ActivityUtils.startActivity(context, routeClass);
        }
        if (bean.getHref().equals("coupon")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_MY_COUPON");
            ActivityUtils.startActivity(context, routeClass);
        }
        if (bean.getHref().equals("commission")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_MINE_COMMISSION");
            ActivityUtils.startActivity(context, routeClass);
        }
        if (bean.getHref().equals("about")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_ABOUT_APP");
            context.startActivity(new Intent(context, routeClass));
        }
        // The app's internal databases, cache directory and files directory are deleted through
        // CleanUtils, with no confirmation, and then a success toast is shown.
        if (bean.getHref().equals("clear_cache")) {
            CleanUtils.cleanInternalDbs(context);
            CleanUtils.cleanInternalCache(context);
            CleanUtils.cleanInternalFiles(context);
            ActivityUtils.showToast(context, context.getString(R.string.tips_clear_cache_success));
        }
        if (bean.getHref().equals("opinion") || bean.getHref().equals("feedback")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_FEED_BACK");
            ActivityUtils.startActivity(context, routeClass);
        }
        if (bean.getHref().equals("weburl")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", bean.getWeburl());
            ActivityUtils.startActivityWithBundle(context, ActivityWeb.class, bundle);
        }
        // The bean's child list is serialised to JSON with Gson and passed as the data extra, so
        // MyPersonalInfoSettingActivity can rebuild the nested items. The title extra is fixed.
        if (bean.getHref().equals("hrefChild")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "我的收藏");
            bundle.putString("data", new Gson().toJson(bean.getChild()));
            ActivityUtils.startActivityWithBundle(context, MyPersonalInfoSettingActivity.class, bundle);
        }
        if (bean.getHref().equals("myScore")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_MY_SCORE");
            ActivityUtils.startActivity(context, routeClass);
        }
        if (bean.getHref().equals("all_order")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_ORDER");
            ActivityUtils.startActivity(context, routeClass);
        }
        // The order tab is chosen by index: wait_pay 1, wait_delivery 2, wait_receive 3,
        // wait_comment 4 and refund 5. all_order opens the same screen with no index extra.
        if (bean.getHref().equals("wait_pay")) {
            openOrderPage(1);
        }
        if (bean.getHref().equals("wait_delivery")) {
            openOrderPage(2);
        }
        if (bean.getHref().equals("wait_receive")) {
            openOrderPage(3);
        }
        if (bean.getHref().equals("wait_comment")) {
            openOrderPage(4);
        }
        if (bean.getHref().equals("refund")) {
            openOrderPage(5);
        }
        if (bean.getHref().equals("mine_info")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("PERSON_DATA_SETTING_ACTIVITY");
            ActivityUtils.startActivity(context, routeClass);
        }
        // wait_group also opens order index 2, the same tab as wait_delivery.
        if (bean.getHref().equals("wait_group")) {
            openOrderPage(2);
        }
        // Builds an untitled dialog two-thirds of the screen width; for example, a 1080-pixel
        // screen gives 720. Here bgimg is loaded as an image URL with radius 360, unlike switch
        // rows where bgimg holds "1" or "0". Tapping the content view dismisses the dialog.
        if (bean.getHref().equals("appear")) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_invite_person_info);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ActivityUtils.getScreenWidth(context) * 2 / 3;
            window.setAttributes(params);
            ImageView image = (ImageView) dialog.findViewById(R.id.image);
            TextView name = (TextView) dialog.findViewById(R.id.tv_name);
            ImageLoader.getInstance().load(image, bean.getBgimg(),
                    new ImageOptions.Builder()
                            .radius(360).build());
            name.setText(bean.getName());
            dialog.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        // This is the row-tap target for the invite-code switch row and only shows an explanation
        // with a single button.
        if (bean.getHref().equals("generalize_invite_code")) {
            new ConfirmDialog(context).showMessage(
                    "开关开启，会收集您的位置，向附近注册用户展示您的邀请码，增加您的粉丝哦~", "知道了");
        }
        if (bean.getHref().equals("agent")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("PURCHASING_ZONE_ACTIVITY");
            ActivityUtils.startActivity(context, routeClass);
        }
        // balance opens the same wallet route as the wallet href.
        if (bean.getHref().equals("balance")) {
            Class routeClass = RouteManager.getInstance(context)
                    .getRouteClass("ACTIVITY_MY_WALLET");
            ActivityUtils.startActivity(context, routeClass);
        }

    }

    /**
     * Opens the order screen with an index extra that selects the tab; the values 1 to 5 are set
     * in openHref.
     */
    private void openOrderPage(int index) {
        Intent intent = new Intent(context, RouteManager.getInstance(context)
                .getRouteClass("ACTIVITY_ORDER"));
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    private void bindCommonTool(BaseViewHolder holder, final MyNewEntity.ListBean.SectionBean.SectionItemsBean bean) {
        // An empty icon skips loading; there is no else branch here.
        if (!bean.getIcon().equals("")) {
            ImageLoader.getInstance().load(((ImageView) holder.getView(R.id.iv_common_logo)), bean.getIcon());
        }
        ImageView badgeView = (ImageView) holder.getView(R.id.iv_my_new);
        // The bean's map field carries the badge image URL. It is loaded even when empty, and an
        // empty value then hides the badge.
        ImageLoader.getInstance().load(badgeView, bean.getMap());
        badgeView.setVisibility(bean.getMap().equals("") ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_common_title, bean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isFastClick()) {
                    return;
                }
                openHref(bean);
            }
        });
    }

    private void bindOrder(BaseViewHolder holder, final MyNewEntity.ListBean.SectionBean.SectionItemsBean bean) {
        if (!bean.getIcon().equals("")) {
            ImageLoader.getInstance().load(((ImageView) holder.getView(R.id.ivImage)), bean.getIcon());
        }
        holder.setText(R.id.tvName, bean.getTitle());
        // num is parsed as an integer. Above 99 it shows "99+" at text size 10; otherwise it shows
        // the raw text at size 11. For example, "120" gives "99+" and "5" gives "5". Empty or
        // non-numeric text such as "abc" hides the badge.
        TextView tvWait = (TextView) holder.getView(R.id.tv_wait_num);
        if (!bean.getNum().equals("")) {
            try {
                tvWait.setVisibility(View.VISIBLE);
                if (Integer.valueOf(bean.getNum()) > 99) {
                    tvWait.setTextSize(10);
                    tvWait.setText("99+");
                } else {
                    tvWait.setTextSize(11);
                    tvWait.setText(bean.getNum());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                tvWait.setVisibility(View.GONE);
            }
        } else {
            tvWait.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityUtils.isFastClick()) {
                    return;
                }
                openHref(bean);
            }
        });
    }
}
