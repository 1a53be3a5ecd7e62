/*
 * Startup screen that runs an animated spinner while a background task prepares local data, then
 * decides where to go next. If the isUpdated param is still empty, the task first clears
 * application data and blanks the tutorial and article-count params. On every run it then calls
 * deleteReordsIfTheyExeed. When online, it also calls getAppWebVersionState, fetches the ads
 * campaign JSON and downloads each campaign's images. onPostExecute then takes one of four paths:
 * an update dialog, RssParserTask when no articles are counted, a two-second delayed move on when
 * articles exist, or a connection error dialog.
 */
package com.cyradex.liberte.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.cyradex.liberte.activity.asyncTasks.RssParserTask;
import com.cyradex.liberte.activity.commonActivities.SplashScreenPubPage;
import com.cyradex.liberte.activity.commonActivities.TutotialActivity;
import com.cyradex.liberte.activity.models.AdsResponse;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.HelperLinks;
import com.cyradex.liberte.activity.utils.HelperNavigation;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.HttpRequest;
import com.cyradex.liberte.activity.utils.ParamsTag;

public class SplashScreenActivty extends Activity {
    /**
     * Kept so that onBackPressed can cancel the article fetch. It stays null until onPostExecute
     * starts it.
     */
    RssParserTask task;
    /**
     * Main-thread handler that posts the two-second delayed navigation. Its pending callbacks are
     * removed on back.
     */
    private Handler handler = new Handler();

    /**
     * Created once per activity instance, so it can be executed only once. AsyncTask throws an
     * IllegalStateException if execute is called on it a second time.
     */
    private AsyncTask taskDownloadData = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] params) {
            // After the reset, isUpdated is saved as non-empty, so this block runs again only if
            // that param is cleared.
            String isUpdated = Helpers.manager().getParam("isUpdated");
            if (isUpdated.isEmpty()) {
                //clear application data
                HelperApplinova.manager().clearApplicationData();
                //save is updated param
                Helpers.manager().saveParam("isUpdated", "isUpdated");
                // Blanking the article count makes onPostExecute treat the store as empty and
                // fetch articles when online.
                Helpers.manager().saveParam(ParamsTag.manager().getIsTutorialRunned(),"");
                Helpers.manager().saveParam(ParamsTag.manager().getNbArticles(), "");
            }
            HelperApplinova.manager().deleteReordsIfTheyExeed();
            if (Helpers.manager().isOnline()) {
                HelperApplinova.manager().getAppWebVersionState();

                //download ads

                try {
                    String adsUrl = HelperLinks.manager().getAdsUrl();
                    // The raw JSON is saved only when it is non-empty, so an empty response keeps
                    // the ads saved earlier.
                    String adsResponseStr = HttpRequest.manager().get(adsUrl);
                    if (!adsResponseStr.isEmpty())
                        Helpers.manager().saveParam(ParamsTag.manager().getAdsResponse(), adsResponseStr);

                    Gson gson = new Gson();
                    AdsResponse response = gson.fromJson(adsResponseStr, AdsResponse.class);
                    // For each campaign, five images are downloaded from base_url plus the
                    // campaign's relative path. Each local path is saved under the kind name
                    // followed by the campaign name, for example ImageTop then the name. A null
                    // path leaves that key as it was.
                    for (Campaign campagne : response.getCampaigns()) {
                        String filePath;
                        filePath = Helpers.manager().downloadFile(getString(R.string.base_url) + campagne.getImageSplash());
                        if (filePath != null)
                            Helpers.manager().saveParam(Campaign.KindAds.ImageSplash.name() + campagne.getName(), filePath);
                        filePath =Helpers.manager().downloadFile(getString(R.string.base_url) + campagne.getImageTop());
                        if (filePath != null)
                            Helpers.manager().saveParam(Campaign.KindAds.ImageTop.name() + campagne.getName(), filePath);
                        filePath =Helpers.manager().downloadFile(getString(R.string.base_url) + campagne.getImageBottom());
                        if (filePath != null)
                            Helpers.manager().saveParam(Campaign.KindAds.ImageBottom.name() + campagne.getName(), filePath);
                        filePath =Helpers.manager().downloadFile(getString(R.string.base_url) + campagne.getImageOther());
                        if (filePath != null)
                            Helpers.manager().saveParam(Campaign.KindAds.ImageOther.name() + campagne.getName(), filePath);
                        filePath =Helpers.manager().downloadFile(getString(R.string.base_url) + campagne.getOfflineImage());
                        if (filePath != null)
                            Helpers.manager().saveParam(Campaign.KindAds.OfflineImage.name() + campagne.getName(), filePath);

                    }
                } catch (Exception exception) {
                    // Failures while fetching or parsing ads are only logged, so startup goes on
                    // to onPostExecute.
                    Log.e(getPackageName(), String.valueOf(exception.getMessage()));
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            {
                try {
                    String webVersionState= Helpers.manager().getParam(ParamsTag.manager().getWebVersionState());
                    // An invalid version stops the flow here: the update dialog is shown, and no
                    // articles are fetched and no screen is opened.
                    if (!HelperApplinova.manager().isValideVersion(webVersionState)){
                            // The saved state is split on ';'. A non-empty second part replaces
                            // the default message, so "a;Please update" shows "Please update".
                            String[] data=webVersionState.split(";");
                            String message=getString(R.string.text_version_content_message);
                            if(data.length>1){
                              if (data[1]!=null && !data[1].isEmpty())
                                  message=data[1];
                            }
                            HelperDialog.manager().messageBoxDialog(getString(R.string.text_version_title_message),message, HelperDialog.KindMessageBox.UpdateExit);
                            return;
                    }

                } catch (Exception exception) {
                    // A failure while checking the version is logged, and the flow continues as if
                    // the version were valid.
                    Log.e(getPackageName(), String.valueOf(exception.getMessage()));
                }
                String nbArticles = Helpers.manager().getParam(ParamsTag.manager().getNbArticles());
                // Online with an article count of "0" or empty fetches articles. A count that is
                // neither moves on after 2000 ms, whether or not the device is online. Offline
                // with no articles shows the connection error dialog.
                if (Helpers.manager().isOnline() && nbArticles.equalsIgnoreCase("0") || Helpers.manager().isOnline() && nbArticles.isEmpty()) {

                    task = new RssParserTask(SplashScreenActivty.this);
                    task.execute();
                } else if (!nbArticles.equalsIgnoreCase("0") && !nbArticles.isEmpty()) {
                    handler.postDelayed(() -> {

                        // Phones see the tutorial until it has been marked as run and the ads
                        // splash page after that. Tablets always go to the ads splash page.
                        if (!Helpers.manager().isTablet()) {
                            if (HelperApplinova.manager().isTutorialRunned())
                                HelperNavigation.manager().startActivity(SplashScreenPubPage.class);
                            else
                                HelperNavigation.manager().startActivity(TutotialActivity.class);

                        } else {
                            HelperNavigation.manager().startActivity(SplashScreenPubPage.class);
                        }
                    }
                            , 2000);
                } else {
                    HelperDialog.manager().messageBoxDialog(getString(R.string.app_name), getString(R.string.error_message_internet_connection), HelperDialog.KindMessageBox.Exit);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers is initialised before the download task starts, because the task uses it
        // throughout.
        Helpers.manager().init(this);
        Helpers.manager().lockOrientation();
        setContentView(R.layout.layout_activity_splashscreen);
        ImageView pPgrogress = (ImageView) findViewById(R.id.pProgress);
        // The spinner is the ImageView's background. The layout must set that background to an
        // animation-list, or this cast fails.
        AnimationDrawable spinner = (AnimationDrawable) pPgrogress.getBackground();
        spinner.start();
        // The background work starts only after the view is set up, so the spinner is already
        // running while the work goes on.
        taskDownloadData.execute();


    }

    @Override
    public void onBackPressed() {
        // Both tasks and the delayed move are cancelled on back so that they don't start new
        // screens after the user has left.
        taskDownloadData.cancel(true);
        if(task!=null)
            task.cancel(true);
        handler.removeCallbacksAndMessages(null);
        super.onBackPressed();


    }
}
