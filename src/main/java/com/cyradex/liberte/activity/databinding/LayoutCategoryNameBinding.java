/*
 * Shows one string, the category name, in a text view that is also the layout root. The name is a
 * plain field, not an observed object, so only setCategoryName or invalidateAll mark it dirty.
 * executeBindings copies it into the view on the next pass. The inflate and bind factories check
 * the root's layout tag before building the binding.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;

/**
 * Binds the category label: its root text view shows the categoryName variable. The tablet large
 * slot includes it. Dirty bits: 0x1 categoryName, 0x2 full refresh.
 */
public class LayoutCategoryNameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.TextView categoryNameText;
    // variables
    private java.lang.String mCategoryName;

    public LayoutCategoryNameBinding(DataBindingComponent bindingComponent, View root) {
        // Nothing observed: the name is a plain string.
        super(bindingComponent, root, 0);
        // There is only one slot: index 0 is the root, which is the text view itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.categoryNameText = (android.widget.TextView) bindings[0];
        this.categoryNameText.setTag(null);
        setRootTag(root);
        // Forces the first pass to write the text, so the view is set even if no name is ever
        // given.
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
            // Returning inside the synchronized block still releases the lock on exit, and the
            // read stays consistent with the setters.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, so a parent that passes variables generically can tell which
        // ones this layout takes.
        boolean variableSet = true;
            switch(variableId) {
                // categoryName
                case BR.categoryName :
                    setCategoryName((java.lang.String) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setCategoryName(java.lang.String CategoryName) {
        // There is no updateRegistration here: a String raises no change events, so a new name
        // takes effect only through this setter.
        this.mCategoryName = CategoryName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Defers the write; repeated calls before the next frame end in a single setText with the
        // last name.
        super.requestRebind();
    }
    public java.lang.String getCategoryName() {
        return mCategoryName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this always returns false, so no outside notification marks this
        // binding dirty.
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
        java.lang.String categoryName = mCategoryName;

        // Either bit passes: a new name (0x1) or a full refresh (0x2). A null name is passed to
        // setText as null, which empties the view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.categoryNameText.setText(categoryName);
        }
    }

    public static LayoutCategoryNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCategoryNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation with a parent goes through DataBindingUtil; the cast relies on it producing
        // this class for layout_category_name.
        return (LayoutCategoryNameBinding)DataBindingUtil.inflate(inflater, R.layout.layout_category_name, root, attachToRoot, bindingComponent);
    }
    public static LayoutCategoryNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCategoryNameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then bind checks the tag.
        return bind(inflater.inflate(R.layout.layout_category_name, null, false), bindingComponent);
    }
    public static LayoutCategoryNameBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutCategoryNameBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag is refused with a RuntimeException that shows the tag
        // found.
        if (!"layout/layout_category_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCategoryNameBinding(bindingComponent, view);
    }
}
