/*
 * Common base for tablet fragments: it takes the host activity on attach, keeps the menu group
 * across recreation by saving its int value and matching it back against the enum, and toggles the
 * action bar's quick buttons and the screen brightness depending on whether the subclass is the
 * article pager. It also sends one-off analytics screen views under a given name.
 */
package com.cyradex.liberte.activity.tab.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.interfaces.IFragment;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.activities.BaseTabActivity;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDisplay;

/**
 * Base for the tablet fragments (twin of the phone BaseFragment), holding the menu group and the
 * host activity and setting the quick buttons, brightness and analytics screen names.
 */
public class BaseTabFragment extends Fragment implements IFragment {

    /**
     * Set by the subclasses' factories or restored from saved state; getTagName returns an empty
     * string while it is null.
     */
    protected MenuItem.MenuItemGroup menuItemGroup;
    /**
     * Only stored and returned here; MainPageTabActivity sets it on a fragment before showing it.
     */
    protected MenuItem menuItem;

    protected BaseTabActivity parentActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseTabActivity or attaching throws ClassCastException.
        parentActivity = (BaseTabActivity)context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as the enum's int value, not its name; restoreMenuItemGroup maps it back.
        outState.putInt("menuItemGroup", menuItemGroup.getValue());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreMenuItemGroup(savedInstanceState, "onCreate");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Same lookup as in onCreate; with a null bundle (a first creation) both leave the field
        // as the factory set it.
        restoreMenuItemGroup(savedInstanceState, "onViewStateRestored");
    }

    private void restoreMenuItemGroup(Bundle savedInstanceState, String from) {
        if (savedInstanceState != null) {
            // A missing key reads as 0; if no group has the value 0, nothing matches and the field
            // keeps its current value.
            int menuItemGroupValue = savedInstanceState.getInt("menuItemGroup", 0);
            // The scan checks every value and does not stop at a match, so with duplicate values
            // the last matching group would be kept.
            for (MenuItem.MenuItemGroup g : MenuItem.MenuItemGroup.values()) {
                if (g.getValue() == menuItemGroupValue)
                {
                    menuItemGroup = g;
                    Log.i(from, menuItemGroup.name());
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The quick buttons of the action bar (imCMenu) only show over the article pager.
        View imCMenu = parentActivity.findViewById(R.id.imCMenu);

        // The base tests for one subclass, so only the article pager shows the quick buttons;
        // every other screen hides them and drops any night-mode dimming the pager set.
        if (this instanceof FragmentTabArticlesViewPager)
        {
            imCMenu.setVisibility(View.VISIBLE);
        }
        else
        {
            imCMenu.setVisibility(View.GONE);
            HelperDisplay.manager().toDefaultBrightness();
        }

        // Fragment's default implementation returns null; subclasses call this for its side
        // effects and inflate their own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving any screen restores default brightness, so the pager's dimming ends when it
        // pauses.
        HelperDisplay.manager().toDefaultBrightness();
    }

    @Override
    public void onResume(){
        super.onResume();

        if (this instanceof FragmentTabArticlesViewPager)
        {
            if (HelperApplinova.manager().getIsModeNight()) {
                // The dimmed level is applied on each resume of the pager while night mode is on,
                // and undone by onPause.
                HelperDisplay.manager().changeBrightness(50);
            }
        }
    }

    public String getTagName(){
        if (menuItemGroup != null)
            return menuItemGroup.name();

        return "";
    }

    @Override
    public MenuItem.MenuItemGroup getMenuItemGroup() {
        return menuItemGroup;
    }

    public void setMenuItemGroup(MenuItem.MenuItemGroup menuItemGroup) {
        this.menuItemGroup = menuItemGroup;
    }

    @Override
    public BaseTabActivity getParentActivity(){
        return parentActivity;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    /**
     * The screen name is set for this one hit and cleared right after, so later hits on the same
     * tracker do not carry it.
     */
    public void setAnalyticsSessionName(String aName){
        HelperApplinova.manager().getAnalytics().setScreenName(aName);
        HelperApplinova.manager().getAnalytics().send(new HitBuilders.ScreenViewBuilder().build());
        HelperApplinova.manager().getAnalytics().setScreenName(null);
    }
}
