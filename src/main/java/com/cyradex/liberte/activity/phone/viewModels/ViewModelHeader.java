package com.cyradex.liberte.activity.phone.viewModels;

import android.databinding.BaseObservable;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.phone.fragments.FragmentArticlesViewPager;
import com.cyradex.liberte.activity.utils.HelperApplinova;

import java.util.List;

/**
 * Headline above the "alaune" list: shows the first article; tapping it opens the article pager at
 * position 0, as a tap on a list row does for its own position.
 */
public class ViewModelHeader extends BaseObservable {

    private BaseActivity parentActivity;
    /**
     * The list must hold at least one article, since getModel reads index 0. The same list goes to
     * the pager, so page 0 is the headline.
     */
    private List<Article> articles;
    private MenuItem.MenuItemGroup group;

    public ViewModelHeader(BaseActivity parentActivity, List<Article> articles, View header, MenuItem.MenuItemGroup group) {
        this.parentActivity = parentActivity;
        this.articles = articles;
        this.group = group;
        // The header row consumes its own taps, so the list's item listener never sees it.
        header.setOnClickListener(this::onOpenArticle);
    }

    public Article getModel() {
        return articles.get(0);
    }

    public void onOpenArticle(View view) {
        HelperApplinova.manager().getAnalytics().send(new HitBuilders.EventBuilder()
                .setCategory("Selected Article")
                .setLabel(getModel().getTitle().toString())
                .setAction("Clicked")
                .build());

        parentActivity.changeFragment(FragmentArticlesViewPager.createInstance(group, articles, 0));
        parentActivity.setCurrentGroupe(group);
        parentActivity.setNbFragmentBacked(0);
    }
}
