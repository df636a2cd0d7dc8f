/*
 * Base binding for the banner layout: it keeps the Banner view as a final public field that
 * BannerBinding fills.
 */
package org.dalvonia.utilslibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.youth.banner.Banner;

public abstract class BaseBannerBinding extends ViewDataBinding {
    @NonNull
    public final Banner banner;

    protected BaseBannerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Banner banner
    ) {
        // localFieldCount is the number of observed fields; BannerBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
    }
}
