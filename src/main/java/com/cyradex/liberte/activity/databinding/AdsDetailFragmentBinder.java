/*
 * Binds an article detail layout to three observables: the detail view model, the article it
 * exposes and an activity-level view model that supplies a colour and a text size. The layout
 * holds a scroll view with a title web view, an image and a description web view. Each observable
 * has a registration slot and a dirty bit, and a fourth bit asks for a full refresh.
 * executeBindings reads only the values whose bits are set, then hands them to ModelBinder
 * helpers. These load HTML, set backgrounds and text size, and load the article image. It also
 * attaches the full-image click listener.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonBinding.ModelBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelActivityMain;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticleDetail;

public class AdsDetailFragmentBinder extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private AdsDetailFragmentBinder.OnClickListenerImpl mFullImageClickListener;
    private ViewModelFragmentArticleDetail mViewModel;
    /**
     * The bits are 1 for the view model, 2 for the article, 4 for the main view model and 8 for a
     * full refresh. Each mask joins a source bit with its parent bits: 11 = 1|2|8 covers the
     * image, 13 = 1|4|8 covers colour and size, and 9 = 1|8 covers title, description and click.
     */
    private long mDirtyFlags;
    private final ScrollView scrollView0;
    private final LinearLayout linearLayout1;
    private final WebView webView2;
    private final ImageView imageView3;
    private final WebView webView4;

    public AdsDetailFragmentBinder(DataBindingComponent bindingComponent, View root) {
        // There are 3 observable slots: 0 is the view model, 1 is its article and 2 is its main
        // view model.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        // 5 views, all found through layout tags because sViewsWithIds is null.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.scrollView0 = (ScrollView) bindings[0];
        this.scrollView0.setTag(null);
        this.linearLayout1 = (LinearLayout) bindings[1];
        this.linearLayout1.setTag(null);
        this.webView2 = (WebView) bindings[2];
        this.webView2.setTag(null);
        this.imageView3 = (ImageView) bindings[3];
        this.imageView3.setTag(null);
        this.webView4 = (WebView) bindings[4];
        this.webView4.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 8. It passes all four masks, so every value is read and applied again.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                this.setViewModel((ViewModelFragmentArticleDetail) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable ViewModelFragmentArticleDetail ViewModel) {
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        super.requestRebind();
    }

    @Nullable
    public ViewModelFragmentArticleDetail getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModel((ViewModelFragmentArticleDetail) object, fieldId);
            case 1:
                // Slots 1 and 2 are registered inside executeBindings rather than by setters,
                // because those objects are read from the view model.
                return this.onChangeModelViewMod((Article) object, fieldId);
            case 2:
                return this.onChangeMainViewMode((ViewModelActivityMain) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ViewModelFragmentArticleDetail ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeModelViewMod(Article ModelViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                    return true;
                }
            default:
                return false;
        }
    }

    private boolean onChangeMainViewMode(ViewModelActivityMain MainViewMode, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                    return true;
                }
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String chosenColorMainViewM = null;
        ViewModelFragmentArticleDetail viewModel = this.mViewModel;
        ViewModelActivityMain mainViewModel = null;
        String sizeTextMainViewMode = null;
        String imageUrlModelViewMod = null;
        Article modelViewModel = null;
        OnClickListenerImpl viewModelOnFullImageViewAndroidViewViewOnClickListener = null;
        String descriptionCompleteV = null;
        String titleHtmlViewModel = null;
        // Mask 15 covers every bit, so slot 0 is registered again on any change.
        if ((dirtyFlags & 15L) != 0L) {
            this.updateRegistration(0, viewModel);
            // For example, when only the article notifies, the flags are 2. 2 & 11 is 2, so this
            // block runs, while 2 & 13 and 2 & 9 are 0, so only the image is rebound.
            if ((dirtyFlags & 11L) != 0L) {
                if (viewModel != null) {
                    // A view model change reaches this block too, because the article has to be
                    // read again from the new view model.
                    modelViewModel = viewModel.getModel();
                }

                // Registering the article just read keeps slot 1 tracking the current article.
                this.updateRegistration(1, modelViewModel);
                if (modelViewModel != null) {
                    imageUrlModelViewMod = modelViewModel.getImageUrl();
                }
            }

            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    mainViewModel = viewModel.getMainViewModel();
                }

                // Does the same for slot 2, so notifications from the current main view model set
                // bit 4.
                this.updateRegistration(2, mainViewModel);
                if (mainViewModel != null) {
                    sizeTextMainViewMode = mainViewModel.getSizeText();
                    chosenColorMainViewM = mainViewModel.getChosenColor();
                }
            }

            // Title, description and listener depend only on the view model, so bits 2 and 4 alone
            // skip this block.
            if ((dirtyFlags & 9L) != 0L && viewModel != null) {
                titleHtmlViewModel = viewModel.getTitleHtml();
                if (this.mFullImageClickListener == null) {
                    this.mFullImageClickListener = new OnClickListenerImpl();
                }

                viewModelOnFullImageViewAndroidViewViewOnClickListener = this.mFullImageClickListener.setValue(viewModel);
                descriptionCompleteV = viewModel.getDescriptionComplete();
            }
        }

        // Applies the values under the same mask used to read them, so a value left null by a
        // skipped block is never applied. When the main view model itself is null, null colour and
        // size do reach ModelBinder.
        if ((dirtyFlags & 13L) != 0L) {
            ModelBinder.setOnchageBackground(this.scrollView0, chosenColorMainViewM);
            ModelBinder.setOnchageBackground(this.webView2, chosenColorMainViewM);
            ModelBinder.setOnSizeChange(this.webView4, sizeTextMainViewMode);
            ModelBinder.setOnchageBackground(this.webView4, chosenColorMainViewM);
        }

        if ((dirtyFlags & 9L) != 0L) {
            ModelBinder.setOnLoadHtml(this.webView2, titleHtmlViewModel);
            // With a null view model the listener is null, so the image loses its click handler.
            this.imageView3.setOnClickListener(viewModelOnFullImageViewAndroidViewViewOnClickListener);
            ModelBinder.setOnLoadHtml(this.webView4, descriptionCompleteV);
        }

        if ((dirtyFlags & 11L) != 0L) {
            // Runs for article, view model or full-refresh changes, and passes a null URL when
            // there is no article.
            ModelBinder.setArticleimage(this.imageView3, imageUrlModelViewMod);
        }

    }

    @NonNull
    public static AdsDetailFragmentBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdsDetailFragmentBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdsDetailFragmentBinder) DataBindingUtil.inflate(inflater, R.layout.fragment_ads_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdsDetailFragmentBinder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdsDetailFragmentBinder inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_ads_detail, null, false), bindingComponent);
    }

    @NonNull
    public static AdsDetailFragmentBinder bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdsDetailFragmentBinder bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout marker is accepted. Any other tag, null included,
        // throws a RuntimeException.
        if (!"layout/fragment_ads_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new AdsDetailFragmentBinder(bindingComponent, view);
        }
    }

    /**
     * Forwards image clicks to the view model's full-image method. setValue returns null for a
     * null view model, so a listener that is attached always has a target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ViewModelFragmentArticleDetail value;

        public OnClickListenerImpl setValue(ViewModelFragmentArticleDetail value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onFullImageView(arg0);
        }
    }
}
