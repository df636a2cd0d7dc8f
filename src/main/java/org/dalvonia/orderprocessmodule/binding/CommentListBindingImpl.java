/*
 * Builds this binding from an inflated view tree: a static table turns layout ids into array
 * slots, mapBindings fills the array, and the private constructor casts each slot into the
 * superclass fields. One dirty-flag word, guarded by the instance lock, is shared by
 * invalidateAll, hasPendingBindings and executeBindings. It is set on construction and cleared
 * when bindings run, but no view value is written, since setVariable accepts no variable.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

public class CommentListBindingImpl extends CommentListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout, so
   * the 11 entries use slots 1 to 11.
   */
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.ll_top_data, 2);
    viewIds.put(R.id.rating, 3);
    viewIds.put(R.id.rating_desc, 4);
    viewIds.put(R.id.rg_type, 5);
    viewIds.put(R.id.rb_all, 6);
    viewIds.put(R.id.rb_with_image, 7);
    viewIds.put(R.id.rb_with_extra_comment, 8);
    viewIds.put(R.id.refresh_layout, 9);
    viewIds.put(R.id.list, 10);
    viewIds.put(R.id.include_data_null, 11);
  }


  /**
   * All bits are set until the constructor calls invalidateAll, which narrows the value to bit 0.
   */
  private long dirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public CommentListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 12 covers the root at slot 0 plus the 11 ids in viewIds; for example, R.id.list was
    // put at 10, so bindings[10] becomes the list field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIds));
  }

  private CommentListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[7]
            , (org.dalvonia.viewlibrary.refresh.RefreshLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[1]
    );

    // views
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root layout is read from slot 0, the one slot viewIds does not name, and its tag is
    // cleared after mapping.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // rebind dirty 属性
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting bit 0 keeps hasPendingBindings true until the next executeBindings; requestRebind
      // then schedules that pass.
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
  protected void executeBindings() {
    synchronized (this) {
      long dirtyFlagsCopy = dirtyFlags;
      // Clearing the flags under the lock ends the pending state; no view is touched here.
      dirtyFlags = 0L;
    }
    // batch finished
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
