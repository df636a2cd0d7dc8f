/*
 * Shows a full-screen dialog listing an order's usable coupons and reports the user's choice
 * through EventBus. show stores the caller's values and then calls createDialog, setupToolbar and
 * setupAdapter in that order, because each later step needs the views bound by createDialog. A row
 * is highlighted and clickable if its adapter position is in listSorted, or if its usable type is
 * "3" and the amount reaches its threshold money. Picking such a row posts two OrderRefreshEvents
 * carrying pos and the coupon id, then closes the dialog. The no-coupon button posts a single
 * "noCouponpos" event instead.
 */
package org.dalvonia.orderprocessmodule.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.event.OrderRefreshEvent;
import org.dalvonia.orderprocessmodule.entity.DetermineOrderEntity;
import org.dalvonia.utilslibrary.other.LogUtil;

public class CouponSelectDialog {
    private Context context;
    private Activity activity;
    private Dialog dialog;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private TextView noCouponButton;
    /**
     * Compared with each row's id through equals in convert, so it must not be null once rows are
     * bound.
     */
    public String selectedCouponId;
    private BaseQuickAdapter<DetermineOrderEntity.ListBean.OrderListBean.UsableCouponListBean, BaseViewHolder> adapter;
    private double amount;
    /**
     * Adapter positions the caller marks as selectable; setupAdapter sorts this list in place, so
     * the caller's list is reordered.
     */
    private List<Integer> listSorted;
    /**
     * Index identifying the order on the caller's side; it is passed back unchanged in every event
     * this dialog posts.
     */
    private int pos;
    private List<DetermineOrderEntity.ListBean.OrderListBean.UsableCouponListBean> usableCoupons = null;


    /**
     * context is cast to Activity, so passing any other Context throws ClassCastException. The
     * dialog is shown inside createDialog, before the adapter exists, so rows appear only once
     * setupAdapter attaches it.
     */
    public void show(Context context, List<DetermineOrderEntity.ListBean.OrderListBean.UsableCouponListBean> usableCouponList, String selectedId, int pos, double amount, List<Integer> listSorted) {
        this.context = context;
        this.activity = (Activity) context;
        this.selectedCouponId=selectedId;
        this.pos = pos;
        createDialog(context);
        setupToolbar(context);
        this.usableCoupons = usableCouponList;
        this.amount = amount;
        this.listSorted = listSorted;
        setupAdapter(usableCoupons);
    }

    private void setupAdapter(List<DetermineOrderEntity.ListBean.OrderListBean.UsableCouponListBean> usableCouponList) {

        //对集合进行升序
        Collections.sort(listSorted);
        // 将集合中的元素转换为Set集合
        Set<Integer> set = new HashSet<>(listSorted);
        LogUtil.log("进来的id-----"+set);

        this.adapter = new BaseQuickAdapter<DetermineOrderEntity.ListBean.OrderListBean.UsableCouponListBean, BaseViewHolder>(R.layout.dialog_determine_order_select_item, usableCouponList) {
            @Override
            protected void convert(BaseViewHolder helper, DetermineOrderEntity.ListBean.OrderListBean.UsableCouponListBean item) {

                LinearLayout ll_bg = helper.getView(R.id.ll_bg);

                helper.setText(R.id.tv_money, item.getMoney())
                        .setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_usable_threshold, item.getUsable_threshold())
                        .setText(R.id.tv_type, item.getType())
                        .setText(R.id.tv_usable_start_at, item.getUsable_start_at())
                        .setText(R.id.tv_usable_end_at, item.getUsable_end_at());
                ImageView imageAngle = helper.getView(R.id.ic_angle);
                // The check icon's image follows the id match, while whether it is visible is
                // decided by the position and threshold rules below.
                imageAngle.setImageResource(selectedCouponId.equals(item.getId()) ? R.mipmap.ic_checkboxtrue1 : R.mipmap.ic_checkboxshoppingfalse);
                LogUtil.log(set);
                // Each row starts unselected, and the loop upgrades it if any entry equals its
                // layout position or if the threshold rule holds. For example, with set {0,2} and
                // amount 100, row 1 with threshold "50" and type "3" is highlighted, but with type
                // "1" it stays grey.
                if(set.size() >0){
                    imageAngle.setVisibility(View.GONE);
                    ll_bg.setBackgroundResource(R.mipmap.ic_buyprocess_select_cuopon_n);
                    for (int it:set) {
                        if(helper.getLayoutPosition() == it){
                            imageAngle.setVisibility(View.VISIBLE);
                            ll_bg.setBackgroundResource(R.mipmap.ic_buyprocess_select_cuopon_s);
                        }
                        // Double.valueOf throws NumberFormatException if the threshold money is
                        // not numeric text.
                        if (amount >= Double.valueOf(item.getUsable_threshold_money()) && item.getUsable_type().equals("3")) {
                            imageAngle.setVisibility(View.VISIBLE);
                            ll_bg.setBackgroundResource(R.mipmap.ic_buyprocess_select_cuopon_s);
                        }
                    }}
                // With no positions given, only the threshold rule applies: amount 80 against
                // threshold "100" gives the grey background and a hidden icon.
                if(listSorted.size()==0){
                    ll_bg.setBackgroundResource(amount >= Double.valueOf(item.getUsable_threshold_money()) && item.getUsable_type().equals("3") ? R.mipmap.ic_buyprocess_select_cuopon_s : R.mipmap.ic_buyprocess_select_cuopon_n);
                    imageAngle.setVisibility(amount >= Double.valueOf(item.getUsable_threshold_money()) && item.getUsable_type().equals("3") ? View.VISIBLE : View.GONE);



                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clicks follow the same rule as the highlighting, so a tap on a grey row posts
                // nothing and leaves the dialog open.
                if(set.size()>0){
                    for (int it:set) {
                        if(position == it){
                            EventBus.getDefault().post( new OrderRefreshEvent(  usableCouponList.get(position).getMoney(),"notifyDataSetChanged", pos,usableCouponList.get(position).getId()));
                            // The second event adds "2" and a label built from threshold and
                            // money; for example, threshold 100 and money 10 give "满100减10".
                            EventBus.getDefault().post( new OrderRefreshEvent( usableCouponList.get(position).getMoney(),"notifyDataSetChangedCoupon", pos,usableCouponList.get(position).getId(),"2","满"+usableCouponList.get(position).getUsable_threshold_money()+"减"+usableCouponList.get(position).getMoney()));
                            dialog.dismiss();
                            // Returning after the first match keeps the events from being posted
                            // again by later set entries.
                            return;}
                        if (amount >= Double.valueOf(usableCouponList.get(position).getUsable_threshold_money()) && usableCouponList.get(position).getUsable_type().equals("3")) {
                            EventBus.getDefault().post( new OrderRefreshEvent( usableCouponList.get(position).getMoney(),"notifyDataSetChanged", pos,usableCouponList.get(position).getId()));
                            EventBus.getDefault().post( new OrderRefreshEvent(  usableCouponList.get(position).getMoney(),"notifyDataSetChangedCoupon", pos,usableCouponList.get(position).getId(),"2","满"+usableCouponList.get(position).getUsable_threshold_money()+"减"+usableCouponList.get(position).getMoney()));
                            dialog.dismiss();
                            return;
                        }
                    }

                }else
                    if (amount >= Double.valueOf(usableCouponList.get(position).getUsable_threshold_money()) && usableCouponList.get(position).getUsable_type().equals("3")) {


                        EventBus.getDefault().post( new OrderRefreshEvent( usableCouponList.get(position).getMoney(),"notifyDataSetChanged", pos,usableCouponList.get(position).getId()));

                        EventBus.getDefault().post( new OrderRefreshEvent( usableCouponList.get(position).getMoney(),"notifyDataSetChangedCoupon", pos,usableCouponList.get(position).getId(),"2","满"+usableCouponList.get(position).getUsable_threshold_money()+"减"+usableCouponList.get(position).getMoney()));
                        dialog.dismiss();

                    }


            }
        });

        noCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports that no coupon is used for order pos, with the "未使用优惠券" text as its
                // value.
                EventBus.getDefault().post(new OrderRefreshEvent("未使用优惠券",  "noCouponpos", pos));
                dialog.dismiss();
            }
        });
    }


    private void createDialog(Context context) {
        this.dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        // Uses this.context, so show must assign the field before calling this method.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_determine_order_select, null);
        dialog.setContentView(view);
        this.toolbar = view.findViewById(R.id.toolbar);
        this.recyclerView = view.findViewById(R.id.rv_view);
        this.noCouponButton = view.findViewById(R.id.btn_no_coupon);

        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.Dialog_animstyle);
        dialog.show();
    }

    private void setupToolbar(Context context) {
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.app_bar));

        toolbar.setNavigationIcon(R.mipmap.ic_back);
        toolbar.setTitle(this.context.getString(R.string.title_select_coupon));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation only closes the dialog and posts no event, so the caller's
                // coupon state is left as it was.
                dialog.dismiss();
            }
        });


    }
}
