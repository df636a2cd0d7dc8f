/*
 * Binds a layout with a RelativeLayout root, 19 id-tagged child views and no variables. The public
 * constructor calls mapBindings to fill a 20-slot array from the root view. The private
 * constructor casts each slot to its view type and passes the views to ActivityReleaseBinding.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object lock:
 * invalidateAll sets it nonzero to ask for a rebind, and executeBindings resets it to zero.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youth.banner.Banner;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.utilslibrary.other.TextViewPrice;
import org.dalvonia.viewlibrary.imageviewtext.RichEditor;

public class CompanyDetailBinding extends ActivityReleaseBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array. Slots run from 1 to 19 and slot 0
        // holds the root, so the array size 20 passed to mapBindings is one more than the highest
        // slot.
        sViewsWithIds.put(R.id.zsvView, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.shorttitle, 4);
        sViewsWithIds.put(R.id.tvPrice, 5);
        sViewsWithIds.put(R.id.tvPrice1, 6);
        sViewsWithIds.put(R.id.tvPrice2, 7);
        sViewsWithIds.put(R.id.llPrice, 8);
        sViewsWithIds.put(R.id.tvPrice3, 9);
        sViewsWithIds.put(R.id.tvPrice4, 10);
        sViewsWithIds.put(R.id.tvmPrice, 11);
        sViewsWithIds.put(R.id.llCompany, 12);
        sViewsWithIds.put(R.id.companyLogo, 13);
        sViewsWithIds.put(R.id.companyName, 14);
        sViewsWithIds.put(R.id.address, 15);
        sViewsWithIds.put(R.id.mEditor, 16);
        sViewsWithIds.put(R.id.toolbars, 17);
        sViewsWithIds.put(R.id.ivBack, 18);
        sViewsWithIds.put(R.id.ivRelease, 19);
    }
    /**
     * The RelativeLayout from slot 0 of the bindings array, the top view of the layout.
     */
    @NonNull
    private final RelativeLayout mRootView;
    // non-zero while a rebind is pending
    private long mDirtyFlags = -1L;

    public CompanyDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and stores each view whose id is in sViewsWithIds
        // in its slot. For example, the view with R.id.banner lands in slot 2, and the private
        // constructor then casts it to Banner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CompanyDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the id names, not slot order: address (slot
        // 15) comes first and banner (slot 2) second. Each cast must match the real view type in
        // its slot, or construction throws ClassCastException. The leading 0 is the count of
        // observed local fields, which fits onFieldChange returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (Banner) bindings[2]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[8]
            , (RichEditor) bindings[16]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (Toolbar) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextViewPrice) bindings[11]
            , (NestedScrollView) bindings[1]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the plain tag on the root view. setRootTag then attaches this binding to the root
        // so it can be looked up from the view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind, so hasPendingBindings reports
        // true until executeBindings has run.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The write happens under the same lock as the reads in hasPendingBindings and
        // executeBindings, so a concurrent rebind cannot miss it. requestRebind is called only
        // after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, because the field starts at -1 with all bits set, and after
            // every invalidateAll, until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * The layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, which tells the caller that nothing was stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the lock. No expressions are bound, so no view is
        // written, and resetting the flag is what makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
