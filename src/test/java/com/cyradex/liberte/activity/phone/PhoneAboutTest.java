/*
 * Robolectric test that stores one front-page article, builds the main page, opens the about
 * screen through the drawer with pickMenu, and checks the screen's text. It then taps the share
 * button and the two logo images in turn. After each tap it takes the intent that tap started from
 * the activity shadow. getNextStartedActivity removes the intent it returns, so each click must
 * stay paired with its read, in this order.
 */
package com.cyradex.liberte.activity.phone;

import static com.cyradex.liberte.activity.phone.PhoneFixtures.article;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.mainPage;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.shown;
import static com.cyradex.liberte.activity.phone.PhoneMainPageTest.pickMenu;
import static com.cyradex.liberte.activity.phone.PhoneMainPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.phone.activities.MainPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Phone about screen, reached from the menu: its three texts, the app share and the makers' links.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhoneAboutTest {

    @Test
    public void aboutScreenShowsTextsSharesTheAppAndOpensTheMakersPages() {
        PhoneFixtures.setUp();
        article(MenuItemGroup.alaune, 1, "Une");
        MainPage page = mainPage();
        pickMenu(page, MenuItemGroup.aboutus);
        // shown() returns whatever fragment sits in the fragments container; pickMenu has already
        // idled the looper, so this is the about fragment.
        View about = shown(page).getView();

        String shownTexts = texts(about);
        // The first argument is the failure message, so a failed check prints every text the
        // screen shows.
        assertTrue(shownTexts, shownTexts.contains("Liberté : toute l'actualité"));
        assertTrue(shownTexts, shownTexts.contains("Édité par Cyradex."));
        assertTrue(shownTexts, shownTexts.contains("Application réalisée par Applinova."));

        about.findViewById(R.id.btnShare).performClick();
        // The share is wrapped in a chooser; the intent that carries the text is nested in its
        // EXTRA_INTENT extra.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Only the tail is checked: the shared text must end with the store query naming this
        // app's package.
        assertTrue(text, text.endsWith("details?id=com.cyradex.liberte.activity"));

        about.findViewById(R.id.cyradexImage).performClick();
        Intent cyradex = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cyradex.getAction());
        // The expected URL comes from the same string resource the screen uses, so the test
        // follows a change to that resource.
        assertEquals(page.getString(R.string.phone_url_cyradex), cyradex.getDataString());

        about.findViewById(R.id.applinovaImage).performClick();
        assertEquals(page.getString(R.string.url_applinova), shadowOf(page).getNextStartedActivity().getDataString());
    }
}
