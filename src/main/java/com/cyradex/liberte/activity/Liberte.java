/*
 * Application class that starts OneSignal push handling and lazily creates a single shared Google
 * Analytics tracker. When a notification is opened, the handler reads category_id and article_id
 * from its additional data. It then looks the article up in the local Sugar ORM store by its sid
 * column. Depending on the result, it opens the splash screen, opens the phone or tablet main page
 * with the ids as extras, or carries out the tapped action button. Any exception along the way
 * falls back to the splash screen.
 */
package com.cyradex.liberte.activity;

import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.tab.activities.MainPageTabActivity;
import com.cyradex.liberte.activity.utils.HelperNavigation;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.orm.SugarApp;

import java.util.List;

public class Liberte extends SugarApp {
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        // OSInFocusDisplayOption.None stops OneSignal from displaying a notification that arrives
        // while the app is in the foreground.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {

                        // The intent starts out aimed at the splash screen and is the fallback for
                        // every path that cannot open a specific article.
                        Intent intent = new Intent();
                        intent.setClass(Liberte.this, SplashScreenActivty.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the
                        // Application context, which has no activity task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String categorieId=null;
                        String articleId=null;
                        try {
                            if (result.notification.payload.additionalData.has("category_id")) {
                                categorieId = result.notification.payload.additionalData.getString("category_id");
                            }
                            if (result.notification.payload.additionalData.has("article_id")) {
                                 articleId = result.notification.payload.additionalData
                                        .getString("article_id");
                            }

                            // An absent or empty article id leaves the splash screen as the
                            // target.
                            if ( articleId == null || articleId.isEmpty()){
                                startActivity(intent);
                            }else {
                                // The id is trimmed before the query, so " 42" and "42" find the
                                // same row. An id with no stored article also falls back to the
                                // splash screen.
                                List<Article> articlesList = Article.find(Article.class, "sid = ?", articleId.trim());
                                if (articlesList.size() == 0)
                                    startActivity(intent);
                                else {
                                    Article pushedArticle = articlesList.get(0);
                                    // A null actionID means the notification body was tapped
                                    // rather than one of its buttons, so the article is opened in
                                    // the main page.
                                    if (result.action.actionID == null) {
                                        Class mainPageClass = MainPage.class;
                                        // Tablets and phones use different main activities, picked
                                        // at runtime from the resource Helpers.init reads, which is
                                        // right before any activity has run.
                                        if (getResources().getBoolean(R.bool.isTablet))
                                            mainPageClass = MainPageTabActivity.class;
                                        intent.setClass(Liberte.this, mainPageClass);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("categoryId", pushedArticle == null ? "" : categorieId);
                                        intent.putExtra("articleId", pushedArticle == null ? "" : articleId);
                                        startActivity(intent);
                                    } else {
                                        // Action ids other than share_id and favoris_id match no
                                        // case and start no activity.
                                        switch (result.action.actionID) {
                                            case "share_id":
                                                Intent shareIntent = HelperNavigation.manager().shareDialog(pushedArticle.getLink(), pushedArticle.getDescriptionComplete());
                                                startActivity(shareIntent);
                                                break;
                                            case "favoris_id":
                                                // Marking an article as favourite saves it straight
                                                // to the store and opens no screen.
                                                pushedArticle.setFavoris(true);
                                                pushedArticle.save();
                                                break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // This covers JSONException from getString as well as query failures,
                            // and the user still lands on the splash screen.
                            e.printStackTrace();
                            startActivity(intent);

                        }

                    }
                })
                .init();
    }

    /**
     * Synchronized so that two first calls at the same time cannot each create a tracker. Later
     * calls return the same instance, and exception reporting is switched on once, when it is
     * created.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.global_tracker);
            mTracker.enableExceptionReporting(true);
        }
        return mTracker;
    }
}
