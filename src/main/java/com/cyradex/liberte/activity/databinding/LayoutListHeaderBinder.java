/*
 * Binds the header's image, title and date to the article held by a ViewModelHeader, and watches
 * both the view model and that article for change events. setViewModel registers the view model
 * and schedules a rebind. In executeBindings the article is fetched from the view model, its slot
 * is registered again, and its title, date and image are pushed to the views. Because the
 * article's registration is renewed on each pass, a whole-object change from the view model
 * re-reads its article and moves the listener to whatever article it now holds.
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
import com.cyradex.liberte.activity.commonBinding.ModelBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelHeader;

/**
 * Binds the "alaune" headline (layout_list_header) to a ViewModelHeader: the image, title and date
 * of its first article. Slot 0 observes the view model, slot 1 its article.
 */
public class LayoutListHeaderBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView headerImage;
    public final android.widget.TextView headerTitle;
    public final android.widget.TextView headerDate;
    // variables
    private ViewModelHeader mViewModel;
    /**
     * Dirty bits: 0x1 view model, 0x2 its article, 0x4 full refresh.
     */
    private long mDirtyFlags = -1;

    public LayoutListHeaderBinder(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the view model and 1 for the article it holds, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Four views, all found by binding tag, so no id map is needed.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerImage = (android.widget.ImageView) bindings[1];
        this.headerImage.setTag(null);
        this.headerTitle = (android.widget.TextView) bindings[2];
        this.headerTitle.setTag(null);
        this.headerDate = (android.widget.TextView) bindings[3];
        this.headerDate.setTag(null);
        setRootTag(root);
        // Leaves only 0x4 set, which passes the 0x7 test, so the first pass writes all three
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock shared with the setters and change handlers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is accepted; other ids return false.
        boolean variableSet = true;
            switch(variableId) {
                case BR.viewModel :
                    setViewModel((ViewModelHeader) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(ViewModelHeader ViewModel) {
        // Slot 0 now follows this view model; slot 1 is left alone here and is updated when
        // executeBindings reads the article.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public ViewModelHeader getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ViewModelHeader) object, fieldId);
            // Events in slot 1 come from the article, not the view model, and set their own bit.
            case 1 :
                return onChangeViewModelModel((Article) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ViewModelHeader ViewModel, int fieldId) {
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
    /**
     * Only whole-object notifications count; a per-property notification from the article returns
     * false and is ignored.
     */
    private boolean onChangeViewModelModel(Article ViewModelModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Bits are taken and cleared together under the lock, so a change during the UI writes
            // survives to the next pass.
            mDirtyFlags = 0;
        }
        ViewModelHeader viewModel = mViewModel;
        Article viewModelModel = null;
        Spanned viewModelModelTitle = null;
        java.lang.String viewModelModelDateStr = null;

        // 0x7 covers view model, article and full refresh, so any of them re-reads the whole
        // chain. Example: the article notifies, onChangeViewModelModel sets 0x2, and 0x2 & 0x7 is
        // nonzero.
        if ((dirtyFlags & 0x7L) != 0) {
                // Keeps slot 0 on the current view model.
                updateRegistration(0, viewModel);
                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                // Registering null when there is no view model or no article stops watching the
                // previous article, so it can no longer mark this header dirty.
                updateRegistration(1, viewModelModel);
                if (viewModelModel != null) {
                    // read viewModel.model.title
                    viewModelModelTitle = viewModelModel.getTitle();
                    // read viewModel.model.dateStr
                    viewModelModelDateStr = viewModelModel.getDateStr();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Called even when the article is null; with a null view model all three views receive
            // null.
            ModelBinder.setOnLoadImage(this.headerImage, viewModelModel);
            this.headerTitle.setText(viewModelModelTitle);
            this.headerDate.setText(viewModelModelDateStr);
        }
    }

    public static LayoutListHeaderBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutListHeaderBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation with a parent goes through DataBindingUtil; the cast relies on it producing
        // this class for layout_list_header.
        return (LayoutListHeaderBinder)DataBindingUtil.inflate(inflater, R.layout.layout_list_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutListHeaderBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutListHeaderBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then bind checks the tag.
        return bind(inflater.inflate(R.layout.layout_list_header, null, false), bindingComponent);
    }
    public static LayoutListHeaderBinder bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutListHeaderBinder bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for layout_list_header is accepted; others throw a RuntimeException
        // that shows the tag found.
        if (!"layout/layout_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutListHeaderBinder(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.model
        flag 2 (0x4L): null
    flag mapping end*/
}
