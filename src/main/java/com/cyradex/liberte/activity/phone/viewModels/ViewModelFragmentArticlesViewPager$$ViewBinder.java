/*
 * Copies four views found by id in the source into a ViewModelFragmentArticlesViewPager target,
 * and clears them again later. bind asks the Finder for each required view and casts only the
 * pager to ViewPager; unbind nulls the same four fields so the target stops holding the views.
 */
package com.cyradex.liberte.activity.phone.viewModels;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyradex.liberte.activity.R;

public class ViewModelFragmentArticlesViewPager$$ViewBinder<T extends ViewModelFragmentArticlesViewPager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnRight, "field 'btnRight'");
    target.btnRight = view;
    view = finder.findRequiredView(source, R.id.btnLeft, "field 'btnLeft'");
    target.btnLeft = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook'");
    target.btnFacebook = view;
  }

  @Override public void unbind(T target) {
    target.btnRight = null;
    target.btnLeft = null;
    target.viewpager = null;
    target.btnFacebook = null;
  }
}
