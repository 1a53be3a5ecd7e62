/*
 * Fills the large article slot from two inputs: an observed article and a plain category-name
 * string. setModel and setCategoryName only set dirty bits and schedule a rebind. executeBindings
 * then reads the article's title and description into this layout's views and passes the image
 * view and article to ModelBinder.setOnLoadImage. It also forwards the name to the included
 * category label binding, which this class drives: invalidateAll, hasPendingBindings and
 * executeBindings each reach into it, so the label refreshes in the same pass as the parent.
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
import com.cyradex.liberte.activity.models.Article;

/**
 * Binds the large featured slot of the tablet category screen: the included category label, the
 * article image, its title and its short description.
 * Dirty bits: 0x1 model, 0x2 categoryName, 0x4 full refresh.
 */
public class LayoutItemArticleImageLargeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        // 5 slots: 0 root, 1 image, 2 title, 3 description, 4 the included category label.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The first argument is the index of the view that contains the include, here the root;
        // the arrays give the layout name, its slot and its resource.
        sIncludes.setIncludes(0,
            new String[] {"layout_category_name"},
            new int[] {4},
            new int[] {R.layout.layout_category_name});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView articleImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView descriptionText;
    private final com.cyradex.liberte.activity.databinding.LayoutCategoryNameBinding categoryNameBinding;
    // variables
    private Article mModel;
    private java.lang.String mCategoryName;

    public LayoutItemArticleImageLargeBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field id 0, for the article.
        super(bindingComponent, root, 1);
        // mapBindings builds the child binding for the include while it walks the tree, which is
        // why slot 4 is cast to a binding rather than to a view.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.articleImage = (android.widget.ImageView) bindings[1];
        this.articleImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[3];
        this.descriptionText.setTag(null);
        this.categoryNameBinding = (com.cyradex.liberte.activity.databinding.LayoutCategoryNameBinding) bindings[4];
        setRootTag(root);
        // Sets only the full-refresh bit, so the first pass writes every view and pushes the
        // category name, which may be null, to the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Passes the full refresh on to the included binding as well.
        categoryNameBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included label counts as this binding's own, because executeBindings
        // runs the child's pending bindings.
        if (categoryNameBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // categoryName
                case BR.categoryName :
                    setCategoryName((java.lang.String) variable);
                    break;
                // model
                case BR.model :
                    setModel((Article) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setModel(Article Model) {
        // Watches the new article in slot 0 and stops watching the previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public Article getModel() {
        return mModel;
    }

    public void setCategoryName(java.lang.String CategoryName) {
        // A String is not observed, so unlike setModel there is no registration; only this setter
        // or invalidateAll refreshes the label.
        this.mCategoryName = CategoryName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }
    public java.lang.String getCategoryName() {
        return mCategoryName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((Article) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications from the article are handled; per-property ones return false
     * and leave the views unchanged.
     */
    private boolean onChangeModel(Article Model, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a change made during the UI writes
            // leaves new bits for the next pass.
            mDirtyFlags = 0;
        }
        Article model = mModel;
        java.lang.String categoryName = mCategoryName;
        android.text.Spanned modelTitle = null;
        android.text.Spanned modelDescription = null;

        // 0x5 is model (0x1) plus full refresh (0x4). Example: a category-only change leaves 0x2,
        // and 0x2 & 0x5 is zero, so the article is not read again.
        if ((dirtyFlags & 0x5L) != 0) {
                // Re-registers slot 0 against the article just read, so the listener stays on the
                // current model.
                updateRegistration(0, model);
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image loader is called even when model is null, and then receives null with the
            // image view.
            com.cyradex.liberte.activity.commonBinding.ModelBinder.setOnLoadImage(this.articleImage, model);
            this.titleText.setText(modelTitle);
            this.descriptionText.setText(modelDescription);
        }
        // 0x6 is categoryName (0x2) plus full refresh (0x4); with the example above, 0x2 & 0x6 is
        // nonzero, so the child gets the new name.
        if ((dirtyFlags & 0x6L) != 0) {
            this.categoryNameBinding.setCategoryName(categoryName);
        }
        // Runs without condition, so any bits the child has gathered, including the one
        // setCategoryName just set, are applied in this same pass.
        categoryNameBinding.executePendingBindings();
    }

    public static LayoutItemArticleImageLargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutItemArticleImageLargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation with a parent goes through DataBindingUtil; the cast relies on it producing
        // this class for this layout.
        return (LayoutItemArticleImageLargeBinding)DataBindingUtil.inflate(inflater, R.layout.layout_item_article_image_large, root, attachToRoot, bindingComponent);
    }
    public static LayoutItemArticleImageLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutItemArticleImageLargeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then bind checks the tag.
        return bind(inflater.inflate(R.layout.layout_item_article_image_large, null, false), bindingComponent);
    }
    public static LayoutItemArticleImageLargeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutItemArticleImageLargeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The expected tag names the layout-large resource folder, so only a root with exactly
        // that tag is accepted; any other tag throws.
        if (!"layout-large/layout_item_article_image_large_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutItemArticleImageLargeBinding(bindingComponent, view);
    }
}
