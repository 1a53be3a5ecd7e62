package com.cyradex.liberte.activity.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.cyradex.liberte.activity.SplashScreenActivty;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.models.AdsResponse;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.utils.GifDecoder;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.ParamsTag;
import com.cyradex.liberte.stubs.NewsServer;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;
import java.util.Map;

/** A first launch against the news server stand-in (articles, ads, ad images stored), then offline. */
final class AdsFixtures {

    static Application launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GoogleAnalytics.getInstance(app).setDryRun(true);
        // AsyncTasks run on the calling thread as soon as they are executed, so every download
        // ends inside setup() and idle(), while the server is still running.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        NewsServer server = new NewsServer(8765, "0");
        // The fixed port 8765 can still be held by the server of a previous test. This retries
        // every 500 ms, 121 attempts or about 60 s, then rethrows the BindException.
        for (int attempt = 0; ; attempt++) {
            try {
                server.start();
                break;
            } catch (BindException e) {
                if (attempt == 120) throw e;
                Thread.sleep(500);
            }
        }
        try {
            Robolectric.buildActivity(SplashScreenActivty.class).setup();
            shadowOf(getMainLooper()).idle();
        } finally {
            server.stop();
        }
        // A null active network makes the app see no connection from here on.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Drops the intents started during the launch, so a later getNextStartedActivity returns
        // only what the test itself caused.
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    /**
     * The ads response as launch() stored it, parsed again from its JSON parameter.
     */
    static AdsResponse ads() {
        return new Gson().fromJson(Helpers.manager().getParam(ParamsTag.manager().getAdsResponse()), AdsResponse.class);
    }

    /** Waits (real time, clock still) for the view's image: GIF frames come from a thread. */
    static void awaitImage(ImageView view) throws InterruptedException {
        // Waits at most 100 × 20 ms, about 2 s of real time. after(0) runs only tasks already due,
        // so the looper clock and the GIF frame timing stay put.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            after(0);
        }
        assertNotNull(view.getDrawable());
    }

    /** Runs the main looper's tasks due within millis, moving its clock. */
    static void after(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the ad; returns the link of the ACTION_VIEW intent it starts. */
    static String link(CustomImageViewPub view) {
        view.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /**
     * Name of the campaign whose link equals the given one; an AssertionError carrying the link if
     * none matches.
     */
    static String campaignOf(String link) {
        for (Campaign campaign : ads().getCampaigns()) {
            if (campaign.getLink().equals(link)) return campaign.getName();
        }
        throw new AssertionError(link);
    }

    /**
     * Whether the view shows the image stored under key (kind + campaign): a frame of the GIF, or
     * the app's cached drawable (Robolectric keeps no pixels of a PNG read from a stream).
     */
    static boolean shows(ImageView view, String key) throws Exception {
        String path = Helpers.manager().getParam(key);
        if (!path.endsWith(".gif")) {
            // The cached drawable is read from a private field and compared by identity with the
            // one the view shows.
            Field cache = HelperApplinova.class.getDeclaredField("drwableDict");
            cache.setAccessible(true);
            return ((Map<?, ?>) cache.get(HelperApplinova.manager())).get(key) == view.getDrawable();
        }
        // Which frame is on screen depends on timing, so the file is decoded again and the shown
        // bitmap is matched against every frame by pixel equality.
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        GifDecoder gif = new GifDecoder();
        gif.read(new FileInputStream(path));
        for (int i = 0; i < gif.getFrameCount(); i++) {
            if (shown.sameAs(gif.getFrame(i))) return true;
        }
        return false;
    }
}
