/*
 * Holds direct references to the views of the apply-step screen so that callers can reach them
 * without `findViewById`. A concrete subclass finds the views and passes them to the protected
 * constructor, which stores each one in a public final field. The class has no binding logic of
 * its own, only these fields and the call to `ViewDataBinding`'s constructor.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Abstract, so it exists only through a subclass that supplies every view and the
 * `localFieldCount` for the superclass.
 */
public abstract class ApplyStepBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout llEditAgain;
    @NonNull
    public final LinearLayout llFailed;
    @NonNull
    public final LinearLayout llInputInfo;
    @NonNull
    public final LinearLayout llStep3;
    @NonNull
    public final RecyclerView rvStep;

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvEditAgain;
    @NonNull
    public final TextView tvEntryAgreement;
    @NonNull
    public final TextView tvFailedReason;
    @NonNull
    public final TextView tvNext;


    /**
     * A subclass must pass views in exactly this order. There are two `RecyclerView`s (list,
     * rvStep), four `LinearLayout`s and four `TextView`s, so a swapped pair still compiles but
     * binds the wrong view.
     */
    protected ApplyStepBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView list
        , LinearLayout llEditAgain, LinearLayout llFailed, LinearLayout llInputInfo
        , LinearLayout llStep3, RecyclerView rvStep
        , Toolbar toolbar, TextView tvEditAgain
        , TextView tvEntryAgreement, TextView tvFailedReason
        , TextView tvNext) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.llEditAgain = llEditAgain;
        this.llFailed = llFailed;
        this.llInputInfo = llInputInfo;
        this.llStep3 = llStep3;
        this.rvStep = rvStep;

        this.toolbar = toolbar;
        this.tvEditAgain = tvEditAgain;
        this.tvEntryAgreement = tvEntryAgreement;
        this.tvFailedReason = tvFailedReason;
        this.tvNext = tvNext;
    }

}
