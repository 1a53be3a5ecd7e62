/*
 * Finds the required viewpager view in the source, casts it to ViewPager for the pager view
 * model's field, and nulls that field on unbind. A layout without that id fails at bind time.
 */
package com.cyradex.liberte.activity.tab.viewModels;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyradex.liberte.activity.R;

public class ViewModelTabArticlesViewPager$$ViewBinder<T extends ViewModelTabArticlesViewPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
  }
}
