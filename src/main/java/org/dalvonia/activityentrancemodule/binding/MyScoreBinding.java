/*
 * Holds direct references to the views of the score screen, so callers reach them without
 * findViewById. The public constructor has the data-binding library walk the root view once and
 * fill a six-slot array, and sViewsWithIds decides which id lands in which slot. The private
 * constructor casts those slots into the final fields. With no layout variables, the dirty-flag
 * cycle only marks the binding pending in invalidateAll and clears it in executeBindings, and no
 * view is ever written.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import org.dalvonia.activityentrancemodule.R;

/**
 * Binding of activity_my_score: points, streak and the record tabs. The layout declares no
 * variables.
 */
public class MyScoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
        // start at 1, and the highest slot, 5, fits the array size of 6 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_score, 2);
        sViewsWithIds.put(R.id.tv_continuous_days, 3);
        sViewsWithIds.put(R.id.magic_indicator, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvContinuousDays;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending from the start. invalidateAll
     * narrows it to the single bit 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public MyScoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MyScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.tvScore = (TextView) bindings[2];
        this.tvContinuousDays = (TextView) bindings[3];
        this.magicIndicator = (MagicIndicator) bindings[4];
        this.viewPager = (ViewPager) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the library used to find the root while mapping. setRootTag then attaches
        // this binding to the root view instead.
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
        // No variable id is accepted, so every call reports false and stores nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
