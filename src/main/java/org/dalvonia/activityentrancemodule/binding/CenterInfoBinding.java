/*
 * Base type for a binding of group_detail_center_info: it only stores twelve views handed over by
 * a subclass and exposes them as public final fields. It maps no views, tracks no dirty state and
 * binds nothing itself; all of that is left to the subclass.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

/**
 * Holds the views of group_detail_center_info: the countdown, the status text, the member avatars,
 * the action button and the other groups' records. A subclass passes them in this order.
 */
public abstract class CenterInfoBinding extends ViewDataBinding {
    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final FrameLayout headerView;
    @NonNull
    public final LinearLayout centerLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    public final LinearLayout countdownLayout;
    /**
     * Two separate lists: avatarList for the member avatars, recordList for the other groups'
     * records.
     */
    @NonNull
    public final RecyclerView avatarList;
    @NonNull
    public final RecyclerView recordList;
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView contentPrefix;
    @NonNull
    public final TextView contentSuffix;

    /**
     * Several parameters share a type (four LinearLayouts, three TextViews plus actionButton), so
     * swapping two of them still compiles but wires the wrong views.
     */
    protected CenterInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CountdownView countdownView
        , FrameLayout headerView
        , LinearLayout centerLayout
        , LinearLayout buttonLayout
        , LinearLayout recordLayout
        , LinearLayout countdownLayout
        , RecyclerView avatarList
        , RecyclerView recordList
        , TextView actionButton
        , TextView contentText
        , TextView contentPrefix
        , TextView contentSuffix
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; the subclass decides how many
        // observable fields it watches.
        super(bindingComponent, root, localFieldCount);
        this.countdownView = countdownView;
        this.headerView = headerView;
        this.centerLayout = centerLayout;
        this.buttonLayout = buttonLayout;
        this.recordLayout = recordLayout;
        this.countdownLayout = countdownLayout;
        this.avatarList = avatarList;
        this.recordList = recordList;
        this.actionButton = actionButton;
        this.contentText = contentText;
        this.contentPrefix = contentPrefix;
        this.contentSuffix = contentSuffix;
    }
}
