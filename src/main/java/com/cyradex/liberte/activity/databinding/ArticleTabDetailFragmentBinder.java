/*
 * Binds the large-screen article-detail tab layout to a ViewModelTabFragmentArticleDetail, its
 * Article and its ViewModelTabMainPage. Observers sit on these three objects in slots 0, 1 and 2.
 * Each observer turns an all-properties change notice into a bit in mDirtyFlags, and setViewModel
 * and invalidateAll set bits the same way before asking for a rebind. executeBindings takes and
 * clears the bits under the lock, reads only the values that the set bits depend on, and refreshes
 * the slot registrations. It then pushes those values into the views through ModelBinder helpers
 * and one reused click listener.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentArticleDetail;

public class ArticleTabDetailFragmentBinder extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final android.widget.CheckBox cFavorite;
    private final android.widget.ScrollView rootScrollView;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.ImageView articleImage;
    private final android.widget.TextView titleText;
    private final android.webkit.WebView descriptionWebView;
    // variables
    private ViewModelTabFragmentArticleDetail mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the view model, 1 for its
        // Article and 2 for the main view model. Any other slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ViewModelTabFragmentArticleDetail) object, fieldId);
            case 1 :
                return onChangeModelViewMod((com.cyradex.liberte.activity.models.Article) object, fieldId);
            case 2 :
                return onChangeMainViewMode((com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ViewModelTabFragmentArticleDetail ViewModel, int fieldId) {
        // Only an all-properties notice (BR._all) marks the object dirty, here and in the two
        // handlers below. A notice that names a single property returns false and leaves the views
        // unchanged.
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeModelViewMod(com.cyradex.liberte.activity.models.Article ModelViewMod, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeMainViewMode(com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage MainViewMode, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a change that arrives while the
        // views are being updated sets bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionCompleteViewModelGet = null;
        boolean modelViewModAdsGet = false;
        java.lang.String mainViewModelSizeTextGet = null;
        java.lang.String mainViewModelChosenColorGet = null;
        java.lang.String modelViewModImageUrlGet = null;
        com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentArticleDetail ViewModel = mViewModel;
        int modelViewModelModAdsViewVisibile = 0;
        android.view.View.OnClickListener viewModelGetAndroidViewViewOnClickListenerNull = null;
        com.cyradex.liberte.activity.models.Article modelViewMod = null;
        boolean modelViewModIsFavoris = false;
        com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage mainViewModel = null;
        android.text.Spanned modelViewModTitle = null;

        // 0x17 is the union of every bit, so this block runs on any pending change. Example: an
        // Article change alone gives 0x2, which passes 0x17 and 0x13 but fails 0x15 and 0x11. Only
        // the favourite box, the image and the title are refreshed.
        if ((dirtyFlags & 0x17L) != 0) {
            // Re-registering slot 0 keeps the observer on whichever view model is current and
            // drops the old one if it was replaced.
            updateRegistration(0, ViewModel);

            // 0x13 combines the full-refresh, view-model and Article bits, the only changes that
            // can alter the article fields.
            if ((dirtyFlags & 0x13L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.model
                    modelViewMod = ViewModel.getModel();
                }
                // Slot 1 follows the view model's current Article. When either is null, the slot
                // is registered with null and the views below get their defaults: unchecked box,
                // null title, null image URL and a visible checkbox.
                updateRegistration(1, modelViewMod);

                if (modelViewMod != null) {
                    // read model.isFavoris()
                    modelViewModIsFavoris = modelViewMod.isFavoris();
                    // read model.title
                    modelViewModTitle = modelViewMod.getTitle();
                    // read ViewModel.model.ads
                    modelViewModAdsGet = modelViewMod.isAds();
                    // read ViewModel.model.imageUrl
                    modelViewModImageUrlGet = modelViewMod.getImageUrl();
                }

                if((dirtyFlags & 0x13L) != 0) {
                    if(modelViewModAdsGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read model.ads ? View.GONE : View.VISIBLE
                modelViewModelModAdsViewVisibile = modelViewModAdsGet ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // 0x15 reacts to the full-refresh, view-model or main-view-model bits. The colour and
            // text size come from the main view model, so an Article change alone skips this
            // block.
            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.mainViewModel
                    mainViewModel = ViewModel.getMainViewModel();
                }
                updateRegistration(2, mainViewModel);

                if (mainViewModel != null) {
                    // read ViewModel.mainViewModel.sizeText
                    mainViewModelSizeTextGet = mainViewModel.getSizeText();
                    // read ViewModel.mainViewModel.chosenColor
                    mainViewModelChosenColorGet = mainViewModel.getChosenColor();
                }
            }
            // 0x11 covers only a full refresh or a new view model, because the click handler and
            // the description HTML are read straight from the view model and not from an object it
            // observes.
            if ((dirtyFlags & 0x11L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel::onFullImageView
                    if (mOnClickListener == null) {
                        // A single listener is created on first use and reused, and setValue only
                        // retargets it at the current view model.
                        mOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null view model, so the image then gets no click
                    // listener.
                    viewModelGetAndroidViewViewOnClickListenerNull = mOnClickListener.setValue(ViewModel);
                    // read ViewModel.descriptionComplete
                    descriptionCompleteViewModelGet = ViewModel.getDescriptionComplete();
                }
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {

            com.cyradex.liberte.activity.commonBinding.ModelBinder.setOnChecBoxChange(this.cFavorite, modelViewMod);
            this.cFavorite.setChecked(modelViewModIsFavoris);
            this.cFavorite.setVisibility(modelViewModelModAdsViewVisibile);
            com.cyradex.liberte.activity.commonBinding.ModelBinder.setArticleimage(this.articleImage, modelViewModImageUrlGet);
            this.titleText.setText(modelViewModTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The scroll view and the description web view both receive the chosen colour, so they
            // change together.
            com.cyradex.liberte.activity.commonBinding.ModelBinder.setOnchageBackground(this.rootScrollView, mainViewModelChosenColorGet);
            com.cyradex.liberte.activity.commonBinding.ModelBinder.setOnSizeChange(this.descriptionWebView, mainViewModelSizeTextGet);
            com.cyradex.liberte.activity.commonBinding.ModelBinder.setOnchageBackground(this.descriptionWebView, mainViewModelChosenColorGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.articleImage.setOnClickListener(viewModelGetAndroidViewViewOnClickListenerNull);
            com.cyradex.liberte.activity.commonBinding.ModelBinder.setOnLoadHtml(this.descriptionWebView, descriptionCompleteViewModelGet);
        }
    }
    /**
     * Click adapter that forwards taps on the article image to onFullImageView on the stored view
     * model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentArticleDetail value;
        public OnClickListenerImpl setValue(com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentArticleDetail value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFullImageView(arg0); 
        }
    }
    public ArticleTabDetailFragmentBinder(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observable slots used with updateRegistration (0 to 2). mapBindings
        // collects the layout's six views by index, with 0 being the root scroll view.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cFavorite = (android.widget.CheckBox) bindings[4];
        // Each mapped view's tag is cleared once the view has been located.
        this.cFavorite.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.articleImage = (android.widget.ImageView) bindings[2];
        this.articleImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.descriptionWebView = (android.webkit.WebView) bindings[5];
        this.descriptionWebView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first pass fills every view, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone passes every mask in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means executeBindings still has work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {

            // dummy
            case BR.dummy: {
                // The dummy variable is accepted and reported as set, but its value is thrown
                // away.
                return true;
            }
            // viewModel
            case BR.viewModel: {
                setViewModel((ViewModelTabFragmentArticleDetail) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

        /**
         * Nothing is stored: setDummy does nothing and getDummy always returns null.
         */
        public void setDummy(String Dummy) {
        }
    public String getDummy() {
        return null;
    }

    public void setViewModel(ViewModelTabFragmentArticleDetail ViewModel) {
        // The observer is moved to the new view model before the field is stored. Bit 0x1 then
        // passes every mask in executeBindings.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public ViewModelTabFragmentArticleDetail getViewModel() {
        return mViewModel;
    }
    public static ArticleTabDetailFragmentBinder inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArticleTabDetailFragmentBinder inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ArticleTabDetailFragmentBinder)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.cyradex.liberte.activity.R.layout.fragment_tab_article_detail, root, attachToRoot, bindingComponent);
    }
    public static ArticleTabDetailFragmentBinder inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArticleTabDetailFragmentBinder inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks and wraps the root through
        // bind.
        return bind(inflater.inflate(com.cyradex.liberte.activity.R.layout.fragment_tab_article_detail, null, false), bindingComponent);
    }
    public static ArticleTabDetailFragmentBinder bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ArticleTabDetailFragmentBinder bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with the large-screen layout name is accepted. Any other tag, or a
        // null tag, throws RuntimeException.
        if (!"layout-large/fragment_tab_article_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleTabDetailFragmentBinder(bindingComponent, view);
    }
}
