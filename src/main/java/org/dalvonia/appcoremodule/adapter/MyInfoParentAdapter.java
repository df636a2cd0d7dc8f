/*
 * Builds the member page as a list of sections: a type-0 row is the member header, and every other
 * row is a normal section hosting its own nested RecyclerView. Header rows take the name, avatar
 * and item data from the section, and take the invite code, leader flag, share settings and
 * prompts from the MyNewEntity held since construction. Normal rows choose a grid or linear layout
 * and a new MyInfoSubAdapter from section_type. The header's QR button opens a dialog whose
 * buttons either save a capture of the dialog view to the pictures folder or share it through
 * ShareExecutor with SharePlatform.WXFriend.
 */
package org.dalvonia.appcoremodule.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fyp.routeapi.RouteManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.dalvonia.appcoremodule.R;
import org.dalvonia.appcoremodule.activity.ActivityMyMessage;
import org.dalvonia.appcoremodule.activity.MyPersonalInfoSettingActivity;
import org.dalvonia.appcoremodule.entity.MyNewEntity;
import org.dalvonia.utilslibrary.dialog.ConfirmDialog;
import org.dalvonia.utilslibrary.http.image.ImageLoader;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.share2.ShareExecutor;
import org.dalvonia.utilslibrary.share2.SharePlatform;

public class MyInfoParentAdapter extends BaseMultiItemQuickAdapter<MyNewEntity.ListBean.SectionBean, BaseViewHolder> {

    /**
     * Reassigned on every normal-section bind, so it refers only to the sub-adapter of the most
     * recently bound row; nothing else in this class reads it.
     */
    private MyInfoSubAdapter subAdapter = null;
    /**
     * The whole response is kept so header bindings and click handlers can read member_info at
     * bind and tap time.
     */
    private MyNewEntity myNewEntity;

    public MyInfoParentAdapter(List<MyNewEntity.ListBean.SectionBean> data, MyNewEntity myNewEntity) {
        super(data);
        this.myNewEntity = myNewEntity;
        // bindSection routes on the same 0 test, so every type other than 0 is bound as a normal
        // section.
        addItemType(0, R.layout.rv_my_new_item_member_info_item);
        addItemType(MyNewEntity.ListBean.SectionBean.normal, R.layout.rv_my_new_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyNewEntity.ListBean.SectionBean sectionBean) {
        bindSection(baseViewHolder, sectionBean);
    }

    /**
     * 根据section_href打开不同的页面
     */
    private void openSectionPage(MyNewEntity.ListBean.SectionBean section) {
        // Only section_href "all_order" leads anywhere, to the route under "ACTIVITY_ORDER"; any
        // other href makes the click a no-op. section_href must be non-null.
        if (section.getSection_href().equals("all_order")) {
            ActivityUtils.openActivity(mContext, RouteManager.getInstance(mContext).getRouteClass("ACTIVITY_ORDER"));
        }
    }

    /**
     * 根据条目类型绑定不同的UI
     */
    protected void bindSection(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean section) {
        if (helper.getItemViewType() == 0) {
            bindMemberSection(helper, section);
        } else {
            bindNormalSection(helper, section);
        }
    }


    /**
     * 绑定普通Section
     */
    private void bindNormalSection(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean section) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        RecyclerView rvView = helper.getView(R.id.rv_view);
        TextView tvLins = helper.getView(R.id.tv_lins);
        TextView tvLin = helper.getView(R.id.tv_lin);
        tvTitle.setText(section.getSection_title());
        final LinearLayout llItem = helper.getView(R.id.ll_item);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(section.getSection_sub());

        ImageView ivArrows = helper.getView(R.id.iv_arrows);
        // The arrow appears only when there is subtitle text to go with it.
        if (!section.getSection_sub().equals("")) {
            ivArrows.setVisibility(View.VISIBLE);
        } else {
            ivArrows.setVisibility(View.GONE);
        }

        // A recycled row may come from a section that hid these, so each bind shows them first.
        tvTitle.setVisibility(View.VISIBLE);
        tvLins.setVisibility(View.VISIBLE);
        tvLin.setVisibility(View.VISIBLE);
        llItem.setVisibility(View.VISIBLE);
        // section_bottom "" or a number of 0 or less hides both divider lines and the clickable
        // item row, while "2" keeps them. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        if (section.getSection_bottom().equals("") || (Integer.valueOf(section.getSection_bottom())) <= 0){
            tvLins.setVisibility(View.GONE);
            tvLin.setVisibility(View.GONE);
            llItem.setVisibility(View.GONE);
        }
        // An empty title hides the title, the item row and tv_lin, but not tv_lins. So a row with
        // a positive section_bottom and no title still keeps tv_lins.
        if (section.getSection_title().equals("")) {
            tvTitle.setVisibility(View.GONE);
            llItem.setVisibility(View.GONE);
            tvLin.setVisibility(View.GONE);

        }
        // Each bind creates a fresh layout manager and MyInfoSubAdapter for the nested list, with
        // a label string as the last argument. row_five gets a 5-column grid, row_four 4 columns,
        // and generalize_invite_code and column get vertical lists. Any other section_type leaves
        // the recycled RecyclerView with its previous manager and adapter.
        if (section.getSection_type().equals("row_five")) {
            rvView.setLayoutManager(new GridLayoutManager(mContext, 5));
            subAdapter = new MyInfoSubAdapter(mContext, R.layout.rv_my_new_item_row_five_item, section.getSection_items(), "我的订单");
            rvView.setAdapter(subAdapter);
        } else if (section.getSection_type().equals("row_four")) {
            rvView.setLayoutManager(new GridLayoutManager(mContext, 4));
            subAdapter = new MyInfoSubAdapter(mContext, R.layout.rv_my_new_item_row_four_item, section.getSection_items(), "常用工具");
            rvView.setAdapter(subAdapter);
        } else if (section.getSection_type().equals("row_five_text")) {
            // The column count equals the item count so all items share one row; 3 items give 3
            // columns. An empty list would give a span count of 0, which GridLayoutManager
            // rejects.
            rvView.setLayoutManager(new GridLayoutManager(mContext, section.getSection_items().size()));
            subAdapter = new MyInfoSubAdapter(mContext, R.layout.rv_my_new_item_row_five_text_item, section.getSection_items(), "我的钱包");
            rvView.setAdapter(subAdapter);
        } else if (section.getSection_type().equals("generalize_invite_code")) {
            rvView.setLayoutManager(new LinearLayoutManager(mContext));
            subAdapter = new MyInfoSubAdapter(mContext, R.layout.rv_my_new_item_switch_item, section.getSection_items(), "switch");
            rvView.setAdapter(subAdapter);
        } else if (section.getSection_type().equals("column")) {
            rvView.setLayoutManager(new LinearLayoutManager(mContext));
            subAdapter = new MyInfoSubAdapter(mContext, R.layout.rv_my_new_item_row_one_item, section.getSection_items(), "column");
            rvView.setAdapter(subAdapter);
        }

        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick drops rapid repeat taps before the page is opened.
                if (ActivityUtils.isFastClick()) return;
                openSectionPage(section);
            }
        });

    }

    /**
     * 绑定用户信息Section
     */
    private void bindMemberSection(final BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean section) {


        helper.setText(R.id.tv_username, section.getSection_title());
        TextView TvNum = helper.getView(R.id.TvNum);
        ImageLoader.getInstance().load((ImageView) helper.getView(R.id.ivHead), section.getSection_icon());


        // Read once per bind and captured by the copy handler, so the value copied is the one read
        // at bind time.
        final String invite_code = myNewEntity.getList().getMember_info().getInvite_code();
        TextView tv_invite_code = helper.getView(R.id.tv_invite_code);
        ImageView iv_champions = helper.getView(R.id.iv_champions);
        boolean is_community_leader = "1".equals(myNewEntity.getList().getMember_info().getIs_community_leader());

        iv_champions.setVisibility(is_community_leader ? View.VISIBLE : View.GONE);

        if (is_community_leader) {
            // 宽度在测量后才确定，绘制前按文字宽度调整权重
            TextView tvUsername = helper.getView(R.id.tv_username);
            // The listener removes itself first, so it runs once per bind, after measuring. If the
            // name's text is wider than the measured view, weight 1 lets the LinearLayout give it
            // leftover space; otherwise weight 0 keeps it at its own width. requestLayout applies
            // the change, and returning true lets the frame draw.
            tvUsername.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tvUsername.getViewTreeObserver().removeOnPreDrawListener(this);
                    float textWidth = tvUsername.getPaint().measureText(section.getSection_title());
                    int width = tvUsername.getMeasuredWidth();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvUsername.getLayoutParams();
                    if (textWidth > width) {
                        params.weight = 1;
                    } else {
                        params.weight = 0;
                    }
                    tvUsername.requestLayout();
                    return true;
                }
            });
        }

        // Without a code, the invite label keeps whatever text it already had, from the layout or
        // from a previous bind.
        if (invite_code != null && invite_code.length() != 0) {
            tv_invite_code.setText(mContext.getString(R.string.my_invite_code).concat(invite_code));
        }


        helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.copyText(invite_code, mContext);
                ActivityUtils.showToast(mContext, "");
            }
        });


        // The first sub-item's num is the message count, so the header section needs at least one
        // item. "" or "0" hides the badge, "7" shows 7 and "150" shows "99+"; a non-numeric value
        // throws NumberFormatException.
        String messageCount = section.getSection_items().get(0).getNum();


        //消息数量
        if (messageCount.length() != 0 && Integer.valueOf(messageCount) > 0) {
            TvNum.setVisibility(View.VISIBLE);
            TvNum.setText(Integer.valueOf(messageCount) > 99 ? "99+" : messageCount);
        } else {
            TvNum.setVisibility(View.GONE);
        }

        //设置
        ImageView ivMessage = helper.getView(R.id.message);
        helper.getView(R.id.img_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "设置");
                // The settings screen gets the third sub-item's children serialized to JSON with
                // Gson, so the header section needs at least three items when this is tapped. The
                // member's is_spread_invite_code goes along as is_open_invite.
                bundle.putString("data", new Gson().toJson(section.getSection_items().get(2).getChild()));
                bundle.putString("is_open_invite", myNewEntity.getList().getMember_info().getIs_spread_invite_code());
                ActivityUtils.openActivity(mContext, MyPersonalInfoSettingActivity.class, bundle);
            }
        });
        //消息
        helper.getView(R.id.rl_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openActivity(mContext, ActivityMyMessage.class);
            }
        });
        ImageView img_scan_qr = helper.getView(R.id.img_scan_qr);
        // Only is_share 1 shows the QR button; translationYBy animates it 20dp down relative to
        // its current offset.
        if (myNewEntity.getList().getMember_info().getIs_share() == 1) {
            img_scan_qr.setVisibility(View.VISIBLE);
            img_scan_qr.animate().translationYBy(ActivityUtils.dp2px(mContext, 20)).start();
            img_scan_qr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ColorDrawable(0) is fully transparent, so only the layout's own background
                    // shows. Views are looked up after setContentView, and the buttons are wired
                    // again each time the dialog opens.
                    final Dialog dialog = new Dialog(mContext);
                    dialog.setContentView(R.layout.dialog_focus_wx_official_account);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.show();
                    TextView title = dialog.findViewById(R.id.tv_title);
                    title.setText(myNewEntity.getList().getMember_info().getPublic_share_title());
                    ImageLoader.getInstance().load((ImageView) dialog.findViewById(R.id.img_qr_code),
                            myNewEntity.getList().getMember_info().getPublic_account());
                    bindShareDialog(dialog);
                }
            });
        } else img_scan_qr.setVisibility(View.GONE);

        iv_champions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leader prompt from member_info is shown in a ConfirmDialog.
                ConfirmDialog dialog = new ConfirmDialog(mContext);
                dialog.show(myNewEntity.getList().getMember_info().getCommunity_leader_prompt(), "");
            }
        });

    }

    /**
     * Both buttons capture the same ll_root view at tap time, so the saved or shared image matches
     * the dialog as currently shown, including the loaded QR image.
     */
    private void bindShareDialog(final Dialog dialog) {
        TextView btn_download = dialog.findViewById(R.id.iv_download);
        TextView btn_weixin = dialog.findViewById(R.id.iv_weixin);

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShareImage(dialog);
            }
        });
        btn_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = dialog.findViewById(R.id.ll_root);
                Bitmap bitmap = ActivityUtils.captureView(view);
                new ShareExecutor().shareBitmap(mContext, bitmap, SharePlatform.WXFriend);
            }
        });
    }

    private void saveShareImage(Dialog dialog) {
        LinearLayout view = dialog.findViewById(R.id.ll_root);
        Bitmap bitmap = ActivityUtils.captureView(view);
        // The image goes to a folder named after the app's package under the public pictures
        // directory, and mkdir creates only that last level. The fixed filename means each save
        // overwrites the previous one.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mContext.getPackageName());
        String filename = "brightmart_wx_official_account.png";
        if (!dir.exists()) dir.mkdir();
        File file = new File(dir, filename);
        try {
            OutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 is ignored. The scanner broadcast asks
            // the media store to index the new file so galleries can list it. If the file cannot
            // be opened, the exception is only printed and no toast appears.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.showShortToast(mContext, "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
