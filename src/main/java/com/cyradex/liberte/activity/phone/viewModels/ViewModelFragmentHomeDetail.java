/*
 * Observable view model that fills a category's article list and drives its pull-to-refresh. The
 * constructor binds the views and stores the parent activity and menu group. It then calls
 * updateView, which reads the group's articles, builds a header for the "alaune" group, sets the
 * adapter and wires the click, scroll and refresh listeners. Refreshes go through updateData,
 * which starts a RereshRssListView task when online. The static isFirstSwipeLayout flag is shared
 * by every instance, so the automatic first refresh happens once while the class is loaded.
 */
package com.cyradex.liberte.activity.phone.viewModels;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.asyncTasks.RereshRssListView;
import com.cyradex.liberte.activity.databinding.LayoutListHeaderBinder;
import com.cyradex.liberte.activity.interfaces.IViewModel;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.phone.adapters.ListArticlesAdapter;
import com.cyradex.liberte.activity.phone.fragments.FragmentArticlesViewPager;
import com.cyradex.liberte.activity.phone.fragments.FragmentHomeDetailCateg;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.Helpers;

import java.util.ArrayList;
import java.util.List;

public class ViewModelFragmentHomeDetail extends BaseObservable implements IViewModel {

    public boolean islistEmpty=false;
    @Bind(R.id.listView) ListView listView;
    public BaseActivity parentActivty;
    LayoutListHeaderBinder binder;
    @Bind(R.id.swipe_container) SwipeRefreshLayout swipeLayout;
    private RereshRssListView refreshListViewTask;
    private MenuItem.MenuItemGroup group;
    public FragmentHomeDetailCateg fragmentHomeDetailCateg;
    /**
     * Never reset in this class, so once it is true every later instance skips the automatic
     * refresh.
     */
    private static boolean isFirstSwipeLayout;

    public ViewModelFragmentHomeDetail(FragmentHomeDetailCateg fragmentHomeDetailCateg ,View view) {
        super();
        this.parentActivty= fragmentHomeDetailCateg.getParentActivity();
        // Views are bound here, and the group is stored below, before updateView runs, since
        // updateView uses listView, swipeLayout and group.
        ButterKnife.bind(this,view);
        this.group= fragmentHomeDetailCateg.getMenuItemGroup();
        this.fragmentHomeDetailCateg = fragmentHomeDetailCateg;
        updateView();

    }

    /**
     * Online, a new task is started with the fragment and this view model. Offline, no task runs,
     * so the spinner is stopped here after the error toast.
     */
    private void updateData(FragmentHomeDetailCateg fragmentHomeDetailCateg) {
        if ( Helpers.manager().isOnline())
        {
            refreshListViewTask =new RereshRssListView(fragmentHomeDetailCateg,this);
            refreshListViewTask.execute();
        }
        else
        {
            HelperDialog.manager().toastMessage(parentActivty.getString(R.string.error_message_fail));
            swipeLayout.setRefreshing(false);
        }
    }

    public boolean islistEmpty() {
        return islistEmpty;
    }

    @Override
    public void setIslistEmpty(boolean islistEmpty) {
        this.islistEmpty = islistEmpty;
        // notifyChange tells every binding observing this object to refresh all its properties.
        notifyChange();
    }

    /**
     * Has no effect in this view model.
     */
    @Override
    public void setSizeText(String sizeText) {
    }


    /**
     * Update view data content.
     */
    @Override
    public void updateView() {


        List<Article> articleList = HelperApplinova.manager().getArticlesByCategory(group);
        List<Article> newList= new ArrayList<>();


        if (group== MenuItem.MenuItemGroup.alaune && articleList.size()==0) {
            // With no articles there is no header to bind; the adapter, the listeners and the
            // first refresh below are still set, so the list fills once articles arrive.
            setIslistEmpty(true);
        }
        else if (group== MenuItem.MenuItemGroup.alaune) {


            // The header receives the full list while the rows skip its first item. With 5
            // articles the rows show articles 1 to 4; with 1 article the rows are empty.
            if (articleList.size()>1) {
                newList.addAll(articleList.subList(1, articleList.size()));
            }

            // The binder is kept between calls, so the header is inflated once, and the header
            // count check stops it from being added twice. Its view model is still replaced with
            // the latest articles on every call.
            if(binder ==null)
                binder = DataBindingUtil.inflate(parentActivty.getLayoutInflater(), R.layout.layout_list_header, listView, false);

            View viewHeader = binder.getRoot();

            binder.setViewModel(new ViewModelHeader(parentActivty,articleList,viewHeader, fragmentHomeDetailCateg.getMenuItemGroup()));

            if(listView.getHeaderViewsCount() == 0)
                listView.addHeaderView(viewHeader);
        }
        else
        {
            newList.addAll(articleList);
        }

        //Put articles list to listview adapter
        final ListArticlesAdapter adapter = new ListArticlesAdapter(parentActivty, newList);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {

            // When a header is present, the list's adapter is a wrapper that offsets positions, so
            // position also indexes articleList directly. Tapping the first row gives position 1
            // and articleList item 1, which is where the pager opens. Without a header, position 0
            // is item 0.
            Article article = ((Article) parent.getAdapter().getItem(position));

            HelperApplinova.manager().getAnalytics().send(new HitBuilders.EventBuilder()
                    .setCategory("Selected Article")
                    .setLabel(article.getTitle().toString())
                    .setAction("Clicked")
                    .build());

            parentActivty.changeFragment(FragmentArticlesViewPager.createInstance(group, articleList,position));
            parentActivty.setCurrentGroupe(group);

            // A refresh that is still running is cancelled once the pager fragment has been
            // opened.
            if(refreshListViewTask!=null && refreshListViewTask.getStatus()==android.os.AsyncTask.Status.RUNNING)
                refreshListViewTask.cancel(true);
            parentActivty.setNbFragmentBacked(0);
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener(){

                    public void onScrollStateChanged(AbsListView list, int scrollState) {
                    }

                    public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount){
                        // The top of the first visible row, or 0 when there are no rows; a row
                        // scrolled up by 20 pixels gives -20.
                        int topRowVerticalPosition =
                                (listView == null || listView.getChildCount() == 0) ?
                                        0 : listView.getChildAt(0).getTop();
                        // Pull-to-refresh is enabled only when the list sits at its very top, so a
                        // downward drag anywhere else scrolls the list instead of refreshing.
                        swipeLayout.setEnabled((firstVisibleItem == 0) && (topRowVerticalPosition >= 0));
                    }
                }

        );

        swipeLayout.setColorSchemeResources(R.color.color_gray);
        swipeLayout.setOnRefreshListener(() -> updateData(fragmentHomeDetailCateg));
        //the Swipe layout need to be launched at firsttime
        if (group== MenuItem.MenuItemGroup.alaune && !isFirstSwipeLayout)
        {
            // Posting defers the call until the layout has been processed, so the spinner set by
            // setRefreshing appears. The flag below is set before the posted code runs.
            swipeLayout.post(() -> {
                swipeLayout.setRefreshing(true);
                updateData(fragmentHomeDetailCateg);
            } );

            isFirstSwipeLayout = true;
        }
    }
}
