/*
 * Builds and shows a bottom sheet that lists share channels and carries out the one the user taps.
 * show stores the ShareTarget in a field, then buildDialog inflates the sheet, sets its title,
 * expands the requested channels into ShareItems and lays them out in a grid. The click handler
 * reads that stored target, reports the channel to the optional ShareChannelCallback, runs the
 * matching action and dismisses the dialog. Every show call builds a new Dialog.
 */
package org.dalvonia.utilslibrary.share2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.share.card.BaseCard;
import org.dalvonia.utilslibrary.share.card.CardDisplay;
import org.dalvonia.utilslibrary.share.card.CardShareAction;
import org.dalvonia.utilslibrary.share.card.CardShareDialog;
import org.dalvonia.utilslibrary.share.card.ProcessingCard;
import org.dalvonia.utilslibrary.share.card.ProcessingCardPresenter;
import org.dalvonia.utilslibrary.model.Item;

public class ShareDialog {
    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private ShareTarget listener;
    /**
     * May be null, in which case channel taps are simply not reported.
     */
    private ShareChannelCallback channelCallback;


    public ShareDialog(Context context, ShareChannelCallback channelCallback) {
        this.context = context;
        this.channelCallback = channelCallback;
    }

    /**
     * content supplies the title text, the copied text and the link for the wx channel; listener
     * is used by the wxCircle and save channels.
     */
    public void show(final Item content, ShareTarget listener, ShareLauncher.ShareChannel... channels) {
        this.listener = listener;
        buildDialog(content, channels);

    }

    private void notifyChannelSelected(ShareLauncher.ShareChannel channel) {
        if (channelCallback != null) {
            channelCallback.onChannelSelected(channel);
        }
    }
    private void buildDialog(final Item content, ShareLauncher.ShareChannel... channels) {

        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        View layout = LayoutInflater.from(context).inflate(R.layout.item_share, null);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // Pinned to the bottom edge, as wide as the screen and as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));//修改默认障碍默认的灰色背景   //不要灰色背景所以加一下，其中0代表透明
        window.setWindowAnimations(R.style.Dialog_animstyle);
        dialog.setCanceledOnTouchOutside(true);
        recyclerView = layout.findViewById(R.id.rv_view);

        TextView btnCancel = layout.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView tvTitle = layout.findViewById(R.id.tv_title);
        // When content.selected is set, the extra tv_upgrade_code line is shown with content.tag
        // in red and the title keeps its layout text; otherwise an empty hint gets a fixed default
        // and a non-empty hint becomes the title.
        CharSequence tx = content.hint;
        if (content.selected) {
            TextView tvUpgradeCode = layout.findViewById(R.id.tv_upgrade_code);
            tvUpgradeCode.setVisibility(View.VISIBLE);
            tvUpgradeCode.setText(Html.fromHtml("好友成功购买，可获<font color='#ff3742'>" + content.tag + ""));
        } else if (tx == null || tx.length() == 0) {
            tvTitle.setText("分享好友下单");
        } else {
            // A plain String is parsed as HTML; any other CharSequence, such as one carrying
            // spans, is set unchanged so its styling survives.
            if (tx instanceof String) {
                tvTitle.setText(Html.fromHtml((String) tx));
            } else {
                tvTitle.setText(tx);
            }
        }
        List<ShareItem> shareItems = new ArrayList<>();
        // Every item gets an icon and an empty title, so only icons show in the grid.
        final ShareItem wxItem = new ShareItem(ShareLauncher.ShareChannel.wx, "", context.getResources().getDrawable(R.mipmap.ic_weixin));
        final ShareItem wxPItem = new ShareItem(ShareLauncher.ShareChannel.wxCircle, "", context.getResources().getDrawable(R.mipmap.ic_weixinp));
        final ShareItem clItem = new ShareItem(ShareLauncher.ShareChannel.copy, "", context.getResources().getDrawable(R.mipmap.ic_copy));
        final ShareItem cvItem = new ShareItem(ShareLauncher.ShareChannel.save, "", context.getResources().getDrawable(R.mipmap.ic_download));
        // all and just_wx add their fixed items and stop the loop, so later channels are ignored
        // while earlier ones stay; nothing removes duplicates. Example: (copy, all) yields copy,
        // wx, wxCircle, copy, save, which is five items.
        for (ShareLauncher.ShareChannel channel : channels) {
            if (channel == ShareLauncher.ShareChannel.all) {
                shareItems.add(wxItem);
                shareItems.add(wxPItem);
                shareItems.add(clItem);
                shareItems.add(cvItem);
                break;
            }
            if (channel == ShareLauncher.ShareChannel.just_wx){
                shareItems.add(wxItem);
                shareItems.add(wxPItem);
                break;
            }
            if (channel == ShareLauncher.ShareChannel.wx) {
                shareItems.add(wxItem);
            }
            if (channel == ShareLauncher.ShareChannel.wxCircle) {
                shareItems.add(wxPItem);
            }
            if (channel == ShareLauncher.ShareChannel.copy) {
                shareItems.add(clItem);
            }
            if (channel == ShareLauncher.ShareChannel.save) {
                shareItems.add(cvItem);
            }
        }

        ShareChannelAdapter adapter = new ShareChannelAdapter(shareItems);
        // The column count equals the item count capped at 4: two items give two columns, and five
        // give four columns with a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, shareItems.size() > 4 ? 4 : shareItems.size()));
        recyclerView.setAdapter(adapter);
        dialog.show();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // shareItems holds only the four per-channel kinds, so all and just_wx never reach
                // the switch.
                ShareItem item = shareItems.get(position);
                ShareLauncher.ShareChannel channel = item.getChannel();
                notifyChannelSelected(channel);
                switch (channel) {
                    // wx ignores the stored target and always shares content as a web link to
                    // WXFriend.
                    case wx:
                        new WebShareTarget(context, content).share(SharePlatform.WXFriend);
                        break;
                    case wxCircle:
                        // BaseCard targets are wrapped in CardShareAction for WXCircle; any other
                        // target shares itself.
                        if (listener instanceof BaseCard){
                            new CardShareAction(context, (BaseCard) listener).share(SharePlatform.WXCircle);
                        }else {
                            listener.share(SharePlatform.WXCircle);
                        }
                        break;
                    case copy:
                        ActivityUtils.copyToClipboard(content.content, context);
                        ActivityUtils.showToast(context, context.getString(R.string.tips_copy_success));
                        break;
                    case save:
                        // A card is handed to a CardDisplay, either ProcessingCardPresenter for a
                        // ProcessingCard or CardShareDialog for other cards, and attached before
                        // show; non-card targets only get a toast.
                        if (listener instanceof BaseCard) {
                            BaseCard card = (BaseCard) listener;
                            CardDisplay display ;
                            if (card instanceof ProcessingCard){
                                display = new ProcessingCardPresenter(context);
                            }else {
                                display = new CardShareDialog(context);
                            }
                            display.attach(card);
                            display.show();
                        } else {
                            ActivityUtils.showToast(context, "");
                        }
                        break;

                }
                // Runs after every branch, so the sheet closes once any action has been started.
                dialog.dismiss();
            }
        });


    }

    /**
     * Raw BaseQuickAdapter over rv_share_item rows; convert casts each element to ShareItem, so
     * the list must hold only ShareItems.
     */
    private static class ShareChannelAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            bindItem(baseViewHolder, (ShareItem) o);
        }

        public ShareChannelAdapter(@Nullable List data) {
            super(R.layout.rv_share_item, data);
        }

        protected void bindItem(BaseViewHolder baseViewHolder, ShareItem item) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_img);
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_name);
            imageView.setImageDrawable(item.getIcon());
            textView.setText(item.getTitle());
        }
    }
}
