package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout_action_bar; the phone (layout/) and tablet (layout-large/) variants each have
 * their own implementation, picked by DataBinderMapper from the root tag.
 */
public abstract class LayoutActionBarBinding extends ViewDataBinding {

    /**
     * Kept here so both variants store it and getCategory returns the last value set, even before
     * a pass runs.
     */
    protected String mCategory;

    protected LayoutActionBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Each variant sets its own dirty bit and schedules its own rebind.
     */
    public abstract void setCategory(String category);

    public String getCategory() {
        return mCategory;
    }
}
