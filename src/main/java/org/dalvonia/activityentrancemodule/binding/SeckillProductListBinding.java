/*
 * Holds direct references to the views of the flash-sale list screen under a CoordinatorLayout
 * root: app bar, banner, toolbar, tabs, pager and empty view. The public constructor maps the root
 * into a nine-slot array through sViewsWithIds, and the private constructor casts each slot into
 * its field. With no layout variables, invalidateAll only sets a dirty bit and schedules a rebind,
 * and executeBindings only clears that bit.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import org.dalvonia.activityentrancemodule.R;

/**
 * Binding of activity_seckill_product_list: the collapsing header and the activity tabs. The
 * layout declares no variables.
 */
public class SeckillProductListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 follow the order of these ids, and slot 0 holds the root, so together they
        // need the array size of 9 passed to mapBindings. Adding an id here means raising that
        // number too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.tv_detail, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
        sViewsWithIds.put(R.id.magic_indicator, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
    }

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView banner;
    /**
     * Typed as plain View, so the cast in the constructor accepts whatever widget the layout puts
     * at this id. The same holds for share and emptyView, and callers needing a concrete type must
     * cast themselves.
     */
    @NonNull
    public final View detail;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View share;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final View emptyView;
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * All bits set until the constructor's invalidateAll call reduces it to 0x1. Any nonzero value
     * makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public SeckillProductListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SeckillProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = (AppBarLayout) bindings[1];
        this.banner = (ImageView) bindings[2];
        this.detail = (View) bindings[3];
        this.toolbar = (Toolbar) bindings[4];
        this.share = (View) bindings[5];
        this.magicIndicator = (MagicIndicator) bindings[6];
        this.viewPager = (ViewPager) bindings[7];
        this.emptyView = (View) bindings[8];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Drops the mapping tag from the root before setRootTag binds this object to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, since no variable exists to push into any view.
        // After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
