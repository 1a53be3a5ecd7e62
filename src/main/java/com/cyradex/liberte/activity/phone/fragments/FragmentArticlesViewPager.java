package com.cyradex.liberte.activity.phone.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.databinding.ArticlesViewPagerBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticlesViewPager;

import java.util.List;

/**
 * Pager of article details that opens at a chosen position within the group's list.
 */
public class FragmentArticlesViewPager extends BaseFragment {

    private List<Article> articles;

    private int articlePosition;

    /**
     * Arguments are held only in fields, so they are not restored if the system recreates the
     * fragment.
     */
    public static FragmentArticlesViewPager createInstance(MenuItem.MenuItemGroup menuItemGroup, List<Article> articles, int articlePosition) {
        FragmentArticlesViewPager f = new FragmentArticlesViewPager();
        f.menuItemGroup = menuItemGroup;
        f.articlePosition = articlePosition;
        f.articles = articles;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call sets the menu icon visible for this class and its return value is ignored.
        super.onCreateView(inflater, container, savedInstanceState);

        ArticlesViewPagerBinder binder = ArticlesViewPagerBinder.inflate(inflater, container, false);
        View view = binder.getRoot();

        ViewModelFragmentArticlesViewPager viewModel = new ViewModelFragmentArticlesViewPager(getChildFragmentManager(), view, articlePosition, articles);
        binder.setViewModel(viewModel);

        return binder.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // menuItemGroup must be non-null here or building the screen name throws
        // NullPointerException.
        setAnalyticsSessionName("Actif Phone Screen : " + menuItemGroup.name() + " Details");
    }

    @Override
    public void onResume(){
        super.onResume();
        // The screen view is sent on resume as well, so the first display sends it twice, once
        // from onViewCreated and once from here.
        setAnalyticsSessionName("Actif Phone Screen : " + menuItemGroup.name() + " Details");
    }
}
