package com.cyradex.liberte.activity.interfaces;

import android.app.Activity;

import com.cyradex.liberte.activity.models.MenuItem;

/**
 * A screen fragment of the phone or tablet main page: its host activity and its menu group.
 */
public interface IFragment {
    Activity getParentActivity();

    /**
     * The group this fragment belongs to; its value is also a drawer row.
     */
    MenuItem.MenuItemGroup getMenuItemGroup();
}
