/*
 * Holds the fourteen views of a tabbed home layout as public final fields, including a drawer, a
 * tab bar, a ChangeSlideViewPager and two tag lists. The protected constructor makes the
 * ViewDataBinding super call and then assigns each field once from its parameter, so the fields
 * stay fixed for the binding's lifetime.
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

public abstract class TabbedHomeLayoutBase extends ViewDataBinding {

    @NonNull
    public final Button rightButton;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final TagListView firstTagList;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TagListView secondTagList;

    /**
     * viewPager uses ChangeSlideViewPager from the view library, so the view passed in that
     * position must be of that class.
     */
    @NonNull
    public final ChangeSlideViewPager viewPager;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * Parameters are positional and follow a different order from the field declarations. Four
     * types repeat (two ImageViews, two Buttons, two RelativeLayouts, two TagListViews), so a
     * subclass that passes a left view for a right one, or top for bottom, compiles but swaps the
     * fields.
     */
    protected TabbedHomeLayoutBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView leftImage
        , Button leftButton
        , DrawerLayout drawerLayout
        , ImageView rightImage
        , LinearLayout linearLayout
        , RelativeLayout topLayout
        , RelativeLayout bottomLayout
        , Button rightButton
        , TabLayout tabLayout
        , TagListView firstTagList
        , TagListView secondTagList
        , Toolbar toolbar
        , TextView titleText
        , ChangeSlideViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.leftButton = leftButton;
        this.drawerLayout = drawerLayout;
        this.rightImage = rightImage;
        this.linearLayout = linearLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.rightButton = rightButton;
        this.tabLayout = tabLayout;
        this.firstTagList = firstTagList;
        this.secondTagList = secondTagList;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }
}
