/*
 * Drives an article pager screen. The constructor binds the views, fills a ViewPager with one
 * detail fragment per article, opens it at the requested index and hooks page changes for
 * analytics and button hiding. A static instance field lets the static data binding adapter reach
 * the latest view model, so scrolling inside an article slides the Facebook and arrow buttons in
 * and out. hideBtns is an observable flag that the hiding animations set to true. onFacebookShare
 * shares the shown article's link through the Facebook app, or else through a browser.
 */
package com.cyradex.liberte.activity.phone.viewModels;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.SlideInAnimation;
import com.easyandroidanimations.library.SlideOutAnimation;
import com.google.android.gms.analytics.HitBuilders;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.customViews.InteractiveScrollView;
import com.cyradex.liberte.activity.interfaces.TopBottomReachedListener;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.phone.adapters.AdapterArticleFragment;
import com.cyradex.liberte.activity.phone.fragments.FragmentArticleDetail;
import com.cyradex.liberte.activity.utils.HelperApplinova;

import java.util.LinkedList;
import java.util.List;

public class ViewModelFragmentArticlesViewPager extends BaseObservable {

    @Bind(R.id.btnRight)
    View btnRight;
    @Bind(R.id.btnLeft)
    View btnLeft;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.btnFacebook)
    View btnFacebook;

    FragmentManager fragmentManager;
    List<Article> articles;
    /**
     * Holds the last view model constructed, since the constructor assigns it first; the binding
     * adapter's listeners act on whichever instance is stored when the scroll event fires, not the
     * one present when they were attached.
     */
    static ViewModelFragmentArticlesViewPager instance;

    @Bindable
    private boolean hideBtns;

    public ViewModelFragmentArticlesViewPager(FragmentManager fragmentManager, View view,final int articlePosition,final List<Article> articlesAll) {
        this.instance = this;
        ButterKnife.bind(this, view);
        final BaseActivity activity = ((BaseActivity) btnFacebook.getContext());
        // Opening at index 1 hides the Facebook button from the start: the post defers the
        // slide-out until the button is laid out, and the end callback removes it and raises
        // hideBtns.
        if (articlePosition == 1) {
            btnFacebook.post(new Runnable() {
                @Override
                public void run() {

                    SlideOutAnimation slide = new SlideOutAnimation(btnFacebook).setDirection(Animation.DIRECTION_DOWN).setDuration(200);
                    slide.setListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            instance.btnFacebook.setVisibility(View.GONE);
                            instance.setHideBtns(true);
                        }
                    });
                    slide.animate();
                }
            });
        }

        // This plain assignment runs before the posted animation ends, so it does not undo the
        // true set later, and it sends no change notification.
        hideBtns = false;
        this.fragmentManager = fragmentManager;
        this.articles = articlesAll;

        // One fragment per article in the same order, so a pager index picks the same article in
        // the articles list and in the fragments list.
        List<Fragment> fragments = new LinkedList<>();
        for (Article article : articlesAll) {
            fragments.add(FragmentArticleDetail.createInstance(article));
        }
        final AdapterArticleFragment adapter = new AdapterArticleFragment(fragmentManager, fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(articlePosition);
        viewpager.setOffscreenPageLimit(0);

        // This is to define the correct reactions for before and after the article is showed
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // send traking google analytics
                try {
                    // Any exception here, from analytics or the fragment cast, is printed and
                    // swallowed, and the button hiding after the failing call is then skipped.
                    Article article = articles.get(position);
                    HelperApplinova.manager()
                            .getAnalytics()
                            .send(new HitBuilders.EventBuilder()
                                    .setCategory("Selected Article")
                                    .setLabel(article.getTitle().toString())
                                    .setAction("Clicked")
                                    .build());

                    FragmentArticleDetail fragment = (FragmentArticleDetail) adapter.getItem(position);
                    // The Facebook button is left as it is only in the dilem menu group; in any
                    // other group it is hidden on each page change, while both arrows are hidden
                    // every time.
                    if (activity.getCurrentItem() != MenuItem.MenuItemGroup.dilem)
                        btnFacebook.setVisibility(View.GONE);
                    btnRight.setVisibility(View.GONE);
                    btnLeft.setVisibility(View.GONE);
                    // The selected fragment's view model may not exist yet, so its popup menu is
                    // set up only when it does.
                    if (fragment.getViewModel() != null)
                        fragment.getViewModel().initPopupMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Posted to the pager's queue so it runs after the constructor returns and the pager has
        // had a turn to attach the starting fragment; a null view model is skipped.
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = fragments.get(articlePosition);
                ViewModelFragmentArticleDetail viewModel = ((FragmentArticleDetail) fragment).getViewModel();
                if (viewModel != null)
                    viewModel.initPopupMenu();
            }
        });
    }

    public boolean isHideBtns() {
        return hideBtns;
    }

    /**
     * notifyChange tells observers that every bindable property changed, not only this flag.
     */
    public void setHideBtns(boolean hide) {
        hideBtns = hide;
        notifyChange();
    }

    /**
     * Returns the pager index as text, for example index 3 becomes "3".
     */
    public String getCurrentItem() {
        return viewpager.getCurrentItem() + "";
    }

    /**
     * To set the animations for showing the menu and the facebook button
     *
     * @param scrollView the scrollView in this article
     */
    @BindingAdapter("bind:onSccrollReachedBottom")
    public static void setOnSccrollReachedBottom(InteractiveScrollView scrollView, String idViewToHide) {
        // Each callback reads the static instance when it fires, so a view model must have been
        // constructed before the scroll view reports an edge.
        scrollView.setTopBottomReachedListener(new TopBottomReachedListener() {

            @Override
            public void onBottomReached() {
                // Reaching the bottom makes the Facebook button visible first, so it can be seen
                // during the 200 ms slide-in.
                instance.btnFacebook.setVisibility(View.VISIBLE);
                SlideInAnimation slide = new SlideInAnimation(instance.btnFacebook).setDirection(Animation.DIRECTION_DOWN).setDuration(200);
                slide.animate();
            }

            @Override
            public void onTopReached() {

            }

            @Override
            public void onExitBottom() {
                // Leaving the bottom slides the button down and sets it GONE only at the animation
                // end, so it stays drawn while it moves.
                SlideOutAnimation slide = new SlideOutAnimation(instance.btnFacebook).setDirection(Animation.DIRECTION_DOWN).setDuration(200);
                slide.setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        instance.btnFacebook.setVisibility(View.GONE);
                    }
                });
                slide.animate();
            }

            @Override
            public void onExitTop() {
                // Leaving the top hides all three buttons at once: Facebook slides down, the left
                // arrow left and the right arrow right, each set GONE at its own end; only the
                // Facebook animation raises hideBtns.
                SlideOutAnimation slide = new SlideOutAnimation(instance.btnFacebook).setDirection(Animation.DIRECTION_DOWN).setDuration(200);
                slide.setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        instance.btnFacebook.setVisibility(View.GONE);
                        instance.setHideBtns(true);
                    }
                });
                slide.animate();
                slide = new SlideOutAnimation(instance.btnLeft).setDirection(Animation.DIRECTION_LEFT).setDuration(200);
                slide.setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        instance.btnLeft.setVisibility(View.GONE);
                    }
                });
                slide.animate();
                slide = new SlideOutAnimation(instance.btnRight).setDirection(Animation.DIRECTION_RIGHT).setDuration(200);
                slide.setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        instance.btnRight.setVisibility(View.GONE);
                    }
                });
                slide.animate();
            }
        });
    }

    /**
     * To share the article on facebook
     *
     * @param view facebook button
     */
    public void onFacebookShare(View view) {
        Article article = articles.get(viewpager.getCurrentItem());
        final String urlToShare = article.getLink();
        final Context context = view.getContext();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, urlToShare);


        // See if official Facebook app is found
        boolean facebookAppFound = false;
        // Lists the activities that accept a plain-text send; the first whose lowercased package
        // name starts with com.facebook.katana gets the intent pinned to it.
        List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                intent.setPackage(info.activityInfo.packageName);
                facebookAppFound = true;
                break;
            }
        }

        // As fallback, launch sharer.php in a browser
        if (!facebookAppFound) {
            // Without that app the link is appended as the u parameter of the web sharer and
            // opened with a view intent, replacing the send intent built above.
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }

        context.startActivity(intent);
    }

}
