/*
 * Binds the reply-detail screen: a top bar with a toolbar and an image, a nested scroll view, the
 * commenter's icon, name, time and comment text, a rating bar, a recycler view, and a reply row
 * with a button. mapBindings resolves twelve ids plus the root into a thirteen-slot array, and the
 * private constructor casts each slot into ReplyDetailLayoutBase. There are no variables or
 * observed fields, so rebinding only sets and clears mDirtyFlags under this object's lock.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.RoundImageView;

public class ReplyDetailLayout extends ReplyDetailLayoutBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The twelve ids take slots 1 to 12 in put order. Slot 0 is the root, which is why
        // mapBindings is given 13.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rel_top, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.img, 3);
        viewsWithIds.put(R.id.scrollView, 4);
        viewsWithIds.put(R.id.icon, 5);
        viewsWithIds.put(R.id.name, 6);
        viewsWithIds.put(R.id.time, 7);
        viewsWithIds.put(R.id.comment, 8);
        viewsWithIds.put(R.id.ratingbar, 9);
        viewsWithIds.put(R.id.recyclerview, 10);
        viewsWithIds.put(R.id.lin_reply, 11);
        viewsWithIds.put(R.id.reply, 12);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ReplyDetailLayout(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private ReplyDetailLayout(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 6 and 7 are all TextView and go to the comment, name and time fields. Their
        // order in this list is the only thing keeping them apart, because the compiler cannot
        // catch a swap.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (RoundImageView) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[6]
            , (RatingBar) bindings[9]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[1]
            , (Button) bindings[12]
            , (NestedScrollView) bindings[4]
            , (TextView) bindings[7]
            , (Toolbar) bindings[2]
            );
        // The root must be a RelativeLayout, or this cast throws ClassCastException when the
        // binding is built.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    /**
     * The layout declares no variables.
     */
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
        // Taking and zeroing the flags in one locked step means a later invalidateAll sets a fresh
        // bit and schedules another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
