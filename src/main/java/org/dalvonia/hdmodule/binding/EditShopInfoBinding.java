/*
 * Binds the shop-info editing layout and its one variable, a ListBean, to the views. The
 * constructors map 18 view slots and cast them into the base fields. setListBean or setVariable
 * stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings later copies the
 * bean's title and introduce strings into the name and description TextViews.
 */
package org.dalvonia.hdmodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dalvonia.hdmodule.BR;
import org.dalvonia.hdmodule.R;
import org.dalvonia.hdmodule.entity.EditShopInfoEntity;

public class EditShopInfoBinding extends org.dalvonia.hdmodule.binding.EditShopInfoBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only 15 IDs are listed, taking slots 3 to 17. Slots 1 and 2, the name and description
     * TextViews, are found by mapBindings through their binding tags rather than through this
     * table, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds
            = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_submit, 4);
        sViewsWithIds.put(R.id.rel_shop_name, 5);
        sViewsWithIds.put(R.id.arrow1, 6);
        sViewsWithIds.put(R.id.rel_shop_desc, 7);
        sViewsWithIds.put(R.id.arrow2, 8);
        sViewsWithIds.put(R.id.rel_shop_head, 9);
        sViewsWithIds.put(R.id.img_shop_head, 10);
        sViewsWithIds.put(R.id.arrow3, 11);
        sViewsWithIds.put(R.id.rel_shop_qr_code, 12);
        sViewsWithIds.put(R.id.img_qr_code, 13);
        sViewsWithIds.put(R.id.arrow4, 14);
        sViewsWithIds.put(R.id.rel_shop_business, 15);
        sViewsWithIds.put(R.id.img_shop_business, 16);
        sViewsWithIds.put(R.id.arrow5, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public EditShopInfoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private EditShopInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (ImageView) bindings[13]
            , (ImageView) bindings[16]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[12]
            , (Toolbar) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These two views carried the binding tags that placed them in slots 1 and 2; the tags are
        // cleared once the views are captured.
        this.tvShopDesc.setTag(null);
        this.tvShopName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, one above the 0x1 variable bit, so
                // executeBindings still sees a change under its 0x3 mask even when no bean was
                // ever set.
                mDirtyFlags = 0x2L;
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
    public void setListBean(@Nullable EditShopInfoEntity.ListBean ListBean) {
        this.mListBean = ListBean;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 full-invalidate bit if one is already set.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that listBean changed, then schedules the
        // rebind that copies the new strings into the views.
        notifyPropertyChanged(BR.listBean);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the listBean id. Any other id is ignored and reported as false,
        // telling the caller that this layout has no such variable.
        if (BR.listBean == variableId) {
            setListBean((EditShopInfoEntity.ListBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.dalvonia.hdmodule.entity.EditShopInfoEntity.ListBean listBean = mListBean;
        java.lang.String listBeanTitle = null;
        java.lang.String listBeanIntroduce = null;

        // Either bit, the bean change 0x1 or the full invalidation 0x2, leads to reading the
        // strings; a null bean leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (listBean != null) {
                    // read listBean.title
                    listBeanTitle = listBean.getTitle();
                    // read listBean.introduce
                    listBeanIntroduce = listBean.getIntroduce();
                }
        }
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so both
        // labels are set, with null text if no bean has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopDesc, listBeanIntroduce);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopName, listBeanTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
