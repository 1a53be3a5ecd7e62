/*
 * Data binding for the fragment_about_us layout, connecting a ViewModelFragmentAboutUS to three
 * text views and three click targets. setViewModel, a change notice from the view model, or
 * invalidateAll sets dirty bits and requests a rebind. executeBindings takes and clears those bits
 * under the lock, reads the three Spanned texts, wraps onShare, onCyradex and onApplinova in
 * reusable listener objects, and applies them to the views. The static inflate and bind methods
 * build the binding from a view whose tag marks it as this layout's root.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.View;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS;

public class AboutUSFragmentBinder extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.Button btnShare;
    @NonNull
    private final android.widget.TextView aboutText;
    @NonNull
    private final android.widget.ImageView applinovaImage;
    @NonNull
    private final android.widget.ImageView cyradexImage;
    @NonNull
    public final android.widget.LinearLayout myRoot;
    @NonNull
    public final android.widget.TextView tAboutApp2;
    @NonNull
    public final android.widget.TextView tAppliNovo;
    // variables
    private com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS mViewModel;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full invalidation; executeBindings
     * tests both together with the mask 0x3.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder.OnClickListenerImpl1 shareListener;
    private com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder.OnClickListenerImpl cyradexListener;
    private com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder.OnClickListenerImpl2 applinovaListener;

    public AboutUSFragmentBinder(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed fields; the view model is the only one, in slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnShare = (android.widget.Button) bindings[5];
        // Clearing the tags removes the binding markers that mapBindings used to find each view.
        this.btnShare.setTag(null);
        this.aboutText = (android.widget.TextView) bindings[1];
        this.aboutText.setTag(null);
        this.applinovaImage = (android.widget.ImageView) bindings[2];
        this.applinovaImage.setTag(null);
        this.cyradexImage = (android.widget.ImageView) bindings[6];
        this.cyradexImage.setTag(null);
        this.myRoot = (android.widget.LinearLayout) bindings[0];
        this.myRoot.setTag(null);
        this.tAboutApp2 = (android.widget.TextView) bindings[4];
        this.tAboutApp2.setTag(null);
        this.tAppliNovo = (android.widget.TextView) bindings[3];
        this.tAppliNovo.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // Sets 0x2 and schedules a pass, so the first frame already shows the view model's values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; nothing is lost, because any nonzero
                // value triggers the full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than BR.viewModel, leaving the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // viewModel is the only variable of this layout. Any other id is reported as not
            // set.
            case BR.viewModel :
                setViewModel((com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS viewModel) {
        // Registers the view model in slot 0, so its change notices reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Nullable
    public com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a notice for the whole object, BR._all, marks the binding dirty; a notice for a
            // single property id returns false and causes no rebind.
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
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and gets a later pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned viewModelAboutApplinovaJavaLangObjectNull = null;
        android.view.View.OnClickListener viewModelOnShareAndroidViewViewOnClickListener = null;
        com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS viewModel = mViewModel;
        android.text.Spanned viewModelAboutJavaLangObjectNull = null;
        android.text.Spanned viewModelAbout2JavaLangObjectNull = null;
        android.view.View.OnClickListener viewModelOnApplinovaAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnCyradexAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Registering again on each pass keeps slot 0 observing the current view model.
                updateRegistration(0, viewModel);

                // With a null view model all six locals stay null, so the texts are cleared and
                // the click listeners removed below.
                if (viewModel != null) {
                    // read viewModel.aboutApplinova
                    viewModelAboutApplinovaJavaLangObjectNull = viewModel.getAboutApplinova();
                    // read viewModel.about
                    viewModelAboutJavaLangObjectNull = viewModel.getAbout();
                    // read viewModel.about2
                    viewModelAbout2JavaLangObjectNull = viewModel.getAbout2();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModel != null) {
                    // read viewModel::onShare
                    viewModelOnShareAndroidViewViewOnClickListener = (((shareListener == null) ? (shareListener = new OnClickListenerImpl1()) : shareListener).setValue(viewModel));
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(viewModel != null) {
                    // read viewModel::onApplinova
                    viewModelOnApplinovaAndroidViewViewOnClickListener = (((applinovaListener == null) ? (applinovaListener = new OnClickListenerImpl2()) : applinovaListener).setValue(viewModel));
                }
            }

            if((dirtyFlags & 0x3L) != 0) {
                if(viewModel != null) {
                    // read viewModel::onCyradex
                    viewModelOnCyradexAndroidViewViewOnClickListener = (((cyradexListener == null) ? (cyradexListener = new OnClickListenerImpl()) : cyradexListener).setValue(viewModel));
                }
            }
        }
        // Every view is updated whenever either dirty bit was set, since all six values depend
        // only on the view model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnShare.setOnClickListener(viewModelOnShareAndroidViewViewOnClickListener);
            this.aboutText.setText(viewModelAboutJavaLangObjectNull);
            this.applinovaImage.setOnClickListener(viewModelOnApplinovaAndroidViewViewOnClickListener);
            this.cyradexImage.setOnClickListener(viewModelOnCyradexAndroidViewViewOnClickListener);
            this.tAboutApp2.setText(viewModelAbout2JavaLangObjectNull);
            this.tAppliNovo.setText(viewModelAboutApplinovaJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ViewModelFragmentAboutUS value;
        /**
         * Returning null for a null view model gives the view no listener at all, so onClick below
         * only runs with a non-null value.
         */
        public OnClickListenerImpl1 setValue(ViewModelFragmentAboutUS value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShare(arg0);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl1, but forwards clicks to onCyradex.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ViewModelFragmentAboutUS value;
        public OnClickListenerImpl setValue(ViewModelFragmentAboutUS value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCyradex(arg0);
        }
    }
    /**
     * Same pattern again, forwarding clicks to onApplinova.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ViewModelFragmentAboutUS value;
        public OnClickListenerImpl2 setValue(ViewModelFragmentAboutUS value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onApplinova(arg0);
        }
    }

    @NonNull
    public static com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyradex.liberte.activity.R.layout.fragment_about_us, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then checks the root tag and builds the binding
        // through bind.
        return bind(inflater.inflate(com.cyradex.liberte.activity.R.layout.fragment_about_us, null, false), bindingComponent);
    }
    @NonNull
    public static com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of fragment_about_us carries this tag, so a view from any other layout, or
        // one without a tag, throws here before any binding is built.
        if (!"layout/fragment_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
