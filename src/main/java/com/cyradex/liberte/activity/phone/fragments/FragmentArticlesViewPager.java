/*
 * Holds the swipeable pager of article details opened from a list, starting at the chosen article.
 * The list and start position come from createInstance and are also stored in the arguments as
 * JSON and an int. onCreate reads them back only when the fields are empty. onCreateView hands the
 * child fragment manager, the root view, the position and the list to the pager view model, so the
 * page fragments are children of this one. Through BaseFragment it shows the host's menu control
 * and dims the display in night mode.
 */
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FragmentArticlesViewPager extends BaseFragment {

    private List<Article> articles;

    private int articlePosition;

    /**
     * The articles and the position are also kept in the arguments, so a fragment that the system
     * recreates gets them back in onCreate.
     */
    public static FragmentArticlesViewPager createInstance(MenuItem.MenuItemGroup menuItemGroup, List<Article> articles, int articlePosition) {
        FragmentArticlesViewPager fragment = new FragmentArticlesViewPager();
        // Not put in the arguments; a recreated fragment gets the group back only from saved
        // instance state in BaseFragment.
        fragment.menuItemGroup = menuItemGroup;
        fragment.articlePosition = articlePosition;
        fragment.articles = articles;
        Bundle args = new Bundle();
        args.putString("articles", new Gson().toJson(articles));
        args.putInt("articlePosition", articlePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (articles == null) {
            // The TypeToken carries the generic List<Article> type, which Gson needs to build
            // Article objects rather than untyped maps.
            articles = new Gson().fromJson(getArguments().getString("articles"), new TypeToken<List<Article>>(){}.getType());
            articlePosition = getArguments().getInt("articlePosition");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called for BaseFragment's side effect of showing the menu control; its returned view is
        // ignored.
        super.onCreateView(inflater, container, savedInstanceState);

        ArticlesViewPagerBinder binder = ArticlesViewPagerBinder.inflate(inflater, container, false);
        View view = binder.getRoot();

        // The child fragment manager keeps the page fragments nested under this fragment, so their
        // lifecycle follows this one.
        ViewModelFragmentArticlesViewPager viewModel = new ViewModelFragmentArticlesViewPager(getChildFragmentManager(), view, articlePosition, articles);
        binder.setViewModel(viewModel);

        return binder.getRoot();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The screen view is sent here only, so each display counts once. menuItemGroup must be
        // non-null here or building the screen name throws NullPointerException.
        setAnalyticsSessionName("Actif Phone Screen : " + menuItemGroup.name() + " Details");
    }
}
