package com.cyradex.liberte.activity.ads;

import static com.cyradex.liberte.activity.ads.AdsFixtures.awaitImage;
import static com.cyradex.liberte.activity.ads.AdsFixtures.campaignOf;
import static com.cyradex.liberte.activity.ads.AdsFixtures.link;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.databinding.AdsDetailFragmentBinder;
import com.cyradex.liberte.activity.databinding.ArticleDetailFragmentBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.models.Publireportage;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.utils.GifDecoder;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.Helpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Campaign rotation, GIF playback and the sponsored article, on the ads cached by a launch. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdRulesTest {

    @Before
    public void launch() throws Exception {
        AdsFixtures.launch();
    }

    @Test
    public void topBannersRotateAndTheArticleBottomBannerRepeatsTheLastOne() throws Exception {
        MainPage page = mainPage();
        CustomImageViewPub top = page.findViewById(R.id.adsBanerAB);
        awaitImage(top);
        String first = link(top);
        String campaign = campaignOf(first);

        page.fragmentChoser(MenuItemGroup.sports);
        idle();
        View article = openRow(page, 0);
        assertTrue(DataBindingUtil.getBinding(article) instanceof ArticleDetailFragmentBinder);
        CustomImageViewPub bottom = article.findViewById(R.id.adsBanerAB);
        awaitImage(bottom);
        assertEquals(first, link(bottom));

        String second = link(mainPage().findViewById(R.id.adsBanerAB));
        assertNotEquals(campaign, campaignOf(second));
        // two campaigns: the third request is the first one's turn again
        assertEquals(first, link(mainPage().findViewById(R.id.adsBanerAB)));
    }

    @Test
    public void gifCampaignShowsItsFramesInTurn() throws Exception {
        List<Bitmap> shown = new ArrayList<>();
        CustomImageViewPub view = new CustomImageViewPub(mainPage()) {
            @Override
            public void setImageBitmap(Bitmap bm) {
                if (shown.isEmpty() || shown.get(shown.size() - 1) != bm) shown.add(bm);
                super.setImageBitmap(bm);
            }
        };
        String path = Helpers.manager().getParam(Campaign.KindAds.ImageTop.name() + "Soldes");
        assertTrue(path, path.endsWith(".gif"));
        view.playGif(new FileInputStream(path), "frames test");
        // frames last 0.5 s (real time: a thread times them)
        for (int i = 0; i < 150 && shown.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GifDecoder gif = new GifDecoder();
        gif.read(new FileInputStream(path));
        assertEquals(2, gif.getFrameCount());
        assertTrue(shown.get(0).sameAs(gif.getFrame(0)) && shown.get(1).sameAs(gif.getFrame(1)));
        assertTrue(!shown.get(0).sameAs(shown.get(1)) && shown.get(2) == shown.get(0));
    }

    @Test
    public void firstPublireportageIsTheSecondArticleOfAListAndOpensInTheAdsLayout() {
        assertTrue(HelperApplinova.manager().getArticlesByCategory(MenuItemGroup.contrechamp).isEmpty());
        List<Article> sports = HelperApplinova.manager().getArticlesByCategory(MenuItemGroup.sports);
        Publireportage reportage = AdsFixtures.ads().getPublireportages().get(0);
        assertEquals(Arrays.asList(false, true, false, false), Arrays.asList(sports.get(0).isAds(), sports.get(1).isAds(), sports.get(2).isAds(), sports.get(3).isAds()));
        assertEquals(reportage.getName(), sports.get(1).getTitle().toString());

        MainPage page = mainPage();
        page.fragmentChoser(MenuItemGroup.sports);
        idle();
        Article row = (Article) ((ListView) page.findViewById(R.id.listView)).getAdapter().getItem(1);
        assertTrue(row.isAds());
        // the binder clears the layout tag of the root it binds ("layout/fragment_ads_detail_0")
        assertTrue(DataBindingUtil.getBinding(openRow(page, 1)) instanceof AdsDetailFragmentBinder);
    }

    private static MainPage mainPage() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        idle();
        return page;
    }

    /** Taps a list row and returns the detail view the article pager then shows. */
    private static View openRow(MainPage page, int row) {
        ListView list = page.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        ViewPager pager = page.getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer).getView().findViewById(R.id.viewpager);
        assertEquals(row, pager.getCurrentItem());
        return ((Fragment) pager.getAdapter().instantiateItem(pager, row)).getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
