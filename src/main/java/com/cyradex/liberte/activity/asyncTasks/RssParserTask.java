/*
 * Fills the local store with articles, then leaves the loading screen. For each category from
 * HelperApplinova it builds a URL, downloads the JSON, renames two keys so Gson fills sid and
 * pubDateStr, and saves each article whose sid is new, plus one CategoriesArticles row per new
 * category and article pair. A failed request or parse skips that category, and a failed article
 * skips only that article. onPostExecute then picks the next screen from how many articles are
 * stored in total, or shows an exit dialog when there are none. Without an Activity it still
 * downloads and saves, but it logs nothing and shows nothing.
 */
package com.cyradex.liberte.activity.asyncTasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonActivities.SplashScreenPubPage;
import com.cyradex.liberte.activity.commonActivities.TutotialActivity;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.ArticleApiReponse;
import com.cyradex.liberte.activity.models.CategoriesArticles;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.HelperLinks;
import com.cyradex.liberte.activity.utils.HelperNavigation;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.HttpRequest;
import com.cyradex.liberte.activity.utils.ParamsTag;

import java.util.List;

public class RssParserTask extends AsyncTask {

    private Activity context;

    /**
     * Built this way, context stays null, so onPreExecute and onPostExecute do nothing and errors
     * go unlogged.
     */
    public RssParserTask() {
    }

    public RssParserTask(Activity context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // show loading after 2 seconds
        if (context != null) {
            final ImageView pPgrogress = (ImageView) context.findViewById(R.id.pProgress);
            // onPreExecute runs on the UI thread, so this Handler posts there. Because of the
            // delay, a load that ends quickly never shows the progress image.
            new Handler().postDelayed(() -> {
                pPgrogress.setVisibility(View.VISIBLE);
            }, 2000);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        List<Category> categories = HelperApplinova.manager().loadCatgories();
        Gson gson = new Gson();
        for (Category category : categories) {
            String categoryUrl = HelperLinks.manager().genCategoryUrl(category, false);

            ArticleApiReponse response = null;
            try {
                String articlesStr = HttpRequest.manager().get(categoryUrl);
                // A plain text replace renames every "id": in the body, nested ones included, so
                // {"id":"42"} becomes {"sid":"42"} before Gson reads it.
                articlesStr = articlesStr.replace("\"id\":", "\"sid\":");
                articlesStr = articlesStr.replace("\"pubDate\":", "\"pubDateStr\":");
                response = gson.fromJson(
                        articlesStr,
                        ArticleApiReponse.class
                );
            } catch (Exception e) {
                if (context != null) {
                    Log.e(context.getPackageName(), e.getMessage());
                }
                continue;
            }


            // An empty body or a reply without a data list gives no articles: skip it as well.
            if (response == null || response.getData() == null)
                continue;
            for (Article article : response.getData()) {

                try {

                    //Save Articles
                    if (Article.count(Article.class, "sid = ?", new String[]{article.getSid().trim()}) == 0) {
                        // Only a sid not yet stored is saved, so a refetched article keeps its
                        // first stored copy. pubDate is filled from the raw string before the
                        // save.
                        article.setPubDate(article.getPubDateStr());
                        article.save();
                    }
                    //Link the article to its category
                    if (CategoriesArticles.count(CategoriesArticles.class, "id_category = ? and id_article = ?", new String[]{String.valueOf(category.getId()), article.getSid().trim()}) == 0) {
                        CategoriesArticles categArt = new CategoriesArticles();
                        // Long.valueOf reads the trimmed sid, so " 42 " gives 42. A non-numeric
                        // sid throws here; the catch logs it and the loop moves on, and the
                        // article saved above stays without a link.
                        categArt.setIdArticle(Long.valueOf(article.getSid().trim()));
                        categArt.setIdCategory(category.getId());
                        categArt.save();
                    }
                } catch (Exception e) {
                    if (context != null) {
                        Log.e(context.getPackageName(), e.getMessage());
                    }
                }
            }

        }
        // The result goes unused: onPostExecute judges success from the store instead.
        return null;
    }

    @Override
    protected void onPostExecute(Object object) {
        if (context != null) {
            // This counts every stored article, including ones from earlier runs, so a device with
            // old data moves on even when every request failed.
            long nbArticles = Article.count(Article.class, null, null);
            if (nbArticles != 0) {
                //save number articles
                Helpers.manager().saveParam(ParamsTag.manager().getNbArticles(), "" + nbArticles);
                // Go to the next screen
                if (Helpers.manager().isTablet()) {
                    // Tablets skip the tutorial and go straight to the ad splash page.
                    HelperNavigation.manager().startActivity(SplashScreenPubPage.class);
                } else {
                    HelperNavigation.manager().startActivity(TutotialActivity.class);
                }
            } else {
                HelperDialog.manager().messageBoxDialog(context.getString(R.string.app_name)
                        , context.getString(R.string.error_message_internet_connection)
                        , HelperDialog.KindMessageBox.Exit);
            }

        }
    }

}
