/*
 * Binds the large-screen main page tab layout to a ViewModelTabMainPage, whose category is the
 * only bound value and goes into the included action bar binding. setViewModel and view-model
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, re-reads the category and then executes the action bar binding; bind accepts a view
 * only if its tag names the layout-large variant.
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
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage;

public class TabMainPageBinder extends ViewDataBinding {

    /**
     * Slot 1, the inner LinearLayout, includes layout_action_bar, whose binding takes slot 2;
     * fragmentsContainer is placed in slot 3 by its id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * 0x1 means the view model changed and 0x2 a full invalidate; starting at -1 sets both, so the
     * first executeBindings reads the category.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"layout_action_bar"},
            new int[] {2},
            new int[] {R.layout.layout_action_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragmentsContainer, 3);
    }
    // views
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.widget.FrameLayout fragmentsContainer;
    private final android.widget.LinearLayout containerLayout1;
    private final com.cyradex.liberte.activity.databinding.LayoutActionBarBinding actionBarBinding;
    // variables
    private ViewModelTabMainPage mViewModel;

    public TabMainPageBinder(DataBindingComponent bindingComponent, View root) {
        // One observable registration: id 0, the view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.fragmentsContainer = (android.widget.FrameLayout) bindings[3];
        this.containerLayout1 = (android.widget.LinearLayout) bindings[1];
        this.containerLayout1.setTag(null);
        this.actionBarBinding = (com.cyradex.liberte.activity.databinding.LayoutActionBarBinding) bindings[2];
        // setRootTag stores this binding on the root so DataBindingUtil can find it again;
        // invalidateAll schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because the executeBindings mask 0x3 includes it.
                mDirtyFlags = 0x2L;
        }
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
        // Pending action bar work counts as well, since executeBindings executes that binding too.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case BR.viewModel :
                    setViewModel((com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage ViewModel) {
        // Moves the id 0 listener from the old view model to the new one, so its notifications
        // reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage getViewModel() {
        return mViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is ever registered, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification (BR._all) marks the binding dirty; a specific
            // property id returns false and leaves the flags unchanged.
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
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategory = null;
        com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage viewModel = mViewModel;

        // Any dirty bit re-reads the category; a null view model passes null to the action bar.
        if ((dirtyFlags & 0x3L) != 0) {
                updateRegistration(0, viewModel);
                        if (viewModel != null) {
                            // read viewModel.category
                            viewModelCategory = viewModel.getCategory();
                        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionBarBinding.setCategory(viewModelCategory);
        }
        // Executed on every pass, so the action bar's own pending changes are applied together
        // with this binding.
        actionBarBinding.executePendingBindings();
    }

    public static TabMainPageBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabMainPageBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the inflated layout and the result is cast
        // to this class.
        return (TabMainPageBinder)DataBindingUtil.inflate(inflater, R.layout.layout_activity_main_page_tab, root, attachToRoot, bindingComponent);
    }
    public static TabMainPageBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabMainPageBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.layout_activity_main_page_tab, null, false), bindingComponent);
    }
    public static TabMainPageBinder bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabMainPageBinder bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the layout-large variant is accepted; any other tag, null
        // included, throws.
        if (!"layout-large/layout_activity_main_page_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabMainPageBinder(bindingComponent, view);
    }
}
