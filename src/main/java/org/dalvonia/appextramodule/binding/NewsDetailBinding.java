/*
 * Finds the 37 id-mapped views of a news detail screen and passes them, cast to their widget
 * types, to the InformationDetailBinding superclass constructor. The public constructor has
 * mapBindings fill a 38-slot array, with the root layout in slot 0 and the ids of sViewsWithIds in
 * slots 1 to 37. The private constructor then keeps the root as mboundView0, clears its tag,
 * stores this binding on the root, and sets the dirty flag. Dirty tracking uses one bit in
 * mDirtyFlags, which is changed only inside synchronized blocks on this. No variables or
 * observable fields are bound.
 */
package org.dalvonia.appextramodule.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import org.dalvonia.appextramodule.R;

public class NewsDetailBinding extends InformationDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        // Slots 1 to 37 hold the ids, and slot 0 is left for the root. Several ids come in pairs
        // with a _noimg twin: for example, R.id.name maps to 9 and R.id.name_noimg to 16, and they
        // are passed to separate constructor parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.del, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.scrollview, 5);
        sViewsWithIds.put(R.id.head, 6);
        sViewsWithIds.put(R.id.hasimg, 7);
        sViewsWithIds.put(R.id.img, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.news, 10);
        sViewsWithIds.put(R.id.rel_bottom, 11);
        sViewsWithIds.put(R.id.commentimg, 12);
        sViewsWithIds.put(R.id.commentnum, 13);
        sViewsWithIds.put(R.id.newtime, 14);
        sViewsWithIds.put(R.id.noimg, 15);
        sViewsWithIds.put(R.id.name_noimg, 16);
        sViewsWithIds.put(R.id.news_noimg, 17);
        sViewsWithIds.put(R.id.commentimg_noimg, 18);
        sViewsWithIds.put(R.id.commentnum_noimg, 19);
        sViewsWithIds.put(R.id.newtime_noimg, 20);
        sViewsWithIds.put(R.id.rel_comment, 21);
        sViewsWithIds.put(R.id.avatar, 22);
        sViewsWithIds.put(R.id.nick, 23);
        sViewsWithIds.put(R.id.item_text_field, 24);
        sViewsWithIds.put(R.id.create_time, 25);
        sViewsWithIds.put(R.id.delete, 26);
        sViewsWithIds.put(R.id.comment, 27);
        sViewsWithIds.put(R.id.comment_num, 28);
        sViewsWithIds.put(R.id.praise, 29);
        sViewsWithIds.put(R.id.praise_num, 30);
        sViewsWithIds.put(R.id.triangle, 31);
        sViewsWithIds.put(R.id.listview, 32);
        sViewsWithIds.put(R.id.rel, 33);
        sViewsWithIds.put(R.id.bottom, 34);
        sViewsWithIds.put(R.id.editText, 35);
        sViewsWithIds.put(R.id.send, 36);
        sViewsWithIds.put(R.id.choose_emoticon_view, 37);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public NewsDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 38 equals the highest index, 37, plus one for the root. Raising a slot number
        // in sViewsWithIds past 37 would require raising this size too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private NewsDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 37 arguments follow the superclass's parameter order, not slot order. For example,
        // the first argument is bindings[22], found by R.id.avatar and cast to ImageView, while
        // bindings[37], found by R.id.choose_emoticon_view, must be a ChooseEmoticonView. Each
        // cast must match the layout's actual view type, or construction fails with a
        // ClassCastException. Passing 0 for localFieldCount means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[34]
            , (org.dalvonia.appextramodule.emoticon.ChooseEmoticonView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.EditText) bindings[35]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (org.dalvonia.viewlibrary.ClickShowMoreLayout) bindings[24]
            , (org.dalvonia.viewlibrary.IlistView) bindings[32]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (org.dalvonia.viewlibrary.refresh.RefreshLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.Button) bindings[36]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[31]
            );
        // Slot 0 is the root layout itself, so it must be a RelativeLayout for this cast.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, where the data binding library can find
        // it. invalidateAll() must come last, so that the first rebind is requested only after
        // every view is in place.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with all bits set, then the constructor's invalidateAll() narrows it to 0x1. All
     * reads and writes hold the lock on this.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or the latest invalidateAll() until executeBindings() next runs.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step. A invalidateAll() that runs afterwards sets the flag
        // again, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
