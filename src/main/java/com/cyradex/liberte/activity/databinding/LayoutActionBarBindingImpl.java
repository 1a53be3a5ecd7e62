/*
 * Shows a category string in the phone action bar's text view; the two image views are mapped by
 * id but carry no binding. setCategory, or setVariable with BR.category, stores the string in the
 * inherited mCategory, sets bit 0x1 and requests a rebind. executeBindings copies and clears the
 * flags and, when either bit is set, writes the string to the text view. Nothing is observed, so
 * onFieldChange always returns false.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;

/**
 * Phone variant (layout/) of layout_action_bar: the drawer button, the category name and the
 * article menu button.
 */
public class LayoutActionBarBindingImpl extends LayoutActionBarBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The two image views are found by id at slots 2 and 3; the root and the text view are found
     * by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icMenu, 2);
        sViewsWithIds.put(R.id.imCMenu, 3);
    }
    // views
    public final android.widget.ImageView icMenu;
    public final android.widget.ImageView imCMenu;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * Dirty bits: 0x1 category and 0x2 full refresh.
     */
    private long mDirtyFlags = -1;

    public LayoutActionBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0, category text 1, then the two image views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icMenu = (android.widget.ImageView) bindings[2];
        this.imCMenu = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes the category even if it was never
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // Only BR.category is accepted; a value that is not a String throws
                // ClassCastException.
                case BR.category :
                    setCategory((java.lang.String) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    @Override
    public void setCategory(java.lang.String Category) {
        // Stored before the bit is set so the pending rebind sees the new string.
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock so a category set during this pass
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String category = mCategory;

        // A null category is passed straight to setText, which shows empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setText(category);
        }
    }
    /* flag mapping
        flag 0 (0x1L): category
        flag 1 (0x2L): null
    flag mapping end*/
}
