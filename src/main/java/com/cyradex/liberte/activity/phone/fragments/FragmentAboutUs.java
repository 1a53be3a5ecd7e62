/*
 * Builds the phone about screen: the factory stores the menu group on a new instance, onCreateView
 * inflates the bound layout and binds a view model built on the host activity, and onViewCreated
 * reports a named analytics screen view.
 */
package com.cyradex.liberte.activity.phone.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentAboutUS;

/**
 * About screen: the app and makers' texts, a share button and the makers' logos.
 */
public class FragmentAboutUs extends BaseFragment {

    public FragmentAboutUs() {
    }

    /**
     * The group is only set on the instance with the setter; no arguments bundle is written here.
     */
    public static FragmentAboutUs createInstance(MenuItem.MenuItemGroup menuItemGroup) {
        FragmentAboutUs fragment = new FragmentAboutUs();
        fragment.setMenuItemGroup(menuItemGroup);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing false leaves attaching the root to the container to the fragment manager.
        AboutUSFragmentBinder binder = AboutUSFragmentBinder.inflate(inflater, container, false);
        binder.setViewModel(new ViewModelFragmentAboutUS(parentActivity));
        return binder.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so returning to this screen from the back stack
        // counts again.
        setAnalyticsSessionName("Actif Phone Screen : About Us");
    }
}
