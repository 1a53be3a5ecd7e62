/*
 * Robolectric tests for the phone main path. Each starts from PhoneFixtures.setUp, with categories
 * loaded and no network, and stores articles with article(), where the sid fixes the date order.
 * The tests act through static helpers that the other phone tests share. pickMenu opens the drawer
 * and taps a group's row, and tapRow taps a list row. pull and pullAndWait start a refresh, in
 * some tests against the NewsServer on port 8765, and texts gathers every TextView's text for
 * loose checks. pickMenu, tapRow and pull idle the main looper after acting, so fragment changes
 * and posted work have run before the next assertion.
 */
package com.cyradex.liberte.activity.phone;

import static com.cyradex.liberte.activity.phone.PhoneFixtures.article;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.frames;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.idle;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.mainPage;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonActivities.SplashScreenPubPage;
import com.cyradex.liberte.activity.commonActivities.TutotialActivity;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.phone.fragments.BaseFragment;
import com.cyradex.liberte.activity.phone.fragments.FragmentAboutUs;
import com.cyradex.liberte.activity.phone.fragments.FragmentArticlesViewPager;
import com.cyradex.liberte.activity.phone.fragments.FragmentContactUs;
import com.cyradex.liberte.activity.phone.fragments.FragmentHomeDetailCateg;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.stubs.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Phone main path: tutorial, ad splash, main page with its drawer and category lists, favourites,
 * back and exit; plus the rules under them (group mapping, back-stack counting, header + list).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhoneMainPageTest {

    @Before
    public void setUp() {
        PhoneFixtures.setUp();
    }

    @Test
    public void tutorialThenAdSplashThenMainPage() {
        article(MenuItemGroup.alaune, 1, "Une");
        TutotialActivity tutorial = Robolectric.buildActivity(TutotialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.pager);
        View ok = tutorial.findViewById(R.id.btnOkay);
        // The tutorial has six pages; the OK button is hidden until the last page, index 5.
        assertEquals(6, pager.getAdapter().getCount());
        assertFalse(ok.getVisibility() == View.VISIBLE);

        pager.setCurrentItem(5);
        idle();
        assertEquals(View.VISIBLE, ok.getVisibility());
        // The tutorial flag is set only by the OK tap, which also starts the ad splash.
        assertFalse(HelperApplinova.manager().isTutorialRunned());
        ok.performClick();
        assertTrue(HelperApplinova.manager().isTutorialRunned());
        Intent splash = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(SplashScreenPubPage.class.getName(), splash.getComponent().getClassName());

        SplashScreenPubPage pub = Robolectric.buildActivity(SplashScreenPubPage.class, splash).setup().get();
        // Four seconds of main-looper time lets the splash reach its start of the main page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent main = shadowOf(pub).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), main.getComponent().getClassName());
        // The intent the splash sent is enough to build a main page with its article list.
        assertNotNull(Robolectric.buildActivity(MainPage.class, main).setup().get().findViewById(R.id.listView));
    }

    @Test
    public void mainPageShowsAlauneHeadlineListAndDrawer() {
        // Sids 1 to 5, so "Une 5" is the newest.
        for (int sid = 1; sid <= 5; sid++) article(MenuItemGroup.alaune, sid, "Une " + sid);
        MainPage page = mainPage();

        assertEquals(MenuItemGroup.alaune, ((BaseFragment) shown(page)).getMenuItemGroup());
        assertEquals("À la une", text(page, R.id.category));
        // newest article in the headline, the four others below it
        ListView list = page.findViewById(R.id.listView);
        // getCount includes the header, so 5 is the headline plus four rows. Position 0 is the
        // header view, and positions 1 to 4 run from "Une 4" down to "Une 1".
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(5, list.getAdapter().getCount());
        View header = list.getAdapter().getView(0, null, list);
        assertTrue(texts(header).contains("Une 5"));
        assertEquals("Une 4", ((Article) list.getAdapter().getItem(1)).getTitle().toString());
        assertEquals("Une 1", ((Article) list.getAdapter().getItem(4)).getTitle().toString());

        page.findViewById(R.id.icMenu).performClick();
        // Without frames() the drawer never finishes sliding and isDrawerOpen stays false.
        frames(page);
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(page.findViewById(R.id.drawer)));
        ListView menu = page.findViewById(R.id.recyclerView);
        // The menu adapter counts a header plus 29 entries.
        assertEquals(1 + 29, menu.getAdapter().getCount());
        String shownMenu = texts(menu);
        assertTrue(shownMenu, shownMenu.contains("À la une") && shownMenu.contains("Contrechamp"));
    }

    @Test
    public void choosingACategoryShowsItsArticles() {
        article(MenuItemGroup.alaune, 1, "Une");
        article(MenuItemGroup.sports, 2, "Match nul");
        article(MenuItemGroup.sports, 3, "Victoire");
        MainPage page = mainPage();

        pickMenu(page, MenuItemGroup.sports);

        assertEquals(MenuItemGroup.sports, ((BaseFragment) shown(page)).getMenuItemGroup());
        assertEquals("Sports", text(page, R.id.category));
        ListView list = page.findViewById(R.id.listView);
        // Lists other than the front page get no headline header, so row 0 is the newest article,
        // "Victoire" (sid 3).
        assertEquals(0, list.getHeaderViewsCount());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Victoire", ((Article) list.getAdapter().getItem(0)).getTitle().toString());
        // Picking a row closes the drawer; frames lets the close finish before the check.
        frames(page);
        assertFalse(((DrawerLayout) page.findViewById(R.id.drawer_layout)).isDrawerOpen(page.findViewById(R.id.drawer)));
    }

    @Test
    public void pullingDownFetchesNewArticlesOrToastsWhenOffline() throws Exception {
        article(MenuItemGroup.alaune, 1, "Une");
        MainPage page = mainPage();
        // The set-up cleared the active network, so this pull toasts a failure and turns the
        // spinner off.
        pull(page);
        assertEquals("Échec de la mise à jour", ShadowToast.getTextOfLatestToast());
        assertFalse(((SwipeRefreshLayout) page.findViewById(R.id.swipe_container)).isRefreshing());

        // online() reports a connected Wi-Fi network, so the next refresh goes to the server.
        PhoneFixtures.online();
        NewsServer server = PhoneFixtures.newsServer();
        try {
            server.addArticle("101", "7001", "2026-12-11 10:00:00", "Dernière minute");
            pullAndWait(page);
        } finally {
            // Stopped in finally so port 8765 is free for the next test whatever happens.
            server.stop();
        }
        assertEquals("Articles mis à jour", ShadowToast.getTextOfLatestToast());
        ListView list = page.findViewById(R.id.listView);
        // The fetched article is newer than the stored one, so it becomes the headline at position
        // 0.
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("Dernière minute"));
        // getCount counts the headline too, so more than 2 means at least three articles are
        // listed.
        assertTrue(list.getAdapter().getCount() > 2);
    }

    @Test
    public void anEmptyAlauneStillRefreshes() throws Exception {
        // No articles are stored, so the front page starts empty.
        MainPage page = mainPage();
        PhoneFixtures.online();
        NewsServer server = PhoneFixtures.newsServer();
        try {
            pullAndWait(page);
        } finally {
            server.stop();
        }
        ListView list = page.findViewById(R.id.listView);
        // After the refresh the headline header is present and rows follow it, so an empty front
        // page still refreshes.
        assertEquals(1, list.getHeaderViewsCount());
        assertTrue(list.getAdapter().getCount() > 1);
    }

    @Test
    public void checkedFavouriteShowsInFavoris() {
        article(MenuItemGroup.alaune, 1, "Une");
        article(MenuItemGroup.culture, 2, "Festival");
        MainPage page = mainPage();
        pickMenu(page, MenuItemGroup.culture);
        // Row 0 of the culture list is its only article, "Festival" (sid 2); the tap opens its
        // pager.
        tapRow(page, 0);

        CheckBox favourite = shown(page).getView().findViewById(R.id.cFavorite);
        favourite.performClick();
        // The flag is read back by querying storage on sid 2, so the click must have saved the
        // article itself.
        assertTrue(Article.find(Article.class, "sid = ?", "2").get(0).isFavoris());

        pickMenu(page, MenuItemGroup.favoris);
        assertEquals("Favoris", text(page, R.id.category));
        ListView list = page.findViewById(R.id.listView);
        // Favoris lists only flagged articles, here exactly one.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Festival", ((Article) list.getAdapter().getItem(0)).getTitle().toString());
    }

    @Test
    public void backReturnsFromArticleToListThenAsksBeforeExit() {
        article(MenuItemGroup.alaune, 1, "Une");
        article(MenuItemGroup.alaune, 2, "Deux");
        MainPage page = mainPage();
        // On the front page, position 0 is the headline (sid 2), so position 1 is "Une" (sid 1).
        tapRow(page, 1);
        assertTrue(shown(page) instanceof FragmentArticlesViewPager);

        // The first back pops the article and returns to the list without finishing the activity.
        page.onBackPressed();
        idle();
        assertTrue(shown(page) instanceof FragmentHomeDetailCateg);
        assertEquals("À la une", text(page, R.id.category));
        assertFalse(page.isFinishing());

        page.onBackPressed();
        // At the list, back shows an exit dialog; setUp cleared the static that keeps it, so a
        // dialog left from an earlier test cannot stop this one.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Oui"
        idle();
        // After the confirming button the activity is finishing.
        assertTrue(page.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        article(MenuItemGroup.alaune, 1, "Une");
        MainPage page = mainPage();
        DrawerLayout drawer = page.findViewById(R.id.drawer_layout);
        page.findViewById(R.id.icMenu).performClick();
        frames(page);
        assertTrue(drawer.isDrawerOpen(page.findViewById(R.id.drawer)));
        // With the drawer open, back only closes it.
        page.onBackPressed();
        frames(page);
        assertFalse(drawer.isDrawerOpen(page.findViewById(R.id.drawer)));
        // A null here means no dialog was made in this test, so back did not reach the exit
        // confirmation.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachGroupOpensItsScreen() {
        article(MenuItemGroup.alaune, 1, "Une");
        MainPage page = mainPage();
        pickMenu(page, MenuItemGroup.contact);
        assertTrue(shown(page) instanceof FragmentContactUs);
        assertEquals("Contactez-nous", text(page, R.id.category));
        pickMenu(page, MenuItemGroup.aboutus);
        assertTrue(shown(page) instanceof FragmentAboutUs);
        assertEquals("À propos", text(page, R.id.category));
        // These three groups all use the list fragment, each carrying its own group.
        for (MenuItemGroup group : new MenuItemGroup[]{MenuItemGroup.dilem, MenuItemGroup.dossier, MenuItemGroup.favoris}) {
            pickMenu(page, group);
            assertTrue(shown(page) instanceof FragmentHomeDetailCateg);
            assertEquals(group, ((BaseFragment) shown(page)).getMenuItemGroup());
        }
        // "autres" changes nothing
        pickMenu(page, MenuItemGroup.autres);
        assertEquals(MenuItemGroup.favoris, ((BaseFragment) shown(page)).getMenuItemGroup());
        // The drawer's checked row stays on the favoris row, whose position equals the group's
        // value.
        assertEquals(MenuItemGroup.favoris.getValue(), ((ListView) page.findViewById(R.id.recyclerView)).getCheckedItemPosition());
    }

    @Test
    public void twoNestedBackStepsReturnToAlaune() {
        article(MenuItemGroup.alaune, 1, "Une");
        article(MenuItemGroup.sports, 2, "Match");
        MainPage page = mainPage();
        pickMenu(page, MenuItemGroup.sports);
        // Opens the sports article; contact and about are then stacked on top.
        tapRow(page, 0);
        pickMenu(page, MenuItemGroup.contact);
        pickMenu(page, MenuItemGroup.aboutus);

        page.onBackPressed(); // about -> contact
        idle();
        assertTrue(shown(page) instanceof FragmentContactUs);
        page.onBackPressed(); // contact -> sports article
        idle();
        assertTrue(shown(page) instanceof FragmentArticlesViewPager);
        page.onBackPressed(); // third step: straight to "alaune", past the sports list
        idle();
        assertTrue(shown(page) instanceof FragmentHomeDetailCateg);
        assertEquals(MenuItemGroup.alaune, ((BaseFragment) shown(page)).getMenuItemGroup());
        assertEquals("À la une", text(page, R.id.category));
        // After the return to the front page, one back-stack entry remains.
        assertEquals(1, page.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void headlineTapOpensTheFirstArticle() {
        article(MenuItemGroup.alaune, 1, "Une");
        article(MenuItemGroup.alaune, 2, "Titre du jour");
        MainPage page = mainPage();
        ListView list = page.findViewById(R.id.listView);
        // The header view is clicked directly, not through performItemClick; it opens the pager at
        // index 0 on the newest article.
        list.getAdapter().getView(0, null, list).performClick();
        idle();
        assertTrue(shown(page) instanceof FragmentArticlesViewPager);
        ViewPager pager = shown(page).getView().findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(texts(shown(page).getView()).contains("Titre du jour"));
    }

    @Test
    public void notificationExtrasOpenTheArticleAndCrashExtrasTheContactForm() {
        article(MenuItemGroup.alaune, 1, "Une");
        article(MenuItemGroup.economie, 42, "Bourse");
        // The assertions below show category "107" selecting the economie group and article "42"
        // opening that article.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPage.class)
                .putExtra("categoryId", "107").putExtra("articleId", "42");
        MainPage page = Robolectric.buildActivity(MainPage.class, intent).setup().get();
        idle();
        assertTrue(shown(page) instanceof FragmentArticlesViewPager);
        assertEquals(MenuItemGroup.economie, ((BaseFragment) shown(page)).getMenuItemGroup());
        assertTrue(texts(shown(page).getView()).contains("Bourse"));

        // Crash extras open the contact form instead, with the subject filled in and not editable.
        intent = new Intent(RuntimeEnvironment.getApplication(), MainPage.class)
                .putExtra("crashContent", "trace").putExtra("crashSubject", "Crash");
        page = Robolectric.buildActivity(MainPage.class, intent).setup().get();
        idle();
        assertTrue(shown(page) instanceof FragmentContactUs);
        TextView subject = page.findViewById(R.id.etSubject);
        assertEquals("Crash", subject.getText().toString());
        assertFalse(subject.isEnabled());
    }

    /** Opens the drawer and taps the group's row (row N is group value N, under the header). */
    static void pickMenu(MainPage page, MenuItemGroup group) {
        // The drawer is only idled, not drawn, so it may not finish opening; the row click below
        // does not depend on it.
        page.findViewById(R.id.icMenu).performClick();
        idle();
        ListView menu = page.findViewById(R.id.recyclerView);
        int row = group.getValue();
        // performItemClick takes a row view, a position and an id; the row view is built fresh
        // from the adapter and the position doubles as the id.
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        idle();
    }

    /**
     * Pull-to-refresh: calls the listener the list set on its SwipeRefreshLayout, as the layout
     * does at the end of a pull (Robolectric draws no frames, so the pull animation never ends).
     */
    static void pull(MainPage page) throws ReflectiveOperationException {
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_container);
        // Reads the private mListener field by reflection; if the support library renames it, this
        // throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, as a real pull would do, so the tests can check that the
        // refresh turns it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
    }

    /** Pulls, then waits until the refresh task reports the update. */
    static void pullAndWait(MainPage page) throws Exception {
        pull(page);
        // Up to 300 tries, 100 ms apart (about 30 s), stopping at the success toast. A timeout
        // does not throw here, so the caller's assertions report the failure.
        for (int i = 0; i < 300 && !"Articles mis à jour".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    /** Taps the list row at the given position (the headline, when there is one, is row 0). */
    static void tapRow(MainPage page, int position) {
        ListView list = page.findViewById(R.id.listView);
        // The position doubles as the item id; with a header present, position 0 is the headline.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    static String text(MainPage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Every text shown in the view tree, newline separated. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // TextView subclasses such as buttons and check boxes are included too.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // The walk is depth-first, so texts come out in child order, parents before their
            // children.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
