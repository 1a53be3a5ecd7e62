/*
 * Binds the phone article detail layout to a ViewModelFragmentArticleDetail. Its Article supplies
 * title, author, favourite state, image and whether it is an ad. The view model supplies the full
 * description HTML and an image click handler, and its ViewModelActivityMain supplies text size
 * and background color. A separate dummy string is passed to the scroll view's bottom-reached
 * binding. Setter calls and whole-object changes of the three observables set bits in mDirtyFlags
 * and request a rebind. executeBindings clears the bits in one step, re-reads only the groups
 * whose masks match, re-registers the nested observables it read, and applies the values through
 * ModelBinder and the view pager's scroll helper.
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
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonBinding.ModelBinder;
import com.cyradex.liberte.activity.customViews.InteractiveScrollView;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelActivityMain;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticleDetail;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticlesViewPager;

public class ArticleDetailFragmentBinder extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no binding expressions, so they are found by id and placed in
        // slots 7 to 9 after the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.detailContainer, 8);
        sViewsWithIds.put(R.id.byWhoView, 9);
    }
    // views
    public final LinearLayout byWhoView;
    public final CheckBox cFavorite;
    public final RelativeLayout detailContainer;
    public final RelativeLayout header;
    public final ImageView iImage;
    private final InteractiveScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final WebView mboundView6;
    public final TextView tAuthor;
    public final TextView tTitle;
    // variables
    private String mDummy;
    private ViewModelFragmentArticleDetail mViewModel;
    // listeners
    private OnClickListenerImpl mAndroidViewViewOnCl;

    /**
     * Forwards image clicks to the current view model's onFullImageView. A single instance is kept
     * and retargeted on each rebind.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ViewModelFragmentArticleDetail value;
        public OnClickListenerImpl setValue(ViewModelFragmentArticleDetail value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onFullImageView(arg0);
        }
    }

    /**
     * Each bit follows the flag mapping at the end of the class. The initial -1 is replaced by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    public ArticleDetailFragmentBinder(DataBindingComponent bindingComponent, View root) {
        // This declares three observable slots: the view model, its Article and its main activity
        // view model.
        super(bindingComponent, root, 3);
        // Slots 0 to 6 come from binding tags, and those tags are cleared below. Slots 7 to 9 come
        // from the id table and their tags are left untouched.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.byWhoView = (LinearLayout) bindings[9];
        this.cFavorite = (CheckBox) bindings[5];
        this.cFavorite.setTag(null);
        this.detailContainer = (RelativeLayout) bindings[8];
        this.header = (RelativeLayout) bindings[7];
        this.iImage = (ImageView) bindings[2];
        this.iImage.setTag(null);
        this.mboundView0 = (InteractiveScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (WebView) bindings[6];
        this.mboundView6.setTag(null);
        this.tAuthor = (TextView) bindings[4];
        this.tAuthor.setTag(null);
        this.tTitle = (TextView) bindings[3];
        this.tTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in all five masks tested in executeBindings (0x27, 0x23, 0x25,
                // 0x21, 0x28), so the first pass binds every view.
                mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Group is recognised and reported as set but is not stored, while dummy and viewModel go
        // through their setters.
        boolean variableSet = true;
        switch (variableId) {
            // dummy
            case BR.dummy :
                setDummy((String) variable);
                break;
            // group: accepted but not bound
            case BR.group :
                break;
            // viewModel
            case BR.viewModel :
                setViewModel((ViewModelFragmentArticleDetail) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Stores nothing, so getGroup always returns null.
     */
    public void setGroup(MenuItem.MenuItemGroup Group) {
    }
    public MenuItem.MenuItemGroup getGroup() {
        return null;
    }
    public void setViewModel(ViewModelFragmentArticleDetail ViewModel) {
        // Replaces the slot 0 registration first, so only the newly set view model can mark this
        // binding dirty afterwards.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public ViewModelFragmentArticleDetail getViewModel() {
        return mViewModel;
    }
    public void setDummy(String Dummy) {
        // The dummy is a plain string and is not observed. Its bit 0x8 drives only the
        // scroll-bottom binding.
        this.mDummy = Dummy;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }
    public String getDummy() {
        return mDummy;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings. Unknown slots return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ViewModelFragmentArticleDetail) object, fieldId);
            case 1 :
                return onChangeModelViewMod((Article) object, fieldId);
            case 2 :
                return onChangeMainViewMode((ViewModelActivityMain) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ViewModelFragmentArticleDetail ViewModel, int fieldId) {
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
    private boolean onChangeModelViewMod(Article ModelViewMod, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts here, so an Article change raised for one property does not
            // refresh the title, author or favourite box.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainViewMode(ViewModelActivityMain MainViewMode, int fieldId) {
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
            // The bits are swapped out under the lock, so changes made while views are being
            // updated schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDescription = null;
        String modelAuthor = null;
        int modelIsAdsViewGONEViewVISIBLE = 0;
        boolean modelIsAds = false;
        String mainViewModelChosenColor = null;
        ViewModelFragmentArticleDetail viewModel = mViewModel;
        String dummyLocal = mDummy;
        String mainViewModelSizeText = null;
        Article modelViewMod = null;
        boolean modelIsFavoris = false;
        View.OnClickListener viewModelFullViewImage = null;
        ViewModelActivityMain mainViewModelViewModel = null;
        Spanned modelTitle = null;

        // Example: setDummy sets only 0x8. 0x8 & 0x27 is 0, so no view model reads happen, and
        // only the 0x28 test below passes, which rebinds the scroll listener with the new dummy.
        if ((dirtyFlags & 0x27L) != 0) {
                updateRegistration(0, viewModel);

            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    modelViewMod = viewModel.getModel();
                }
                // The registration now follows the Article currently returned, so a replaced
                // Article no longer triggers rebinds.
                updateRegistration(1, modelViewMod);

                // With no Article, the fields keep their defaults: null texts, unchecked and not
                // an ad, so the favourite box stays visible.
                if (modelViewMod != null) {
                    // read model.isFavoris
                    modelIsFavoris = modelViewMod.isFavoris();
                    // read model.author
                    modelAuthor = modelViewMod.getAuthor();
                    // read model.title
                    modelTitle = modelViewMod.getTitle();
                    // read model.isAds
                    modelIsAds = modelViewMod.isAds();
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    // This only marks, in the local copy, which ads outcome applies. mDirtyFlags
                    // is not touched.
                    if (modelIsAds) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // the favourite box is hidden (GONE) for ads
                modelIsAdsViewGONEViewVISIBLE = modelIsAds ? View.GONE : View.VISIBLE;
            }
            // Example: a whole main activity view model change sets 0x4, and 0x4 & 0x25 is
            // nonzero, so both size text and color are re-read.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    mainViewModelViewModel = viewModel.getMainViewModel();
                }
                updateRegistration(2, mainViewModelViewModel);

                if (mainViewModelViewModel != null) {
                    // read mainViewModel.sizeText
                    mainViewModelSizeText = mainViewModelViewModel.getSizeText();
                    // read mainViewModel.chosenColor
                    mainViewModelChosenColor = mainViewModelViewModel.getChosenColor();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // With no view model, the description and listener stay null and are applied as
                // null below.
                if (viewModel != null) {
                    // read viewModel::onFullImageView
                    viewModelFullViewImage = (((mAndroidViewViewOnCl == null) ? (mAndroidViewViewOnCl = new OnClickListenerImpl()) : mAndroidViewViewOnCl).setValue(viewModel));
                    // read viewModel.descriptionComplete
                    viewModelDescription = viewModel.getDescriptionComplete();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // All Article-derived updates share mask 0x23, so a new view model or a changed
            // Article refreshes checkbox, image, author and title together.
            ModelBinder.setOnChecBoxChange(this.cFavorite, modelViewMod);
            this.cFavorite.setChecked(modelIsFavoris);
            this.cFavorite.setVisibility(modelIsAdsViewGONEViewVISIBLE);
            ModelBinder.setOnLoadImage(this.iImage, modelViewMod);
            this.tAuthor.setText(modelAuthor);
            this.tTitle.setText(modelTitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // A null listener is set when there is no view model to receive clicks.
            this.iImage.setOnClickListener(viewModelFullViewImage);
            ModelBinder.setOnLoadHtml(this.mboundView6, viewModelDescription);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Uses the dummy value captured at the start of the pass, not a later setDummy value.
            ViewModelFragmentArticlesViewPager.setOnSccrollReachedBottom(this.mboundView0, dummyLocal);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // The chosen color is applied to both the scroll view and the description WebView,
            // while the size text affects only the WebView.
            ModelBinder.setOnchageBackground(this.mboundView0, mainViewModelChosenColor);
            ModelBinder.setOnSizeChange(this.mboundView6, mainViewModelSizeText);
            ModelBinder.setOnchageBackground(this.mboundView6, mainViewModelChosenColor);
        }
    }

    public static ArticleDetailFragmentBinder inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ArticleDetailFragmentBinder inflate(
            LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates through the data binding library so the binding is created alongside the view
        // tree.
        return DataBindingUtil.<ArticleDetailFragmentBinder>inflate(inflater,
                R.layout.fragment_article_detail, root, attachToRoot, bindingComponent);
    }
    public static ArticleDetailFragmentBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ArticleDetailFragmentBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.fragment_article_detail, null, false), bindingComponent);
    }
    public static ArticleDetailFragmentBinder bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ArticleDetailFragmentBinder bind(View view, DataBindingComponent bindingComponent) {
        // The root tag marks the default variant of this layout. Any other root tag throws a
        // RuntimeException that reports the tag it found.
        if (!"layout/fragment_article_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleDetailFragmentBinder(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.model
        flag 2 (0x4L): viewModel.mainViewModel
        flag 3 (0x8L): dummy
        flag 5 (0x20L): null
    flag mapping end*/
}
