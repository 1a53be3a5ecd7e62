/*
 * Binds the articles view-pager layout to a ViewModelFragmentArticlesViewPager: it hides or shows
 * the left and right arrow buttons and wires the Facebook button to the view model's share
 * handler. The view model is observed in slot 0. A full change notice sets bit 0x1, a hideBtns
 * notice sets 0x2, setViewModel sets 0x1 and invalidateAll sets 0x4. executeBindings takes and
 * clears these bits under the lock and updates only the views whose masks they hit. The view pager
 * is only located and exposed.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticlesViewPager;

public class ArticlesViewPagerBinder extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager is found through its id at slot 4 and gets no bound value.
        sViewsWithIds.put(R.id.viewpager, 4);
    }
    // views
    public final android.widget.ImageView btnFacebook;
    public final android.widget.ImageView btnLeft;
    public final android.widget.ImageView btnRight;
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.v4.view.ViewPager viewpager;
    // variables
    private ViewModelFragmentArticlesViewPager mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ViewModelFragmentArticlesViewPager) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ViewModelFragmentArticlesViewPager ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            // hideBtns
            case BR.hideBtns :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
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
        com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticlesViewPager ViewModel = mViewModel;
        boolean viewModelHideBtns = false;
        android.view.View.OnClickListener viewModelGetAndroidViewViewOnClickListenerNull = null;
        int viewModelModelBtnsViewVisibile = 0;

        // 0x7 covers every bit, because button visibility depends on both the view model and its
        // hideBtns property. Example: a hideBtns notice gives 0x2, which passes this mask but
        // fails 0x5. The arrows are updated and the Facebook listener stays as it is.
        if ((dirtyFlags & 0x7L) != 0) {
                // Keeps slot 0 observing the current view model.
                updateRegistration(0, ViewModel);

                if (ViewModel != null) {
                    // read ViewModel.hideBtns
                    viewModelHideBtns = ViewModel.isHideBtns();
                }

                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelHideBtns) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read ViewModel.hideBtns ? View.GONE : View.VISIBLE
                viewModelModelBtnsViewVisibile = viewModelHideBtns ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0x5 leaves out the hideBtns bit, so the listener is rebuilt only for a new view model or
        // a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel::onFacebookShare
                    if (mOnClickListener == null) {
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    // A null view model yields a null listener, which removes any earlier handler
                    // from the Facebook button.
                    viewModelGetAndroidViewViewOnClickListenerNull = mOnClickListener.setValue(ViewModel);
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.btnLeft.setVisibility(viewModelModelBtnsViewVisibile);
            this.btnRight.setVisibility(viewModelModelBtnsViewVisibile);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.btnFacebook.setOnClickListener(viewModelGetAndroidViewViewOnClickListenerNull);
        }
    }
    /**
     * Reused click adapter that forwards Facebook button taps to onFacebookShare on the stored
     * view model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticlesViewPager value;
        public OnClickListenerImpl setValue(com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticlesViewPager value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFacebookShare(arg0); 
        }
    }
    public ArticlesViewPagerBinder(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observable slot (the view model) and five view slots, with index 0 the root
        // layout and index 4 the pager.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnFacebook = (android.widget.ImageView) bindings[3];
        this.btnFacebook.setTag(null);
        this.btnLeft = (android.widget.ImageView) bindings[2];
        this.btnLeft.setTag(null);
        this.btnRight = (android.widget.ImageView) bindings[1];
        this.btnRight.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Unlike the bound views, the pager keeps its tag.
        this.viewpager = (android.support.v4.view.ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both masks in executeBindings, so the first pass sets both the
                // arrows' visibility and the listener.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            // viewModel
            case BR.viewModel: {
                setViewModel((ViewModelFragmentArticlesViewPager) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

        public void setViewModel(ViewModelFragmentArticlesViewPager ViewModel) {
            // The observer is moved to the new view model before the field is stored. Bit 0x1 then
            // passes both masks.
            updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public ViewModelFragmentArticlesViewPager getViewModel() {
        return mViewModel;
    }
    public static ArticlesViewPagerBinder inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArticlesViewPagerBinder inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ArticlesViewPagerBinder)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyradex.liberte.activity.R.layout.fragment_articles_view_pager, root, attachToRoot, bindingComponent);
    }
    public static ArticlesViewPagerBinder inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArticlesViewPagerBinder inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.cyradex.liberte.activity.R.layout.fragment_articles_view_pager, null, false), bindingComponent);
    }
    public static ArticlesViewPagerBinder bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArticlesViewPagerBinder bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or none, throws RuntimeException.
        if (!"layout/fragment_articles_view_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticlesViewPagerBinder(bindingComponent, view);
    }
}
