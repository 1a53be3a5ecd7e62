/*
 * Binds the large-screen category detail layout to a ViewModelFragmentTabCategDetail, which
 * supplies a category name, an empty-list flag and an observable article list whose first five
 * elements feed five included item bindings. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the values whose bits are set, and moves listeners to the current view
 * model, list and five elements. It then pushes the results into the views and the child bindings;
 * bind accepts a view only if its tag names the layout-large variant.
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
import com.cyradex.liberte.activity.tab.viewModels.ViewModelFragmentTabCategDetail;

public class TabFragmentCategDetailBinder extends ViewDataBinding {

    /**
     * Maps binding slots 2, 3 and 4 (the inner LinearLayouts) to their included item layouts and
     * to the slots their child bindings take: slot 2 holds the large item at 6, slot 3 holds small
     * items at 7 and 8, and slot 4 holds small items at 9 and 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, keyed by resource id to slots 11 and 12 so
     * mapBindings can place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per reason to rebind: 0x1 view model, 0x2 article list, 0x4, 0x8, 0x10, 0x20 and
     * 0x40 the list elements at index 2, 3, 0, 4 and 1, and 0x80 a full invalidate. Starting at -1
     * sets every bit, so the first executeBindings reads everything; every access is under
     * synchronized(this).
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, 
            new String[] {"layout_item_article_image_small", "layout_item_article_image_small"},
            new int[] {9, 10},
            new int[] {R.layout.layout_item_article_image_small, R.layout.layout_item_article_image_small});
        sIncludes.setIncludes(2, 
            new String[] {"layout_item_article_image_large"},
            new int[] {6},
            new int[] {R.layout.layout_item_article_image_large});
        sIncludes.setIncludes(3, 
            new String[] {"layout_item_article_image_small", "layout_item_article_image_small"},
            new int[] {7, 8},
            new int[] {R.layout.layout_item_article_image_small, R.layout.layout_item_article_image_small});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerOfSecondaryList, 11);
        sViewsWithIds.put(R.id.secondaryList, 12);
    }
    // views
    public final android.widget.HorizontalScrollView containerOfSecondaryList;
    /**
     * Visible only when the view model reports an empty list, and hidden exactly when
     * containerLayout1 is shown.
     */
    public final android.widget.TextView listState;
    private final android.widget.LinearLayout containerLayout1;
    private final android.widget.LinearLayout containerLayout2;
    private final android.widget.LinearLayout containerLayout3;
    private final android.widget.LinearLayout containerLayout4;
    public final android.widget.LinearLayout secondaryList;
    public final android.support.v4.widget.SwipeRefreshLayout swipeContainer;
    /**
     * vArticle1 to vArticle5 show list elements 0 to 4 in order, but vArticle3 and vArticle4 come
     * from slots 9 and 8, so vArticle2 and vArticle4 sit in container slot 3 and vArticle3 and
     * vArticle5 in container slot 4.
     */
    public final com.cyradex.liberte.activity.databinding.LayoutItemArticleImageLargeBinding vArticle1;
    public final com.cyradex.liberte.activity.databinding.ItemArticleSmall vArticle2;
    public final com.cyradex.liberte.activity.databinding.ItemArticleSmall vArticle3;
    public final com.cyradex.liberte.activity.databinding.ItemArticleSmall vArticle4;
    public final com.cyradex.liberte.activity.databinding.ItemArticleSmall vArticle5;
    // variables
    private ViewModelFragmentTabCategDetail mViewModel;

    public TabFragmentCategDetailBinder(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable registration ids, 0 to 6, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 7);
        // The size must match the 13 binding slots of sIncludes, or the indexed casts below fail.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.containerOfSecondaryList = (android.widget.HorizontalScrollView) bindings[11];
        this.listState = (android.widget.TextView) bindings[5];
        this.listState.setTag(null);
        this.containerLayout1 = (android.widget.LinearLayout) bindings[1];
        this.containerLayout1.setTag(null);
        this.containerLayout2 = (android.widget.LinearLayout) bindings[2];
        this.containerLayout2.setTag(null);
        this.containerLayout3 = (android.widget.LinearLayout) bindings[3];
        this.containerLayout3.setTag(null);
        this.containerLayout4 = (android.widget.LinearLayout) bindings[4];
        this.containerLayout4.setTag(null);
        this.secondaryList = (android.widget.LinearLayout) bindings[12];
        this.swipeContainer = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeContainer.setTag(null);
        this.vArticle1 = (com.cyradex.liberte.activity.databinding.LayoutItemArticleImageLargeBinding) bindings[6];
        this.vArticle2 = (com.cyradex.liberte.activity.databinding.ItemArticleSmall) bindings[7];
        this.vArticle3 = (com.cyradex.liberte.activity.databinding.ItemArticleSmall) bindings[9];
        this.vArticle4 = (com.cyradex.liberte.activity.databinding.ItemArticleSmall) bindings[8];
        this.vArticle5 = (com.cyradex.liberte.activity.databinding.ItemArticleSmall) bindings[10];
        // setRootTag stores this binding on the root view so DataBindingUtil can find it again;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced, not ORed: 0x80 alone is enough because every mask in
                // executeBindings includes 0x80.
                mDirtyFlags = 0x80L;
        }
        // Child bindings are invalidated too, so their own views are fully rebound when
        // executeBindings flushes them.
        vArticle1.invalidateAll();
        vArticle2.invalidateAll();
        vArticle4.invalidateAll();
        vArticle3.invalidateAll();
        vArticle5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included item binding also counts, because executeBindings executes
        // those bindings as well.
        if (vArticle1.hasPendingBindings()) {
            return true;
        }
        if (vArticle2.hasPendingBindings()) {
            return true;
        }
        if (vArticle4.hasPendingBindings()) {
            return true;
        }
        if (vArticle3.hasPendingBindings()) {
            return true;
        }
        if (vArticle5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // viewModel is the only variable accepted here. Any other id returns false so the
                // caller knows it was not applied.
                case BR.viewModel :
                    setViewModel((com.cyradex.liberte.activity.tab.viewModels.ViewModelFragmentTabCategDetail) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setViewModel(com.cyradex.liberte.activity.tab.viewModels.ViewModelFragmentTabCategDetail ViewModel) {
        // Registration id 0 moves the change listener from the old view model to the new one, so
        // later BR._all notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask of executeBindings, so a new view model re-reads the list,
            // all five elements, the category name and the empty flag.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setters in a row lead to one pass.
        super.requestRebind();
    }
    public com.cyradex.liberte.activity.tab.viewModels.ViewModelFragmentTabCategDetail getViewModel() {
        return mViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateRegistration: 0 the view model, 1 the
        // list, and 2 to 6 the elements at index 2, 3, 0, 4 and 1. Returning true asks the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cyradex.liberte.activity.tab.viewModels.ViewModelFragmentTabCategDetail) object, fieldId);
            case 1 :
                return onChangeArticleListV((android.databinding.ObservableArrayList<com.cyradex.liberte.activity.models.Article>) object, fieldId);
            case 2 :
                return onChangeArticleListV1((com.cyradex.liberte.activity.models.Article) object, fieldId);
            case 3 :
                return onChangeArticleListV2((com.cyradex.liberte.activity.models.Article) object, fieldId);
            case 4 :
                return onChangeArticleListV3((com.cyradex.liberte.activity.models.Article) object, fieldId);
            case 5 :
                return onChangeArticleListV4((com.cyradex.liberte.activity.models.Article) object, fieldId);
            case 6 :
                return onChangeArticleListV5((com.cyradex.liberte.activity.models.Article) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cyradex.liberte.activity.tab.viewModels.ViewModelFragmentTabCategDetail ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) sets a bit; a notification for a single
        // property id returns false and leaves the flags as they are.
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
    private boolean onChangeArticleListV(android.databinding.ObservableArrayList<com.cyradex.liberte.activity.models.Article> ArticleListV, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x2 is in all five element masks, so any list change re-fetches all five
                        // elements; it is not in 0x81, so it does not re-read visibility or the
                        // category name.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeArticleListV1(com.cyradex.liberte.activity.models.Article ArticleListV1, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // An element change re-reads only that element: 0x4 is only in mask 0x87,
                        // which re-fetches index 2 for vArticle3.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeArticleListV2(com.cyradex.liberte.activity.models.Article ArticleListV2, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x8 appears only in mask 0x8b, which re-fetches index 3 for vArticle4.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeArticleListV3(com.cyradex.liberte.activity.models.Article ArticleListV3, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x10 appears only in mask 0x93, which re-fetches index 0 for vArticle1.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeArticleListV4(com.cyradex.liberte.activity.models.Article ArticleListV4, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x20 appears only in mask 0xa3, which re-fetches index 4 for vArticle5.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeArticleListV5(com.cyradex.liberte.activity.models.Article ArticleListV5, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x40 appears only in mask 0xc3, which re-fetches index 1 for vArticle2.
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // bind sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCategoryName = null;
        int lIsListEmptyViewVISIBLEViewGONE = 0;
        int lIsListEmptyViewGONEViewVISIBLE = 0;
        android.databinding.ObservableArrayList<com.cyradex.liberte.activity.models.Article> articleList = null;
        com.cyradex.liberte.activity.tab.viewModels.ViewModelFragmentTabCategDetail viewModel = mViewModel;
        boolean lIsListEmpty = false;
        com.cyradex.liberte.activity.models.Article articleListV0 = null;
        com.cyradex.liberte.activity.models.Article articleListV1 = null;
        com.cyradex.liberte.activity.models.Article articleListV2 = null;
        com.cyradex.liberte.activity.models.Article articleListV3 = null;
        com.cyradex.liberte.activity.models.Article articleListV4 = null;

        // 0xff covers all eight bits, so on any dirty bit the view model and list are registered
        // again and the listeners follow the current objects.
        if ((dirtyFlags & 0xffL) != 0) {
            updateRegistration(0, viewModel);
            if (viewModel != null) {
                // read viewModel.getArticleList()
                articleList = viewModel.getArticleList();
            }
            // When the view model or its list is null, registering null drops the listener on the
            // old list.
            updateRegistration(1, articleList);

            // Example: a change to the element at index 2 alone leaves dirtyFlags at 0x4; 0x4 &
            // 0x87 is non-zero while every other element mask gives zero, so only index 2 is
            // fetched and only vArticle3 gets a new model.
            if ((dirtyFlags & 0x87L) != 0) {
                if (articleList != null) {
                    // read viewModel.articleList.get(2)
                    articleListV2 = getFromList(articleList, 2);
                }
                // getFromList returns null for an index past the end of the list, so with fewer
                // than five articles the later items get a null model and their registration id is
                // cleared.
                updateRegistration(2, articleListV2);
            }
            if ((dirtyFlags & 0x8bL) != 0) {
                if (articleList != null) {
                    // read viewModel.articleList.get(3)
                    articleListV3 = getFromList(articleList, 3);
                }
                updateRegistration(3, articleListV3);
            }
            if ((dirtyFlags & 0x93L) != 0) {
                if (articleList != null) {
                    // read viewModel.articleList.get(0)
                    articleListV0 = getFromList(articleList, 0);
                }
                updateRegistration(4, articleListV0);
            }
            if ((dirtyFlags & 0xa3L) != 0) {
                if (articleList != null) {
                    // read viewModel.articleList.get(4)
                    articleListV4 = getFromList(articleList, 4);
                }
                updateRegistration(5, articleListV4);
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                if (articleList != null) {
                    // read viewModel.articleList.get(1)
                    articleListV1 = getFromList(articleList, 1);
                }
                updateRegistration(6, articleListV1);
            }
            // The category name and the empty flag are read only for a new view model or a full
            // invalidate; with a null view model they stay null and false, so the list counts as
            // non-empty.
            if ((dirtyFlags & 0x81L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.categoryName
                            viewModelCategoryName = viewModel.getCategoryName();
                            // read viewModel.islistEmpty
                            lIsListEmpty = viewModel.islistEmpty();
                        }
                if((dirtyFlags & 0x81L) != 0) {
                        if(lIsListEmpty) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                }
                    // read lIsListEmpty ? View.VISIBLE : View.GONE
                    lIsListEmptyViewVISIBLEViewGONE = ((lIsListEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read lIsListEmpty ? View.GONE : View.VISIBLE
                    lIsListEmptyViewGONEViewVISIBLE = ((lIsListEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Example: islistEmpty() true makes listState VISIBLE and containerLayout1 GONE; false
        // gives the reverse.
        if ((dirtyFlags & 0x81L) != 0) {
            this.listState.setVisibility(lIsListEmptyViewVISIBLEViewGONE);
            this.containerLayout1.setVisibility(lIsListEmptyViewGONEViewVISIBLE);
            // Only the large item binding receives the category name.
            this.vArticle1.setCategoryName(viewModelCategoryName);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            this.vArticle1.setModel(articleListV0);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            this.vArticle2.setModel(articleListV1);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            this.vArticle3.setModel(articleListV2);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            this.vArticle4.setModel(articleListV3);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            this.vArticle5.setModel(articleListV4);
        }
        // Children are executed on every pass, even when no model changed, so their own pending
        // changes are applied together with this binding.
        vArticle1.executePendingBindings();
        vArticle2.executePendingBindings();
        vArticle4.executePendingBindings();
        vArticle3.executePendingBindings();
        vArticle5.executePendingBindings();
    }

    public static TabFragmentCategDetailBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabFragmentCategDetailBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the inflated layout and this overload casts
        // the result to this class.
        return (TabFragmentCategDetailBinder)DataBindingUtil.inflate(inflater, R.layout.fragment_tab_categ_details, root, attachToRoot, bindingComponent);
    }
    public static TabFragmentCategDetailBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabFragmentCategDetailBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.fragment_tab_categ_details, null, false), bindingComponent);
    }
    public static TabFragmentCategDetailBinder bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabFragmentCategDetailBinder bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag names the inflated layout variant; only the layout-large variant is
        // accepted, and any other tag, null included, throws.
        if (!"layout-large/fragment_tab_categ_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabFragmentCategDetailBinder(bindingComponent, view);
    }
}
