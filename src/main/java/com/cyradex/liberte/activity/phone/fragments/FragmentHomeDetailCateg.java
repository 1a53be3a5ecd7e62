/*
 * Builds the phone list screen for one menu group: the factory stores the group, onCreateView
 * inflates the bound layout and hands its root view to a view model, and onViewCreated reports an
 * analytics screen view named after that group.
 */
package com.cyradex.liberte.activity.phone.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.databinding.HomeDetailCategFragmentBinder;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentHomeDetail;

/**
 * List of one category's articles (or of the favourites), with pull-to-refresh.
 */
public class FragmentHomeDetailCateg extends BaseFragment {

    public FragmentHomeDetailCateg() {
    }

    /**
     * The group is set only through the setter, so a fragment made with the no-argument
     * constructor has none until something else sets it.
     */
    public static FragmentHomeDetailCateg createInstance(MenuItem.MenuItemGroup menuItemGroup) {
        FragmentHomeDetailCateg fragment = new FragmentHomeDetailCateg();
        fragment.setMenuItemGroup(menuItemGroup);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call hides the article menu button and resets brightness; its view is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        HomeDetailCategFragmentBinder binder = HomeDetailCategFragmentBinder.inflate(inflater, container, false);
        View view = binder.getRoot();
        // The view model is neither stored nor set on the binder, so all its work goes through the
        // fragment and root view passed to its constructor.
        new ViewModelFragmentHomeDetail(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // menuItemGroup must be set by now, or name() throws NullPointerException.
        setAnalyticsSessionName("Actif Phone Screen : " + menuItemGroup.name());
    }
}
