/*
 * Creates the rich-editor binding over an inflated root RelativeLayout. The public constructor
 * calls mapBindings with no included layouts and the eleven ids in sViewsWithIds. The private
 * constructor casts the resulting slots into the superclass's fields, keeps slot 0 as rootLayout,
 * tags the root and calls invalidateAll. The layout declares no variables and no observed fields,
 * so invalidateAll, hasPendingBindings and executeBindings only set, test and clear dirtyFlags.
 */
package org.dalvonia.merchantmodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.merchantmodule.R;
import org.dalvonia.viewlibrary.imageviewtext.RichEditor;

public class RichEditorBindingImpl extends RichEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View ids mapped to their index in the bindings array
    static {
        // Indices 1 to 11 are array slots. R.id.toButton at 10 becomes bindings[10], which the
        // constructor casts to CheckBox for toggleCheckBox, and R.id.ivImage at 11 becomes
        // imageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnEdit, 2);
        sViewsWithIds.put(R.id.edittext, 3);
        sViewsWithIds.put(R.id.mEditor, 4);
        sViewsWithIds.put(R.id.preview, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.rb1, 7);
        sViewsWithIds.put(R.id.rb2, 8);
        sViewsWithIds.put(R.id.rb3, 9);
        sViewsWithIds.put(R.id.toButton, 10);
        sViewsWithIds.put(R.id.ivImage, 11);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    public RichEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is slot 0 for the root plus the highest index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RichEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order: the third one is
        // bindings[11], and the RichEditor is bindings[4]. A slot whose view has another class
        // makes its cast throw ClassCastException.
        super(bindingComponent, root, 0,
                (Button) bindings[2],
                (EditText) bindings[3],
                (ImageView) bindings[11],
                (LinearLayout) bindings[6],
                (RichEditor) bindings[4],
                (TextView) bindings[5],
                (RadioButton) bindings[7],
                (RadioButton) bindings[8],
                (RadioButton) bindings[9],
                (CheckBox) bindings[10],
                (Toolbar) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only the flag write is inside the lock; requestRebind is called after it to have
     * ViewDataBinding schedule a pass that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
