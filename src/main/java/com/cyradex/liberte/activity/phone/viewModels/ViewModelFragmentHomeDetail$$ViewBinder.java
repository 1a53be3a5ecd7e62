/*
 * Looks up the list view and swipe-refresh container of a ViewModelFragmentHomeDetail in a source
 * view by resource id and casts each one to its field type. findRequiredView fails when an id is
 * absent, and unbind clears both references.
 */
package com.cyradex.liberte.activity.phone.viewModels;

import android.view.View;

import butterknife.ButterKnife;

public class ViewModelFragmentHomeDetail$$ViewBinder<T extends ViewModelFragmentHomeDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.cyradex.liberte.activity.R.id.listView, "field 'listView'");
    // castView converts the found view to the field's declared ListView type.
    target.listView = finder.castView(view, com.cyradex.liberte.activity.R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, com.cyradex.liberte.activity.R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, com.cyradex.liberte.activity.R.id.swipe_container, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeLayout = null;
  }
}
