/*
 * Exposes every view of the information detail screen as a public final field for data binding: 37
 * views covering the toolbar, article header texts, the comment list, the reply and input bar, the
 * emoticon chooser and the bottom action icons. A concrete subclass finds these views and passes
 * them to the protected constructor, which stores each one. Callers reach views through these
 * fields instead of looking them up by id, and cannot replace them because the fields are final.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.dalvonia.appextramodule.emoticon.ChooseEmoticonView;
import org.dalvonia.viewlibrary.ClickShowMoreLayout;
import org.dalvonia.viewlibrary.IlistView;
import org.dalvonia.viewlibrary.refresh.RefreshLayout;

public abstract class InformationDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Custom view from this module's emoticon package.
     */
    @NonNull
    public final ChooseEmoticonView emoticonView;
    @NonNull
    public final ImageView emoticonIcon;
    @NonNull
    public final TextView sendText;
    @NonNull
    public final ImageView collectIcon;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final ImageView voiceIcon;
    @NonNull
    public final TextView sendButtonText;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final LinearLayout replyLayout;
    @NonNull
    public final ImageView moreIcon;
    /**
     * The next three fields use view classes from the shared view library.
     */
    @NonNull
    public final ClickShowMoreLayout showMoreLayout;
    @NonNull
    public final IlistView listView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView readCountText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final TextView headerText;
    /**
     * Custom refresh container from the view library's refresh package.
     */
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView closeIcon;

    protected InformationDetailBinding(DataBindingComponent key, View root, int localFieldCount
            , ImageView shareIcon, LinearLayout bottomLayout, ChooseEmoticonView emoticonView, ImageView emoticonIcon, TextView sendText, ImageView collectIcon, ImageView likeIcon, TextView likeText, TextView commentCountText, TextView replyText, ImageView voiceIcon, TextView sendButtonText, EditText commentInput, LinearLayout inputLayout, LinearLayout replyLayout, ImageView moreIcon, ClickShowMoreLayout showMoreLayout, IlistView listView, TextView titleText, TextView authorText, TextView sourceText, TextView timeText, TextView readCountText, TextView tagText, TextView summaryText, LinearLayout headerLayout, ImageView headerIcon, TextView headerText, RefreshLayout refreshLayout, LinearLayout contentLayout, RelativeLayout topLayout, RelativeLayout footerLayout, ScrollView scrollView, Button submitButton, Toolbar toolbar, RelativeLayout rootLayout, ImageView closeIcon) {
        super(key, root, localFieldCount);
        this.shareIcon = shareIcon;
        this.bottomLayout = bottomLayout;
        this.emoticonView = emoticonView;
        this.emoticonIcon = emoticonIcon;
        this.sendText = sendText;
        this.collectIcon = collectIcon;
        this.likeIcon = likeIcon;
        this.likeText = likeText;
        this.commentCountText = commentCountText;
        this.replyText = replyText;
        this.voiceIcon = voiceIcon;
        this.sendButtonText = sendButtonText;
        this.commentInput = commentInput;
        this.inputLayout = inputLayout;
        this.replyLayout = replyLayout;
        this.moreIcon = moreIcon;
        this.showMoreLayout = showMoreLayout;
        this.listView = listView;
        this.titleText = titleText;
        this.authorText = authorText;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.readCountText = readCountText;
        this.tagText = tagText;
        this.summaryText = summaryText;
        this.headerLayout = headerLayout;
        this.headerIcon = headerIcon;
        this.headerText = headerText;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
    }
}
