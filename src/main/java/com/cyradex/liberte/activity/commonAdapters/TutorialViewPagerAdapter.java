/*
 * Supplies the tutorial pager with six pages, one per tutorial image. The constructor creates all
 * six fragments up front and keeps them in a list. getItem therefore hands back the same instance
 * for a given position, and getCount is six.
 */
package com.cyradex.liberte.activity.commonAdapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonFragments.FragmentTutorial;

import java.util.ArrayList;
import java.util.List;

public class TutorialViewPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments = new ArrayList<>();

    public TutorialViewPagerAdapter(FragmentManager fm) {
        super(fm);

        // List order is page order, so position 0 shows the first image.
        fragments.add(FragmentTutorial.newInstance(R.drawable.tuto_1));
        fragments.add(FragmentTutorial.newInstance(R.drawable.tuto_2));
        fragments.add(FragmentTutorial.newInstance(R.drawable.tuto_3));
        fragments.add(FragmentTutorial.newInstance(R.drawable.tuto_4));
        fragments.add(FragmentTutorial.newInstance(R.drawable.tuto_5));
        fragments.add(FragmentTutorial.newInstance(R.drawable.tuto_6));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
