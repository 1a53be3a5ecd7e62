/*
 * Shows an Article's title and publication date in a row and rebinds when the article reports a
 * change. setModel registers the article in observable slot 0 and sets bit 0x1. A whole-object
 * notification arriving through onFieldChange sets the same bit. executeBindings copies and clears
 * the flags, re-registers the model, reads getTitle and getDateStr, and writes both text views.
 * With a null model both texts are set to null. The flag cycle matches ItemArticleSmall; only the
 * bound views differ.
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
 * Binds one row of the tablet secondary list for an article without an image: the title and the
 * publication date. Dirty bits: 0x1 model, 0x2 full refresh.
 */
public class ItemArticleSmall2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * All three views are found by binding tag, so no id map is needed.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView dateText;
    // variables
    private Article mModel;

    public ItemArticleSmall2(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field id 0, for the article.
        super(bindingComponent, root, 1);
        // Three slots: root 0, title 1, date 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        setRootTag(root);
        // The first pass runs before any model is set and clears both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit replaces the initial -1 rather than adding to it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only BR.model is accepted; other ids leave the binding untouched and return false.
            switch(variableId) {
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
        // Moves the observer from the previous article to this one. A null model leaves slot 0
        // unobserved.
        updateRegistration(0, Model);
        // Stored before the dirty bit, so the pass that follows reads this article.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public Article getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 holds the article; there are no other slots.
            case 0 :
                return onChangeModel((Article) object, fieldId);
        }
        return false;
    }
    /**
     * A property-specific fieldId falls through to false, so only a BR._all notification causes a
     * rebind of the title and date.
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
        // Snapshot and reset under the lock; a setter running meanwhile sets new bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article model = mModel;
        android.text.Spanned modelTitle = null;
        java.lang.String modelDateStr = null;

        // Either bit makes the pass read the model. For example, flags 0x3 after invalidateAll and
        // then setModel still bind once.
        if ((dirtyFlags & 0x3L) != 0) {
                // Re-registration keeps the observer on the model read on this pass.
                updateRegistration(0, model);
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.dateStr
                    modelDateStr = model.getDateStr();
                }
        }
        // Both texts are written together from the values read above, null when there is no model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setText(modelTitle);
            this.dateText.setText(modelDateStr);
        }
    }

    public static ItemArticleSmall2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArticleSmall2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only if DataBindingUtil maps this layout's root tag to ItemArticleSmall2.
        return (ItemArticleSmall2)DataBindingUtil.inflate(inflater, R.layout.layout_item_article_image_small2, root, attachToRoot, bindingComponent);
    }
    public static ItemArticleSmall2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArticleSmall2 inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent; the caller decides where the root is attached.
        return bind(inflater.inflate(R.layout.layout_item_article_image_small2, null, false), bindingComponent);
    }
    public static ItemArticleSmall2 bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemArticleSmall2 bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any tag but this layout's layout-large tag throws RuntimeException.
        if (!"layout-large/layout_item_article_image_small2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemArticleSmall2(bindingComponent, view);
    }
}
