package com.cyradex.liberte.activity.tab;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.CategoriesArticles;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.activities.MainPageTabActivity;
import com.cyradex.liberte.activity.tab.fragments.BaseTabFragment;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shared steps of the tablet tests: stored articles, the started main page and its screens.
 */
final class TabScreens {

    private TabScreens() {
    }

    /**
     * No analytics hit leaves the machine; no network, so the first "alaune" refresh stops at once
     * and the screens show what is stored; the categories are stored.
     */
    static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first, before the activity of this test can try to show its own exit dialog.
        forgetExitDialog();
        GoogleAnalytics.getInstance(app).setDryRun(true);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HelperApplinova.manager().loadCatgories(app);
        return app;
    }

    /**
     * Stores count articles of the group, newest first: sids first, first+1, ...; the articles
     * from index withImageFrom on have an image URL.
     */
    static List<Article> store(MenuItem.MenuItemGroup group, int first, int count, int withImageFrom) {
        List<Article> articles = new ArrayList<>();
        // One clock reading for all the articles, so their pub dates are exactly one minute apart
        // and the sid order is the newest-first order.
        long now = System.currentTimeMillis();
        for (int i = 0; i < count; i++) {
            String sid = String.valueOf(first + i);
            Article article = new Article();
            article.setSid(sid);
            article.setTitle("Titre " + sid);
            article.setDescription("Résumé " + sid);
            article.setDescriptionComplete("<p>Texte " + sid + "</p>");
            article.setLink("http://localhost:8765/articles/" + sid);
            // An empty URL, not null, marks an article without an image; store(g, 100, 8, 6) gives
            // images to sids 106 and 107 only.
            article.setImageUrl(i >= withImageFrom ? "http://localhost:8765/files/" + sid + ".png" : "");
            article.setAuthor("");
            article.setPubDate(new Date(now - i * 60000L));
            article.save();
            CategoriesArticles link = new CategoriesArticles();
            // Links use the group value as the category id, while the server uses the strings of
            // id_categories. The sid must be numeric for Long.valueOf.
            link.setIdCategory((long) group.getValue());
            link.setIdArticle(Long.valueOf(sid));
            link.save();
            articles.add(article);
        }
        return articles;
    }

    /**
     * HelperDialog keeps its exit dialog in a static field, which outlives a test in this JVM: one
     * left showing by an earlier test would stop a new one from being shown.
     */
    private static void forgetExitDialog() {
        try {
            Field exitDialog = HelperDialog.class.getDeclaredField("exitDialog");
            exitDialog.setAccessible(true);
            exitDialog.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static MainPageTabActivity start() {
        MainPageTabActivity activity = Robolectric.buildActivity(MainPageTabActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the posted work and the pending frames (data binding rebinds on the next frame). */
    static void settle() {
        // Advances the paused main looper's clock by 500 ms, running every task due in that time;
        // work delayed longer needs another settle.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static BaseTabFragment shown(MainPageTabActivity activity) {
        return (BaseTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer);
    }

    static String actionBarCategory(MainPageTabActivity activity) {
        return ((TextView) activity.findViewById(R.id.category)).getText().toString();
    }

    static String categoryName(MenuItem.MenuItemGroup group) {
        // Group values start at 1 and the array index starts at 0.
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.categories)[group.getValue() - 1];
    }

    /** Taps the drawer row of the group (row 0 is the header). */
    static void choose(MainPageTabActivity activity, MenuItem.MenuItemGroup group) {
        activity.findViewById(R.id.icMenu).performClick();
        ListView list = (ListView) activity.findViewById(R.id.recyclerView);
        // The drawer position equals the group value because row 0 is the header.
        list.performItemClick(null, group.getValue(), group.getValue());
        settle();
    }

    /** A finger tap at the centre of the child view, through the parent's touch handling. */
    static void tap(View parent, View child) {
        long t = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the parent, so this is the centre in the coordinates
        // the parent receives.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same down time for both events; lifting 50 ms later makes a tap, well under the
        // long-press timeout.
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * A finger swipe to the next page, then frames drawn while the clock runs, so the pager
     * settles as on a device (Robolectric draws no frames itself).
     */
    static void swipeToNext(MainPageTabActivity activity, View pager) {
        long t = SystemClock.uptimeMillis();
        // Starts at 90% of the width and moves left in 8 steps of 10%, a drag of 80% of the width
        // in 80 ms.
        float y = pager.getHeight() / 2f, x = pager.getWidth() * 0.9f, step = pager.getWidth() * 0.1f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * step, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x - 8 * step, y, 0));
        View decor = activity.getWindow().getDecorView();
        // The pager's scroll only advances when it is drawn: 40 draws 20 ms apart cover 800 ms of
        // frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
        settle();
    }

    static View slot(MainPageTabActivity activity, int id) {
        // Assumes the shown fragment has a view; before it is created, this throws
        // NullPointerException.
        return shown(activity).getView().findViewById(id);
    }
}
