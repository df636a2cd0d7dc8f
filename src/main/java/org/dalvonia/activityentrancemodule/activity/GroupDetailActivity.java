/*
 * Shows the detail of one group-buy order: onCreate sets the layout and toolbar, requestDetail
 * posts the order id taken from the intent extras, and onSuccess parses the JSON reply into detail
 * and hands it to buildContent. buildContent first stores the numeric group status, then rebuilds
 * contentLayout from three inflated sections in order (goods, center, bottom); each section and
 * the row adapter branch on that status, with 3 giving the completed-group look. When the center
 * section's countdown ends it calls requestDetail again, so the whole content is rebuilt from a
 * fresh reply. Record rows and their adapter are built from classes looked up by name through
 * RouteManager.
 */
package org.dalvonia.activityentrancemodule.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.dalvonia.activityentrancemodule.R;
import org.dalvonia.activityentrancemodule.binding.ActivityGroupDetailBinding;
import org.dalvonia.activityentrancemodule.binding.BottomInfoBinding;
import org.dalvonia.activityentrancemodule.binding.CenterInfoBinding;
import org.dalvonia.activityentrancemodule.binding.GoodsItemBaseBinding;
import org.dalvonia.activityentrancemodule.adapter.GroupHeadListAdapter;
import org.dalvonia.activityentrancemodule.entity.GroupDetailEntity;
import org.dalvonia.utilslibrary.share2.ShareLauncher;
import org.dalvonia.utilslibrary.share2.WebShareTarget;
import org.dalvonia.utilslibrary.base.BaseActivity;
import org.dalvonia.utilslibrary.http.HttpCallback;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.model.Item;
import org.dalvonia.utilslibrary.other.ActivityUtils;

/**
 * The activity is its own HttpCallback for the single detail request; onSuccess ignores the
 * request id, so every reply is treated as a detail reply.
 */
public class GroupDetailActivity extends BaseActivity implements HttpCallback {

    private ActivityGroupDetailBinding binding;
    /**
     * Latest parsed reply, replaced on each successful request; the click listeners read it when
     * clicked, not when created, so they act on the newest data.
     */
    private GroupDetailEntity detail;
    /**
     * Set by buildContent before any section is added, because the add methods and GroupRowAdapter
     * all branch on it; GroupRowAdapter reads it again whenever a row is bound.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_detail);
        initToolbarAndLoad();
    }

    private void initToolbarAndLoad() {
        setupToolbarWithMenu(binding.toolbar, "拼团详情", binding.toolbarMenu);
        showProgress(0);
        requestDetail();
    }

    /**
     * Both values are read again from the extras on every requestDetail, including the refresh
     * after the countdown; orderId is also used by the view-order button.
     */
    private String orderId;
    private boolean showInvite;
    private void requestDetail() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // With no extras the activity cannot build its request, so it fails during onCreate
            // instead of showing an empty page.
            throw new IllegalArgumentException("missing args");
        }

        orderId = bundle.getString("id");
        // Defaults to false; when true and the button status is 3, the invite share opens by
        // itself every time the content is built, which includes each countdown refresh.
        showInvite = bundle.getBoolean("show_invite", false);

        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        // Request id 0 is passed back to onSuccess or onError; the reply arrives there, not here.
        postRequest("group/item", params, this, 0);
    }

    private void buildContent() {
        // A non-numeric status throws here, before removeAllViews, so onSuccess catches it and the
        // previous content stays on screen.
        status = Integer.parseInt(detail.getList().getGroupItem().getStatus());

        // Clears the sections from an earlier build so that a refresh does not stack a second copy
        // of each one.
        binding.contentLayout.removeAllViews();
        addGoodsInfo();
        addCenterInfo();
        addBottomInfo();
        if (status == 3) {
            // Group completed: wrap the content in a frame and put the success background behind it
            final FrameLayout root = new FrameLayout(activity);
            final LinearLayout child = binding.contentLayout;
            // This assumes contentLayout sits directly in a NestedScrollView. A scroll view takes
            // only one child, so the content is detached first: a view with a parent cannot be
            // added to the new frame. Content already wrapped by an earlier build stays as it is.
            if (!(child.getParent() instanceof NestedScrollView)) return;
            NestedScrollView parent = (NestedScrollView) child.getParent();
            parent.removeAllViews();

            root.addView(child);
            parent.addView(root);
            // Posted so it runs after the next layout pass, when child.getHeight() returns the
            // real height of the rebuilt content rather than 0.
            child.post(new Runnable() {

                @Override
                public void run() {
                    // -1 is MATCH_PARENT, so the background spans the frame's width and matches
                    // the content's height exactly.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, child.getHeight());
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                    ImageView iv = new ImageView(activity);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_group_success_bg));
                    // Index 0 places the image first in the frame, so it is drawn beneath the
                    // content.
                    root.addView(iv, 0, params);
                    root.setPadding(0, ActivityUtils.dpToPx(activity, 30), 0, 0);
                }
            });
        }
    }

    private void addGoodsInfo() {
        // The completed-group style has no goods card.
        if (status == 3) return;
        List<GroupDetailEntity.ListBean.GoodsListBean> goodsList = detail.getList().getGoodsList();
        // Only the first goods entry is shown; an empty list adds no card at all.
        if (goodsList.size() == 0) return;

        // Passing true attaches the inflated view to contentLayout immediately, so the order of
        // the add calls in buildContent sets the vertical order of the sections.
        GoodsItemBaseBinding goodsBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.group_detail_goods_info, binding.contentLayout, true);
        GroupDetailEntity.ListBean.GoodsListBean bean = goodsList.get(0);
        ImageLoader.getInstance().load(goodsBinding.imgTopGoods, bean.getImg());

        goodsBinding.tvGoodsTitle.setText(bean.getTitle());
        goodsBinding.tvGoodsPrice.setText(bean.getPrice());
        goodsBinding.tvGoodsOldPrice.setText(bean.getOprice());
        // OR-ing into the existing flags keeps the paint's other flags while adding the
        // strike-through.
        goodsBinding.tvGoodsOldPrice.getPaint().setFlags(goodsBinding.tvGoodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodsBinding.tvGroupNum.setText(bean.getDescription());
    }

    /**
     * Shows the record list only when records exist; each record is copied field by field, matched
     * by declared field name, into an instance of the routed record class, and the resulting list
     * is passed to the routed adapter.
     */
    private void showRecords(CenterInfoBinding centerBinding) {
        if (detail.getList().getGroupItem().getRecord().size() > 0) {
            centerBinding.recordLayout.setVisibility(View.VISIBLE);

            final List<GroupDetailEntity.ListBean.GroupItemBean.RecordBean> records = detail.getList().getGroupItem().getRecord();
            List list = new ArrayList();
            for (GroupDetailEntity.ListBean.GroupItemBean.RecordBean bean : records) {
                // A record whose copy throws one of the three caught exceptions is left out of the
                // list, and the loop moves on to the next record.
                try {
                    // Copy each record into the goods module's record class, looked up through the router
                    Class<?> clazz = RouteManager.getInstance(activity).getRouteClass("GoodsDetailEntity_RecordBean");
                    Object o = clazz.newInstance();

                    Field field = clazz.getDeclaredField("nickname");
                    field.setAccessible(true);
                    field.set(o, bean.getNickname());

                    Field field1 = clazz.getDeclaredField("headimgurl");
                    field1.setAccessible(true);
                    field1.set(o, bean.getHeadimgurl());

                    Field field2 = clazz.getDeclaredField("time");
                    field2.setAccessible(true);
                    field2.set(o, bean.getTime());

                    Field field3 = clazz.getDeclaredField("num");
                    field3.setAccessible(true);
                    field3.set(o, bean.getNum());

                    Field field4 = clazz.getDeclaredField("order_id");
                    field4.setAccessible(true);
                    field4.set(o, bean.getOrder_id());

                    Field field5 = clazz.getDeclaredField("avatar");
                    field5.setAccessible(true);
                    field5.set(o, bean.getAvatar());

                    Field field6 = clazz.getDeclaredField("is_mine");
                    field6.setAccessible(true);
                    field6.set(o, bean.getIs_mine());

                    Field field7 = clazz.getDeclaredField("group_record_id");
                    field7.setAccessible(true);
                    field7.set(o, bean.getGroup_record_id());

                    Field field8 = clazz.getDeclaredField("group_record_id");
                    field8.setAccessible(true);
                    field8.set(o, bean.getGroup_record_id());

                    list.add(o);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }
            }

            centerBinding.recordList.setLayoutManager(new LinearLayoutManager(activity));
            // The adapter is created by route name with a one-argument constructor taking a List,
            // and receives the copied records.
            BaseQuickAdapter adapter = (BaseQuickAdapter) RouteManager.getInstance(activity).createInstance("GroupDataAdapter", new Object[]{list}, new Class[]{List.class});
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opening the product page needs a goods id, so clicks do nothing when there
                    // are no goods.
                    if (detail.getList().getGoodsList().size() == 0) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", detail.getList().getGoodsList().get(0).getGoods_id());
                    // Uses the clicked record's group_record_id, whereas the join button in
                    // addCenterInfo sends the group item's own group id.
                    bundle.putString("group_id", records.get(position).getGroup_record_id());
                    openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
                }
            });
            centerBinding.recordList.setAdapter(adapter);

        } else {
            centerBinding.recordLayout.setVisibility(View.GONE);
        }
    }

    private void addCenterInfo() {
        CenterInfoBinding centerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.group_detail_center_info, binding.contentLayout, true);
        if (status == 3) {
            centerBinding.headerView.setVisibility(View.GONE);
            centerBinding.centerLayout.setBackground(null);
        }

        // Column count is the number of avatars capped at 5: 3 avatars give 3 columns in one row,
        // 7 give 5 columns over two rows.
        int size = detail.getList().getGroupItem().getAvatar().size();
        if (size > 4) {
            size = 5;
        }
        centerBinding.avatarList.setLayoutManager(new GridLayoutManager(this, size));
        centerBinding.avatarList.setAdapter(new GroupHeadListAdapter(detail.getList().getGroupItem().getAvatar()));

        showRecords(centerBinding);

        // time is in seconds and start takes milliseconds, so 90 becomes 90000 ms.
        long time = detail.getList().getGroupItem().getTime();
        if (time > 0) {
            centerBinding.countdownView.start(time * 1000);
            centerBinding.countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView countdownView) {
                    requestDetail();
                }
            });
        } else {
            // Zero or a negative time hides the countdown, so no refresh is scheduled.
            centerBinding.countdownLayout.setVisibility(View.GONE);
        }

        final String content = detail.getList().getGroupItem().getContent();
        try {
            // The parse only tests the text: a number is read as a count of missing members and
            // gets the prefix and suffix around it; any other text is shown with the layout's own
            // prefix and suffix.
            Integer.parseInt(content);
            centerBinding.contentPrefix.setText("拼团中，还差");
            centerBinding.contentSuffix.setText("人拼团成功");
        } catch (NumberFormatException e) {
            // not a count: the content is shown on its own
        }
        centerBinding.contentText.setText(content);
        // setTextSize(16) uses sp, the default unit.
        if (status > 3) {
            centerBinding.contentText.setTextColor(getResources().getColor(R.color.app_home_color));
            centerBinding.contentText.setTextSize(16);
        }

        if (status == 3) {
            centerBinding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            centerBinding.contentText.setTextColor(Color.parseColor("#333333"));
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_spell_group_success);
            // setCompoundDrawables draws the drawable at its current bounds, so they are set to
            // its intrinsic size first, otherwise it may not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            centerBinding.contentText.setCompoundDrawables(drawable, null, null, null);
            centerBinding.contentText.setCompoundDrawablePadding(ActivityUtils.dpToPx(activity, 16));
            ((LinearLayout.LayoutParams) centerBinding.contentText.getLayoutParams()).topMargin = ActivityUtils.dpToPx(activity, 20);

            ((LinearLayout.LayoutParams) centerBinding.avatarList.getLayoutParams()).topMargin = ActivityUtils.dpToPx(activity, 30);
        }

        int buttonStatus = detail.getList().getGroupItem().getButtonStatus();
        final TextView v = centerBinding.actionButton;

        // 1 shows a go-home button, 2 shows go-home plus view-order, 3 shows the invite share, 4
        // shows join; any other value leaves the button as the layout defines it.
        switch (buttonStatus) {
            case 1:
                v.setText("返回首页");
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 0);
                        openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"), bundle);
                    }
                });
                break;
            case 2:
                addGroupButtons(centerBinding);
                break;
            case 3:
                v.setText("邀请好友参团");
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShareLauncher launcher = new ShareLauncher(activity);
                        Item item = new Item();
                        item.imageUrl = detail.getList().getGroupItem().getShareInfo().getTitle();
                        item.content = detail.getList().getGroupItem().getShareInfo().getUrl();
                        item.linkUrl = detail.getList().getGroupItem().getShareInfo().getDescription();
                        item.title = detail.getList().getGroupItem().getShareInfo().getImg();

                        // content is inserted right after a two-character prefix, so the range
                        // from 2 to 2 + content.length() covers exactly that text; for content "3"
                        // the spans cover [2, 3).
                        String hint = "还差" + content + "人，赶快邀请好友来拼团吧";
                        SpannableStringBuilder builder = new SpannableStringBuilder(hint);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3742")), 2, 2 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The second argument true makes the size 25dp rather than 25 pixels.
                        builder.setSpan(new AbsoluteSizeSpan(25, true), 2, 2 + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        item.hint = builder;
                        launcher.share(item, new WebShareTarget(activity, item), ShareLauncher.ShareChannel.just_wx);
                    }
                });
                if (showInvite) {
                    // performClick runs the listener set just above, opening the share without a
                    // tap.
                    v.performClick();
                }
                break;
            case 4:
                v.setText("一键参团");
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (detail.getList().getGoodsList().size() == 0) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("id", detail.getList().getGoodsList().get(0).getGoods_id());
                        // Joins the group shown on this page, taking the group id from the group
                        // item.
                        bundle.putString("group_id", detail.getList().getGroupItem().getGroupId());
                        openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_PRODUCT_DETAIL"), bundle);
                    }
                });
                break;
        }
    }

    /**
     * Adds the bottom section of title/value rows; in the completed style it removes the list
     * background, puts a divider above the list and shrinks the spacing.
     */
    private void addBottomInfo() {
        BottomInfoBinding bottomBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.group_detail_bottom_info, binding.contentLayout, true);
        if (status == 3) {
            bottomBinding.groupRowList.setBackground(null);
            // The cast relies on the bottom layout's root being a LinearLayout, since the divider
            // is inserted at index 0 with LinearLayout params.
            LinearLayout parent = (LinearLayout) bottomBinding.getRoot();
            View line = new View(activity);
            line.setBackground(new ColorDrawable(getResources().getColor(R.color.app_lin)));
            // Width is MATCH_PARENT less 30dp on each side; the height comes from the app_line
            // dimension.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) getResources().getDimension(R.dimen.app_line));
            params.leftMargin = params.rightMargin = ActivityUtils.dpToPx(activity, 30);
            parent.addView(line, 0, params);

            ((LinearLayout.LayoutParams) bottomBinding.groupRowList.getLayoutParams()).topMargin = 0;
            ((LinearLayout.LayoutParams) bottomBinding.bottomSpace.getLayoutParams()).height = ActivityUtils.dpToPx(activity, 20);
        }

        bottomBinding.groupRowList.setLayoutManager(new LinearLayoutManager(this));
        bottomBinding.groupRowList.setAdapter(new GroupRowAdapter(detail.getList().getGroupItem().getGroupRow()));
    }

    /**
     * Turns the single action button into a pair: the existing button is resized to 100x35dp and
     * set to go home, and a new view-order button is added next to it.
     */
    private void addGroupButtons(CenterInfoBinding centerBinding) {
        final TextView v = centerBinding.actionButton;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.height = ActivityUtils.dpToPx(activity, 35);
        params.width = ActivityUtils.dpToPx(activity, 100);
        v.setTextSize(14);
        v.setText("返回首页");
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                openActivity(RouteManager.getInstance(activity).getRouteClass("ACTIVITY_MAIN_HOME"), bundle);
            }
        });

        TextView tv = new TextView(activity);
        tv.setBackground(getResources().getDrawable(R.drawable.bg_app_red_small_radius_stroke));
        // Copied after params was resized, so the new button gets the same 100x35dp size and then
        // adds a 60dp left margin as the gap between the two.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(params);
        params1.leftMargin = ActivityUtils.dpToPx(activity, 60);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setText("查看订单");
        tv.setTextColor(getResources().getColor(R.color.app_home_color));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", orderId);
                ActivityUtils.startActivity(activity, RouteManager.getInstance(activity).getRouteClass("ACTIVITY_ORDER_DETAILS"), bundle);
            }
        });
        // The new button goes after the existing one in buttonLayout, and centring the layout
        // keeps the pair in the middle.
        centerBinding.buttonLayout.addView(tv, params1);
        centerBinding.buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The progress indicator is dismissed before parsing, so it goes away even if parsing or
     * building fails.
     */
    @Override
    public void onSuccess(String responString, int id) {
        dismissProgress();
        // Any exception from parsing or building is only printed, leaving whatever content was
        // already on screen.
        try {
            detail = JSON.parseObject(responString, GroupDetailEntity.class);
            buildContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request request, IOException e, int id) {
        // Failure only hides the progress indicator; nothing is retried and no message is shown.
        dismissProgress();
    }

    /**
     * A raw BaseQuickAdapter for the bottom title/value rows; as an inner class it reads the
     * activity's current status each time a row is bound.
     */
    private class GroupRowAdapter extends BaseQuickAdapter {

        public GroupRowAdapter(@Nullable List<GroupDetailEntity.ListBean.GroupItemBean.GroupRowBean> data) {
            super(R.layout.rv_group_detail_bottom_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (GroupDetailEntity.ListBean.GroupItemBean.GroupRowBean) item);
        }

        protected void bindItem(BaseViewHolder helper, GroupDetailEntity.ListBean.GroupItemBean.GroupRowBean item) {
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_value, item.getValue());
            // The per-row divider is hidden in the completed style, where addBottomInfo adds a
            // single divider above the list instead.
            helper.setVisible(R.id.line, status != 3);
            // Completed-style rows are a fixed 35dp tall; the height is set on the item's existing
            // layout params.
            if (status == 3) {
                ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).height = ActivityUtils.dpToPx(mContext, 35);
            }
        }
    }
}
