/*
 * Reuses ItemArticleSmall's field mapping, model registration and binding pass unchanged. It adds
 * only inflate and bind factories that use layout_item_article_image_small3 and check that
 * layout's tag.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.R;

/**
 * Binds one row of the tablet secondary list for an article with an image: the image and the
 * title. Its layout has the same views as layout_item_article_image_small, so the binding logic is
 * ItemArticleSmall's.
 */
public class ItemArticleSmall3 extends ItemArticleSmall {

    /**
     * The inherited constructor casts slot 0 to LinearLayout, 1 to ImageView and 2 to TextView, so
     * this layout must keep those types in those slots or the cast throws.
     */
    public ItemArticleSmall3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ItemArticleSmall3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArticleSmall3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Holds only when DataBindingUtil creates an ItemArticleSmall3 for this layout's root tag.
        return (ItemArticleSmall3)DataBindingUtil.inflate(inflater, R.layout.layout_item_article_image_small3, root, attachToRoot, bindingComponent);
    }
    public static ItemArticleSmall3 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArticleSmall3 inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // These static methods hide the superclass's rather than overriding them, so calling
        // ItemArticleSmall.bind would check the other layout's tag.
        return bind(inflater.inflate(R.layout.layout_item_article_image_small3, null, false), bindingComponent);
    }
    public static ItemArticleSmall3 bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArticleSmall3 bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only this layout's own layout-large tag is accepted; the superclass tag is rejected
        // here.
        if (!"layout-large/layout_item_article_image_small3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemArticleSmall3(bindingComponent, view);
    }
}
