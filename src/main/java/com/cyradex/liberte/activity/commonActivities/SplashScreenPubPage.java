/*
 * Shows a full-screen ad image for a few seconds, then opens the phone or tablet main page and
 * closes itself. One Runnable on a Handler holds the pending move. It is posted for 4 s in
 * onCreate, taken off in onPause and on back, and posted again for 2 s on each resume after the
 * first. The same handler and runnable are handed to the ad view, and a screen-view hit is sent to
 * Google Analytics.
 */
package com.cyradex.liberte.activity.commonActivities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.tab.activities.MainPageTabActivity;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperNavigation;
import com.cyradex.liberte.activity.utils.Helpers;

public class SplashScreenPubPage extends Activity {

    private Handler handler;
    private Runnable runnable;
    /**
     * Whether onResume() has already run once.
     */
    private boolean resumeHasRun = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init Application
        Helpers.manager().init(this);
        // Lock orientation
        Helpers.manager().lockOrientation();
        try {
            setContentView(R.layout.layout_splashscreen_pub);

            //Start next activity when 4 seconds are over
            handler = new Handler();
            // Runs on the main thread once the delay ends; finish() keeps the splash out of the
            // back stack.
            runnable = () -> {
                if (!Helpers.manager().isTablet()) {
                    HelperNavigation.manager().startActivity(MainPage.class);
                } else {
                    HelperNavigation.manager().startActivity(MainPageTabActivity.class);
                }
                finish();
            };
            handler.postDelayed(runnable, 4000);
            CustomImageViewPub imPub = (CustomImageViewPub) findViewById(R.id.imPub);
            imPub.SetHandler(handler, runnable);
            HelperApplinova.manager().initImagePub(imPub, Campaign.KindAds.ImageSplash);

        } catch (Exception e) {
            // If layout or ad setup throws, it goes straight to the phone main page, whatever the
            // device.
            HelperNavigation.manager().startActivity(MainPage.class);
            e.printStackTrace();
        }
        //*******************GA HIT********************
        HelperApplinova.manager().getAnalytics().setScreenName("Actif Phone Screen : Splash Pub Page");
        HelperApplinova.manager().getAnalytics().send(new HitBuilders.ScreenViewBuilder().build());
        // Clearing the screen name keeps later hits on this tracker from carrying it.
        HelperApplinova.manager().getAnalytics().setScreenName(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has already posted the 4 s delay; posting again
        // would queue two moves.
        if (!resumeHasRun) {
            resumeHasRun = true;
        } else {
            // Restart the delay
            handler.postDelayed(runnable, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pending move is taken off while the page is hidden; onResume posts it again.
        handler.removeCallbacks(runnable);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(runnable);
        finish();
    }
}
