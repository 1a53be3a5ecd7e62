/*
 * Walks the tablet about screen: TabScreens prepares the app and starts MainPageTabActivity, and
 * the drawer then chooses aboutus. The test checks the shown fragment and the action-bar title,
 * then compares the three texts with their HTML string resources. It then checks the intents fired
 * by the share button and the two image buttons. getNextStartedActivity hands back started intents
 * in order, so each one is read right after its click.
 */
package com.cyradex.liberte.activity.tab;

import static com.cyradex.liberte.activity.tab.TabScreens.actionBarCategory;
import static com.cyradex.liberte.activity.tab.TabScreens.choose;
import static com.cyradex.liberte.activity.tab.TabScreens.shown;
import static com.cyradex.liberte.activity.tab.TabScreens.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.tab.activities.MainPageTabActivity;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabAboutUS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tablet about screen, reached from the drawer: its three texts, the share chooser and the
 * makers' pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "large-land")
public class TabAboutTest {

    @Test
    public void aboutShowsTheTextsSharesAndOpensTheMakersPages() {
        Application app = TabScreens.prepare();
        MainPageTabActivity activity = TabScreens.start();
        choose(activity, MenuItemGroup.aboutus);

        assertTrue(shown(activity) instanceof FragmentTabAboutUS);
        assertEquals(app.getString(R.string.categ_about_us), actionBarCategory(activity));
        assertEquals(html(app, R.string.tab_about_text), text(activity, R.id.tAboutApp));
        assertEquals(html(app, R.string.tab_about_text2), text(activity, R.id.tAboutApp2));
        assertEquals(html(app, R.string.tab_about_applinova), text(activity, R.id.tAppliNovo));

        // Share wraps a send intent in a chooser, and the inner intent's text ends with the store
        // URL resource followed by the package name.
        slot(activity, R.id.btnShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.tab_url_store) + app.getPackageName()));

        // Each image opens a VIEW intent whose data is the URL from its string resource.
        slot(activity, R.id.cyradexImage).performClick();
        Intent cyradex = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cyradex.getAction());
        assertEquals(app.getString(R.string.tab_url_cyradex), cyradex.getDataString());

        slot(activity, R.id.applinovaImage).performClick();
        Intent applinova = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, applinova.getAction());
        assertEquals(app.getString(R.string.url_applinova), applinova.getDataString());
    }

    /**
     * Html.fromHtml renders the resource, and toString drops the markup, which gives the plain
     * text a TextView shows for it.
     */
    private static String html(Application app, int id) {
        return Html.fromHtml(app.getString(id)).toString();
    }

    /**
     * Reads the view that slot finds as a TextView, so the id must name one.
     */
    private static String text(MainPageTabActivity activity, int id) {
        return ((TextView) slot(activity, id)).getText().toString();
    }
}
