/*
 * Checks two launch screens when Android rebuilds them: the ad splash created from a saved Bundle,
 * and the tutorial after recreate(). Each test puts Google Analytics in dry-run first, then
 * advances the main looper by hand so that posted work runs.
 */
package com.cyradex.liberte.activity.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonActivities.SplashScreenPubPage;
import com.cyradex.liberte.activity.commonActivities.TutotialActivity;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The launch's screens when Android builds them again from a saved state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RestoredLaunchScreensTest {

    @Before
    public void setUp() {
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
    }

    @Test
    public void restoredAdSplashOpensTheMainPageAfterFourSeconds() {
        // as after the process was restored: the saved state, and no earlier instance
        SplashScreenPubPage pub = Robolectric.buildActivity(SplashScreenPubPage.class).setup(new Bundle()).get();
        // idleFor runs every post that comes due within four seconds, including any delayed start
        // of MainPage.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainPage.class.getName(), shadowOf(pub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recreatedTutorialPagesKeepTheirImages() {
        // recreate() destroys and rebuilds the activity as a configuration change would. The idle
        // afterwards lets the pager build its pages before they are read.
        ActivityController<TutotialActivity> tutorial = Robolectric.buildActivity(TutotialActivity.class).setup();
        tutorial.recreate();
        shadowOf(getMainLooper()).idle();

        ViewPager pager = tutorial.get().findViewById(R.id.pager);
        // Requiring at least one page keeps the loop below from passing on an empty pager.
        assertTrue(pager.getChildCount() > 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertNotNull(((ImageView) pager.getChildAt(i).findViewById(R.id.tutorialImage)).getDrawable());
        }
    }
}
