/*
 * Checks ad behaviour against the state that AdsFixtures.launch leaves, and the @Before method
 * rebuilds that state for every test. The banner test builds a new MainPage for each banner
 * request and compares the links the banners carry. The GIF tests subclass CustomImageViewPub and
 * record what setImageBitmap receives. Because playback runs on a real-time thread, they alternate
 * Thread.sleep with after(0) so that work posted to the main looper also runs. The last test reads
 * the article lists directly from HelperApplinova.
 */
package com.cyradex.liberte.activity.ads;

import static com.cyradex.liberte.activity.ads.AdsFixtures.after;
import static com.cyradex.liberte.activity.ads.AdsFixtures.awaitImage;
import static com.cyradex.liberte.activity.ads.AdsFixtures.campaignOf;
import static com.cyradex.liberte.activity.ads.AdsFixtures.link;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.databinding.AdsDetailFragmentBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.Helpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/** Campaign rotation, GIF playback and the sponsored article, on the ads cached by a launch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdRulesTest {

    /**
     * Runs before each test, so campaign turns and cached files never carry over from an earlier
     * test.
     */
    @Before
    public void launch() throws Exception {
        AdsFixtures.launch();
    }

    @Test
    public void topBannersTakeTurnsAndTheSponsoredArticlesBottomBannerRepeatsTheLastOne() throws Exception {
        MainPage page = mainPage();
        CustomImageViewPub top = page.findViewById(R.id.adsBanerAB);
        awaitImage(top);
        String first = link(top);

        // Row 1 of the sports list is the first publireportage, as the last test asserts, so
        // openRow(page, 1) shows the sponsored article's detail.
        page.fragmentChoser(MenuItemGroup.sports);
        after(500);
        View ads = openRow(page, 1);
        // the binder clears the root's layout tag ("layout/fragment_ads_detail_0") once bound
        assertTrue(DataBindingUtil.getBinding(ads) instanceof AdsDetailFragmentBinder);
        CustomImageViewPub bottom = ads.findViewById(R.id.adsBanerAB);
        awaitImage(bottom);
        // Showing the sponsored article's bottom banner does not take a turn; it repeats the link
        // of the last top banner.
        assertEquals(first, link(bottom));

        // Turn order traced: request 1 is the first campaign, the bottom banner repeats it,
        // request 2 is the other campaign, and request 3 wraps back to the first.
        String second = link(mainPage().findViewById(R.id.adsBanerAB));
        assertNotEquals(campaignOf(first), campaignOf(second));
        // two campaigns: the third request is the first one's turn again
        assertEquals(first, link(mainPage().findViewById(R.id.adsBanerAB)));
    }

    @Test
    public void gifCampaignShowsItsFramesInTurn() throws Exception {
        List<Bitmap> shown = new ArrayList<>();
        // Adds a bitmap only when it differs from the last one recorded, so repeated sets of the
        // same frame count once.
        CustomImageViewPub view = new CustomImageViewPub(RuntimeEnvironment.getApplication()) {
            @Override
            public void setImageBitmap(Bitmap bm) {
                if (shown.isEmpty() || shown.get(shown.size() - 1) != bm) shown.add(bm);
                super.setImageBitmap(bm);
            }
        };
        String path = Helpers.manager().getParam("ImageTopSoldes");
        // Leaves room for up to 150 × 20 ms, which is 3 s of real time, to see three distinct
        // frames.
        view.playGif(new FileInputStream(path), "gif test");
        // a thread shows each frame for 0.5 s (real time)
        for (int i = 0; i < 150 && shown.size() < 3; i++) {
            Thread.sleep(20);
            after(0);
        }
        assertTrue(path, path.endsWith(".gif") && AdsFixtures.shows(view, "ImageTopSoldes"));
        // The first two frames differ in pixels, and the third is the very same Bitmap object as
        // the first, so playback cycles over frames it already holds.
        assertTrue(!shown.get(0).sameAs(shown.get(1)) && shown.get(2) == shown.get(0));
    }

    @Test
    public void gifStopsWhenItsViewIsDetachedAndStartsAgainWhenAttached() throws Exception {
        List<Bitmap> shown = new ArrayList<>();
        // Records every call, repeats included, so any set made after detaching changes the count.
        CustomImageViewPub view = new CustomImageViewPub(RuntimeEnvironment.getApplication()) {
            @Override
            public void setImageBitmap(Bitmap bm) {
                shown.add(bm);
                super.setImageBitmap(bm);
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(view);
        view.playGif(new FileInputStream(Helpers.manager().getParam("ImageTopSoldes")), "gif detach test");
        awaitImage(view);
        ((ViewGroup) view.getParent()).removeView(view);
        // The short pause lets a frame that was already posted land before the count is taken.
        Thread.sleep(50);
        after(0);
        int frames = shown.size();
        // the GIF plays 4 passes of two 0.5 s frames (real time)
        Thread.sleep(1200);
        after(0);
        assertEquals(frames, shown.size());

        // Attaching again must restart playback; the loop waits up to 50 × 20 ms for one new
        // frame.
        activity.setContentView(view);
        awaitImage(view);
        for (int i = 0; i < 50 && shown.size() == frames; i++) {
            Thread.sleep(20);
            after(0);
        }
        assertTrue(shown.size() > frames);
    }

    @Test
    public void firstPublireportageIsInsertedSecondInAListWithArticles() {
        // Contrechamp has no articles, and its list stays empty, so no publireportage is added to
        // it.
        assertTrue(HelperApplinova.manager().getArticlesByCategory(MenuItemGroup.contrechamp).isEmpty());
        List<Article> sports = HelperApplinova.manager().getArticlesByCategory(MenuItemGroup.sports);
        // Three articles plus one ad give the order article, ad, article, article, so only index 1
        // is an ad.
        assertEquals(3 + 1, sports.size());
        for (int i = 0; i < sports.size(); i++) assertEquals(i == 1, sports.get(i).isAds());
        assertEquals(AdsFixtures.ads().getPublireportages().get(0).getName(), sports.get(1).getTitle().toString());
    }

    private static MainPage mainPage() {
        // after(500) lets the page's posted loading, including its banner, run before the page is
        // used.
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        after(500);
        return page;
    }

    /** Taps a list row and returns the detail view the article pager then shows. */
    private static View openRow(MainPage page, int row) {
        ListView list = page.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        after(500);
        // The pager lives in the fragment placed in fragmentsContainer, and its current item has
        // to match the tapped row.
        ViewPager pager = page.getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer).getView().findViewById(R.id.viewpager);
        assertEquals(row, pager.getCurrentItem());
        // The adapter hands back the fragment for that position, and that fragment's view is the
        // detail on screen.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, row)).getView();
    }
}
