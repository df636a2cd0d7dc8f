/*
 * Binds the product detail layout, the largest here, with 34 views that have ids plus the root.
 * The public constructor fills a 35-slot array through mapBindings. It then forwards each slot,
 * cast to its widget type, to the base constructor in that constructor's parameter order, which is
 * unrelated to slot order. Unlike the sibling bindings, this class keeps no private root field and
 * clears the root's tag through the inherited rootLayout. Dirty tracking uses the same single bit:
 * invalidateAll sets it and executeBindings clears it.
 */
package org.dalvonia.orderprocessmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import org.dalvonia.orderprocessmodule.R;

public class ProductDetailBinding extends ProductDetailBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids are numbered 1 through 34 with no gaps. Adding a view means adding an entry
        // here, raising the count passed to mapBindings, and inserting the cast at the matching
        // position in the super call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.fr_activity_container, 4);
        sViewsWithIds.put(R.id.tv_product_open_to_booking, 5);
        sViewsWithIds.put(R.id.ll_container0, 6);
        sViewsWithIds.put(R.id.tvmPrice, 7);
        sViewsWithIds.put(R.id.tvoldmoney, 8);
        sViewsWithIds.put(R.id.tv_pink, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.ivShare, 11);
        sViewsWithIds.put(R.id.tv_inventory, 12);
        sViewsWithIds.put(R.id.tv_activity_rules, 13);
        sViewsWithIds.put(R.id.fl_goods_service, 14);
        sViewsWithIds.put(R.id.tv_goods_service, 15);
        sViewsWithIds.put(R.id.ll_main_content, 16);
        sViewsWithIds.put(R.id.ll_container1, 17);
        sViewsWithIds.put(R.id.tv_specifications_lin1, 18);
        sViewsWithIds.put(R.id.tv_chooseguige, 19);
        sViewsWithIds.put(R.id.tv_specifications_lin, 20);
        sViewsWithIds.put(R.id.fl_spell_group, 21);
        sViewsWithIds.put(R.id.rel_comment, 22);
        sViewsWithIds.put(R.id.tv_comment_title, 23);
        sViewsWithIds.put(R.id.tv_comment_size, 24);
        sViewsWithIds.put(R.id.tv_comment_desc, 25);
        sViewsWithIds.put(R.id.rv_comment_list, 26);
        sViewsWithIds.put(R.id.llview, 27);
        sViewsWithIds.put(R.id.llCompany, 28);
        sViewsWithIds.put(R.id.companyLogo, 29);
        sViewsWithIds.put(R.id.companyName, 30);
        sViewsWithIds.put(R.id.address, 31);
        sViewsWithIds.put(R.id.ll_recommended, 32);
        sViewsWithIds.put(R.id.rvProduct, 33);
        sViewsWithIds.put(R.id.fl_bottom, 34);
    }

    public ProductDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the 34 table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked mapping: the first argument is bindings[31], which the table assigns to
        // R.id.address, and bindings[3] is R.id.banner cast to the banner type. The root, slot 0,
        // is the eighteenth argument and is cast to RelativeLayout, so the layout root must be
        // that class. Sixteen arguments are TextView and two are RecyclerView (slots 26 and 33),
        // so the compiler cannot catch a swap among them.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[31]
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[32]
            , (android.view.View) bindings[27]
            , (org.dalvonia.viewlibrary.refresh.RefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[0]
            , (RecyclerView) bindings[26]
            , (RecyclerView) bindings[33]
            , (android.support.v4.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's tag through the inherited rootLayout field rather than through a
        // private copy.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the dirty bit and queues the first executeBindings.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
