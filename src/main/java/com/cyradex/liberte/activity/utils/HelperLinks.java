/*
 * A single shared instance builds server URLs from string resources, the package name and the
 * app's slug. The context from init supplies all of them.
 */
package com.cyradex.liberte.activity.utils;

import android.app.Activity;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IHelper;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.Category;

import java.util.List;

public class HelperLinks extends IHelper {

    private static HelperLinks instance = new HelperLinks();
    public static HelperLinks manager(){
        return instance;
    }
    public static String[] nameAds = new String[] { "PubType0", "PubType1", "PubType2", "PubType3" };

    @Override
    protected void init(Activity context) {
        this.context = context;
    }

    public String getApplinova(){
        return context.getString(R.string.url_applinova);
    }

    public String getNotificationServer(String id){
        // The resource's "%p" becomes the package name and the id is appended.
        return context.getString(R.string.url_notification_server).replace("%p", context.getPackageName()) + id;
    }

    public String getAppVersionWeb(String versionCode){
        // Base URL, API version, app status path and slug, then "/1/" and the version code.
        return context.getString(R.string.base_url) + context.getString(R.string.base_api_version) + context.getString(R.string.url_app_status) + context.getString(R.string.slug) + "/1/" + versionCode;
    }

    public String genCategoryUrl(Category category, boolean isNewDate){
        // Every "app-ext" in the base URL becomes "rss.app-ext", and the data path's "%s" becomes
        // the slug.
        String newsApi = context.getString(R.string.base_url).replace("app-ext","rss.app-ext") + context.getString(R.string.base_api_version) + context.getString(R.string.data_api).replace("%s", context.getString(R.string.slug));
        String categoryApi = newsApi + "/categories/"+category.getServerId();
        if(isNewDate) {
            List<Article> articles = HelperApplinova.manager().getArticlesByCategory(category.getId().toString());
            // With stored articles, only the first one in the returned list sets the suffix, in
            // whole seconds: a date of 86,400,500 ms gives "/86400"; with none, no suffix is
            // added.
            if (articles.size() != 0) {
                categoryApi += "/" + articles.get(0).getDate().getTime() / 1000;
            }
        }
        return categoryApi;
    }

    public String getAdsUrl(){
        // "/2" on tablets, "/1" otherwise.
        String categ = "/"+(Helpers.manager().isTablet()?"2":"1");
        return context.getString(R.string.base_url) + context.getString(R.string.base_api_version) + context.getString(R.string.base_api_ads) + context.getString(R.string.slug) + categ +"/1";
    }

}
