/*
 * Shows one article, or an advertisement entry, as a page of the article pager. The article comes
 * from createInstance and is also stored as JSON in the arguments. onCreate parses it back only
 * when the field is empty, as after recreation. onCreateView builds the view model from the host
 * activity and the article, picks the ads or article layout by the article's flag, binds the
 * model, and fills the bottom banner image through the application helper.
 */
package com.cyradex.liberte.activity.phone.fragments;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.databinding.AdsDetailFragmentBinder;
import com.cyradex.liberte.activity.databinding.ArticleDetailFragmentBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentArticleDetail;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.google.gson.Gson;

public class FragmentArticleDetail extends Fragment {

    private BaseActivity parentActivity;
    private Article article;
    private ViewModelFragmentArticleDetail viewModel;

    public FragmentArticleDetail() {
    }

    /**
     * The article is also kept in the arguments, so a fragment rebuilt by the system after process
     * death or a configuration change gets it back in onCreate.
     */
    public static FragmentArticleDetail createInstance(Article article) {
        FragmentArticleDetail fragment = new FragmentArticleDetail();
        fragment.article = article;
        Bundle args = new Bundle();
        args.putString("article", new Gson().toJson(article));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; it is handed to the view model in onCreateView.
        parentActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the bare constructor has no arguments, so instances must come from
        // createInstance for this read to work.
        if (article == null)
            article = new Gson().fromJson(getArguments().getString("article"), Article.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        // article must be non-null here, set either by createInstance or by onCreate.
        viewModel = new ViewModelFragmentArticleDetail(parentActivity, article);
        // Only the page the pager shows takes the article menu; a neighbour built later must not.
        if (getUserVisibleHint())
            viewModel.initPopupMenu();

        ViewDataBinding binder = null;
        // Each generated binder has its own setViewModel with no shared typed method, hence the
        // casts to the concrete binder types.
        if (article.isAds()) {
            binder = AdsDetailFragmentBinder.inflate(inflater, container, false);
            ((AdsDetailFragmentBinder) binder).setViewModel(viewModel);
        } else {
            binder = ArticleDetailFragmentBinder.inflate(inflater, container, false);
            ((ArticleDetailFragmentBinder) binder).setViewModel(viewModel);
        }
        View view = binder.getRoot();
        // Both layouts need a view with this id of type CustomImageViewPub, or the cast or the
        // banner setup fails.
        CustomImageViewPub imPub = (CustomImageViewPub) view.findViewById(R.id.adsBanerAB);
        HelperApplinova.manager().initImagePub(imPub, Campaign.KindAds.ImageBottom);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private String ExtractYoutubeId(String url) {
        String[] segments = url.split("/");
        return segments[segments.length - 1];
    }


    public ViewModelFragmentArticleDetail getViewModel() {
        // Null until onCreateView has run.
        return viewModel;
    }
}
