/*
 * Holds final references to seven views of a search screen that has a history area: a back image,
 * an input line, the history container, a flow of tags and three text actions. The constructor
 * stores them once from what a subclass passes. The class has no behaviour of its own, so the
 * fields are read directly.
 */
package org.dalvonia.appcoremodule.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.view.flowlayout.TagFlowLayout;

import org.dalvonia.viewlibrary.SingleLineInput;

public abstract class HistorySearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final SingleLineInput searchInput;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The tag flow of past entries; HistorySearchBindingImpl supplies it from the tag_history
     * slot.
     */
    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final TextView clearText;

    @NonNull
    public final TextView goSearchText;

    @NonNull
    public final TextView switchText;

    protected HistorySearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , SingleLineInput searchInput
            , LinearLayout contentLayout
            , TagFlowLayout tagFlowLayout
            , TextView clearText
            , TextView goSearchText
            , TextView switchText
    ) {
        // localFieldCount is handed to the base class unchanged; HistorySearchBindingImpl passes
        // 0, as it observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.searchInput = searchInput;
        this.contentLayout = contentLayout;
        this.tagFlowLayout = tagFlowLayout;
        this.clearText = clearText;
        this.goSearchText = goSearchText;
        this.switchText = switchText;
    }

}
