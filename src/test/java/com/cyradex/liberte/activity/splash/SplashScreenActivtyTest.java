/*
 * Runs the splash activity's whole launch against a local NewsServer and checks where it leads.
 * Each test starts the server with a minimum version through startServer, then calls launch to
 * build SplashScreenActivty and idle the main looper. It then inspects the stored rows, the
 * server's request log, any AlertDialog shown or the next started activity. tearDown stops the
 * server, so every test has to start one. feedIds is shared with FirstLaunchRulesTest to read what
 * the server sends for a URL.
 */
package com.cyradex.liberte.activity.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.SplashScreenActivty;
import com.cyradex.liberte.activity.commonActivities.SplashScreenPubPage;
import com.cyradex.liberte.activity.commonActivities.TutotialActivity;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.CategoriesArticles;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperLinks;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.HttpRequest;
import com.cyradex.liberte.activity.utils.ParamsTag;
import com.cyradex.liberte.stubs.NewsServer;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The splash screen's launch against the news server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashScreenActivtyTest {

    private Application app;
    private NewsServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GoogleAnalytics.getInstance(app).setDryRun(true);
        // AsyncTasks run on the calling thread: a launch is over once the main looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstLaunchStoresEachArticleOnceAndSecondLaunchOpensFromStorage() throws IOException {
        // A minimum version of "0" lets this launch get past the version check, as the articles
        // stored afterwards show.
        startServer("0");
        launch();

        Set<String> ids = new HashSet<>();
        long links = 0;
        // For each category, the stored articles are compared with the feed's ids as sets, so
        // order and repeats within a feed don't matter.
        for (Category category : Category.listAll(Category.class)) {
            List<String> feed = feedIds(HelperLinks.manager().genCategoryUrl(category, false));
            ids.addAll(feed);
            // links counts every feed entry across categories, including an article listed in
            // several of them, while ids keeps each id once.
            links += feed.size();
            List<String> stored = new ArrayList<>();
            for (Article article : HelperApplinova.manager().getArticlesByCategory(category.getId().toString())) {
                stored.add(article.getSid());
            }
            assertEquals(category.getName(), new HashSet<>(feed), new HashSet<>(stored));
        }
        // the data has articles in several categories: stored once, linked to each
        assertTrue(links > ids.size());
        for (String id : ids) {
            assertEquals(id, 1, Article.count(Article.class, "sid = ?", new String[]{id}));
        }
        assertEquals(ids.size(), Article.count(Article.class, null, null));
        assertEquals(links, CategoriesArticles.count(CategoriesArticles.class, null, null));
        assertEquals(String.valueOf(ids.size()), Helpers.manager().getParam(ParamsTag.manager().getNbArticles()));
        assertEquals(TutotialActivity.class.getName(), nextStartedActivity());

        // The requests already logged are counted so that only the second launch's requests are
        // checked below.
        int seen = server.getRequests().size();
        launch();
        // The second launch starts the tutorial after a 2000 ms delay: nothing at 1999 ms, and the
        // tutorial one millisecond later.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(TutotialActivity.class.getName(), nextStartedActivity());
        // None of the second launch's requests goes to a feed path, and the row count stays the
        // same, so the articles come from storage.
        for (String path : server.getRequests().subList(seen, server.getRequests().size())) {
            assertFalse(path, path.startsWith(NewsServer.FEED_PATH));
        }
        assertEquals(ids.size(), Article.count(Article.class, null, null));
    }

    /**
     * The large-land qualifier gives a tablet configuration, where the first launch leads to the
     * ad splash instead of the tutorial.
     */
    @Test
    @Config(qualifiers = "large-land")
    public void firstLaunchOnATabletOpensTheAdSplash() throws IOException {
        startServer("0");
        launch();

        assertTrue(Article.count(Article.class, null, null) > 0);
        assertEquals(SplashScreenPubPage.class.getName(), nextStartedActivity());
    }

    @Test
    public void outdatedVersionShowsTheUpdateDialogWithTheServersDescription() throws Exception {
        // The server's minimum is the installed versionName with ".1" appended, a higher version,
        // so the app counts as outdated.
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        startServer(versionName + ".1");
        launch();

        // Fetches the same version state the app reads, so the dialog's message can be compared
        // with its "description" field.
        String state = HttpRequest.manager().get(HelperLinks.manager().getAppVersionWeb(versionName));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.text_version_title_message), shadowOf(dialog).getTitle().toString());
        assertEquals(JsonParser.parseString(state).getAsJsonObject().get("description").getAsString(),
                shadowOf(dialog).getMessage().toString());
        // the launch stops at the dialog
        assertEquals(0, Article.count(Article.class, null, null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineFirstLaunchShowsTheExitDialog() throws IOException {
        startServer("0");
        // A null active network makes the app see itself as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.error_message_internet_connection), shadowOf(dialog).getMessage().toString());
        // The offline check comes before any fetch, so the server logs no request.
        assertTrue(server.getRequests().isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstLaunchWithTheNewsServerDownShowsTheExitDialog() throws IOException {
        startServer("0");
        // online, but the server is down: every category's reply is empty
        server.stop();
        launch();

        // An empty reply from every category gets the same dialog as having no connection.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.error_message_internet_connection), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void startServer(String minVersion) throws IOException {
        server = new NewsServer(8765, minVersion);
        server.start();
    }

    /**
     * setup() takes the activity through create, start and resume, and idle() runs the work posted
     * by the inline tasks that is already due. A delayed start still needs idleFor.
     */
    private static void launch() {
        Robolectric.buildActivity(SplashScreenActivty.class).setup();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Throws NullPointerException when no activity was started, which is why tests that expect
     * none use assertNull instead.
     */
    private String nextStartedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    /** The article ids of a feed, as the server sends them. */
    static List<String> feedIds(String url) {
        // Reads the "data" array of the reply and takes each element's "id" as a string, keeping
        // the server's order and any repeats.
        List<String> ids = new ArrayList<>();
        for (JsonElement article : JsonParser.parseString(HttpRequest.manager().get(url)).getAsJsonObject().getAsJsonArray("data")) {
            ids.add(article.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }
}
