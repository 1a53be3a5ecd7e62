package com.cyradex.liberte.activity.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.CategoriesArticles;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.stubs.NewsServer;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.BindException;
import java.time.Duration;

/**
 * Shared set-up for the phone tests: stored categories and articles (saved with Sugar, as the
 * feed tasks do), no network, no analytics traffic.
 */
final class PhoneFixtures {

    private PhoneFixtures() {
    }

    /** Categories from the resource arrays; the device reports no network (no refresh traffic). */
    static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Dry run keeps analytics hits from being sent.
        GoogleAnalytics.getInstance(app).setDryRun(true);
        // A null active network reads as offline, so a refresh fails with its toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HelperApplinova.manager().loadCatgories(app);
        // HelperDialog keeps its exit dialog in a static that outlives a test; one left showing
        // would stop the next exit confirmation from being shown
        try {
            Field exitDialog = HelperDialog.class.getDeclaredField("exitDialog");
            exitDialog.setAccessible(true);
            // The field is static, so the target object is null.
            exitDialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return app;
    }

    static void online() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network lets the refresh tasks reach the news server.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Stores an article filed under the group; sids double as ids, dates make the order. */
    static Article article(MenuItem.MenuItemGroup group, int sid, String title) {
        Article article = new Article();
        article.setSid(String.valueOf(sid));
        article.setTitle(title);
        article.setDescription("Résumé " + title);
        article.setDescriptionComplete("<p>Texte " + title + "</p>");
        article.setAuthor("Rédaction");
        article.setImageUrl("");
        article.setLink("http://localhost:8765/articles/" + sid);
        // a higher sid is a newer article
        article.setPubDate(String.format("2026-12-01 %02d:%02d:00", sid / 60 % 24, sid % 60));
        article.save();
        CategoriesArticles link = new CategoriesArticles();
        link.setIdCategory((long) group.getValue());
        link.setIdArticle((long) sid);
        link.save();
        return article;
    }

    static MainPage mainPage() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        // The idle lets work posted during setup run before the test asserts.
        idle();
        return page;
    }

    static void idle() {
        // This advances the main looper by 500 ms and runs the tasks due in that time. Background
        // threads are not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Lets the drawer slide finish: Robolectric draws no frames, and the drawer moves only when
     * drawn (computeScroll), so frames are drawn by hand while the clock advances.
     */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor may not be laid out yet, and a zero-sized bitmap cannot be created, hence the
        // minimum of 1.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // 40 × 20 ms = 800 ms of clock, with a frame drawn at each step.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
        idle();
    }

    /** Starts the news server stand-in, waiting while another test run holds its port. */
    static NewsServer newsServer() throws Exception {
        for (int attempt = 0; ; attempt++) {
            NewsServer server = new NewsServer(8765, "0");
            try {
                server.start();
                return server;
            } catch (BindException e) {
                // Up to 120 retries × 500 ms, about a minute, before the bind failure is rethrown.
                if (attempt == 120) throw e;
                Thread.sleep(500);
            }
        }
    }

    static Fragment shown(MainPage page) {
        // Returns null when the container holds no fragment.
        return page.getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer);
    }
}
