/*
 * Tablet article pager screen: it holds an ordered list of articles and a starting index, and
 * hands both, with the child fragment manager and the root view, to a view model that drives the
 * pager. The list and index live in fields and are copied into the arguments as JSON, so a
 * recreated fragment can rebuild them. Because the base class tests for this type, it is the one
 * screen that shows the quick buttons and applies night-mode brightness.
 */
package com.cyradex.liberte.activity.tab.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.databinding.TabArticlesViewPager;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabArticlesViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FragmentTabArticlesViewPager extends BaseTabFragment {

    private List<Article> articles;

    /**
     * Index into articles of the page shown first; MainPageTabActivity passes 0 to open the first
     * article.
     */
    private int articlePosition;

    /**
     * The articles and the position are also kept in the arguments, so a fragment that the system
     * recreates gets them back in onCreate.
     */
    public static FragmentTabArticlesViewPager createInstance(MenuItem.MenuItemGroup menuItemGroup, List<Article> articles, int articlePosition) {
        FragmentTabArticlesViewPager fragment = new FragmentTabArticlesViewPager();
        // Set directly rather than through the arguments; the base class saves and restores the
        // group itself.
        fragment.menuItemGroup = menuItemGroup;
        fragment.articlePosition = articlePosition;
        fragment.articles = articles;
        Bundle args = new Bundle();
        // Gson turns the whole list into one string; onCreate reads it back with a type token as a
        // List<Article>.
        args.putString("articles", new Gson().toJson(articles));
        args.putInt("articlePosition", articlePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list means the system rebuilt this fragment without the factory's fields, so both
        // values come from the arguments; the articles restored this way are new objects, not the
        // ones passed in.
        if (articles == null) {
            articles = new Gson().fromJson(getArguments().getString("articles"), new TypeToken<List<Article>>(){}.getType());
            articlePosition = getArguments().getInt("articlePosition");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call shows the quick buttons for this class.
        super.onCreateView(inflater, container, savedInstanceState);

        TabArticlesViewPager binder = TabArticlesViewPager.inflate(inflater, container, false);
        View view = binder.getRoot();

        // The child fragment manager is used because the pages are nested fragments owned by this
        // one.
        ViewModelTabArticlesViewPager viewModel = new ViewModelTabArticlesViewPager(getChildFragmentManager(), view, articlePosition, articles);
        binder.setViewModel(viewModel);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // menuItemGroup must be non-null here; it comes from createInstance or from the base
        // class's restore.
        setAnalyticsSessionName("Actif Tablet Screen : " + menuItemGroup.name() + " Details");
    }
}
