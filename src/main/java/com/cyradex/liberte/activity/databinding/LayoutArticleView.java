/*
 * Binds one article to a row of title and date text views; the image view is located by id but no
 * binding writes to it. Callers get an instance from the inflate or bind factories, which check
 * the root's layout tag and then run the constructor. setModel registers the article for change
 * events, sets a dirty bit and schedules a rebind. The bits gathered by setModel, onChangeModel
 * and invalidateAll are consumed together by executeBindings, which reads the title and date and
 * writes them to the text views.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.Article;

/**
 * Binds one article row (layout_article_view): title and date. The image (iImage) has no
 * expression; ListArticlesAdapter loads it itself.
 */
public class LayoutArticleView extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id; this puts the image view in slot 3 of
        // the bindings array, after the root (0), title (1) and date (2).
        sViewsWithIds.put(R.id.iImage, 3);
    }
    // views
    public final android.widget.ImageView iImage;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tTitle;
    public final android.widget.TextView tDate;
    // variables
    private Article mModel;
    /**
     * Dirty bits: 0x1 model and 0x2 full refresh.
     */
    private long mDirtyFlags = -1;

    public LayoutArticleView(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observable slots; the article takes local field id 0, which is the
        // case handled in onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns four views, placed by their binding tags or by the
        // id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.iImage = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used for mapping are cleared here; the image view, found by id, keeps its tag.
        this.mboundView0.setTag(null);
        this.tTitle = (android.widget.TextView) bindings[1];
        this.tTitle.setTag(null);
        this.tDate = (android.widget.TextView) bindings[2];
        this.tDate.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes both texts even before any model is
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are replaced; 0x2 alone still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false, which tells the caller this layout has no such variable
        // instead of failing.
        boolean variableSet = true;
            switch(variableId) {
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
        // Moves the change listener from the previous article to this one; with null it only drops
        // the old listener.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Schedules the update rather than running it, so several setter calls before the next
        // frame end in a single executeBindings.
        super.requestRebind();
    }
    public Article getModel() {
        return mModel;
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
     * Only a whole-object notification marks the row dirty; a notification naming a single
     * property returns false and leaves the texts as they are.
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
            // Bits are taken and cleared under the lock, so a change that arrives during the UI
            // writes sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        Article model = mModel;
        Spanned modelTitle = null;
        java.lang.String modelDateStr = null;

        // Example: setModel leaves 0x1, and 0x1 & 0x3 is nonzero, so title and date are read; with
        // a null model both stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.dateStr
                    modelDateStr = model.getDateStr();
                }
        }
        // Uses the same condition, so a null model clears both text views instead of leaving old
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tTitle.setText(modelTitle);
            this.tDate.setText(modelDateStr);
        }
    }

    public static LayoutArticleView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutArticleView inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation with a parent goes through DataBindingUtil; the cast relies on it producing
        // this class for layout_article_view.
        return (LayoutArticleView)DataBindingUtil.inflate(inflater, R.layout.layout_article_view, root, attachToRoot, bindingComponent);
    }
    public static LayoutArticleView inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutArticleView inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the view is inflated detached and handed to bind, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.layout_article_view, null, false), bindingComponent);
    }
    public static LayoutArticleView bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutArticleView bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag for this exact layout; any other view is rejected with a
        // RuntimeException that shows the tag found.
        if (!"layout/layout_article_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutArticleView(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
