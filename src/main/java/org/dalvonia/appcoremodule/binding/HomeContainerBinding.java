/*
 * Keeps the home tab's views as final public fields for the code that drives the page. A concrete
 * subclass finds the views and passes them in, and this class only stores them after
 * ViewDataBinding is set up.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Home tab frame: title, message button with its badge, category button, the tab indicator
 * and the pager of home feeds.
 */
public abstract class HomeContainerBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView messageBadge;

    @NonNull
    public final View messageButton;

    @NonNull
    public final View classifyButton;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final MagicIndicator indicator;

    /**
     * Arguments are positional, and several share the View or TextView type. Passing messageButton
     * and classifyButton swapped would compile but bind the wrong views.
     */
    protected HomeContainerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView title
            , TextView messageBadge
            , View messageButton
            , View classifyButton
            , ViewPager viewPager
            , MagicIndicator indicator
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.messageBadge = messageBadge;
        this.messageButton = messageButton;
        this.classifyButton = classifyButton;
        this.viewPager = viewPager;
        this.indicator = indicator;
    }
}
