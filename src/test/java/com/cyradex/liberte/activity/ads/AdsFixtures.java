package com.cyradex.liberte.activity.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.Map;

/** A first launch against the news server stand-in (articles, ads document and images cached), then offline. */
final class AdsFixtures {

    private AdsFixtures() {
    }

    static Application launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GoogleAnalytics.getInstance(app).setDryRun(true);
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        NewsServer server = new NewsServer(8765, "0");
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
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    static AdsResponse ads() {
        return new Gson().fromJson(Helpers.manager().getParam(ParamsTag.manager().getAdsResponse()), AdsResponse.class);
    }

    /** Waits (real time, main clock still) for the view's image: GIF frames come from a thread. */
    static void awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    /** Taps the ad and returns the link of the ACTION_VIEW intent it starts. */
    static String link(CustomImageViewPub view) {
        view.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    static String campaignOf(String link) {
        for (Campaign campaign : ads().getCampaigns()) {
            if (campaign.getLink().equals(link)) return campaign.getName();
        }
        throw new AssertionError("no campaign links to " + link);
    }

    /** The cache key (kind + campaign) of the image or GIF frame the view shows. */
    @SuppressWarnings("unchecked")
    static String shownKey(ImageView view) throws ReflectiveOperationException {
        Drawable shown = view.getDrawable();
        for (Map.Entry<String, Drawable> e : ((Map<String, Drawable>) field(HelperApplinova.class, HelperApplinova.manager(), "drwableDict")).entrySet()) {
            if (e.getValue() == shown) return e.getKey();
        }
        for (Map.Entry<String, GifDecoder> e : ((Map<String, GifDecoder>) field(CustomImageViewPub.class, null, "gifDecoderDict")).entrySet()) {
            for (int i = 0; i < e.getValue().getFrameCount(); i++) {
                if (e.getValue().getFrame(i) == ((BitmapDrawable) shown).getBitmap()) return e.getKey();
            }
        }
        return null;
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
