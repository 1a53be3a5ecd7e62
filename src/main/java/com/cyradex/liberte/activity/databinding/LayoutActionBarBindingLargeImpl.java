package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.cyradex.liberte.activity.BR;

/**
 * Tablet (layout-large/) variant of the action bar binding: shows the category in its text view.
 * The menu button and the quick buttons beside it carry no binding; the activity and the article
 * view model look them up by id. Dirty bits: 0x1 category, 0x2 full refresh.
 */
public class LayoutActionBarBindingLargeImpl extends LayoutActionBarBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // No view is found by id; only the root and the category text are bound.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView categoryText;

    public LayoutActionBarBindingLargeImpl(DataBindingComponent bindingComponent, View root) {
        // Nothing observed: the category is a plain string pushed by the parent binding.
        super(bindingComponent, root, 0);
        // Two views: the root at 0 and the category text at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryText = (android.widget.TextView) bindings[1];
        this.categoryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass is owed until executeBindings clears it.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // category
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
        // Stored before the bit is set, so the pass that follows reads the new value.
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is registered, so no field change ever arrives.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setCategory during this pass still schedules the
        // next one.
        java.lang.String category = mCategory;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null category clears the text.
            this.categoryText.setText(category);
        }
    }
}
