/*
 * Looks up the category detail view model's widgets in the given source by resource id and stores
 * them in its fields, then clears those fields again on unbind. bind must run before the view
 * model touches any of these fields. The view model's constructor does this through
 * ButterKnife.bind, before updateView uses the slots.
 */
package com.cyradex.liberte.activity.tab.viewModels;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyradex.liberte.activity.R;

public class ViewModelFragmentTabCategDetail$$ViewBinder<T extends ViewModelFragmentTabCategDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here with the quoted field
   * name in the message. castView narrows the view it finds to the declared type of the two typed
   * fields.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.containerOfSecondaryList, "field 'containerOfSecondaryList'");
    target.containerOfSecondaryList = view;
    view = finder.findRequiredView(source, R.id.vArticle1, "field 'vArticle1'");
    target.vArticle1 = view;
    view = finder.findRequiredView(source, R.id.vArticle2, "field 'vArticle2'");
    target.vArticle2 = view;
    view = finder.findRequiredView(source, R.id.vArticle3, "field 'vArticle3'");
    target.vArticle3 = view;
    view = finder.findRequiredView(source, R.id.vArticle4, "field 'vArticle4'");
    target.vArticle4 = view;
    view = finder.findRequiredView(source, R.id.vArticle5, "field 'vArticle5'");
    target.vArticle5 = view;
    view = finder.findRequiredView(source, R.id.secondaryList, "field 'secondaryList'");
    target.secondaryList = finder.castView(view, R.id.secondaryList, "field 'secondaryList'");
  }

  @Override public void unbind(T target) {
    target.swipeLayout = null;
    target.containerOfSecondaryList = null;
    target.vArticle1 = null;
    target.vArticle2 = null;
    target.vArticle3 = null;
    target.vArticle4 = null;
    target.vArticle5 = null;
    target.secondaryList = null;
  }
}
