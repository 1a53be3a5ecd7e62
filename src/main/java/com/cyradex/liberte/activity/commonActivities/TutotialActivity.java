/*
 * Runs the tutorial: a ViewPager of tutorial pages with a dot indicator, an image that slides in
 * from the right while the user swipes off the first page, and an okay button that fades in on the
 * last page. Pressing that button records that the tutorial has run and opens the ad splash page.
 * The slide uses one AbsoluteLayout.LayoutParams object, changed in place and set again on each
 * scroll.
 */
package com.cyradex.liberte.activity.commonActivities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.FadeOutAnimation;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonAdapters.TutorialViewPagerAdapter;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.utils.HelperDisplay;
import com.cyradex.liberte.activity.utils.HelperNavigation;
import com.cyradex.liberte.activity.utils.Helpers;
import com.cyradex.liberte.activity.utils.ParamsTag;
import com.viewpagerindicator.CirclePageIndicator;

public class TutotialActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lock screen orientation
        Helpers.manager().lockOrientation();
        setContentView(R.layout.layout_tutorial);
        final int widthScreen = HelperDisplay.manager().getScreenWidth();
        final View img = findViewById(R.id.img);
        final AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) img.getLayoutParams();
        // This starts the image at x equal to the screen width, at the screen's right edge.
        params.x = widthScreen;
        final TutorialViewPagerAdapter adapter = new TutorialViewPagerAdapter(getSupportFragmentManager());
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // Index of the last page; with 6 pages it is 5.
        final int sizeItems = adapter.getCount() - 1;
        final View btnOkay = findViewById(R.id.btnOkay);
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored as the string "true".
                Helpers.manager().saveParam(ParamsTag.manager().getIsTutorialRunned(), "true");
                HelperNavigation.manager().startActivity(SplashScreenPubPage.class);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private boolean isShowedAll;
            private int currentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The image follows the swipe: with a 1080 px screen and 400 px scrolled, newX is
                // 680.
                int newX = widthScreen - positionOffsetPixels;
                // Once newX falls to 2 or less, the image is pinned at 0 and isShowedAll stops
                // further sliding, so later swipes leave it in place.
                if (newX > 2 && !isShowedAll) {
                    params.x = newX;
                    img.setVisibility(View.VISIBLE);
                } else {
                    params.x = 0;
                    isShowedAll = true;
                }
                img.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Any page change fades a visible button out; only selecting the last index fades
                // it back in.
                if (btnOkay.getVisibility() == View.VISIBLE)
                    new FadeOutAnimation(btnOkay)
                            .setDuration(200)
                            .animate();
                if (sizeItems == position)
                    new FadeInAnimation(btnOkay)
                            .setDuration(1000)
                            .animate();
                // Returning to the first page hides the image and clears isShowedAll, so the next
                // swipe slides it in again.
                if (position == 0 && img.getVisibility() == View.VISIBLE) {
                    img.setVisibility(View.GONE);
                    isShowedAll = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
