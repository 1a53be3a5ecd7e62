package com.cyradex.liberte.activity.tab.fragments;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.databinding.AdsTabDetailFragmentBinder;
import com.cyradex.liberte.activity.databinding.ArticleTabDetailFragmentBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.tab.activities.BaseTabActivity;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentArticleDetail;
import com.cyradex.liberte.activity.utils.HelperApplinova;

/**
 * One page of the tablet article pager: shows an article, or an ad when the article is flagged as
 * one, and fills the bottom ad banner.
 */
public class FragmentTabArticleDetail extends Fragment {

    private BaseTabActivity parentActivity;
    private Article article;
    private ViewModelTabFragmentArticleDetail viewModel;

    public FragmentTabArticleDetail() {
    }

    /**
     * The article is kept only in a field, not in arguments.
     */
    public static FragmentTabArticleDetail createInstance(Article article) {
        FragmentTabArticleDetail f = new FragmentTabArticleDetail();
        f.article = article;
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parentActivity = (BaseTabActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Building the view model also points the activity's quick buttons at this article.
        viewModel = new ViewModelTabFragmentArticleDetail(parentActivity, article);

        ViewDataBinding binder;
        if (article.isAds()) {
            binder = AdsTabDetailFragmentBinder.inflate(inflater, container, false);
            ((AdsTabDetailFragmentBinder) binder).setViewModel(viewModel);
        } else {
            binder = ArticleTabDetailFragmentBinder.inflate(inflater, container, false);
            ((ArticleTabDetailFragmentBinder) binder).setViewModel(viewModel);
        }
        View view = binder.getRoot();
        // initImagePub ignores a null view, so a layout without the banner is fine.
        CustomImageViewPub imPub = (CustomImageViewPub) view.findViewById(R.id.adsBanerAB);
        HelperApplinova.manager().initImagePub(imPub, Campaign.KindAds.ImageBottom);
        return view;
    }

    public ViewModelTabFragmentArticleDetail getViewModel() {
        return viewModel;
    }
}
