/*
 * Keeps one shared helper, bound by init to the current Activity, that the app uses to read and
 * save stored parameters, seed and query the local category and article tables, pick rotating ad
 * campaigns for image views, and wipe the app's data folder. The context, the drawable cache and
 * the tracker are only set in init, so init has to run before the other methods that use them. The
 * ad methods read a JSON ads response cached as a parameter and parse it with Gson on every call.
 * Because the instance is static, the campaign rotation index and the drawable cache carry over
 * from one screen to the next.
 */
package com.cyradex.liberte.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.ObservableArrayList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.cyradex.liberte.activity.Liberte;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonActivities.SplashScreenPubPage;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.interfaces.IHelper;
import com.cyradex.liberte.activity.models.AdsResponse;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.models.Publireportage;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class HelperApplinova extends IHelper{
    /**
     * Created eagerly and returned by manager(), so all screens share the same rotation index and
     * drawable cache.
     */
    private static HelperApplinova instance = new HelperApplinova();
    public static HelperApplinova manager() {
        return instance;
    }
    private Tracker analytics;
    /**
     * Decoded ad drawables, keyed by ad kind name plus campaign name, so a file is decoded from
     * disk once per key; the shown code only adds entries.
     */
    private Map<String,Drawable> drwableDict;



    /**
     * Replaces the bound activity on each call but creates the drawable cache only once, so cached
     * images survive later init calls.
     */
    @Override
    protected void init(Activity context) {
        this.context = context;

        if (context instanceof SplashScreenPubPage)
        {
            // Entering the splash screen reseeds the campaign rotation, because initImagePub draws
            // a new random start whenever campaignIndex is -1.
            campaignIndex = -1;
        }

        if (drwableDict == null) {
            drwableDict = new HashMap<>();
        }

        // Obtain the shared Tracker instance.
        Liberte application = (Liberte) context.getApplication();
        analytics = application.getDefaultTracker();
    }

    public Tracker getAnalytics() {
        return analytics;
    }

    /**
     * Asks the server about the running versionName and stores the result under the
     * web-version-state parameter. A body containing "401" is parsed as JSON and saved as
     * "code;description". Any other body, empty included, saves "200". A network or JSON failure
     * is only logged and leaves the previous value.
     */
    public void getAppWebVersionState(){
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String response = HttpRequest.manager().get(HelperLinks.manager().getAppVersionWeb(versionName));
            if (!response.isEmpty() && response.contains("401")) {
                JSONObject json = new JSONObject(response);
                Helpers.manager().saveParam(ParamsTag.manager().getWebVersionState(), json.getString("code") + ";" + json.getString("description"));
            }
            else{
                Helpers.manager().saveParam(ParamsTag.manager().getWebVersionState(), "200");
            }
        }
        catch (Exception ex){
            Log.e(context.getPackageName(),ex.getMessage());
        }
    }

    public String getJournalId(){
        return context.getResources().getInteger(R.integer.journalId) + "";
    }

    /**
     * Matches the values stored by getAppWebVersionState: only a string containing "401" counts as
     * invalid, and "200" passes.
     */
    public boolean isValideVersion(String webVersion){
        try {
            if (webVersion.contains("401")) {
                return false;
            }
        }
        catch (Exception ex){
            Log.e(context.getPackageName(),ex.getMessage());
        }
        return true;
    }

    /**
     * A missing or empty value is stored as "false", but the result comes from the value read
     * before that. parseBoolean of null or "" is false, so the first call returns false either
     * way.
     */
    public boolean isTutorialRunned(){
        String isTutorialRunnedStr = Helpers.manager().getParam(ParamsTag.manager().getIsTutorialRunned());
        if (isTutorialRunnedStr == null || isTutorialRunnedStr.isEmpty()){
            Helpers.manager().saveParam(ParamsTag.manager().getIsTutorialRunned(),"false");
        }
        return Boolean.parseBoolean(isTutorialRunnedStr);
    }

    // Rotating index used to pick the next campaign; -1 means not yet seeded
    private int campaignIndex = -1;

    /**
     * Shows a cached ad campaign in the given view. The image path is read from a parameter keyed
     * by kindAds.name() + campaign.getName(). GIF files are streamed to playGif; other files are
     * decoded once and kept in drwableDict. ImageBottom requests do not advance the index, so they
     * reuse the campaign of the last other request. Any failure, such as a missing file, is logged
     * and leaves the view as it was.
     */
    public void initImagePub(CustomImageViewPub im, Campaign.KindAds kindAds) {
        try {
            //check if it is in the cache can be display
            String adsResponseStr = Helpers.manager().getParam(ParamsTag.manager().getAdsResponse());
            if (!adsResponseStr.isEmpty()) {
                Gson gson = new Gson();
                AdsResponse response = gson.fromJson(adsResponseStr, AdsResponse.class);
                if (response.getCampaigns().size() != 0) {

                    // The first seed is random in 0..998, so consecutive launches start at
                    // different campaigns. A splash screen resets campaignIndex to -1 in init,
                    // which forces a new seed.
                    if (campaignIndex == -1) {
                        campaignIndex = new Random().nextInt(999);
                    }

                    if (kindAds != Campaign.KindAds.ImageBottom) {
                        campaignIndex++;
                    }

                    // Each non-bottom request moves one step through the list, wrapping with
                    // modulo. With campaignIndex seeded at 998 and 3 campaigns, the next call
                    // gives campaignIndex 999 and position 0, then 1000 and position 1.
                    int pos = campaignIndex % response.getCampaigns().size();

                    // pos is always within range, since campaignIndex only grows from a
                    // non-negative seed.
                    Campaign campaign = response.getCampaigns().get(pos);
                    if (campaign != null) {
                        if (im != null) {
                            im.SetAdsUrl(campaign.getLink());

                            // Only the splash kind switches to FIT_CENTER; other kinds keep the
                            // view's own scale type.
                            if (kindAds == Campaign.KindAds.ImageSplash) {
                                im.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }

                            String keyPubImage = kindAds.name() + campaign.getName();
                            String path = Helpers.manager().getParam(keyPubImage);
                            // GIFs bypass the drawable cache and are reopened from disk on each
                            // call.
                            if (Helpers.manager().getFileExtension(path).equalsIgnoreCase("gif")) {
                                File file=new File(path);
                                FileInputStream fileInputStream=new FileInputStream(file);
                                im.playGif(fileInputStream,keyPubImage);
                            }
                            else
                            {
                                // If createFromPath fails, null is stored, so the next call finds
                                // null and tries to decode the file again.
                                Drawable drawable = drwableDict.get(keyPubImage);
                                if (drawable == null) {
                                    drawable = Drawable.createFromPath(path);
                                    drwableDict.put(keyPubImage, drawable);
                                }
                                if (drawable != null) {
                                    im.setImageDrawable(drawable);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e){
            Log.e(context.getPackageName(),e.getMessage());
        }
    }

        /**
         * Seeds the category table from three parallel resource arrays, read by the same index i.
         * The table is only rebuilt when its row count differs from the resource length. With
         * equal counts, the existing rows are returned unchanged even if names or ids differ. The
         * TypedArray is recycled on both paths.
         */
        public List<Category> loadCatgories(){
            String [] categories = context.getResources().getStringArray(R.array.categories);
            TypedArray subOrCateg = context.getResources().obtainTypedArray(R.array.sub_or_categ);
            String [] ids = context.getResources().getStringArray(R.array.id_categories);
            List<Category> listCatgs = Category.listAll(Category.class);
            if (categories.length != listCatgs.size()) {
                Category.deleteAll(Category.class);
                // The returned list holds the new rows only
                listCatgs.clear();
                for (int i = 0; i < categories.length; i++) {
                    Category categ = new Category();
                    // Row id i+1 is the value of the menu group, also after deleteAll
                    categ.setId((long) (i + 1));
                    categ.setName(categories[i]);
                    categ.setSubCateg(subOrCateg.getBoolean(i,false));
                    categ.setServerId(ids[i]);
                    categ.save();
                    listCatgs.add(categ);
                }
            }
            subOrCateg.recycle();
            return listCatgs;
        }

        /**
         * Same seeding as the overload above, but it reads resources from the given context, so it
         * does not depend on init having run.
         */
        public List<Category> loadCatgories(Context context){
            String [] categories = context.getResources().getStringArray(R.array.categories);
            TypedArray subOrCateg = context.getResources().obtainTypedArray(R.array.sub_or_categ);
            String [] ids = context.getResources().getStringArray(R.array.id_categories);
            List<Category> listCatgs = Category.listAll(Category.class);
            if (categories.length != listCatgs.size()) {
                Category.deleteAll(Category.class);
                listCatgs.clear();
                for (int i = 0; i < categories.length; i++) {
                    Category categ = new Category();
                    categ.setId((long) (i + 1));
                    categ.setName(categories[i]);
                    categ.setSubCateg(subOrCateg.getBoolean(i,false));
                    categ.setServerId(ids[i]);
                    categ.save();
                    listCatgs.add(categ);
                }
            }
            subOrCateg.recycle();
            return listCatgs;
        }

        /**
         * Builds a sponsored Article from the first publireportage in the cached ads response. It
         * returns null when nothing is cached or the list is null or empty. Id -1 and the ads flag
         * set below let list code tell it apart from stored articles.
         */
        public Article getArticleAds(){
            Article ads = new Article();
            Calendar c = Calendar.getInstance();
            ads.setAuthor("");
            ads.setDescription("");
            ads.setDescriptionComplete("");
            ads.setImageUrl("");
            ads.setSid("");
            ads.setTitle("");
            ads.setPubDate(c.getTime());

            //check if it is in the cache can be display
            String adsResponseStr = Helpers.manager().getParam(ParamsTag.manager().getAdsResponse());

            if (adsResponseStr.isEmpty()) {
                ads = null;
            }
            else {
                Gson gson = new Gson();
                AdsResponse response = gson.fromJson(adsResponseStr, AdsResponse.class);

                List<Publireportage> publireportages = response.getPublireportages();

                if (publireportages == null || publireportages.size() == 0){
                    ads = null;
                }
                else
                {
                    Publireportage publireportage = publireportages.get(0);
                    ads.setTitle(publireportage.getName());
                    ads.setDescription(publireportage.getDescriptionShort());
                    ads.setDescriptionComplete(publireportage.getDescriptionLong());
                    // The publireportage image is a relative path, so it is prefixed with the
                    // base_url string resource.
                    ads.setImageUrl(context.getString(R.string.base_url) + publireportage.getImage());
                    ads.setId(-1L);
                    ads.setAds(true);
                }
            }

            return ads;
        }

        /**
         * Trims the article table to categories × 20 − 1 rows. For example, 5 categories give a
         * limit of 99. With 120 articles stored, 21 rows are deleted, leaving 99.
         */
        public void deleteReordsIfTheyExeed(){
            // Keep the article table at about 20 rows per category by deleting the first rows beyond that
            long nbArticles = Article.count(Article.class, null, null);
            String [] categories = context.getResources().getStringArray(R.array.categories);
            int nbMustRecords = categories.length * 20 - 1;
            if (nbArticles > nbMustRecords) {
                    Article.deleteAll(Article.class, "rowid in (select rowid from article limit ?)", (nbArticles - nbMustRecords) + "");
            }
        }

        /**
         * A missing or empty stored value counts as day mode.
         */
        public boolean getIsModeNight(){
            String isStr = Helpers.manager().getParam(ParamsTag.manager().getIsNightMode());
            if (isStr == null || isStr.isEmpty())
                isStr = "false";
            return Boolean.parseBoolean(isStr);
        }

        /**
         * For a category, returns its 19 newest articles through the category join. For favoris,
         * returns every article flagged is_favoris = 1. The ad goes in at index 1 only when the
         * list is not empty, so a single article is followed by the ad and an empty list stays
         * empty.
         */
        public List<Article> getArticlesByCategory(MenuItem.MenuItemGroup itemGroup){

            List<Article> articleList;

            if (itemGroup != MenuItem.MenuItemGroup.favoris)
                articleList = Article.findWithQuery(Article.class, "SELECT DISTINCT a.*\n" +
                "FROM   article a\n" +
                "       INNER JOIN categories_articles at\n" +
                "         ON at.id_article = a.sid\n" +
                "       INNER JOIN category t\n" +
                "         ON t.id = at.id_category\n" +
                "WHERE  t.id = ? ORDER BY PUB_DATE DESC LIMIT 19",(""+itemGroup.getValue()));
            else
                articleList =  Article.find(Article.class, "is_favoris = ?", "1");

            if (articleList.size() != 0) {
                Article ads = HelperApplinova.manager().getArticleAds();
                if (ads != null) {
                    articleList.add(1, ads);
                }
            }

            return articleList;
        }

    /**
     * Takes the category id directly as a string and runs the same 19-row query, without inserting
     * an ad.
     */
    public List<Article> getArticlesByCategory(String category){
        List<Article> articleList = Article.findWithQuery(Article.class, "SELECT DISTINCT a.*\n" +
                "FROM   article a\n" +
                "       INNER JOIN categories_articles at\n" +
                "         ON at.id_article = a.sid\n" +
                "       INNER JOIN category t\n" +
                "         ON t.id = at.id_category\n" +
                "WHERE  t.id = ? ORDER BY PUB_DATE DESC LIMIT 19",category);
        if (articleList.size() == 0){

        }

        return articleList;
    }

    /**
     * Runs the same selection as getArticlesByCategory but returns an ObservableArrayList that
     * data-bound lists can watch. An empty result gives an empty list with no ad.
     */
    public ObservableArrayList<Article> getObservableArticlesByCategory(MenuItem.MenuItemGroup itemGroup){

        ObservableArrayList<Article> olist = new ObservableArrayList<>();
        List<Article> articleList;

        if (itemGroup != MenuItem.MenuItemGroup.favoris)
            articleList = Article.findWithQuery(Article.class, "SELECT DISTINCT a.*\n" +
                    "FROM   article a\n" +
                    "       INNER JOIN categories_articles at\n" +
                    "         ON at.id_article = a.sid\n" +
                    "       INNER JOIN category t\n" +
                    "         ON t.id = at.id_category\n" +
                    "WHERE  t.id = ? ORDER BY PUB_DATE DESC LIMIT 19",(""+itemGroup.getValue()));
        else
            articleList =  Article.find(Article.class, "is_favoris = ?", "1");

        if (articleList.size() == 0){
            olist = new ObservableArrayList<>();
        }
        else
        {
            Article ads = HelperApplinova.manager().getArticleAds();

            // Orders the articles by image URL string, which replaces the date order from the
            // query; the ad is then placed second.
            List<Article> sortedArticles = Stream.of(articleList).sortBy(article->article.getImageUrl()).collect(Collectors.toList());

            if (ads != null)
                sortedArticles.add(1,ads);
            olist.addAll(sortedArticles);
        }

        return olist;
    }

    /**
     * Deletes every entry in the app's data folder (the parent of the cache directory) except
     * "lib", one entry at a time through deleteDir.
     */
    public void clearApplicationData() {
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                }
            }
        }
    }

    /**
     * Deletes depth-first, so a directory is emptied before its own delete is attempted. It
     * returns false at the first child that cannot be removed, leaving that child's remaining
     * siblings in place.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
