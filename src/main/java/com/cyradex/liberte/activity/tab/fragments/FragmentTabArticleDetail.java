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
import com.google.gson.Gson;

/**
 * One page of the tablet article pager: shows an article, or an ad when the article is flagged as
 * one, and fills the bottom ad banner.
 */
public class FragmentTabArticleDetail extends Fragment {

    /**
     * This extends Fragment, not BaseTabFragment, so it leaves the quick buttons, brightness and
     * screen names to the enclosing pager.
     */
    private BaseTabActivity parentActivity;
    private Article article;
    private ViewModelTabFragmentArticleDetail viewModel;

    public FragmentTabArticleDetail() {
    }

    /**
     * The article is also kept in the arguments, so a fragment rebuilt by the system gets it back
     * in onCreate.
     */
    public static FragmentTabArticleDetail createInstance(Article article) {
        FragmentTabArticleDetail fragment = new FragmentTabArticleDetail();
        // A fresh instance keeps the article directly. Only a system-recreated one goes through
        // the JSON in the arguments.
        fragment.article = article;
        Bundle args = new Bundle();
        args.putString("article", new Gson().toJson(article));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseTabActivity, or attaching throws ClassCastException.
        parentActivity = (BaseTabActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is null only when the system recreated the fragment through the empty
        // constructor. Gson then builds a new Article, leaving transient and static fields out.
        if (article == null)
            article = new Gson().fromJson(getArguments().getString("article"), Article.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A new view model is made for each view. getViewModel returns null before the first
        // onCreateView.
        viewModel = new ViewModelTabFragmentArticleDetail(parentActivity, article);
        // Only the page the pager shows points the activity's quick buttons at its article; a
        // neighbour built later must not take them over.
        if (getUserVisibleHint())
            viewModel.initPopupMenu();

        ViewDataBinding binder;
        // The isAds flag picks the layout, and both layouts bind the same view model.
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
        // The bottom banner is filled with the ImageBottom kind of campaign.
        HelperApplinova.manager().initImagePub(imPub, Campaign.KindAds.ImageBottom);
        return view;
    }

    public ViewModelTabFragmentArticleDetail getViewModel() {
        return viewModel;
    }
}
