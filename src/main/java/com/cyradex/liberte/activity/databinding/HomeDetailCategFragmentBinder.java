/*
 * Maps the root refresh layout and the list view into public fields and has no variables or
 * observed fields. The usual dirty-flag cycle still runs: the constructor sets the full-refresh
 * bit and requests a rebind, and executeBindings only clears the flags because nothing is bound.
 * setVariable and onFieldChange always return false, so nothing can be pushed into this binding.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.R;

/**
 * Binding of fragment_home_detail: a pull-to-refresh layout around the article list. It has no
 * variables; ViewModelFragmentHomeDetail finds both views by id and drives them itself.
 */
public class HomeDetailCategFragmentBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the list view is found by id, at slot 1; the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 1);
    }
    // views
    public final android.widget.ListView listView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeContainer;
    /**
     * Only bit 0x1, full refresh, is ever set. The initial -1 lasts until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public HomeDetailCategFragmentBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: root 0 and list view 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listView = (android.widget.ListView) bindings[1];
        this.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // The root keeps its id (swipe_container) for lookups; only the layout tag is cleared.
        this.swipeContainer.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so hasPendingBindings reports true until the first pass clears
        // it.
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
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id, including any view model id, is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; without it hasPendingBindings would stay true.
            mDirtyFlags = 0;
        }
        // No expressions to bind.
    }

    public static HomeDetailCategFragmentBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomeDetailCategFragmentBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomeDetailCategFragmentBinder)DataBindingUtil.inflate(inflater, R.layout.fragment_home_detail, root, attachToRoot, bindingComponent);
    }
    public static HomeDetailCategFragmentBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomeDetailCategFragmentBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller attaches the root itself.
        return bind(inflater.inflate(R.layout.fragment_home_detail, null, false), bindingComponent);
    }
    public static HomeDetailCategFragmentBinder bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomeDetailCategFragmentBinder bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only views tagged as the layout/ variant are accepted; any other tag throws
        // RuntimeException.
        if (!"layout/fragment_home_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeDetailCategFragmentBinder(bindingComponent, view);
    }
}
