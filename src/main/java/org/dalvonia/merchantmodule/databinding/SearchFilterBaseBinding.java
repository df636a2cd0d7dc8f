/*
 * Holds typed references to the search filter layout's views, so callers use fields instead of
 * looking views up. A subclass finds the views and passes them to the protected constructor. Each
 * field is final, so the set of views is fixed for the binding's lifetime.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.viewlibrary.ChangeSlideViewPager;
import org.dalvonia.viewlibrary.tagGroup.TagListView;

public abstract class SearchFilterBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final LinearLayout linChooseType;

    @NonNull
    public final RelativeLayout linRight;

    @NonNull
    public final RelativeLayout relBottom;

    @NonNull
    public final Button resetButton;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TagListView tagviewGroup;

    @NonNull
    public final TagListView tagviewSort;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvChooseType;

    @NonNull
    public final ChangeSlideViewPager viewPager;

    /**
     * Parameters run in alphabetical order of the field names, not in layout order.
     * SearchFilterBinding passes slots 3, 14, 7 and so on to match. resetButton and confirmButton
     * share a type, as do tagviewGroup and tagviewSort, so swapping either pair still compiles but
     * binds the wrong view.
     */
    protected SearchFilterBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , ImageView backButton
    , Button confirmButton
    , DrawerLayout drawerLayout
    , ImageView imgSearch
    , LinearLayout linChooseType
    , RelativeLayout linRight
    , RelativeLayout relBottom
    , Button resetButton
    , TabLayout tabs
    , TagListView tagviewGroup
    , TagListView tagviewSort
    , Toolbar toolbar
    , TextView tvChooseType
    , ChangeSlideViewPager viewPager
    ) {
        // localFieldCount goes to ViewDataBinding; SearchFilterBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.confirmButton = confirmButton;
        this.drawerLayout = drawerLayout;
        this.imgSearch = imgSearch;
        this.linChooseType = linChooseType;
        this.linRight = linRight;
        this.relBottom = relBottom;
        this.resetButton = resetButton;
        this.tabs = tabs;
        this.tagviewGroup = tagviewGroup;
        this.tagviewSort = tagviewSort;
        this.toolbar = toolbar;
        this.tvChooseType = tvChooseType;
        this.viewPager = viewPager;
    }
}
