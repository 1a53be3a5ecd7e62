/*
 * Looks up the drawer icon, fragment container, drawer layout, drawer panel and menu list of a
 * BaseTabActivity by resource id. Any missing id makes findRequiredView fail, and unbind nulls all
 * five fields.
 */
package com.cyradex.liberte.activity.tab.activities;

import android.view.View;

import butterknife.ButterKnife;

public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.cyradex.liberte.activity.R.id.icMenu, "field 'menuDrawer'");
    // menuDrawer and drawerView are plain View fields, so the found view is assigned without a
    // cast.
    target.menuDrawer = view;
    view = finder.findRequiredView(source, com.cyradex.liberte.activity.R.id.fragmentsContainer, "field 'fragmentsContainer'");
    target.fragmentsContainer = finder.castView(view, com.cyradex.liberte.activity.R.id.fragmentsContainer, "field 'fragmentsContainer'");
    view = finder.findRequiredView(source, com.cyradex.liberte.activity.R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, com.cyradex.liberte.activity.R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, com.cyradex.liberte.activity.R.id.drawer, "field 'drawerView'");
    target.drawerView = view;
    // The view with id recyclerView fills the ListView field listView, so castView must yield a
    // ListView.
    view = finder.findRequiredView(source, com.cyradex.liberte.activity.R.id.recyclerView, "field 'listView'");
    target.listView = finder.castView(view, com.cyradex.liberte.activity.R.id.recyclerView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.menuDrawer = null;
    target.fragmentsContainer = null;
    target.drawerLayout = null;
    target.drawerView = null;
    target.listView = null;
  }
}
