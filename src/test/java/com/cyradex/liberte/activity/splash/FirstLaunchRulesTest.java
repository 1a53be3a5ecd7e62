/*
 * Checks the storage rules a splash launch relies on, each test against a local NewsServer on port
 * 8765 that setUp starts and tearDown stops. setUp opens a bare Activity, puts Google Analytics in
 * dry-run, makes AsyncTasks run inline, initialises Helpers with the activity and picks the
 * "alaune" category. The tests then drive HelperLinks URL building, HelperApplinova pruning,
 * RssParserTask parsing and RereshRssListView refreshing. Afterwards they check the stored Article
 * and CategoriesArticles rows, or the spinner and toast.
 */
package com.cyradex.liberte.activity.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.asyncTasks.RereshRssListView;
import com.cyradex.liberte.activity.asyncTasks.RssParserTask;
import com.cyradex.liberte.activity.interfaces.IFragment;
import com.cyradex.liberte.activity.interfaces.IViewModel;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.CategoriesArticles;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperLinks;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.stubs.NewsServer;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rules the splash screen's launch rests on: the since-date of the refresh URL, pruning, duplicates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FirstLaunchRulesTest {

    private Activity activity;
    private NewsServer server;
    private Category alaune;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAnalytics.getInstance(activity).setDryRun(true);
        // With the inline executor, execute() runs the background work on the calling thread,
        // while the results are posted to the main looper. This is why each execute() is followed
        // by idle() before anything is asserted.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Helpers.manager().init(activity);
        // The group's value is used as a one-based position, so subtracting one gives its index in
        // the list loadCatgories returns; without it the neighbouring category would be picked.
        alaune = HelperApplinova.manager().loadCatgories().get(MenuItem.MenuItemGroup.alaune.getValue() - 1);
        // The port must match the host the generated category URLs point at, since both feedIds
        // and the tasks fetch through those URLs.
        server = new NewsServer(8765, "0");
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void refreshUrlEndsWithTheNewestStoredArticleInUnixSeconds() {
        String url = HelperLinks.manager().genCategoryUrl(alaune, false);
        assertEquals("http://localhost:8765/rss.app-ext/api/v1/data/liberte/categories/" + alaune.getServerId(), url);
        // nothing stored in the category yet: no since segment
        assertEquals(url, HelperLinks.manager().genCategoryUrl(alaune, true));

        store(alaune, "5009", "2026-12-09 11:05:00");
        store(alaune, "5012", "2026-12-10 09:30:00");
        // The since segment is the newest stored pubDate in Unix seconds: getTime() gives
        // milliseconds, and dividing by 1000 turns 1700000000000 into 1700000000. The older stored
        // article plays no part.
        long newest = Helpers.manager().convertStringToDate("2026-12-10 09:30:00").getTime() / 1000;
        String refreshUrl = HelperLinks.manager().genCategoryUrl(alaune, true);
        assertEquals(url + "/" + newest, refreshUrl);

        // the server answers it with the articles published after that date only
        server.addArticle(alaune.getServerId(), "6001", "2026-12-11 07:00:00", "Dernière minute");
        // Only 6001 comes back, so both articles stored earlier are left out of the reply to the
        // refresh URL.
        assertEquals(Collections.singletonList("6001"), SplashScreenActivtyTest.feedIds(refreshUrl));
    }

    @Test
    public void pruningKeepsTwentyRowsPerCategoryLessOneAndDropsTheFirstRows() {
        // The table is capped at twenty rows per category name less one, so 10 names would give a
        // limit of 199.
        int limit = activity.getResources().getStringArray(R.array.categories).length * 20 - 1;
        List<Article> articles = new ArrayList<>();
        // Five rows over the limit all share one pubDate, so only insertion order can decide which
        // rows go.
        for (int i = 1; i <= limit + 5; i++) {
            articles.add(article(String.valueOf(i), "2026-12-01 08:00:00"));
        }
        SugarRecord.saveInTx(articles);

        // Pruning removes the first rows saved: sids 1 to 5 go and 6 stays, leaving exactly limit
        // rows.
        HelperApplinova.manager().deleteReordsIfTheyExeed();
        assertEquals(limit, Article.count(Article.class, null, null));
        assertEquals(0, Article.count(Article.class, "sid = ?", new String[]{"5"}));
        assertEquals(1, Article.count(Article.class, "sid = ?", new String[]{"6"}));

        // A second call on a table already at the limit deletes nothing.
        HelperApplinova.manager().deleteReordsIfTheyExeed();
        assertEquals(limit, Article.count(Article.class, null, null));
    }

    @Test
    public void articleTwiceInAFeedIsStoredAndLinkedOnce() {
        // The server's data already holds 5009 in alaune, so adding it again lists it twice in
        // that feed, as the next assertion checks before parsing.
        server.addArticle(alaune.getServerId(), "5009", "2026-12-09 11:05:00", "Le prix du blé reste stable");
        assertEquals(2, Collections.frequency(SplashScreenActivtyTest.feedIds(HelperLinks.manager().genCategoryUrl(alaune, false)), "5009"));

        new RssParserTask().execute();
        shadowOf(getMainLooper()).idle();

        // Despite the repeat in the feed, parsing leaves one Article row and one link row for
        // 5009.
        assertEquals(1, Article.count(Article.class, "sid = ?", new String[]{"5009"}));
        assertEquals(1, CategoriesArticles.count(CategoriesArticles.class, "id_category = ? and id_article = ?",
                new String[]{String.valueOf(alaune.getId()), "5009"}));
    }

    @Test
    public void refreshWithTheNewsServerDownStopsTheSpinnerAndToastsTheFailure() {
        // The spinner gets the R.id.swipe_container id and becomes the activity's content, so the
        // refresh task can reach it through the fragment's parent activity. It starts out
        // refreshing so the test can see it stop.
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(activity);
        swipe.setId(R.id.swipe_container);
        activity.setContentView(swipe);
        swipe.setRefreshing(true);
        // online, but the server is down: every category's reply is empty
        server.stop();

        // The IFragment supplies only the activity and the alaune group. The IViewModel callbacks
        // do nothing because only the spinner and the toast are checked.
        new RereshRssListView(new IFragment() {
            public Activity getParentActivity() { return activity; }
            public MenuItem.MenuItemGroup getMenuItemGroup() { return MenuItem.MenuItemGroup.alaune; }
        }, new IViewModel() {
            public void updateView() { }
            public void setIslistEmpty(boolean islistEmpty) { }
            public void setSizeText(String sizeText) { }
        }).execute();
        shadowOf(getMainLooper()).idle();

        assertFalse(swipe.isRefreshing());
        assertEquals(activity.getString(R.string.error_message_fail), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds an unsaved Article whose title is derived from the sid.
     */
    private static Article article(String sid, String pubDate) {
        Article article = new Article();
        article.setSid(sid);
        article.setTitle("Article " + sid);
        article.setPubDate(pubDate);
        return article;
    }

    /**
     * Saves the article and a link row that uses the sid parsed as a number for the article id, so
     * the sid must be numeric or Long.valueOf throws NumberFormatException.
     */
    private static void store(Category category, String sid, String pubDate) {
        article(sid, pubDate).save();
        CategoriesArticles link = new CategoriesArticles();
        link.setIdArticle(Long.valueOf(sid));
        link.setIdCategory(category.getId());
        link.save();
    }
}
