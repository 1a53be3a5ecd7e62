/*
 * Binds the large-screen ad detail layout to a ViewModelTabFragmentArticleDetail. The title and
 * description HTML go into two WebViews, and the Article's image URL goes into an ImageView whose
 * clicks are sent to the view model. The main page's chosen color becomes the ScrollView
 * background. Three observables are watched in slots 0 to 2: the view model, its Article and its
 * ViewModelTabMainPage, and each change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads only the values whose masks match,
 * re-registers the nested observables it read, and pushes the results through ModelBinder.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonBinding.ModelBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentArticleDetail;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage;

public class AdsTabDetailFragmentBinder extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id, so all five views are found
        // through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final ImageView iImage;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final WebView mboundView2;
    private final WebView mboundView4;
    // variables
    private ViewModelTabFragmentArticleDetail mViewModel;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    public void setDummy(String Dummy) {
    }
    /**
     * One instance is reused per binder and retargeted on each rebind, so a new view model does
     * not allocate a new listener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ViewModelTabFragmentArticleDetail value;
        public OnClickListenerImpl setValue(ViewModelTabFragmentArticleDetail value) {
            this.value = value;
            // Returns null for a null view model, so the image gets a null listener when there is
            // no view model to forward clicks to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onFullImageView(arg0);
        }
    }

    /**
     * Each bit follows the flag mapping at the end of the class. The value -1 lasts only until the
     * constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1;
    public AdsTabDetailFragmentBinder(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots, matching local field ids 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Fills a 5-slot array indexed by binding tag: 0 is the ScrollView, 1 the LinearLayout, 2
        // the title WebView, 3 the image and 4 the description WebView. Each tag is then cleared
        // with setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.iImage = (ImageView) bindings[3];
        this.iImage.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (WebView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (WebView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask that executeBindings tests (0x17, 0x13, 0x15, 0x11),
                // so the next pass re-reads and rebinds everything. Plain assignment is enough
                // because this bit already covers any others.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any dirty bit is still set, whether from a setter, an
            // observable change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any recognised id, even one whose value is ignored, and false only for
        // ids this layout does not declare.
        boolean variableSet = true;
        switch (variableId) {
            // dummy: accepted but not bound
            case BR.dummy:
                break;
            // viewModel
            case BR.viewModel:
                setViewModel((ViewModelTabFragmentArticleDetail) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public String getDummy() {
        return null;
    }
    public void setViewModel(ViewModelTabFragmentArticleDetail ViewModel) {
        // Registering the new object in slot 0 drops the listener on the previous view model, so
        // that model's later changes no longer mark this binding dirty. Null is accepted.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls: 0 is the view model, 1 its Article
        // and 2 its main page view model. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ViewModelTabFragmentArticleDetail) object, fieldId);
            case 1 :
                return onChangeModelViewMod((Article) object, fieldId);
            case 2 :
                return onChangeMainViewMode((ViewModelTabMainPage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ViewModelTabFragmentArticleDetail ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification (BR._all) marks the binding dirty. A notification
            // for a single property returns false and leaves the views unchanged.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelViewMod(Article ModelViewMod, int fieldId) {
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
    private boolean onChangeMainViewMode(ViewModelTabMainPage MainViewMode, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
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
            // The bits are read and reset under one lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDescription = null;
        String modelImageUrl = null;
        String mainViewModelChosenColor = null;
        ViewModelTabFragmentArticleDetail viewModel = mViewModel;
        String viewModelTitleHtml = null;
        Article modelViewMod = null;
        View.OnClickListener viewModelFullViewImage = null;
        ViewModelTabMainPage mainViewModelViewModel = null;

        // Example: an Article change sets 0x2. 0x2 & 0x17 and 0x2 & 0x13 are nonzero, so the image
        // URL is re-read, but 0x2 & 0x15 and 0x2 & 0x11 are 0, so color, HTML and listener are
        // left as they are.
        if ((dirtyFlags & 0x17L) != 0) {
                updateRegistration(0, viewModel);

            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    modelViewMod = viewModel.getModel();
                }
                // Slot 1 now follows whatever getModel returns, null included, so an Article that
                // has been replaced stops triggering rebinds.
                updateRegistration(1, modelViewMod);

                if (modelViewMod != null) {
                    modelImageUrl = modelViewMod.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    mainViewModelViewModel = viewModel.getMainViewModel();
                }
                // This is re-registered the same way, so only the main page view model currently
                // returned is observed.
                updateRegistration(2, mainViewModelViewModel);

                if (mainViewModelViewModel != null) {
                    mainViewModelChosenColor = mainViewModelViewModel.getChosenColor();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // Without a view model, the title, description and listener stay null and are
                // still applied below, which blanks those views.
                if (viewModel != null) {
                    // read viewModel.titleHtml
                    viewModelTitleHtml = viewModel.getTitleHtml();
                    // read viewModel::onFullImageView
                    viewModelFullViewImage = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(viewModel));
                    // read viewModel.descriptionComplete
                    viewModelDescription = viewModel.getDescriptionComplete();
                }
            }
        }
        // Views are updated only after all reads, and each update uses the same mask as its read
        // so stale values are never pushed.
        if ((dirtyFlags & 0x13L) != 0) {
            ModelBinder.setArticleimage(this.iImage, modelImageUrl);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.iImage.setOnClickListener(viewModelFullViewImage);
            ModelBinder.setOnLoadHtml(this.mboundView2, viewModelTitleHtml);
            ModelBinder.setOnLoadHtml(this.mboundView4, viewModelDescription);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ModelBinder.setOnchageBackground(this.mboundView0, mainViewModelChosenColor);
        }
    }

    public static AdsTabDetailFragmentBinder inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AdsTabDetailFragmentBinder inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdsTabDetailFragmentBinder>inflate(inflater,
                R.layout.fragment_tab_ads_detail, root, attachToRoot, bindingComponent);
    }
    public static AdsTabDetailFragmentBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AdsTabDetailFragmentBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.fragment_tab_ads_detail, null, false), bindingComponent);
    }
    public static AdsTabDetailFragmentBinder bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AdsTabDetailFragmentBinder bind(View view, DataBindingComponent bindingComponent) {
        // The root tag marks the large-screen variant of this layout. A view from any other layout
        // or variant throws a RuntimeException that reports the tag it found.
        if (!"layout-large/fragment_tab_ads_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdsTabDetailFragmentBinder(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.model
        flag 2 (0x4L): viewModel.mainViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
