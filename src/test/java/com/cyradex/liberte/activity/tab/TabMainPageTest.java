/*
 * Runs one long tablet scenario on MainPageTabActivity: stored articles for alaune and sports, the
 * drawer, the article pager's quick buttons, then back navigation to the exit dialog. setUp calls
 * TabScreens.prepare before the test. The store, start, choose, shown, slot and settle helpers
 * from TabScreens do the setup and navigation. Each step relies on the screen the previous step
 * left, so the steps can't be reordered.
 */
package com.cyradex.liberte.activity.tab;

import static com.cyradex.liberte.activity.tab.TabScreens.actionBarCategory;
import static com.cyradex.liberte.activity.tab.TabScreens.categoryName;
import static com.cyradex.liberte.activity.tab.TabScreens.choose;
import static com.cyradex.liberte.activity.tab.TabScreens.settle;
import static com.cyradex.liberte.activity.tab.TabScreens.shown;
import static com.cyradex.liberte.activity.tab.TabScreens.slot;
import static com.cyradex.liberte.activity.tab.TabScreens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.databinding.ItemArticleSmall;
import com.cyradex.liberte.activity.databinding.LayoutCategoryNameBinding;
import com.cyradex.liberte.activity.databinding.LayoutItemArticleImageLargeBinding;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem.MenuItemGroup;
import com.cyradex.liberte.activity.tab.activities.MainPageTabActivity;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabArticlesViewPager;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabCategDetail;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.ParamsTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The tablet main page (MainPageTabActivity): "alaune" from storage, the drawer, an article pager
 * with its quick buttons, and back to the exit confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "large-land")
public class TabMainPageTest {

    private Application app;

    @Before
    public void setUp() {
        app = TabScreens.prepare();
    }

    @Test
    public void mainPageDrawerPagerQuickButtonsAndBack() {
        // The alaune titles start at "Titre 100" and the sports titles at "Titre 200", which the
        // slot checks below rely on.
        List<Article> alaune = store(MenuItemGroup.alaune, 100, 8, 8);
        List<Article> sports = store(MenuItemGroup.sports, 200, 3, 3);
        MainPageTabActivity activity = TabScreens.start();

        // "alaune": large slot and four small ones from storage, the rest in the secondary list
        assertEquals(MenuItemGroup.alaune, shown(activity).getMenuItemGroup());
        assertEquals(categoryName(MenuItemGroup.alaune), actionBarCategory(activity));
        // The large slot shows the first stored article, and the first child of its root carries
        // the category label.
        LayoutItemArticleImageLargeBinding large = DataBindingUtil.getBinding(slot(activity, R.id.vArticle1));
        assertEquals("Titre 100", large.titleText.getText().toString());
        LayoutCategoryNameBinding label = DataBindingUtil.getBinding(((LinearLayout) large.getRoot()).getChildAt(0));
        assertEquals(categoryName(MenuItemGroup.alaune), label.categoryNameText.getText().toString());
        // The four small slots show the next titles in order, "Titre 101" to "Titre 104".
        int[] smallIds = {R.id.vArticle2, R.id.vArticle3, R.id.vArticle4, R.id.vArticle5};
        for (int i = 0; i < smallIds.length; i++) {
            ItemArticleSmall small = DataBindingUtil.getBinding(slot(activity, smallIds[i]));
            assertEquals("Titre " + (101 + i), small.titleText.getText().toString());
        }
        // Three more alaune articles fill the secondary list, which is shown.
        assertEquals(3, ((LinearLayout) slot(activity, R.id.secondaryList)).getChildCount());
        assertEquals(View.VISIBLE, slot(activity, R.id.containerOfSecondaryList).getVisibility());

        // the drawer: another category shows its articles and its name; "autres" keeps the check
        ListView menu = (ListView) activity.findViewById(R.id.recyclerView);
        assertEquals(29, menu.getAdapter().getCount() - 1);
        choose(activity, MenuItemGroup.sports);
        assertTrue(shown(activity) instanceof FragmentTabCategDetail);
        assertEquals(MenuItemGroup.sports, shown(activity).getMenuItemGroup());
        assertEquals(categoryName(MenuItemGroup.sports), actionBarCategory(activity));
        LayoutItemArticleImageLargeBinding sportsLarge = DataBindingUtil.getBinding(slot(activity, R.id.vArticle1));
        assertEquals("Titre 200", sportsLarge.titleText.getText().toString());
        // Choosing "autres" changes neither the checked position nor the shown category, which
        // both stay on sports.
        choose(activity, MenuItemGroup.autres);
        assertEquals(MenuItemGroup.sports.getValue(), menu.getCheckedItemPosition());
        assertEquals(MenuItemGroup.sports, shown(activity).getMenuItemGroup());

        // a slot opens the pager on that article, with the quick buttons
        slot(activity, R.id.vArticle2).performClick();
        settle();
        assertTrue(shown(activity) instanceof FragmentTabArticlesViewPager);
        assertEquals(1, ((ViewPager) shown(activity).getView().findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imCMenu).getVisibility());
        Article opened = sports.get(1);

        activity.findViewById(R.id.btnQShare).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(opened.getLink()));

        activity.findViewById(R.id.btnQSize).performClick();
        AlertDialog sizeDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sizeDialog.isShowing());
        ((SeekBar) sizeDialog.findViewById(R.id.seek)).setProgress(6);
        assertEquals("6", activity.getCurrentMainViewModel().getSizeText());
        assertEquals("6", Helpers.manager().getParam(ParamsTag.manager().getSeekProg()));
        sizeDialog.dismiss();

        View night = activity.findViewById(R.id.btnQNight);
        // The night button becomes activated and the night-mode parameter is stored as "true".
        night.performClick();
        assertTrue(night.isActivated());
        assertEquals("true", Helpers.manager().getParam(ParamsTag.manager().getIsNightMode()));

        activity.findViewById(R.id.btnQFacebook).performClick();
        Intent facebook = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        // The share-page URL is built by appending the opened article's link.
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + opened.getLink(), facebook.getDataString());

        // back: the sports screen, "alaune", then the exit confirmation
        activity.onBackPressed();
        settle();
        // The first back leaves the pager for sports and hides the quick-button menu.
        assertEquals(MenuItemGroup.sports, shown(activity).getMenuItemGroup());
        assertEquals(View.GONE, activity.findViewById(R.id.imCMenu).getVisibility());
        activity.onBackPressed();
        settle();
        assertEquals(MenuItemGroup.alaune, shown(activity).getMenuItemGroup());
        assertEquals(categoryName(MenuItemGroup.alaune), actionBarCategory(activity));
        activity.onBackPressed();
        settle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        assertEquals(app.getString(R.string.dialog_message), shadowOf(exit).getMessage().toString());
        assertEquals(MenuItemGroup.alaune, shown(activity).getMenuItemGroup());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Oui"
        settle();
        // Confirming the exit dialog finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
