/*
 * Builds the group-buy section of a goods detail page. It shows a short list of open groups, a
 * dialog listing all of them, and a per-group dialog from which the user can join. Countdowns come
 * from each record's remaining time minus the seconds counted by a GroupCountdownTimer. That timer
 * starts in bindData and is cancelled when the activity is destroyed. Joining either buys directly
 * when the goods have no specs or opens the spec dialog with the chosen group record.
 */
package org.dalvonia.orderprocessmodule.utils.goodsDetail.dynamicView;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fyp.routeapi.RouteManager;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.orderprocessmodule.R;
import org.dalvonia.orderprocessmodule.adapter.GroupDataAdapter;
import org.dalvonia.orderprocessmodule.binding.GroupListBaseBinding;
import org.dalvonia.orderprocessmodule.entity.GoodsDetailEntity;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.action.GoodsOrderActions;
import org.dalvonia.orderprocessmodule.utils.goodsDetail.section.GoodsDetailDialog;
import org.dalvonia.utilslibrary.other.ActivityUtils;

public class GroupBuyView extends BaseDynamicView{
    /**
     * The all-groups dialog, built on first use and reused afterwards.
     */
    private Dialog dialog;
    private GroupListBaseBinding binding;
    /**
     * Counts seconds since bindData. Every displayed countdown subtracts this count from the
     * record's time.
     */
    private GroupCountdownTimer timer;

    public GroupBuyView(Context context, GoodsDetailEntity entity) {
        super(context, entity);
    }

    @Override
    public View createView() {
        binding = (GroupListBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.goods_detail_activity_spell_group, container, false);
        return binding.getRoot();
    }

    @Override
    protected void bindData() {
        // Only the first two records are shown inline, and the arrow hint appears only when there
        // are more than two.
        binding.arrowsText.setVisibility(entity.getList().getGroup().getRecord().size() > 2 ? View.VISIBLE : View.GONE);
        binding.numText.setText(entity.getList().getGroup().getRecordCount() + "人");
        binding.listView.setLayoutManager(new LinearLayoutManager(context));
        // subList keeps the order of the record list, so an inline row position is also a valid
        // index into the full list used by showGroupMemberDialog.
        GroupDataAdapter adapter = new GroupDataAdapter(entity.getList().getGroup().getRecord().size() > 2 ? entity.getList().getGroup().getRecord().subList(0,2) : entity.getList().getGroup().getRecord());
        binding.listView.setAdapter(adapter);
        binding.listView.setNestedScrollingEnabled(false);
        // Created here, so the dialogs, which read it, can only be opened after bindData.
        timer = new GroupCountdownTimer();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showGroupMemberDialog(position);
            }
        });

        binding.groupMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupListDialog();
            }
        });

        // The context must be a LifecycleOwner. The observer stops the tick chain on destroy and
        // then unregisters itself.
        LifecycleOwner activity = (LifecycleOwner)context;
        activity.getLifecycle().addObserver(new LifecycleObserver(){
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                timer.cancel();
                activity.getLifecycle().removeObserver(this);
            }
        });
    }

    /**
     * 显示查看他人信息的dialog
     */
    public void showGroupMemberDialog(int pos) {

        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();

        //去掉标题栏
        window.requestFeature(Window.FEATURE_NO_TITLE);
        //透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must follow the requestFeature call above, because the window only accepts features
        // before content is added.
        dialog.setContentView(R.layout.dialog_other_group_info);
        //设置宽
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width is applied after the content is set, which stretches the dialog across the screen.
        window.setAttributes(lp);

        ((ImageView)dialog.findViewById(R.id.iv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // pos indexes the full record list. Both callers pass positions from lists that start at
        // the first record.
        GoodsDetailEntity.ListBean.GroupBean.RecordBean bean = entity.getList().getGroup().getRecord().get(pos);
        RecyclerView rv_group_header = (RecyclerView) dialog.findViewById(R.id.rv_list);
        rv_group_header.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        //头像列表的适配器通过路由按名称创建
        Object adapter = RouteManager.getInstance(context).createInstance("GroupHeadListAdapter", new Object[]{bean.getAvatar()}, new Class[]{List.class});
        // The object created from the name, the avatar list and the List parameter type is used
        // directly as the header list's adapter.
        rv_group_header.setAdapter((RecyclerView.Adapter) adapter);

        dialog.findViewById(R.id.tv_participate_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins before dismissing; joinGroup may open another dialog or start a purchase.
                joinGroup(pos);
                dialog.dismiss();
            }
        });

        ((TextView)dialog.findViewById(R.id.tv_username)).setText(bean.getNickname());
        CountdownView countdownView = (CountdownView) dialog.findViewById(R.id.time);
        // The remaining time is the record's time minus the seconds elapsed since bindData,
        // converted to milliseconds. For example, a time of 3600 with 90 elapsed seconds starts
        // the countdown at 3,510,000 ms.
        countdownView.start((bean.getTime() - timer.getElapsed()) * 1000L);
        ((TextView)dialog.findViewById(R.id.tv_rest_num)).setText(bean.getNumDetail() + "");
        dialog.show();
    }

    private void joinGroup(int pos){
        // A record marked as the user's own group ends with a toast and no purchase.
        if ("1".equals(entity.getList().getGroup().getRecord().get(pos).getIs_mine())){
            ActivityUtils.showToast(context, "你已经参与了该团~");
            return;
        }

        if (entity.getList().getSpec().size() == 0){
            // With no specs to choose, the purchase starts at once with quantity 1 and the group
            // record id. The same "2" is passed here and as the ActivityInfo's first value below.
            GoodsOrderActions.buyGroup(context, entity.getList().getDetail().getId(), String.valueOf(1), null, entity.getList().getGroup().getRecord().get(pos).getGroup_record_id(), "2");
        }else {
            // With specs, the spec dialog opens against the group stock so the user picks a spec
            // before joining this record.
            GoodsDetailDialog.getInstance(context, entity, null)
                    .setSpec("groupStock")
                    .setActivityInfo(new GoodsDetailDialog.ActivityInfo("2", entity.getList().getGroup().getRecord().get(pos).getGroup_record_id()))
                    .setOptions(new GoodsDetailDialog.DialogOptions(true, null))
                    .show();
        }
    }

    private void showGroupListDialog() {
        // Built only on the first call. Later calls skip straight to refreshing the countdowns and
        // showing the dialog.
        if (dialog == null) {
            dialog = new Dialog(context);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            dialog.setContentView(R.layout.dialog_product_detail_activity_spell_group);
            //设置宽
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);

            RecyclerView listView = (RecyclerView) dialog.findViewById(R.id.rv_list);
            dialog.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            listView.setLayoutManager(new LinearLayoutManager(context));
            GroupDataAdapter adapter = new GroupDataAdapter(entity.getList().getGroup().getRecord());
            listView.setAdapter(adapter);
            // The prompt row shows only when there are five or more records.
            dialog.findViewById(R.id.ll_prompt).setVisibility(entity.getList().getGroup().getRecord().size() < 5? View.GONE : View.VISIBLE);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the member dialog for the tapped record and closes the list behind it.
                    showGroupMemberDialog(position);
                    dialog.dismiss();
                }
            });
        }

        // Recomputed on every show, so reopening the dialog reflects the time elapsed since the
        // last opening.
        List<Long> times = new ArrayList<>();
        long now = timer.getElapsed();
        for (GoodsDetailEntity.ListBean.GroupBean.RecordBean item : entity.getList().getGroup().getRecord()){
            long diff = item.getTime() - now;
            // Negative remaining time is clamped to zero before conversion to milliseconds. For
            // example, a time of 120 with 150 elapsed seconds gives 0, and a time of 300 with 60
            // elapsed gives 240,000 ms.
            times.add(1000 * (diff < 0 ? 0 : diff));
        }
        // The adapter is fetched from the list because the one created above only exists during
        // the first build.
        GroupDataAdapter adapter = (GroupDataAdapter) ((RecyclerView) dialog.findViewById(R.id.rv_list)).getAdapter();
        adapter.setCountdownTimes(times);
        dialog.show();
    }

    /**
     * Counts whole seconds by posting itself a message every second. It starts on construction and
     * keeps running until cancel is called.
     */
    private static class GroupCountdownTimer{
        private long elapsedSeconds;
        private TickHandler handler;

        GroupCountdownTimer(){
            start();
        }

        private void start(){
            // The handler binds to the looper of the thread that constructs the timer, here the
            // thread running bindData, so ticks run on that thread.
            handler = new TickHandler();
            handler.sendEmptyMessageDelayed(1,1000);
        }

        void cancel(){
            // Removing the pending tick message breaks the chain, since each tick schedules the
            // next one.
            handler.removeMessages(1);
        }

        long getElapsed(){
            return elapsedSeconds;
        }

        private class TickHandler extends Handler{
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1){
                    // Each tick is scheduled only after the previous one is handled, so handling
                    // delays add up and the count can fall slightly behind real time.
                    elapsedSeconds += 1;
                    sendEmptyMessageDelayed(1,1000);
                }
            }
        }
    }
}
