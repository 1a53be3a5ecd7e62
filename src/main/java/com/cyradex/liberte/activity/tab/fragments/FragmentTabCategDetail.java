package com.cyradex.liberte.activity.tab.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.databinding.TabFragmentCategDetailBinder;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelFragmentTabCategDetail;

/**
 * Category screen of the tablet: five featured slots and the secondary list of the group's
 * articles.
 */
public class FragmentTabCategDetail extends BaseTabFragment {

    /**
     * The framework needs this empty constructor to recreate the fragment. Code that opens the
     * screen goes through createInstance.
     */
    public FragmentTabCategDetail() {
    }

    public static FragmentTabCategDetail createInstance(MenuItem.MenuItemGroup menuItemGroup) {
        FragmentTabCategDetail fragment = new FragmentTabCategDetail();
        fragment.setMenuItemGroup(menuItemGroup);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call hides the quick buttons and resets brightness; its view is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        TabFragmentCategDetailBinder binder = TabFragmentCategDetailBinder.inflate(inflater, container, false);
        View view = binder.getRoot();
        // The view model is given the fragment and the root view. The group it shows comes from
        // this fragment.
        binder.setViewModel(new ViewModelFragmentTabCategDetail(this, view));
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // menuItemGroup must be set by now. The name reads, for example, "Actif Tablet Screen :
        // alaune".
        setAnalyticsSessionName("Actif Tablet Screen : " + menuItemGroup.name());
    }
}
