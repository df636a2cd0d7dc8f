/*
 * Holds the points row's score TextView in a public final field. A concrete subclass finds the
 * view and passes it to the protected constructor along with the usual binding arguments.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Views of the points row of the goods detail page.
 */
public abstract class GoodsScoreBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvScore;

    protected GoodsScoreBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView tvScore) {
        super(bindingComponent, root, localFieldCount);
        this.tvScore = tvScore;
    }
}
