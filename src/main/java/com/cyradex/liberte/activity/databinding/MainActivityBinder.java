/*
 * Links the phone main page's drawer layout to a ViewModelActivityMain, whose category is the only
 * bound value. The value lands in no view of this layout: executeBindings hands it to the included
 * action bar binding and then runs that binding's pending work, so both update in one pass.
 * invalidateAll and hasPendingBindings also reach into the included binding. The fragment
 * container is found by id and exposed as a public field.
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
import com.cyradex.liberte.activity.phone.viewModels.ViewModelActivityMain;

/**
 * Binds the phone main page root: a drawer whose content column includes the action bar, which
 * shows the view model's category.
 */
public class MainActivityBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 view model and 0x2 full refresh.
     */
    private long mDirtyFlags = -1;

    static {
        // 4 slots: 0 drawer root, 1 content column, 2 included action bar, 3 the fragment container
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The first argument is the index of the containing view, the content column at slot 1;
        // the include's binding goes to slot 2.
        sIncludes.setIncludes(1,
            new String[] {"layout_action_bar"},
            new int[] {2},
            new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        // The container has no binding tag, so it is reached through its id at slot 3.
        sViewsWithIds.put(R.id.fragmentsContainer, 3);
    }
    // views
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.widget.FrameLayout fragmentsContainer;
    private final android.widget.LinearLayout containerLayout1;
    private final com.cyradex.liberte.activity.databinding.LayoutActionBarBinding actionBarBinding;
    // variables
    private ViewModelActivityMain mViewModel;

    public MainActivityBinder(DataBindingComponent bindingComponent, View root) {
        // One observable slot, local field id 0, for the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        // Found by id, so its tag is not cleared, unlike the tagged views around it.
        this.fragmentsContainer = (android.widget.FrameLayout) bindings[3];
        this.containerLayout1 = (android.widget.LinearLayout) bindings[1];
        this.containerLayout1.setTag(null);
        this.actionBarBinding = (com.cyradex.liberte.activity.databinding.LayoutActionBarBinding) bindings[2];
        setRootTag(root);
        // Only the full-refresh bit is set, so the first pass pushes a category to the action bar,
        // null if there is no view model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Passes the full refresh on to the included action bar binding.
        actionBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the action bar counts as pending here, since executeBindings runs it.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is accepted; any other id returns false.
        boolean variableSet = true;
            switch(variableId) {
                case BR.viewModel :
                    setViewModel((ViewModelActivityMain) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(ViewModelActivityMain ViewModel) {
        // Moves change observation from the previous view model to this one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public ViewModelActivityMain getViewModel() {
        return mViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ViewModelActivityMain) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ViewModelActivityMain ViewModel, int fieldId) {
        // Every setter of the view model calls notifyChange, which arrives as field id 0.
        switch (fieldId) {
            // A whole-object change sets the view model bit, which makes executeBindings read the
            // category again; per-property notifications return false and change nothing.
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
            // Taking and clearing bits under the lock keeps a change made during the UI writes for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategory = null;
        ViewModelActivityMain viewModel = mViewModel;

        // Example: setViewModel leaves 0x1, and 0x1 & 0x3 is nonzero, so the category is read;
        // with a null view model it stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                // Registers slot 0 again against the view model being read.
                updateRegistration(0, viewModel);
                        if (viewModel != null) {
                            // read viewModel.category
                            viewModelCategory = viewModel.getCategory();
                        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null category is passed on unchanged.
            this.actionBarBinding.setCategory(viewModelCategory);
        }
        // Runs without condition, so the action bar binding's pending work is applied in this same
        // pass, right after its category is set.
        actionBarBinding.executePendingBindings();
    }

    public static MainActivityBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MainActivityBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation with a parent goes through DataBindingUtil; the cast relies on it producing
        // this class for layout_activity_main.
        return (MainActivityBinder)DataBindingUtil.inflate(inflater, R.layout.layout_activity_main, root, attachToRoot, bindingComponent);
    }
    public static MainActivityBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainActivityBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then bind checks the tag.
        return bind(inflater.inflate(R.layout.layout_activity_main, null, false), bindingComponent);
    }
    public static MainActivityBinder bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MainActivityBinder bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout_activity_main tag; any other view throws a
        // RuntimeException that shows the tag found.
        if (!"layout/layout_activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinder(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
