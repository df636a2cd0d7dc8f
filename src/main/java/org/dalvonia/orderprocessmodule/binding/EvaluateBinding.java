/*
 * Maps the evaluation layout into a 16-slot array, casts slots 1–15 into the superclass's views
 * and keeps slot 0 as the root LinearLayout. Here a RelativeLayout takes slot 1 and the toolbar
 * slot 2, so slot numbers differ from the other screens' tables. State is one dirty-flag word
 * under the instance lock. invalidateAll sets it and requests a rebind, hasPendingBindings reads
 * it, and executeBindings clears it.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.orderprocessmodule.R;

public class EvaluateBinding extends EvaluateBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // For example, R.id.rating_logistics is slot 12, cast to RatingBar and passed fifth as
        // ratingLogistics. R.id.tv_submit is slot 3 and is passed last as tvSubmit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_submit, 3);
        sViewsWithIds.put(R.id.goods_img, 4);
        sViewsWithIds.put(R.id.rating_desc, 5);
        sViewsWithIds.put(R.id.tv_rating_desc, 6);
        sViewsWithIds.put(R.id.et, 7);
        sViewsWithIds.put(R.id.rv_view, 8);
        sViewsWithIds.put(R.id.tv_cur_num, 9);
        sViewsWithIds.put(R.id.ck_hide_name, 10);
        sViewsWithIds.put(R.id.tv_hide_name_desc, 11);
        sViewsWithIds.put(R.id.rating_logistics, 12);
        sViewsWithIds.put(R.id.tv_rating_logistics_desc, 13);
        sViewsWithIds.put(R.id.rating_service_attitude, 14);
        sViewsWithIds.put(R.id.tv_rating_service_desc, 15);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public EvaluateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot, 15, plus one; slot 0 is kept for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private EvaluateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[10]
                , (EditText) bindings[7]
                , (ImageView) bindings[4]
                , (RatingBar) bindings[5]
                , (RatingBar) bindings[12]
                , (RatingBar) bindings[14]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[8]
                , (Toolbar) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[3]
        );
        // The root is kept here rather than in the base class. Its tag is cleared and the view is
        // then linked to this binding through setRootTag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is always set to 1, whatever it was before, because a single bit
                // covers the whole layout.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes read-and-reset one step. After it, hasPendingBindings returns false until
        // the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The observed-field count is 0, so no field change can request a rebind.
        return false;
    }
}
