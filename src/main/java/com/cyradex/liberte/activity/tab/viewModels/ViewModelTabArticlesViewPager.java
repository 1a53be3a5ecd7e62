/*
 * Backs a swipeable pager of article detail pages. The constructor builds one detail fragment per
 * article, hands them to an adapter and opens the pager at the requested position. Each time the
 * user selects a page, it logs an analytics event and prepares that page's popup menu. The initial
 * page gets its popup menu through a posted runnable, because the page listener is added after
 * setCurrentItem and so does not fire for it. hideBtns is a bindable flag that layouts can
 * observe.
 */
package com.cyradex.liberte.activity.tab.viewModels;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.phone.adapters.AdapterArticleFragment;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabArticleDetail;
import com.cyradex.liberte.activity.utils.HelperApplinova;

import java.util.LinkedList;
import java.util.List;

public class ViewModelTabArticlesViewPager extends BaseObservable {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bindable
    private boolean hideBtns;
    FragmentManager fragmentManager;
    List<Article> articles;
    /**
     * Written by the constructor; not static, so a destroyed activity's pager is not kept alive.
     */
    private ViewModelTabArticlesViewPager instance;

    public ViewModelTabArticlesViewPager(final FragmentManager fragmentManager, View root,final int articlePosition,final List<Article> articles) {
        instance=this;
        // Binding comes first, because every later step uses viewpager.
        ButterKnife.bind(this, root);
        hideBtns = false;
        this.fragmentManager = fragmentManager;
        this.articles=articles;
        // Fragment order matches the order of articles, so a page position is also an index into
        // articles.
        final List<Fragment> fragments  = new LinkedList<>();
        for (Article article : articles) {
            fragments.add(FragmentTabArticleDetail.createInstance(article));
        }
        final AdapterArticleFragment adapter= new AdapterArticleFragment(fragmentManager,fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(articlePosition);
        // The support ViewPager raises a limit below 1 to 1, so one page on each side is still
        // kept.
        viewpager.setOffscreenPageLimit(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()  {
            public void onPageScrollStateChanged(int state) { }
            public void onPageScrolled(int position, float positionOffset,  int positionOffsetPixels) {}

            // Any failure, such as a null title or a page that is not a FragmentTabArticleDetail,
            // is printed and swallowed so that paging keeps working.
            public void onPageSelected(int position) {
                try {
                    Article article = articles.get(position);
                    HelperApplinova.manager().getAnalytics().send(new HitBuilders.EventBuilder()
                            .setCategory("Selected Article")
                            .setLabel(article.getTitle().toString())
                            .setAction("Clicked")
                            .build());
                    FragmentTabArticleDetail fragment= (FragmentTabArticleDetail) adapter.getItem(position);
                    // A page whose view model is still null gets no popup menu setup here.
                    if(fragment.getViewModel() != null){
                        fragment.getViewModel().initPopupMenu();
                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        });
        viewpager.post(new Runnable() {
                           @Override
                           public void run() {
                               ViewModelTabFragmentArticleDetail viewModel = ((FragmentTabArticleDetail) fragments.get(articlePosition)).getViewModel();
                               if (viewModel != null)
                                   viewModel.initPopupMenu();
                           }
                       }
        );
    }

    public boolean isHideBtns() {
        return hideBtns;
    }
    public void setHideBtns(boolean hideBtns) {
        this.hideBtns = hideBtns;
        notifyChange();
    }

    /**
     * Returns the current page index as decimal text, for example "2" for the third page.
     */
    public String getCurrentItem() {
        return ""+viewpager.getCurrentItem();
    }
}
