/*
 * Robolectric tests for the article pager. The @Before step stores one front-page article and four
 * sports articles, gives sid 11 an image URL, opens the sports list and taps row 2, which leaves
 * the pager on that article. The tests then drive the pager, the popup article menu through
 * menuItem, the stored size and night-mode params, the full image screen and the web share,
 * reading started intents from the activity shadow. visiblePage picks the child fragment whose
 * user-visible hint is set, so checks hit the page on screen and not the neighbours the pager
 * keeps built.
 */
package com.cyradex.liberte.activity.phone;

import static com.cyradex.liberte.activity.phone.PhoneFixtures.article;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.idle;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.mainPage;
import static com.cyradex.liberte.activity.phone.PhoneFixtures.shown;
import static com.cyradex.liberte.activity.phone.PhoneMainPageTest.pickMenu;
import static com.cyradex.liberte.activity.phone.PhoneMainPageTest.tapRow;
import static com.cyradex.liberte.activity.phone.PhoneMainPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.phone.activities.FullImageActivity;
import com.cyradex.liberte.activity.phone.activities.MainPage;
import com.cyradex.liberte.activity.phone.fragments.FragmentArticleDetail;
import com.cyradex.liberte.activity.phone.fragments.FragmentArticlesViewPager;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.ParamsTag;
import com.cyradex.liberte.stubs.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Phone article pages: the pager opened from a list, and the article menu (share, text size, night
 * mode), the full image screen and the Facebook share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PhoneArticleTest {

    private static final String IMAGE = "http://localhost:8765/app-ext/files/articles/stade.png";
    private MainPage page;
    private ViewPager pager;

    @Before
    public void openThirdSportsArticle() {
        PhoneFixtures.setUp();
        article(MenuItemGroup.alaune, 1, "Une");
        // Sids 10 to 13; article() dates a higher sid as newer, so the sports list runs 13, 12,
        // 11, 10.
        for (int sid = 10; sid < 14; sid++) article(MenuItemGroup.sports, sid, "Sport " + sid);
        // the article opened below has a picture (no server runs: it shows the placeholder)
        Article withImage = Article.find(Article.class, "sid = ?", "11").get(0);
        withImage.setImageUrl(IMAGE);
        // The change is saved before mainPage() so the pager built later reads the image URL from
        // storage.
        withImage.save();
        page = mainPage();
        pickMenu(page, MenuItemGroup.sports);
        // The sports list has no headline row, so row 2 is sid 11.
        tapRow(page, 2);
        pager = shown(page).getView().findViewById(R.id.viewpager);
    }

    @Test
    public void listTapOpensThePagerOnThatArticleAndSwipingShowsTheNext() {
        assertTrue(shown(page) instanceof FragmentArticlesViewPager);
        // The pager opens at the same index as the tapped row.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(currentPage()).contains("Sport 11"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.imCMenu).getVisibility());

        // Item 3 is the last and oldest article, sid 10.
        pager.setCurrentItem(3);
        idle();
        assertTrue(texts(currentPage()).contains("Sport 10"));
    }

    @Test
    public void shareStartsAChooserWithDescriptionAndLink() {
        menuItem(1);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the short description that article() stores ("Résumé " + title) and
        // ends with the article's link.
        assertTrue(text, text.startsWith("Résumé Sport 11") && text.endsWith("http://localhost:8765/articles/11"));
    }

    @Test
    public void withoutAShortDescriptionShareSendsTheFullText() {
        ((FragmentArticleDetail) visiblePage()).getViewModel().getModel().setDescription(null);
        menuItem(1);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Texte Sport 11"));
    }

    @Test
    public void thePagerComesBackOnItsArticleWhenTheScreenIsRebuilt() {
        // This test builds its own activity and ignores the one from @Before, so recreate() acts
        // on a controller it holds; row 3 is sid 10.
        ActivityController<MainPage> controller = Robolectric.buildActivity(MainPage.class).setup();
        idle();
        pickMenu(controller.get(), MenuItemGroup.sports);
        tapRow(controller.get(), 3);
        // recreate() tears the activity down and builds a new one, which must restore both the
        // pager fragment and its position.
        controller.recreate();
        idle();
        // controller.get() now returns the rebuilt instance; the old page would be the destroyed
        // one.
        page = controller.get();
        assertEquals(3, ((ViewPager) shown(page).getView().findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(texts(currentPage()).contains("Sport 10"));
    }

    @Test
    public void sizeDialogStoresTheSizeAndDefaultRestoresIt() {
        menuItem(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar seek = dialog.findViewById(R.id.seek);
        // A max of 7 allows sizes 0 to 7. Setting the progress stores the value at once, with no
        // confirm button needed.
        assertEquals(7, seek.getMax());
        seek.setProgress(6);
        assertEquals("6", Helpers.manager().getParam(ParamsTag.manager().getSeekProg()));
        assertEquals("6", page.getCurrentViewModel().getSizeText());

        // The negative button is the default action, and it stores 3 again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // default
        idle();
        assertEquals("3", Helpers.manager().getParam(ParamsTag.manager().getSeekProg()));
        assertEquals("3", page.getCurrentViewModel().getSizeText());
    }

    @Test
    public void nightModeSwapsColoursAndIsStoredThenDayRestoresThem() {
        // Item 3 toggles. The first pick turns night mode on (black background); the second turns
        // it off (stored as "false", white background).
        menuItem(3);
        idle();
        assertTrue(HelperApplinova.manager().getIsModeNight());
        assertEquals(Color.BLACK, background(currentPage()));

        menuItem(3);
        idle();
        assertEquals("false", Helpers.manager().getParam(ParamsTag.manager().getIsNightMode()));
        assertEquals(Color.WHITE, background(currentPage()));
    }

    @Test
    public void imageTapOpensTheFullImageScreenShowingThatImage() throws Exception {
        // Tapping the image starts FullImageActivity with the URL in the "urlImg" extra.
        currentPage().findViewById(R.id.iImage).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(IMAGE, intent.getStringExtra("urlImg"));

        // the full image screen loads the URL it is given (one no other test loads, so the image
        // library's shared cache and pending downloads from earlier tests play no part)
        NewsServer server = PhoneFixtures.newsServer();
        try {
            intent.putExtra("urlImg", "http://localhost:8765/app-ext/files/articles/budget.png?full");
            FullImageActivity full = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
            ImageView image = (ImageView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
            // The test polls up to 200 times, 100 ms apart (about 20 s), while the drawable still
            // comes from the placeholder resource. Each round runs the main looper so results
            // posted to the main thread arrive.
            for (int i = 0; i < 200 && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.logo_article_grand; i++) {
                Thread.sleep(100);
                idle();
            }
            // The check passes once the drawable no longer comes from the placeholder; if the loop
            // ran out, this fails.
            assertNotEquals(R.drawable.logo_article_grand, shadowOf(image.getDrawable()).getCreatedFromResId());
        } finally {
            // Stopping the server in finally frees port 8765 for later tests even when an
            // assertion fails.
            server.stop();
        }
    }

    @Test
    public void facebookWithoutTheAppOpensTheWebSharer() {
        shown(page).getView().findViewById(R.id.btnFacebook).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // With nothing on the device to take the share, the button opens a view intent on the web
        // sharer. The article link is appended unencoded.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=http://localhost:8765/articles/11", intent.getDataString());
    }

    /** The detail view of the page the pager shows. */
    private View currentPage() {
        return visiblePage().getView();
    }

    private android.support.v4.app.Fragment visiblePage() {
        android.support.v4.app.Fragment pagerFragment = shown(page);
        for (android.support.v4.app.Fragment f : pagerFragment.getChildFragmentManager().getFragments()) {
            // The list can hold null entries, and pages kept beside the visible one also have
            // views; only the page with the visible hint qualifies.
            if (f != null && f.getView() != null && f.getUserVisibleHint()) return f;
        }
        // Fails the test when no child page is both built and visible.
        throw new AssertionError("no page shown");
    }

    /** Opens the article menu and picks item 1 share, 2 size, 3 night mode. */
    private void menuItem(int id) {
        // The click shows a popup; ShadowPopupMenu keeps the most recent one.
        page.findViewById(R.id.imCMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item is dispatched straight to the popup's click listener, found by its id, the way
        // a tap on that row would dispatch it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    private static int background(View view) {
        // This assumes the page background is a plain ColorDrawable; any other drawable fails the
        // cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
