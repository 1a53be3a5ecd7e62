/*
 * Connects the about-us tab layout to its view model by forwarding clicks on the share button and
 * the two image views to three methods of the view model. The constructor finds the layout's
 * views, and a long of dirty bits records what has changed. Setting the view model, calling
 * invalidateAll or a whole-object notification from the view model marks bits and requests a
 * rebind. executeBindings then reads and clears the bits and reattaches the three click listeners.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentAboutUS;

public class AboutUSTabFragmentBinder extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * There is one listener object per click target. Each is created lazily in executeBindings and
     * reused on later rebinds; only the view model it points at is swapped.
     */
    private AboutUSTabFragmentBinder.OnClickListenerImpl mCyradexClickListener;
    private AboutUSTabFragmentBinder.OnClickListenerImpl1 mShareClickListener;
    private AboutUSTabFragmentBinder.OnClickListenerImpl2 mApplinovaClickListener;
    private ViewModelTabFragmentAboutUS mViewModel;
    /**
     * Bit 1 means the view model changed and bit 2 means a full refresh was asked for.
     * executeBindings acts when either bit is set, which is mask 3.
     */
    private long mDirtyFlags;
    public final Button btnShare;
    private final ImageView cyradexImage;
    private final ImageView applinovaImage;
    public final LinearLayout myRoot;
    public final TextView tAboutApp2;
    public final TextView tAppliNovo;

    static {
        // These views have an id but no binding expression. The values 4 and 5 are their indexes
        // in the array that mapBindings fills, after the tagged views 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tAppliNovo, 4);
        sViewsWithIds.put(R.id.tAboutApp2, 5);
    }

    public AboutUSTabFragmentBinder(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots. Slot 0 holds the view model registered through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // Starts with every bit set. invalidateAll, called at the end of the constructor, narrows
        // this to the full-refresh bit, which still causes the first binding pass.
        this.mDirtyFlags = -1L;
        // 6 is the total number of views: the root, the button, two images and two text views.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnShare = (Button) bindings[1];
        // Clears the marker tag that mapBindings used to find this view.
        this.btnShare.setTag(null);
        this.cyradexImage = (ImageView) bindings[2];
        this.cyradexImage.setTag(null);
        this.applinovaImage = (ImageView) bindings[3];
        this.applinovaImage.setTag(null);
        this.myRoot = (LinearLayout) bindings[0];
        this.myRoot.setTag(null);
        this.tAboutApp2 = (TextView) bindings[5];
        this.tAppliNovo = (TextView) bindings[4];
        // Stores this binding on the root view so that DataBindingUtil can look it up from the
        // view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 alone is enough, because every step in
            // executeBindings checks mask 3, which includes it.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for any variable id other than the view model, so the caller can tell the
     * variable is not part of this layout.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                this.setViewModel((ViewModelTabFragmentAboutUS) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ViewModelTabFragmentAboutUS ViewModel) {
        // Moves change tracking to the new view model before storing it.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The OR keeps a pending full-refresh bit in place.
            this.mDirtyFlags |= 1L;
        }

        super.requestRebind();
    }

    @Nullable
    public ViewModelTabFragmentAboutUS getViewModel() {
        return this.mViewModel;
    }

    /**
     * Only slot 0 exists, so notifications for any other slot are ignored and cause no rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((ViewModelTabFragmentAboutUS) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ViewModelTabFragmentAboutUS ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification marks the view model dirty. A notification for a
            // single property falls to the default branch and returns false, so no rebind follows.
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The flags are read and cleared under the lock. A change that arrives while binding
            // is under way sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OnClickListenerImpl viewModelOnCyradexAndroidViewViewOnClickListener = null;
        ViewModelTabFragmentAboutUS viewModel = this.mViewModel;
        OnClickListenerImpl1 viewModelOnShareAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnApplinovaAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 3L) != 0L) {
            this.updateRegistration(0, viewModel);
            // With a null view model the three local listeners stay null, so all three views lose
            // their click listeners below.
            if (viewModel != null) {
                if (this.mCyradexClickListener == null) {
                    this.mCyradexClickListener = new OnClickListenerImpl();
                }

                // setValue points the shared listener at this view model and returns the listener
                // itself, because the value is not null here.
                viewModelOnCyradexAndroidViewViewOnClickListener = this.mCyradexClickListener.setValue(viewModel);
                if (this.mShareClickListener == null) {
                    this.mShareClickListener = new OnClickListenerImpl1();
                }

                viewModelOnShareAndroidViewViewOnClickListener = this.mShareClickListener.setValue(viewModel);
                if (this.mApplinovaClickListener == null) {
                    this.mApplinovaClickListener = new OnClickListenerImpl2();
                }

                viewModelOnApplinovaAndroidViewViewOnClickListener = this.mApplinovaClickListener.setValue(viewModel);
            }
        }

        // For example, after setViewModel the flags are 1, and 1 & 3 is nonzero, so all three
        // listeners are set again.
        if ((dirtyFlags & 3L) != 0L) {
            this.btnShare.setOnClickListener(viewModelOnShareAndroidViewViewOnClickListener);
            this.cyradexImage.setOnClickListener(viewModelOnCyradexAndroidViewViewOnClickListener);
            this.applinovaImage.setOnClickListener(viewModelOnApplinovaAndroidViewViewOnClickListener);
        }

    }

    @NonNull
    public static AboutUSTabFragmentBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutUSTabFragmentBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AboutUSTabFragmentBinder) DataBindingUtil.inflate(inflater, R.layout.fragment_tab_about_us, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AboutUSTabFragmentBinder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutUSTabFragmentBinder inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.fragment_tab_about_us, null, false), bindingComponent);
    }

    @NonNull
    public static AboutUSTabFragmentBinder bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutUSTabFragmentBinder bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact marker is accepted. Any other tag, null
        // included, throws a RuntimeException before a binding is created.
        if (!"layout-large/fragment_tab_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AboutUSTabFragmentBinder(bindingComponent, view);
        }
    }

    /**
     * Each listener class forwards a click to one view model method. Its value is not null while
     * the listener is attached to a view, because setValue returns null for a null view model.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        private ViewModelTabFragmentAboutUS value;

        public OnClickListenerImpl2 setValue(ViewModelTabFragmentAboutUS value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onApplinova(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ViewModelTabFragmentAboutUS value;

        public OnClickListenerImpl1 setValue(ViewModelTabFragmentAboutUS value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onShare(arg0);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private ViewModelTabFragmentAboutUS value;

        public OnClickListenerImpl setValue(ViewModelTabFragmentAboutUS value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onCyradex(arg0);
        }
    }
}
