/*
 * Shows a non-cancelable loading dialog while share images are prepared, then a bottom sheet that
 * sends a list of files to one of two share targets. The constructor only stores settings. show()
 * builds the loading dialog, and updateProgress() writes to the progress views that show()
 * created. showShare() builds a fresh sheet each time. A click on a sheet item calls shareToApp,
 * which sends the files in one ACTION_SEND_MULTIPLE intent to a fixed component. If the activity
 * starts, shareToApp posts a StringPair of "share_success" and the channel on the default
 * EventBus.
 */
package org.dalvonia.utilslibrary.share;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.dalvonia.utilslibrary.R;
import org.dalvonia.utilslibrary.dialog.LoadingDialog;
import org.dalvonia.utilslibrary.other.ActivityUtils;
import org.dalvonia.utilslibrary.d.StringPair;

public class ShareDialog {
    private Context context;
    /**
     * Either the progress dialog from R.layout.dialog_save or a LoadingDialog, chosen by
     * showLoading; null until show().
     */
    private Dialog loadingDialog;
    private Dialog shareDialog;
    private boolean showLoading;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * The maximum set on the progress bar; progress values passed to updateProgress are measured
     * against it.
     */
    private int maxProgress;
    /**
     * Optional view placed at the top of the share sheet; may be null.
     */
    private View extraView;

    public ShareDialog(Context context, int maxProgress, View extraView, boolean showLoading) {
        this.context = context;
        this.maxProgress = maxProgress;
        this.showLoading = showLoading;
        this.extraView = extraView;
    }

    public void show() {
        // Each call builds a new dialog, so after two show() calls dismiss() closes only the
        // newest one.
        initLoadingDialog();
        loadingDialog.show();
    }

    public void dismiss() {
        // Lets dismiss() be called before any show().
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Needs an earlier show() with showLoading true, since only then are progressBar and
     * progressText assigned.
     */
    public void updateProgress(String name, int progress) {
        progressText.setText(name);
        progressBar.setProgress(progress);
    }

    public void showShare(List<File> files) {
        // Builds a new sheet on every call, like show().
        initShareDialog(files);
        shareDialog.show();
    }

    private void initLoadingDialog() {
        // With showLoading the dialog has the bar and count text that updateProgress drives;
        // otherwise a LoadingDialog is used and progressBar stays null.
        if (showLoading) {
            loadingDialog = new Dialog(context, R.style.dialog_load);
            loadingDialog.setContentView(R.layout.dialog_save);
            progressBar = (ProgressBar) loadingDialog.findViewById(R.id.progressBar);
            progressBar.setMax(maxProgress);
            progressText = (TextView) loadingDialog.findViewById(R.id.tv_total_num);
        } else {
            loadingDialog = new LoadingDialog(context);
        }
        // Applied to both kinds, so the back key does not close the loading dialog; closing is
        // left to dismiss().
        loadingDialog.setCancelable(false);
    }

    private void initShareDialog(final List<File> files) {
        shareDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        // Inflated with no parent, so the sheet's size comes from the window settings below.
        RelativeLayout layoutParent = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_share, null);
        //合并视图
        if (extraView!=null) {
            (((LinearLayout) layoutParent.getChildAt(0))).addView(extraView,0);
        }
        // extraView, when given, is now the first child of the root's first LinearLayout, ahead of
        // that layout's own children.
        shareDialog.setContentView(layoutParent);
        Window window = shareDialog.getWindow();
        // Bottom gravity, full screen width and wrap-content height make the dialog a sheet along
        // the bottom edge; the transparent window background leaves only the inflated layout
        // visible.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.Dialog_animstyle);
        // Touching outside closes the sheet, unlike the loading dialog.
        shareDialog.setCanceledOnTouchOutside(true);
        RecyclerView recyclerView = (RecyclerView) shareDialog.findViewById(R.id.rv_view);
        TextView btnCancel = (TextView) shareDialog.findViewById(R.id.btnCancel);
        TextView tvTitle = (TextView) shareDialog.findViewById(R.id.tv_title);
        tvTitle.setText("分享给好友或朋友圈");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        // Two columns, so the two labels sit side by side in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // These labels choose both the icon in bindItem and the channel in the click handler; a
        // new label needs a case in both switches, or it shows no icon and does nothing when
        // tapped.
        final List<String> shareNames = new ArrayList<>();
        shareNames.add("微信");
        shareNames.add("朋友圈");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.rv_share_item, shareNames) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
                ImageView imageView = helper.getView(R.id.iv_img);
                switch (item) {
                    case "微信":
                        imageView.setBackgroundResource(R.mipmap.ic_weixin);
                        break;
                    case "朋友圈":
                        imageView.setBackgroundResource(R.mipmap.ic_weixinp);
                        break;

                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the tapped label to the channel string that shareToApp compares; the sheet
                // closes after the send attempt, whether or not an activity started.
                switch (shareNames.get(position)) {
                    case "微信":
                        shareToApp(files, "WEIXIN");
                        shareDialog.dismiss();
                        break;
                    case "朋友圈":
                        shareToApp(files, "WEIXIN_CIRCLE");
                        shareDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Any channel other than "WEIXIN" goes to the timeline component. If that package or component
     * is absent, the user is told so and nothing is reported as shared.
     */
    private void shareToApp(List<File> files, String channel) {
        Intent intent = new Intent();
        ComponentName componentName;
        // Only "WEIXIN" selects the first component; both components are in the same package.
        if ("WEIXIN".equals(channel)) {
            componentName = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareImgUI");
        } else {
            componentName = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        }
        intent.setComponent(componentName);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        ArrayList<Uri> imageUris = new ArrayList<>();
        // Caps the batch at 9. With 12 files it keeps files 0 to 7 plus file 11; the caller's list
        // stays as it was.
        if (files.size() >= 9) {
            File file = files.get(files.size() - 1);
            // A copy is needed because adding to the subList view would write into the caller's
            // list.
            files = new ArrayList<>(files.subList(0, 8));
            files.add(file);
        }
        for (File f : files) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    String fileName = MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), f.getName(), "");
                    // null when the gallery refuses the image: it is skipped like an unreadable file.
                    if (fileName != null) {
                        imageUris.add(Uri.parse(fileName));
                    }
                } catch (FileNotFoundException e) {
                    // A file that cannot be opened is skipped, and the rest are still sent.
                    e.printStackTrace();
                }
            } else {
                // Below N the plain file Uri is sent as it is.
                imageUris.add(Uri.fromFile(f));
            }

        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ActivityUtils.showToast(context, context.getString(R.string.tips_not_install));
            return;
        }
        // Posted once startActivity returns, so it means the target activity was opened, not that
        // the user finished sharing.
        EventBus.getDefault().post(new StringPair("share_success", channel));
    }
}
