/*
 * Backs a category detail tab. It loads the stored articles for the fragment's menu group, spreads
 * the first five over fixed slots and any further ones into a secondary list, and opens an article
 * pager on tap. The constructor binds the views, fills them through updateView, and wires pull to
 * refresh so that it starts a RereshRssListView task that receives this view model. Click handling
 * relies on each slot or row carrying a string tag that is its index into articleList.
 */
package com.cyradex.liberte.activity.tab.viewModels;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.asyncTasks.RereshRssListView;
import com.cyradex.liberte.activity.databinding.ItemArticleSmall2;
import com.cyradex.liberte.activity.databinding.ItemArticleSmall3;
import com.cyradex.liberte.activity.interfaces.IViewModel;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.activities.BaseTabActivity;
import com.cyradex.liberte.activity.tab.fragments.BaseTabFragment;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabArticlesViewPager;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabCategDetail;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.Helpers;

public class ViewModelFragmentTabCategDetail extends BaseObservable implements IViewModel, View.OnClickListener{
    /**
     * Static, so every instance in the process shares it: the automatic refresh on opening the
     * alaune group runs for the first such view model only, and later ones wait for a pull.
     */
    private static boolean isFirstSwipeLayout;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.containerOfSecondaryList)
    View containerOfSecondaryList;
    @Bind(R.id.vArticle1)
    View vArticle1;
    @Bind(R.id.vArticle2)
    View vArticle2;
    @Bind(R.id.vArticle3)
    View vArticle3;
    @Bind(R.id.vArticle4)
    View vArticle4;
    @Bind(R.id.vArticle5)
    View vArticle5;
    @Bind(R.id.secondaryList)
    LinearLayout secondaryList;
    ObservableArrayList<Article> articleList;
    private String titles="";
    public BaseTabActivity parentActivty;
    private MenuItem.MenuItemGroup group;
    public boolean islistEmpty=false;
    private RereshRssListView refreshListViewTask;
    private String categoryName;

    public ViewModelFragmentTabCategDetail(final FragmentTabCategDetail fragment, View root_view) {
        parentActivty = fragment.getParentActivity();
        group = fragment.getMenuItemGroup();
        String[] categories=parentActivty.getResources().getStringArray(R.array.categories);
        categoryName=categories[group.getValue()-1];// category names are indexed from group value 1
        // Fields must be bound before updateView and the swipe setup below, because both use them.
        ButterKnife.bind(this,root_view);

        updateView();
        swipeLayout.setColorSchemeResources(R.color.color_gray);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateData(fragment);
            }
        });
        if(fragment.getMenuItemGroup() == MenuItem.MenuItemGroup.alaune && !isFirstSwipeLayout){
            // Posted to the view's queue, so the spinner and the load start only after the
            // constructor has returned and the current UI work is done.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(true);
                    updateData(fragment);
                }
            }
            );
            isFirstSwipeLayout=true;
        }
    }

    /**
     * Starts a new task on each call when online. Offline, it shows the failure toast and stops
     * the spinner itself, since no task is started to stop it.
     */
    private void updateData(FragmentTabCategDetail fragment) {
        if(Helpers.manager().isOnline()) {
            refreshListViewTask = new RereshRssListView(fragment, this);
            refreshListViewTask.execute();
        }else{
            HelperDialog.manager().toastMessage(parentActivty.getString(R.string.error_message_fail));
            swipeLayout.setRefreshing(false);
        }
    }

    public boolean islistEmpty() {
        return islistEmpty;
    }

    public ObservableArrayList<Article> getArticleList() {
        return articleList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * notifyChange tells bindings that every property may have changed, not only this one.
     */
    @Override
    public void setIslistEmpty(boolean islistEmpty) {
        this.islistEmpty = islistEmpty;
        notifyChange();
    }

    /**
     * Declared by IViewModel; this view model does nothing with it.
     */
    @Override
    public void setSizeText(String sizeText) {
    }

    @Override
    public void updateView() {
        // The list is replaced on every call and the binding told, so the slots show the list that
        // onClick indexes into and tag values stay in step with it.
        articleList =HelperApplinova.manager().getObservableArticlesByCategory(group);
        notifyChange();
        // A local that hides the field, so the main view model always gets an empty string here.
        String titles="";
        parentActivty.getCurrentMainViewModel().setTitles(titles);
        // An empty list only raises the flag; slot tags, listeners and visibility are left as they
        // were.
        if(articleList.size()==0){
            setIslistEmpty(true);
        }else{
            // Each tag is the decimal index of the article its slot shows; onClick parses it back
            // into a position.
            vArticle1.setTag("0");
            vArticle2.setTag("1");
            vArticle3.setTag("2");
            vArticle4.setTag("3");
            vArticle5.setTag("4");
            vArticle1.setOnClickListener(this);
            vArticle2.setOnClickListener(this);
            vArticle3.setOnClickListener(this);
            vArticle4.setOnClickListener(this);
            vArticle5.setOnClickListener(this);
            // Sizes 1 to 4 hide the slots that have no article; slots hidden for an earlier,
            // shorter list are shown again first.
            vArticle2.setVisibility(articleList.size()==1 ? View.INVISIBLE : View.VISIBLE);
            vArticle3.setVisibility(View.VISIBLE);
            vArticle4.setVisibility(View.VISIBLE);
            vArticle5.setVisibility(View.VISIBLE);
            // INVISIBLE keeps each slot's space, so the layout does not shift. Example: with 2
            // articles vArticle2 stays visible from above and slots 3 to 5 turn invisible; with 4
            // articles only vArticle5 does.
            if(articleList.size()<=2){
                vArticle3.setVisibility(View.INVISIBLE);
                vArticle4.setVisibility(View.INVISIBLE);
                vArticle5.setVisibility(View.INVISIBLE);
            }
            if(articleList.size()==3){
                vArticle4.setVisibility(View.INVISIBLE);
                vArticle5.setVisibility(View.INVISIBLE);
            }
            if(articleList.size()==4){
                vArticle5.setVisibility(View.INVISIBLE);
            }
            // The secondary container shows only when a sixth article fills it.
            containerOfSecondaryList.setVisibility(articleList.size() <= 5 ? View.GONE : View.VISIBLE);
            // Rows from the previous call are dropped first, so a refresh rebuilds the list
            // instead of appending to it.
            secondaryList.removeAllViews();
            // Articles from index 5 on go to the secondary list; with 7 articles that gives rows
            // for indexes 5 and 6.
            for(int i=5;i<articleList.size();i++){
                Article article=articleList.get(i);
                ViewDataBinding viwBinder;
                // A non-empty image URL picks the small3 row layout, and a null or empty one picks
                // the small2 layout. Both are inflated without attaching and are added to the list
                // below.
                if(article.getImageUrl()!=null && !article.getImageUrl().isEmpty()) {
                    ItemArticleSmall3 binder = DataBindingUtil.inflate(parentActivty.getLayoutInflater(), R.layout.layout_item_article_image_small3, secondaryList, false);
                    binder.setModel(article);
                    viwBinder=binder;
                }else{
                    ItemArticleSmall2 binder = DataBindingUtil.inflate(parentActivty.getLayoutInflater(), R.layout.layout_item_article_image_small2, secondaryList, false);
                    binder.setModel(article);
                    viwBinder=binder;
                }
                View view=viwBinder.getRoot();
                // The row tag is the absolute list index, for example "5" for the first row,
                // matching the slot tags.
                view.setTag(""+i);
                view.setOnClickListener(this);
                secondaryList.addView(view);
            }
        }

    }
    /**
     * Opens the article pager on the whole list at the tapped position, after logging a Selected
     * Article analytics event labelled with the article's title.
     */
    public void onClick(View v){
        BaseTabFragment fragment;
        int position=0;
        try{
            // A tag that is missing or not a number, an index out of range, or a null title
            // throws; the catch then opens the pager at the tapped position (0 when the tag can't
            // be read) with no analytics event.
            position=Integer.valueOf((String) v.getTag());

            Article article =articleList.get(position);
            HelperApplinova.manager().getAnalytics().send(new HitBuilders.EventBuilder()
                    .setCategory("Selected Article")
                    .setLabel(article.getTitle().toString())
                    .setAction("Clicked")
                    .build());
            fragment= FragmentTabArticlesViewPager.createInstance(group,articleList,position);

        }catch (Exception e){
            fragment= FragmentTabArticlesViewPager.createInstance(group,articleList,position);
        }

        // Whichever path built it, the pager fragment goes to the parent activity's
        // changeFragment.
        parentActivty.changeFragment(fragment);
    }
}
