/*
 * Wraps the view tree of the tablet contact form and keeps one link to the view model, the send
 * button's click handler. The constructor maps the views into fields and sets the full-refresh
 * bit. setViewModel, or setVariable with BR.viewModel, stores the model, sets bit 0x1 and requests
 * a rebind. executeBindings then takes and clears the flags under the lock, and when either bit is
 * set it points bSend at a reused OnClickListenerImpl that forwards clicks to the model's onSend.
 * A null model clears the button's listener.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentContactUS;

/**
 * Binds the tablet contact form layout to a ViewModelTabFragmentContactUS. Its only binding is the
 * send button's click handler. The title, the three form fields and the cancel button are exposed
 * by id for other code to use.
 */
public class ContactUsTabFragmentBinder extends android.databinding.ViewDataBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that are found only by id to their slots in the array mapBindings
     * returns. The root (slot 0) and the send button (slot 1) are not listed, and the constructor
     * clears their tags after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tTitle, 2);
        sViewsWithIds.put(R.id.etSubject, 3);
        sViewsWithIds.put(R.id.etEmail, 4);
        sViewsWithIds.put(R.id.etContent, 5);
        sViewsWithIds.put(R.id.bCancel, 6);
    }
    // views
    public final android.widget.Button bCancel;
    public final android.widget.Button bSend;
    public final com.andreabaccega.widget.FormEditText etContent;
    public final com.andreabaccega.widget.FormEditText etEmail;
    public final com.andreabaccega.widget.FormEditText etSubject;
    private final android.widget.ScrollView rootScrollView;
    public final android.widget.TextView tTitle;
    // variables
    private ViewModelTabFragmentContactUS mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * The constructor passes 0 observable fields, so nothing is ever registered and no field
     * change can mark the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and causes another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentContactUS ViewModel = mViewModel;
        // Stays null when there is no view model, so the step below removes the button's listener.
        android.view.View.OnClickListener viewModelGetAndroidViewViewOnClickListenerNull = null;

        // The mask 0x3 covers both bits. After setViewModel the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the listener is rebound.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel::onSend
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelGetAndroidViewViewOnClickListenerNull = mOnClickListener.setValue(ViewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.bSend.setOnClickListener(viewModelGetAndroidViewViewOnClickListenerNull);
        }
    }
    /**
     * Holds the current view model and forwards each click to it.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentContactUS value;
        public OnClickListenerImpl setValue(com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentContactUS value) {
            this.value = value;
            // Returns null for a null model so the caller installs no listener, and onClick is
            // never reached with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSend(arg0); 
        }
    }
    public ContactUsTabFragmentBinder(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root 0, send button 1, then the five ids from sViewsWithIds at 2 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bCancel = (android.widget.Button) bindings[6];
        this.bSend = (android.widget.Button) bindings[1];
        this.bSend.setTag(null);
        this.etContent = (com.andreabaccega.widget.FormEditText) bindings[5];
        this.etEmail = (com.andreabaccega.widget.FormEditText) bindings[4];
        this.etSubject = (com.andreabaccega.widget.FormEditText) bindings[3];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.tTitle = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings runs the listener step even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so the initial -1 is replaced by the full-refresh bit
                // alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or a setter call until the next executeBindings clears
            // the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false, which lets the caller tell that this layout has no such
        // variable.
        boolean variableSet = true;
        switch (variableId) {

            // viewModel
            case BR.viewModel: {
                // A value of the wrong type throws ClassCastException at this cast.
                setViewModel((ViewModelTabFragmentContactUS) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

        public void setViewModel(ViewModelTabFragmentContactUS ViewModel) {
        // The model is stored before the bit is set, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public ViewModelTabFragmentContactUS getViewModel() {
        return mViewModel;
    }
    public static ContactUsTabFragmentBinder inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContactUsTabFragmentBinder inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the inflated root's tag, so this cast holds
        // only when that tag is this layout variant's.
        return (ContactUsTabFragmentBinder)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyradex.liberte.activity.R.layout.fragment_tab_contact_us, root, attachToRoot, bindingComponent);
    }
    public static ContactUsTabFragmentBinder inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContactUsTabFragmentBinder inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied to the root.
        return bind(inflater.inflate(com.cyradex.liberte.activity.R.layout.fragment_tab_contact_us, null, false), bindingComponent);
    }
    public static ContactUsTabFragmentBinder bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ContactUsTabFragmentBinder bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only views tagged as the layout-large variant are accepted; any other tag, including
        // null, throws RuntimeException.
        if (!"layout-large/fragment_tab_contact_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContactUsTabFragmentBinder(bindingComponent, view);
    }
}
