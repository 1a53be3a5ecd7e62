/*
 * Tests the ad splash page after AdsFixtures.launch has cached the ads. Setup notes the uptime
 * clock before building SplashScreenPubPage and then waits for its image, so timings can be
 * measured from the page's creation. The tests advance the main looper with after() and read the
 * application's next started activity to see whether MainPage was opened. Each test starts from a
 * fresh launch and a fresh page.
 */
package com.cyradex.liberte.activity.ads;

import static com.cyradex.liberte.activity.ads.AdsFixtures.after;
import static com.cyradex.liberte.activity.ads.AdsFixtures.campaignOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonActivities.SplashScreenPubPage;
import com.cyradex.liberte.activity.customViews.CustomImageViewPub;
import com.cyradex.liberte.activity.models.Campaign;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.utils.Helpers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The ad splash page after a launch has cached the ads: image, move on after 4 s, tap, back. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdSplashTest {

    private Application app;
    private SplashScreenPubPage pub;
    private CustomImageViewPub imPub;
    private long created;

    @Before
    public void launchThenOpenTheAdSplash() throws Exception {
        app = AdsFixtures.launch();
        // Taken before the build, so the 4 s deadline includes the time the clock moves during
        // setup.
        created = SystemClock.uptimeMillis();
        pub = Robolectric.buildActivity(SplashScreenPubPage.class).setup().get();
        imPub = pub.findViewById(R.id.imPub);
        AdsFixtures.awaitImage(imPub);
    }

    @Test
    public void showsACachedSplashImageThenTheMainPageAfterFourSeconds() {
        for (Campaign campaign : AdsFixtures.ads().getCampaigns()) {
            for (Campaign.KindAds kind : Campaign.KindAds.values()) {
                // Each campaign has one cached file per KindAds value, found under the param key
                // made of the kind name followed by the campaign name.
                assertTrue(kind + campaign.getName(), new File(Helpers.manager().getParam(kind.name() + campaign.getName())).isFile());
            }
        }
        // the clock moves while the page is set up: 4 s are counted from its creation
        after(created + 3999 - SystemClock.uptimeMillis());
        // If setup took 300 ms, this advances 3699 ms to reach 3999 ms after creation, and nothing
        // may have started yet; the next millisecond reaches 4000.
        assertNull(shadowOf(app).getNextStartedActivity());
        after(1);
        assertEquals(MainPage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Moving on also finishes the splash page, so back does not return to it.
        assertTrue(pub.isFinishing());
    }

    @Test
    public void tapOpensTheShownCampaignsLinkAndTheMainPageNeverOpens() throws Exception {
        // The campaign name comes from the link the image carries, and the image shown must be
        // that same campaign's splash file.
        String campaign = campaignOf(AdsFixtures.link(imPub));
        assertTrue(AdsFixtures.shows(imPub, "ImageSplash" + campaign));
        // Five seconds passes the 4 s deadline, yet no activity may be started.
        after(5000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backLeavesWithoutTheMainPage() {
        // After back, the page is finishing, and its pending 4 s move must not open MainPage.
        pub.onBackPressed();
        assertTrue(pub.isFinishing());
        after(5000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
