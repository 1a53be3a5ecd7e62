/*
 * Robolectric tests of the tablet main page in a large landscape configuration, checking how its
 * screens react to the number of stored articles, to a refresh, to back presses and to launch
 * extras. Each test stores articles through TabScreens, starts MainPageTabActivity, and drives it
 * by choosing categories, clicking views or pressing back. It calls settle() before it reads any
 * view, because the screen changes and the data binding only land once the main looper has run.
 * Views are always read from the fragment currently held in the fragments container. The refresh
 * test also runs the local NewsServer on port 8765, which is the host and port of the article
 * links that store writes.
 */
package com.cyradex.liberte.activity.tab;

import static com.cyradex.liberte.activity.tab.TabScreens.actionBarCategory;
import static com.cyradex.liberte.activity.tab.TabScreens.categoryName;
import static com.cyradex.liberte.activity.tab.TabScreens.settle;
import static com.cyradex.liberte.activity.tab.TabScreens.shown;
import static com.cyradex.liberte.activity.tab.TabScreens.slot;
import static com.cyradex.liberte.activity.tab.TabScreens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.databinding.ItemArticleSmall2;
import com.cyradex.liberte.activity.databinding.ItemArticleSmall3;
import com.cyradex.liberte.activity.databinding.LayoutItemArticleImageLargeBinding;
import com.cyradex.liberte.activity.databinding.TabFragmentCategDetailBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.tab.activities.MainPageTabActivity;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabArticlesViewPager;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabContactUs;
import com.cyradex.liberte.stubs.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rules of the tablet screens: featured slots by list size, the secondary list, the back stack and
 * the extras of the main page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "large-land")
public class TabRulesTest {

    /**
     * The five featured article views in screen order; the first test builds its visibility string
     * in this same order, one letter per view.
     */
    private static final int[] SLOTS = {R.id.vArticle1, R.id.vArticle2, R.id.vArticle3, R.id.vArticle4, R.id.vArticle5};

    /**
     * Runs before each test so that every test starts with no active network, analytics in dry
     * run, the categories loaded and no exit dialog left over from an earlier test.
     */
    @Before
    public void setUp() {
        TabScreens.prepare();
    }

    @Test
    public void slotsHideFromTheListSizeAndTheSecondaryListNeedsASixthArticle() {
        // a category of n articles for n = 0..6 (groups 2..8)
        MenuItemGroup[] groups = {MenuItemGroup.contrechamp, MenuItemGroup.dilem, MenuItemGroup.actualite,
                MenuItemGroup.radar, MenuItemGroup.international, MenuItemGroup.economie, MenuItemGroup.sports};
        // groups[0] stores nothing, so the empty case is covered. Group n gets n articles with
        // sids n*100 upward; withImageFrom equals count, so none of them has an image URL.
        for (int n = 1; n < groups.length; n++) {
            store(groups[n], n * 100, n, n);
        }
        MainPageTabActivity activity = TabScreens.start();

        // fragmentChoser is called directly rather than through the drawer.
        activity.fragmentChoser(groups[0]);
        settle();
        TabFragmentCategDetailBinder empty = DataBindingUtil.getBinding(shown(activity).getView());
        // A category with no articles shows listState instead of slots.
        assertEquals(View.VISIBLE, empty.listState.getVisibility());

        // 1 to 4 articles hide the slots that have no article
        String[] expected = {null, "VIIII", "VVIII", "VVVII", "VVVVI", "VVVVV", "VVVVV"};
        // 'I' stands for any visibility other than VISIBLE. For n = 2 the first two slots show and
        // three do not, giving "VVIII"; from five articles on, all five slots show.
        for (int n = 1; n < groups.length; n++) {
            activity.fragmentChoser(groups[n]);
            settle();
            StringBuilder shownSlots = new StringBuilder();
            for (int id : SLOTS) {
                shownSlots.append(slot(activity, id).getVisibility() == View.VISIBLE ? 'V' : 'I');
            }
            assertEquals("articles: " + n, expected[n], shownSlots.toString());
            // The secondary list appears only from the sixth article on. For n = 6 it holds one
            // row, and max(0, n - 5) keeps the expected count at 0 for five articles or fewer.
            assertEquals("articles: " + n, n > 5 ? View.VISIBLE : View.GONE, slot(activity, R.id.containerOfSecondaryList).getVisibility());
            assertEquals("articles: " + n, Math.max(0, n - 5), ((LinearLayout) slot(activity, R.id.secondaryList)).getChildCount());
        }
    }

    @Test
    public void refreshShowsTheNewArticlesInTheSlotsThatOpenThem() throws Exception {
        // Two stored articles with sids 300 and 301, so slots 3 to 5 start hidden.
        store(MenuItemGroup.actualite, 300, 2, 2);
        MainPageTabActivity activity = TabScreens.start();
        TabScreens.choose(activity, MenuItemGroup.actualite);
        assertEquals(View.INVISIBLE, slot(activity, R.id.vArticle3).getVisibility());

        // four newer articles on the news server, then a pull on the category screen
        Application app = RuntimeEnvironment.getApplication();
        // prepare() removed the network; a connected Wi-Fi network lets the pull reach the server.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A minimum version of "0" means no version name is ranked below it.
        NewsServer server = new NewsServer(8765, "0");
        server.start();
        try {
            // The server id of a category sits at index getValue() - 1 of id_categories, the same
            // index categoryName uses for the display names.
            String serverId = app.getResources().getStringArray(R.array.id_categories)[MenuItemGroup.actualite.getValue() - 1];
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (int i = 1; i <= 4; i++) {
                // The four articles are dated 1 to 4 hours ahead of now, so all are newer than the
                // stored ones and "Nouveau 4" is the newest.
                server.addArticle(serverId, "900" + i, format.format(new Date(System.currentTimeMillis() + i * 3600000L)), "Nouveau " + i);
            }
            // SwipeRefreshLayout has no getter for its listener, so it is read by reflection, and
            // calling onRefresh() runs the same path a pull would.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(slot(activity, R.id.swipe_container))).onRefresh();
            // This waits at most 300 × 100 ms = 30 s for the success toast, running posted work
            // after each sleep so the refresh result is applied.
            for (int i = 0; i < 300 && !app.getString(R.string.error_message_succ).equals(ShadowToast.getTextOfLatestToast()); i++) {
                Thread.sleep(100);
                settle();
            }
        } finally {
            // The server is stopped in finally so the port is freed even when the wait fails.
            server.stop();
        }

        // six articles: every slot shown, the newest in the large one, the sixth in the secondary list
        LayoutItemArticleImageLargeBinding large = DataBindingUtil.getBinding(slot(activity, R.id.vArticle1));
        // With 2 + 4 = 6 articles, the newest one fills the large first slot.
        assertEquals("Nouveau 4", large.titleText.getText().toString());
        for (int id : SLOTS) {
            assertEquals(View.VISIBLE, slot(activity, id).getVisibility());
        }
        assertEquals(View.VISIBLE, slot(activity, R.id.containerOfSecondaryList).getVisibility());
        assertEquals(1, ((LinearLayout) slot(activity, R.id.secondaryList)).getChildCount());

        slot(activity, R.id.vArticle1).performClick();
        settle();
        assertTrue(shown(activity) instanceof FragmentTabArticlesViewPager);
        activity.findViewById(R.id.btnQFacebook).performClick();
        // The quick Facebook button starts an activity whose data is the shown article's link,
        // which ends with its id.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/articles/9004"));
    }

    @Test
    public void secondaryListTakesTheArticlesFromTheSixthAndOpensThePagerThere() {
        // articles 0..5 have no image, 6 and 7 have one
        List<Article> articles = store(MenuItemGroup.alaune, 100, 8, 6);
        // "alaune" is the screen shown at start, so no category is chosen here.
        MainPageTabActivity activity = TabScreens.start();

        LinearLayout secondary = (LinearLayout) slot(activity, R.id.secondaryList);
        assertEquals(3, secondary.getChildCount());
        // The row's binding type follows the image: sid 105 has no image URL and gets
        // ItemArticleSmall2, while 106 and 107 have one and get ItemArticleSmall3.
        ItemArticleSmall2 noImage = DataBindingUtil.getBinding(secondary.getChildAt(0));
        assertEquals("105", noImage.getModel().getSid());
        ItemArticleSmall3 withImage = DataBindingUtil.getBinding(secondary.getChildAt(1));
        assertEquals("106", withImage.getModel().getSid());
        assertEquals("107", ((ItemArticleSmall3) DataBindingUtil.getBinding(secondary.getChildAt(2))).getModel().getSid());

        secondary.getChildAt(2).performClick();
        settle();
        assertTrue(shown(activity) instanceof FragmentTabArticlesViewPager);
        // The row for sid 107 opens the pager at index 7 of the whole category, not at index 2 of
        // the list.
        assertEquals(7, ((ViewPager) shown(activity).getView().findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(articles.size(), ((ViewPager) shown(activity).getView().findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void aSwipedToPageKeepsTheQuickButtonsAndTheDrawerHeaderIgnoresTaps() {
        // Sids 200 to 204.
        List<Article> sports = store(MenuItemGroup.sports, 200, 5, 5);
        MainPageTabActivity activity = TabScreens.start();
        android.widget.ListView menu = (android.widget.ListView) activity.findViewById(R.id.recyclerView);
        activity.findViewById(R.id.icMenu).performClick();
        settle();
        // A real touch on row 0, the drawer header, must leave the shown screen unchanged.
        TabScreens.tap(menu, menu.getChildAt(0)); // the drawer header
        assertEquals(MenuItemGroup.alaune, shown(activity).getMenuItemGroup());

        // The pager starts on index 1 (sid 201); one swipe moves it to index 2 (sid 202).
        activity.changeFragment(FragmentTabArticlesViewPager.createInstance(MenuItemGroup.sports, sports, 1));
        settle();
        ViewPager pager = shown(activity).getView().findViewById(R.id.viewpager);
        TabScreens.swipeToNext(activity, pager);
        assertEquals(2, pager.getCurrentItem());
        // the neighbour built once the swipe settled must not take the buttons over
        activity.findViewById(R.id.btnQFacebook).performClick();
        // The button must act on the page swiped to, 202, and not on the neighbour page built
        // afterwards.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith("/articles/202"));
    }

    @Test
    public void twoBackStepsOverNestedScreensReturnToAlaune() {
        List<Article> sports = store(MenuItemGroup.sports, 200, 3, 3);
        MainPageTabActivity activity = TabScreens.start();
        // Four screens are stacked: sports, contact, about us, then the sports pager on top.
        activity.fragmentChoser(MenuItemGroup.sports);
        activity.fragmentChoser(MenuItemGroup.contact);
        activity.fragmentChoser(MenuItemGroup.aboutus);
        activity.changeFragment(FragmentTabArticlesViewPager.createInstance(MenuItemGroup.sports, sports, 0));
        settle();

        activity.onBackPressed();
        settle();
        assertEquals(MenuItemGroup.aboutus, shown(activity).getMenuItemGroup());
        activity.onBackPressed();
        settle();
        assertEquals(MenuItemGroup.contact, shown(activity).getMenuItemGroup());
        // the third step skips the sports screen below
        activity.onBackPressed();
        settle();
        assertEquals(MenuItemGroup.alaune, shown(activity).getMenuItemGroup());
        assertEquals(categoryName(MenuItemGroup.alaune), actionBarCategory(activity));
        // Only one back stack entry is left once the screens above "alaune" are gone.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // the menu checks the row of the screen shown (row 0 is the drawer header)
        assertEquals(MenuItemGroup.alaune.getValue(),
                ((android.widget.ListView) activity.findViewById(R.id.recyclerView)).getCheckedItemPosition());
    }

    @Test
    public void extrasOpenTheNamedArticleOrThePrefilledContactForm() {
        store(MenuItemGroup.sports, 200, 3, 3);
        // The extras name the category by its server id and the article by its sid, here 201 of
        // the three stored sports articles.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), MainPageTabActivity.class)
                .putExtra("categoryId", RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.id_categories)[MenuItemGroup.sports.getValue() - 1])
                .putExtra("articleId", "201");
        MainPageTabActivity activity = Robolectric.buildActivity(MainPageTabActivity.class, notification).setup().get();
        settle();
        assertTrue(shown(activity) instanceof FragmentTabArticlesViewPager);
        assertEquals(MenuItemGroup.sports, shown(activity).getMenuItemGroup());
        activity.findViewById(R.id.btnQFacebook).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith("/articles/201"));

        Intent crash = new Intent(RuntimeEnvironment.getApplication(), MainPageTabActivity.class)
                .putExtra("crashContent", "java.lang.IllegalStateException: boom")
                .putExtra("crashSubject", "Crash report");
        activity = Robolectric.buildActivity(MainPageTabActivity.class, crash).setup().get();
        settle();
        // The crash extras open the contact form: the subject is prefilled, the content cannot be
        // edited, the cancel button is visible and the action bar shows the contact category.
        assertTrue(shown(activity) instanceof FragmentTabContactUs);
        View form = shown(activity).getView();
        assertEquals("Crash report", ((TextView) form.findViewById(R.id.etSubject)).getText().toString());
        assertFalse(form.findViewById(R.id.etContent).isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.bCancel).getVisibility());
        assertEquals(activity.getString(R.string.categ_contact), actionBarCategory(activity));
    }
}
