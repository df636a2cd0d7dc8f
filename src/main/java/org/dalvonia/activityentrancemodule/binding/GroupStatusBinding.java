/*
 * Data binding for the group-status layout, built on CenterInfoBinding. mapBindings fills a
 * 13-slot array: the root FrameLayout takes slot 0 and twelve identified views take slots 1–12.
 * The constructor passes the twelve views to the parent in the parent's argument order and keeps
 * the root in its own private field. No variables are declared, so binding work is limited to
 * tracking and clearing the dirty flags.
 */
package org.dalvonia.activityentrancemodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import org.dalvonia.activityentrancemodule.R;

public class GroupStatusBinding extends CenterInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The slot numbers here decide which array index each cast below reads; for example, the
     * countdown view registered at slot 3 becomes the first view argument.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.ll_center_info, 1);
        VIEWS_WITH_IDS.put(R.id.ll_rest_time, 2);
        VIEWS_WITH_IDS.put(R.id.ct_time, 3);
        VIEWS_WITH_IDS.put(R.id.tv_center_status_left, 4);
        VIEWS_WITH_IDS.put(R.id.tv_center_status, 5);
        VIEWS_WITH_IDS.put(R.id.tv_center_status_right, 6);
        VIEWS_WITH_IDS.put(R.id.rv_head_list, 7);
        VIEWS_WITH_IDS.put(R.id.ll_operation_container, 8);
        VIEWS_WITH_IDS.put(R.id.tv_center_operation, 9);
        VIEWS_WITH_IDS.put(R.id.ll_other_group_info, 10);
        VIEWS_WITH_IDS.put(R.id.rv_other_group, 11);
        VIEWS_WITH_IDS.put(R.id.fr_blue_line, 12);
    }
    // views
    @NonNull
    private final FrameLayout rootView;

    public GroupStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest registered slot (12), and slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS));
    }
    private GroupStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are shuffled relative to the slot numbers to match the parent constructor;
        // for example, the blue-line frame comes from slot 12 and the status text views from slots
        // 5, 4 and 6.
        super(bindingComponent, root, 0
            , (CountdownView) bindings[3]
            , (FrameLayout) bindings[12]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
        );
        // The root is not one of the parent's arguments, so it is kept here as a FrameLayout.
        this.rootView = (FrameLayout) bindings[0];
        // Clears the root's mapping tag so setRootTag can attach this binding to the root.
        this.rootView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    /**
     * -1 marks every bit dirty until invalidateAll at the end of construction sets it to 0x1.
     */
    private long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables in the layout, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock; nothing else follows, because the layout
        // binds no expressions.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
