/*
 * Base type that holds the shop keeper management views as final fields, set once by a subclass
 * constructor. The tab strip is a MagicIndicator from net.lucode.hackware. magicIndicator and
 * viewPager are separate fields and nothing here links them, so the code that uses them must
 * connect tab selection and paging itself.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Shop keeper management: invite code with copy, the keeper count or the tier tabs, and the pages.
 */
public abstract class ShopKeeperManagerBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView inviteCodeText;
    /**
     * Plain View, so any view that takes a click listener can serve as the copy button.
     */
    @NonNull
    public final View copyButton;
    /**
     * Holds the view, not the count; the number has to be turned into text before setText.
     */
    @NonNull
    public final TextView shopKeeperCount;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;

    /**
     * inviteCodeText and shopKeeperCount are both TextView parameters, so swapping them compiles;
     * keep the declared order.
     */
    protected ShopKeeperManagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , TextView inviteCodeText
        , View copyButton
        , TextView shopKeeperCount
        , MagicIndicator magicIndicator
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.inviteCodeText = inviteCodeText;
        this.copyButton = copyButton;
        this.shopKeeperCount = shopKeeperCount;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }
}
