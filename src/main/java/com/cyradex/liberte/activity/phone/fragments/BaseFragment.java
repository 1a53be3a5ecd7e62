/*
 * Base for the phone screens' fragments: it records the host activity on attach and saves and
 * restores the menu group as its integer value. It also switches the host's menu control and the
 * screen brightness depending on the fragment kind. Only the article pager shows that control and,
 * when night mode is stored, dims the display while resumed. Other fragments hide the control and
 * reset brightness when their view is built, and every fragment resets brightness on pause.
 * Subclasses send a named screen view to analytics through setAnalyticsSessionName.
 */
package com.cyradex.liberte.activity.phone.fragments;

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
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.utils.HelperApplinova;
import com.cyradex.liberte.activity.utils.HelperDisplay;

public class BaseFragment extends Fragment implements IFragment {

    protected MenuItem.MenuItemGroup menuItemGroup;
    protected MenuItem menuItem;

    protected BaseActivity parentActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other context throws ClassCastException here.
        parentActivity = (BaseActivity)context;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // menuItemGroup must be set before state is saved, since its value is read without a null
        // check.
        outState.putInt("menuItemGroup", menuItemGroup.getValue());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as 0; the loop keeps the last group whose value matches, and
            // leaves menuItemGroup unchanged if none does.
            int menuItemGroupValue = savedInstanceState.getInt("menuItemGroup", 0);
            for (MenuItem.MenuItemGroup g : MenuItem.MenuItemGroup.values()) {
                if (g.getValue() == menuItemGroupValue)
                {
                    menuItemGroup = g;
                    Log.i("onCreate", menuItemGroup.name());
                }
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Same value-to-group lookup as in onCreate, run again once the view state has been
            // restored.
            int menuItemGroupValue = savedInstanceState.getInt("menuItemGroup", 0);
            for (MenuItem.MenuItemGroup g : MenuItem.MenuItemGroup.values()) {
                if (g.getValue() == menuItemGroupValue)
                {
                    menuItemGroup = g;
                    Log.i("onViewStateRestored", menuItemGroup.name());
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Looked up in the host activity, so every host layout needs a view with this id or the
        // next calls throw NullPointerException.
        View imCMenu = parentActivity.findViewById(R.id.imCMenu);

        if (this instanceof FragmentArticlesViewPager)
        {
            imCMenu.setVisibility(View.VISIBLE);
        }
        else
        {
            imCMenu.setVisibility(View.GONE);
            HelperDisplay.manager().toDefaultBrightness();
        }

        // Subclasses call this for the side effects above and return their own inflated view
        // instead of this result.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        HelperDisplay.manager().toDefaultBrightness();
    }


    @Override
    public void onResume(){
        super.onResume();

        if (this instanceof FragmentArticlesViewPager )
        {
            boolean isNightModeStored = HelperApplinova.manager().getIsModeNight();
            if (isNightModeStored) {
                // The dimmed level lasts only while this fragment is resumed, since onPause
                // restores the default.
                HelperDisplay.manager().changeBrightness(50);
            }
        }

    }

    public String getTagName(){
        if (menuItemGroup != null)
            return menuItemGroup.name();

        // Returns an empty string rather than null when no group is set.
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
    public BaseActivity getParentActivity(){
        return parentActivity;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public void setAnalyticsSessionName(String aName){
        // The name is set, one screen view hit is sent under it, then the name is cleared to null
        // so later hits on the same tracker do not carry it.
        HelperApplinova.manager().getAnalytics().setScreenName(aName);
        HelperApplinova.manager().getAnalytics().send(new HitBuilders.ScreenViewBuilder().build());
        HelperApplinova.manager().getAnalytics().setScreenName(null);
    }
}
