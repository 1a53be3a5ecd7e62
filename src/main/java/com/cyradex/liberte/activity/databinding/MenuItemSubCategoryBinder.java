/*
 * Binds the sub-category row layout to a MenuItem by reusing the parent's constructor, dirty flags
 * and executeBindings. Its own static inflate and bind methods hide the parent's and check for the
 * sub-category layout's tag instead.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.R;

/**
 * Binds a drawer menu row of a sub-category to a MenuItem: its icon, its name and its colour strip.
 * Its layout has the same views as layout_menu_category_heading, so the binding logic is
 * MenuItemCategoryBinder's.
 */
public class MenuItemSubCategoryBinder extends MenuItemCategoryBinder {

    public MenuItemSubCategoryBinder(DataBindingComponent bindingComponent, View root) {
        // The parent maps four views by index and casts them to LinearLayout, View, ImageView and
        // TextView, so this layout must provide the same views in that order.
        super(bindingComponent, root);
    }

    public static MenuItemSubCategoryBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemSubCategoryBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MenuItemSubCategoryBinder)DataBindingUtil.inflate(inflater, R.layout.layout_menu_sub_category, root, attachToRoot, bindingComponent);
    }
    public static MenuItemSubCategoryBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemSubCategoryBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_menu_sub_category, null, false), bindingComponent);
    }
    public static MenuItemSubCategoryBinder bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemSubCategoryBinder bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only views tagged for the sub-category layout pass. Passing such a view to
        // MenuItemCategoryBinder.bind throws, because its tag differs.
        if (!"layout/layout_menu_sub_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuItemSubCategoryBinder(bindingComponent, view);
    }
}
