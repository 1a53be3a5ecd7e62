/*
 * Inflates or attaches the large-screen article pager layout, exposes its ViewPager and holds a
 * ViewModelTabArticlesViewPager. The binding keeps one observer registration in slot 0.
 * setViewModel moves it to the new model, a whole-object change from the model marks the binding
 * dirty, and executeBindings renews the registration. No view takes a value from the model. Dirty
 * bits are set under the object's lock and are read and cleared in one locked step.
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
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabArticlesViewPager;

/**
 * Binds the tablet article pager layout to a ViewModelTabArticlesViewPager. The pager carries no
 * binding expression: the quick buttons live in the activity's action bar, so only the view model
 * is held and the pager is exposed.
 */
public class TabArticlesViewPager extends ViewDataBinding {

    /**
     * No included layouts. The id table below lets mapping find the pager, which carries no
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 view model and 0x2 full refresh.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // The pager is found by id at index 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 1);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    public final android.support.v4.view.ViewPager viewpager;
    // variables
    private ViewModelTabArticlesViewPager mViewModel;

    public TabArticlesViewPager(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, index 0, which the view model's registration uses.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Found through the id table, so unlike the root there is no binding tag to clear here.
        this.viewpager = (android.support.v4.view.ViewPager) bindings[1];
        setRootTag(root);
        // Queues a full pass, which registers whatever view model is set by then.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // viewModel
                case BR.viewModel :
                    setViewModel((ViewModelTabArticlesViewPager) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(ViewModelTabArticlesViewPager ViewModel) {
        // Registering before storing the field moves the listener from the old model to the new
        // one; a null model leaves slot 0 empty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public ViewModelTabArticlesViewPager getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ViewModelTabArticlesViewPager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ViewModelTabArticlesViewPager ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets the dirty bit. Any other property id
            // returns false and schedules nothing.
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
        // Reads and clears the flags atomically, so a concurrent setViewModel sets a fresh bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewModelTabArticlesViewPager viewModel = mViewModel;

        // Only keeps the registration on the current view model; no view reads from it.
        if ((dirtyFlags & 0x3L) != 0) {
                updateRegistration(0, viewModel);
        }
    }

    public static TabArticlesViewPager inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabArticlesViewPager inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TabArticlesViewPager)DataBindingUtil.inflate(inflater, R.layout.fragment_tab_articles_view_pager, root, attachToRoot, bindingComponent);
    }
    public static TabArticlesViewPager inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabArticlesViewPager inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_tab_articles_view_pager, null, false), bindingComponent);
    }
    public static TabArticlesViewPager bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabArticlesViewPager bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only the pager layout from the layout-large folder carries this tag, so a view inflated
        // from any other variant is rejected with its tag in the message.
        if (!"layout-large/fragment_tab_articles_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabArticlesViewPager(bindingComponent, view);
    }
}
