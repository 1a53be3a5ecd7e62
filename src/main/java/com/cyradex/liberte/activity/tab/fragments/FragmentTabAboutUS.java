/*
 * Builds the tablet about screen: it inflates the bound layout, binds a view model made on the
 * host activity for the click handlers, copies the three HTML texts from that model into their
 * text views, and reports an analytics screen view on every resume.
 */
package com.cyradex.liberte.activity.tab.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.databinding.AboutUSTabFragmentBinder;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentAboutUS;

/**
 * Tablet about screen: the three texts and the share and makers' buttons.
 */
public class FragmentTabAboutUS extends BaseTabFragment {

    public FragmentTabAboutUS() {
    }

    /**
     * The group is stored with the base setter, which the base class saves and restores across
     * recreation.
     */
    public static FragmentTabAboutUS createInstance(MenuItem.MenuItemGroup menuItemGroup) {
        FragmentTabAboutUS fragment = new FragmentTabAboutUS();
        fragment.setMenuItemGroup(menuItemGroup);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call hides the quick buttons and resets brightness; the null view it returns is
        // discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        AboutUSTabFragmentBinder binder = AboutUSTabFragmentBinder.inflate(inflater, container, false);
        // parentActivity was set in onAttach, which runs before onCreateView.
        ViewModelTabFragmentAboutUS viewModel = new ViewModelTabFragmentAboutUS(parentActivity);
        binder.setViewModel(viewModel);
        // The binder only wires the clicks; the texts are set here.
        ((TextView) binder.getRoot().findViewById(R.id.tAboutApp)).setText(viewModel.getAbout());
        // The other two texts are reached through the binder's generated fields rather than
        // findViewById.
        binder.tAboutApp2.setText(viewModel.getAbout2());
        binder.tAppliNovo.setText(viewModel.getAboutApplinova());
        return binder.getRoot();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Sent from onResume, so every return to this screen, even after a pause, counts as a
        // screen view.
        setAnalyticsSessionName("Actif Tablet Screen : About Us");
    }
}
