package com.cyradex.liberte.activity.phone.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of article fragments; page N is the N-th fragment given.
 */
public class AdapterArticleFragment extends FragmentStatePagerAdapter {

    /**
     * The list is kept as given, not copied. If its contents change, the pager must be told
     * through notifyDataSetChanged.
     */
    private List<Fragment> fragments;

    public AdapterArticleFragment(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
