package com.cyradex.liberte.activity.asyncTasks;

import android.os.AsyncTask;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

import com.google.gson.Gson;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IFragment;
import com.cyradex.liberte.activity.interfaces.IViewModel;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.ArticleApiReponse;
import com.cyradex.liberte.activity.models.CategoriesArticles;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.HelperLinks;
import com.cyradex.liberte.activity.utils.HttpRequest;

import java.util.List;

/**
 * Background task that re-downloads every category's articles and stores only those not already
 * saved, then stops the swipe-refresh spinner and redraws the view.
 */
public class RereshRssListView extends AsyncTask {

    private IFragment fragment;
    private IViewModel viewModel;

    public RereshRssListView(IFragment fragment, IViewModel viewModel) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        List<Category> categories = HelperApplinova.manager().loadCatgories();
        Gson gson = new Gson();
        boolean answered = false;
        for (Category category : categories) {
            String categoryUrl = HelperLinks.manager().genCategoryUrl(category, true);

            ArticleApiReponse response = null;
            try {
                String articlesStr = HttpRequest.manager().get(categoryUrl);
                // Renaming the keys before parsing sends the feed's "id" into the sid field and
                // "pubDate" into pubDateStr, so they don't land on fields the model already uses.
                articlesStr = articlesStr.replace("\"id\":", "\"sid\":");
                articlesStr = articlesStr.replace("\"pubDate\":", "\"pubDateStr\":");
                response = gson.fromJson(
                        articlesStr,
                        ArticleApiReponse.class
                );
            } catch (Exception e) {
                // A failed download or parse skips just this category; the others are still
                // fetched.
                Log.e(fragment.getParentActivity().getPackageName(), e.getMessage());
                continue;
            }


            // An empty body or a reply without a data list gives no articles: this category is
            // skipped too.
            if (response == null || response.getData() == null)
                continue;
            answered = true;
            for (Article article : response.getData()) {

                // Each article has its own try, so one bad record is logged and the loop carries
                // on.
                try {

                    //Save Articles
                    if (Article.count(Article.class, "sid = ?", new String[]{article.getSid().trim()}) == 0)
                    {article.setPubDate(article.getPubDateStr());
                        // The sid lookup above keeps an article from being stored twice when it
                        // shows up again or sits in several categories.
                        article.save();
                    }

                    //Link the article to its category
                    if (CategoriesArticles.count(CategoriesArticles.class, "id_category = ? and id_article = ?", new String[]{String.valueOf(category.getId()), article.getSid().trim()}) == 0) {
                        CategoriesArticles categArt = new CategoriesArticles();
                        // Long.valueOf throws on a sid that isn't numeric; the catch below then
                        // logs it and no link is saved.
                        categArt.setIdArticle(Long.valueOf(article.getSid().trim()));
                        categArt.setIdCategory(category.getId());
                        categArt.save();
                    }
                } catch (Exception e) {
                    Log.e(fragment.getParentActivity().getPackageName(), e.getMessage());
                }
            }

        }

        return answered;
    }

    @Override
    protected void onPostExecute(Object object) {
        try {
            //Disable the refreshing
            ((SwipeRefreshLayout)fragment.getParentActivity().findViewById(R.id.swipe_container)).setRefreshing(false);
            //Update view
            viewModel.updateView();
            // This runs on the UI thread after doInBackground, so the spinner stops in any case; the
            // toast tells of an update when at least one category answered, else of the failure.
            HelperDialog.manager().toastMessage(fragment.getParentActivity().getString(Boolean.TRUE.equals(object) ? R.string.error_message_succ : R.string.error_message_fail));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
